/*
 * Checks the menu window: OK stays disabled until an item is picked. Picking the third item shows
 * its resonance description, and OK then opens a ResonanceFrequency window of 930 by 600.
 */
package valraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

public class ApplicationTest {
  @After
  public void close() {
    Swing.closeAll();
  }

  @Test
  public void pickingAnItemShowsItsTextAndOkOpensIt() {
    Application menu = new Application();
    JButton ok = Swing.button(menu, "OK");
    assertFalse(ok.isEnabled());

    // Index 2 is the third entry of the window's first list.
    Swing.all(menu, JList.class).get(0).setSelectedIndex(2);
    assertTrue(Swing.all(menu, JTextArea.class).get(0).getText()
               .startsWith("For a certain room, there are three types of resonance"));
    assertTrue(ok.isEnabled());

    ok.doClick();
    Frame opened = Swing.window("Resonance Frequency");
    assertTrue(opened instanceof ResonanceFrequency);
    assertEquals(930, opened.getWidth());
    assertEquals(600, opened.getHeight());
  }
}
