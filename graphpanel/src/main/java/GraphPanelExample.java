import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import valraro.FastFourierTransform;
import valraro.GenerateSignal;

/**
 * Shows what GraphPanel draws, in one window: the spectrogram of a tone whose pitch rises over four
 * seconds, and a square wave with its spectrum, zoomed out a second after the window opens.
 */
public class GraphPanelExample
{
    public static void main(String[] args)
    {
        // 8-bit samples at 8000 frames a second, rising from 500 Hz to 3000 Hz
        double frameRate = 8000;
        Vector sampleData = new Vector();
        double phase = 0;
        for(int i = 0 ; i < 4 * frameRate ; i++)
        {
            phase += 2 * Math.PI * (500 + 2500 * i / (4 * frameRate)) / frameRate;
            sampleData.addElement(Byte.valueOf((byte)(100 * Math.sin(phase))));
        }
        GraphPanel spectrogram = new GraphPanel();
        spectrogram.drawNPeriodical(new FastFourierTransform(), sampleData, sampleData.size(), frameRate, frameRate, false);

        GenerateSignal generateSignal = new GenerateSignal();
        generateSignal.setWaveform("Square");
        generateSignal.setFrequency(500);
        generateSignal.setSamplingRate(frameRate);
        generateSignal.setSamples(256);
        FastFourierTransform fastFourierTransform = new FastFourierTransform();
        double[] spectrum = fastFourierTransform.fftMag(generateSignal.generate());
        GraphPanel periodical = new GraphPanel();
        periodical.drawPeriodical(fastFourierTransform, "Square", 256, 500, frameRate, spectrum, true);

        JFrame frame = new JFrame("GraphPanel example");
        frame.getContentPane().setLayout(new GridLayout(1, 2));
        frame.getContentPane().add(new JScrollPane(spectrogram));
        frame.getContentPane().add(new JScrollPane(periodical));
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(1200, 500);
        frame.setVisible(true);

        // setZoom scales the size of the last paint, so it waits until the panel has been painted.
        Timer zoom = new Timer(1000, e -> periodical.setZoom(0.8));
        zoom.setRepeats(false);
        zoom.start();
    }
}
