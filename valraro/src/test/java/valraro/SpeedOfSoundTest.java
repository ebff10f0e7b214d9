/*
 * Drives the SpeedOfSound window by its labels, filling fields and clicking Compute, then checks
 * the speed shown or the error dialog's text; every window is disposed after each test.
 */
package valraro;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class SpeedOfSoundTest {
  private SpeedOfSound window = new SpeedOfSound();

  @After
  public void close() {
    Swing.closeAll();
  }

  @Test
  public void computeGivesTheSpeedAtTheConditions() {
    Swing.field(window, "Temperature(\u00b0C)").setText("20");
    Swing.field(window, "Humidity(%)").setText("50");
    Swing.button(window, "Compute").doClick();
    assertEquals("344.0", Swing.field(window, "Speed of Sound(m/s)").getText());
  }

  @Test
  public void anEmptyFieldShowsTheErrorDialog() throws Exception {
    Swing.field(window, "Humidity(%)").setText("");
    // The click runs on another thread because the dialog is modal, and Swing.message closes it
    // before returning.
    assertEquals("Please check the input data.", Swing.message(Swing.button(window, "Compute")));
  }
}
