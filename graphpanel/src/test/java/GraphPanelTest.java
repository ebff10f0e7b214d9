/*
 * Tests that GraphPanel paints a tone's spectrogram and a sine's spectrum at the pixel columns its
 * frequency axis predicts, and that each zoom scales the size from before zooming. Each helper
 * paints a panel into a 600 by 400 image and reads pixel brightness there. The tests then look for
 * the columns that are darkest or lit. The spectrogram tests place 0 Hz at x = 550 with the axis
 * running left. The spectrum tests place 0 Hz at x = 50 with the axis running right.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import valraro.FastFourierTransform;
import valraro.GenerateSignal;

public class GraphPanelTest {
    // Painted at 600 x 400: the frequency axes span 480 pixels, so f Hz at a rate of r lies
    // 480 * 2 * f / r pixels from 0 Hz.
    private static BufferedImage paint(GraphPanel panel) {
        return paint(panel, 0, 0);
    }

    /**
     * The image covers only the panel, so pixels are read relative to the panel's own corner
     * whatever x and y are; the bounds move the panel only within its parent's coordinates.
     */
    private static BufferedImage paint(GraphPanel panel, int x, int y) {
        panel.setBounds(x, y, 600, 400);
        BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        panel.paint(image.getGraphics());
        return image;
    }

    private static int brightness(BufferedImage image, int x, int y) {
        int rgb = image.getRGB(x, y);
        // Sum of the red, green and blue channels: 0 for black, 765 for white; the tests call
        // anything under 300 dark.
        return ((rgb >> 16) & 255) + ((rgb >> 8) & 255) + (rgb & 255);
    }

    private static BufferedImage spectrogram(double seconds) {
        Vector sampleData = new Vector();
        // A 1000 Hz tone at 8000 samples a second with amplitude 100, which fits in a signed
        // byte's -128 to 127.
        for (int i = 0; i < seconds * 8000; i++)
            sampleData.addElement(Byte.valueOf((byte) (100 * Math.sin(2 * Math.PI * 1000 * i / 8000))));
        GraphPanel panel = new GraphPanel();
        panel.drawNPeriodical(new FastFourierTransform(), sampleData, sampleData.size(), 8000, 8000, false);
        return paint(panel);
    }

    @Test
    public void theSpectrogramOfAToneIsDarkestInTheColumnOfItsFrequency() {
        BufferedImage image = spectrogram(4);
        // The first row lies from 350 up to 330; 0 Hz is at x = 550 and the axis runs leftwards.
        int darkest = 550;
        for (int x = 70; x <= 550; x++)
            if (brightness(image, x, 340) < brightness(image, darkest, 340)) darkest = x;
        // 480 * 2 * 1000 / 8000 = 120, so the tone's column is 430; the delta of one allows a
        // pixel of rounding.
        assertEquals(550 - 480 * 2 * 1000 / 8000, darkest, 1);
    }

    @Test
    public void tooLittleDataShowsTheMessageInsteadOfRows() {
        // Half a second over 14 rows gives rows of under 0.1 s.
        BufferedImage image = spectrogram(0.5);
        // Every pixel along y = 340 must match the background sampled at (300, 100), so no
        // spectrogram row was drawn there.
        for (int x = 70; x < 550; x++)
            assertEquals("x " + x, brightness(image, 300, 100), brightness(image, x, 340));
        // Counts dark pixels in a band across the middle of the panel, where the message is
        // expected; more than 50 shows that some text was drawn, without depending on the font.
        int darkPixels = 0;
        for (int x = 180; x < 420; x++)
            for (int y = 185; y < 200; y++)
                if (brightness(image, x, y) < 300) darkPixels++;
        assertTrue(darkPixels > 50);
    }

    /**
     * A 1000 Hz sine at 4000 samples a second; its bar is expected at 50 + 480 * 2 * 1000 / 4000 =
     * 290.
     */
    private static GraphPanel periodicalSine() {
        GenerateSignal signal = new GenerateSignal();
        signal.setWaveform("Sine");
        signal.setFrequency(1000);
        signal.setSamplingRate(4000);
        signal.setSamples(128);
        FastFourierTransform fastFourierTransform = new FastFourierTransform();
        double[] spectrum = fastFourierTransform.fftMag(signal.generate());
        GraphPanel panel = new GraphPanel();
        panel.drawPeriodical(fastFourierTransform, "Sine", 128, 1000, 4000, spectrum, true);
        return panel;
    }

    // The spectrum's axis is at y = 350 and the tallest bar reaches 81 pixels above it.
    private static List<Integer> bars(BufferedImage image) {
        List<Integer> bars = new ArrayList<Integer>();
        // Row y = 290 lies 60 pixels above the axis, so only bars taller than 60 of the tallest
        // bar's 81 light it; a pure sine leaves exactly one such column.
        for (int x = 55; x < 550; x++)
            if (brightness(image, x, 290) < 300) bars.add(x);
        return bars;
    }

    @Test
    public void aPeriodicalSineDrawsItsSpectrumBarAtItsFrequency() {
        assertEquals(List.of(50 + 480 * 2 * 1000 / 4000), bars(paint(periodicalSine())));
    }

    @Test
    public void aPanelAwayFromItsParentsCornerDrawsFromItsOwnCorner() {
        // Same column with the panel moved to (40, 30): the bar must be placed from the panel's
        // corner, not from its parent's.
        assertEquals(List.of(50 + 480 * 2 * 1000 / 4000), bars(paint(periodicalSine(), 40, 30)));
    }

    @Test
    public void eachZoomScalesTheUnzoomedSize() {
        GraphPanel panel = periodicalSine();
        // A first paint at 600 by 400 sets the size that each zoom scales.
        paint(panel);
        for (double zoom : new double[] {2, 3}) {
            panel.setZoom(zoom);
            // Painting into a one-pixel image runs the paint path without needing its output.
            panel.paint(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics());
            // A scroll pane gives a panel larger than its view the preferred size, as here.
            panel.setSize(panel.getPreferredSize());
            panel.paint(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics());
            // The second zoom still scales the original 600 by 400: zoom 3 gives 1800 by 1200, not
            // three times the 1200 by 800 that zoom 2 left behind.
            assertEquals("zoom " + zoom, new Dimension((int) (600 * zoom), (int) (400 * zoom)), panel.getPreferredSize());
        }
    }
}
