package valraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Test;

public class GraphFFTTest {
  private GraphFFT window = new GraphFFT();
  private JButton draw = Swing.button(window, "Draw Graph");

  @After
  public void close() {
    Swing.closeAll();
  }

  private void signal(String samplingRate, String frequency) {
    Swing.field(window, "Sampling Rate(samples/second)").setText(samplingRate);
    Swing.field(window, "Frequency(Hz)").setText(frequency);
  }

  @Test
  public void drawGraphDrawsTheSpectrumOfTheSignal() throws Exception {
    Swing.all(window, JComboBox.class).get(0).setSelectedItem("Sine");
    Swing.all(window, JComboBox.class).get(1).setSelectedItem("128");
    signal("4000", "1000");
    draw.doClick();

    DrawFFTGraph graph = Swing.all(window, DrawFFTGraph.class).get(0);
    assertNotNull(graph.getFFT());
    Field drawn = DrawFFTGraph.class.getDeclaredField("pointValues");
    drawn.setAccessible(true);
    double[] spectrum = (double[]) drawn.get(graph);
    int peak = 0;
    for (int i = 1; i < spectrum.length; i++) if (spectrum[i] > spectrum[peak]) peak = i;
    // 1000 Hz in 128 samples at 4000 samples/s is bin 1000 * 128 / 4000 = 32.
    assertEquals(32, peak);
    assertEquals(1.0, spectrum[peak], 1e-9);
  }

  @Test
  public void aFrequencyAboveHalfTheRateWarnsOfAliasing() throws Exception {
    signal("4000", "3000");
    assertEquals("The frequency is greater than the half of sampling rate. It results in aliasing",
                 Swing.message(draw));
  }

  @Test
  public void aRateThatIsNotANumberShowsTheErrorDialog() throws Exception {
    signal("abc", "1000");
    assertEquals("Please check the input data.", Swing.message(draw));
  }
}
