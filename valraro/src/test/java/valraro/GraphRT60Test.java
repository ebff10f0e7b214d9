/*
 * Fills in the reverberation window's dimensions, materials and number of people, then clicks Draw
 * Graph. It checks the array DrawRT60Graph holds against Sabine's formula. It also checks the
 * error dialog for bad input and that the dimensions are passed to ResonanceFrequency.
 */
package valraro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Test;

public class GraphRT60Test {
  private GraphRT60 window = new GraphRT60();
  /**
   * rt60 is a package-visible field, so the test reads the computed times straight from the graph.
   */
  private DrawRT60Graph graph = Swing.all(window, DrawRT60Graph.class).get(0);

  @After
  public void close() {
    Swing.closeAll();
  }

  @Test
  public void drawGraphDrawsSabinesReverberationTimeForEachBand() {
    Swing.measure(window, "5", "4", "3");
    // Box 0 is the floor and box 1 the ceiling; the walls keep the first material, Concrete.
    Swing.all(window, JComboBox.class).get(0).setSelectedItem("Carpet");
    Swing.all(window, JComboBox.class).get(1).setSelectedItem("Acoustic tile");
    Swing.field(window, "Persons").setText("2");
    Swing.button(window, "Draw Graph").doClick();
    // V = 60 m³; floor and ceiling 20 m² each, concrete walls 54 m², two persons:
    // at 125 Hz A = 20*0.02 + 20*0.70 + 54*0.01 + 2*0.25 = 15.44 m².
    double[] sabine = {9.66 / 15.44, 9.66 / 15.64, 9.66 / 18.85, 9.66 / 27.80, 9.66 / 31.68,
                       9.66 / 30.08};
    assertArrayEquals(sabine, graph.rt60, 1e-9);
    assertTrue(Swing.button(window, "Resonance Frequency").isEnabled());
  }

  @Test
  public void badMeasurementsShowTheErrorDialog() throws Exception {
    JButton draw = Swing.button(window, "Draw Graph");
    Swing.measure(window, "5", "abc", "3");
    assertEquals("Please check the input data.", Swing.message(draw));
    // "0" parses, but the zero check still rejects the room.
    Swing.measure(window, "5", "4", "0");
    assertEquals("Please check the input data.", Swing.message(draw));
    // Neither bad attempt reaches graph.draw or setEnabled, so rt60 stays null and the button
    // stays disabled.
    assertNull(graph.rt60);
    assertFalse(Swing.button(window, "Resonance Frequency").isEnabled());
  }

  @Test
  public void resonanceFrequencyOpensWithTheSameMeasurements() {
    Swing.measure(window, "5", "4", "3");
    Swing.button(window, "Draw Graph").doClick();
    Swing.button(window, "Resonance Frequency").doClick();
    ResonanceFrequency opened = (ResonanceFrequency) Swing.window("Resonance Frequency");
    // The fields show "5.0" because the values pass through doubles before becoming text.
    assertEquals("5.0", Swing.field(opened, "Length(m)").getText());
    assertEquals("4.0", Swing.field(opened, "Width(m)").getText());
    assertEquals("3.0", Swing.field(opened, "Height(m)").getText());
  }
}
