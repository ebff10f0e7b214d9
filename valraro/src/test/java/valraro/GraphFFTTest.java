/*
 * Drives the spectrum window by picking a waveform and a sample count in its two combo boxes, then
 * filling the rate and frequency fields. It clicks Draw Graph and inspects the DrawFFTGraph inside
 * the window. The tests read its spectrum array by reflection, the columns it paints, and the
 * frequency its cursor field shows. Other tests check the dialogs for aliasing and for non-numeric
 * input.
 */
package valraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Test;

public class GraphFFTTest {
  /**
   * JUnit creates a new instance for each test method, so each test gets its own window.
   */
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

  private DrawFFTGraph drawSine() {
    // Box 0 is the waveform and box 1 the sample count, in the order they are found.
    Swing.all(window, JComboBox.class).get(0).setSelectedItem("Sine");
    Swing.all(window, JComboBox.class).get(1).setSelectedItem("128");
    signal("4000", "1000");
    draw.doClick();
    return Swing.all(window, DrawFFTGraph.class).get(0);
  }

  /** Paints the graph at the given bounds and returns the columns lit at y = 300, below the signal. */
  private static List<Integer> bars(DrawFFTGraph graph, int x, int y, int width) {
    // The height stays 400 so that row 300 lies below the drawn signal; only position and width
    // vary.
    graph.setBounds(x, y, width, 400);
    BufferedImage image = new BufferedImage(width, 400, BufferedImage.TYPE_INT_RGB);
    graph.paint(image.getGraphics());
    List<Integer> lit = new ArrayList<Integer>();
    for (int column = 55; column < width - 50; column++)
      if (image.getRGB(column, 300) != Color.BLACK.getRGB()) lit.add(column);
    return lit;
  }

  @Test
  public void drawGraphDrawsTheSpectrumOfTheSignal() throws Exception {
    DrawFFTGraph graph = drawSine();
    assertNotNull(graph.getFFT());
    // pointValues is private, so it is read by reflection; renaming that field breaks this test.
    Field drawn = DrawFFTGraph.class.getDeclaredField("pointValues");
    drawn.setAccessible(true);
    double[] spectrum = (double[]) drawn.get(graph);
    int peak = 0;
    for (int i = 1; i < spectrum.length; i++) if (spectrum[i] > spectrum[peak]) peak = i;
    // 1000 Hz in 128 samples at 4000 samples/s is bin 1000 * 128 / 4000 = 32.
    assertEquals(32, peak);
    // A sine of amplitude one shows a magnitude of exactly 1.0 in its bin.
    assertEquals(1.0, spectrum[peak], 1e-9);
  }

  @Test
  public void aGraphAwayFromItsParentsCornerDrawsAndReadsFromItsOwnCorner() {
    DrawFFTGraph graph = drawSine();
    // The 480 pixels of the axis span 2000 Hz, so 1000 Hz lies at 50 + 240.
    assertEquals(List.of(290), bars(graph, 40, 30, 600));
    // MouseEvent coordinates are relative to the component, so x = 290 is the bar's column in the
    // graph's own space even when it sits at (40, 30).
    graph.getMouseMotionListeners()[0].mouseMoved(
        new MouseEvent(graph, MouseEvent.MOUSE_MOVED, 0, 0, 290, 300, 0, false));
    assertEquals("1000Hz", Swing.field(window, "Cursor Values").getText());
  }

  @Test
  public void aGraphTooNarrowForAFrequencyStepStillDrawsTheSpectrum() {
    // 80 pixels span 2000 Hz, so the bar lies at 50 + 40.
    assertEquals(List.of(90), bars(drawSine(), 0, 0, 200));
  }

  @Test
  public void aFrequencyAboveHalfTheRateWarnsOfAliasing() throws Exception {
    signal("4000", "3000");
    // 3000 Hz is above 4000 / 2 = 2000 Hz.
    assertEquals("The frequency is greater than the half of sampling rate. It results in aliasing",
                 Swing.message(draw));
  }

  @Test
  public void aRateThatIsNotANumberShowsTheErrorDialog() throws Exception {
    signal("abc", "1000");
    assertEquals("Please check the input data.", Swing.message(draw));
  }
}
