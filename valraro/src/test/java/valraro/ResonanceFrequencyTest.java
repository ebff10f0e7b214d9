/*
 * Exercises ResonanceFrequency. Compute writes the mode listing to the text area and enables RT60
 * Graph, and Save File writes that text to a file picked in a chooser dialog. Bad input shows the
 * error dialog and disables RT60 Graph. RT60 Graph opens GraphRT60 with the same dimensions.
 */
package valraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResonanceFrequencyTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  private ResonanceFrequency window = new ResonanceFrequency();

  @After
  public void close() {
    Swing.closeAll();
  }

  @Test
  public void computeWritesTheAnalysisAndSaveFileWritesItToAFile() throws Exception {
    Swing.measure(window, "5", "4", "3");
    Swing.button(window, "Compute").doClick();
    String text = Swing.all(window, JTextArea.class).get(0).getText();
    // The first axial values come from the 5, 4 and 3 m sides: 343/10 = 34.3, 343/8 = 42.875 and
    // 343/6 ≈ 57.17 Hz, as the text lists them.
    assertTrue(text, text.startsWith("Axial frequencies:\nvalue          Difference\n34.3\n42.8 "));
    assertTrue(text.contains("\n57.1 "));
    assertTrue(text.contains("\nTangential frequencies:\n"));
    assertTrue(text.contains("\nOblique frequencies:\n"));
    // Splitting on the phrase and subtracting one counts its occurrences: one average for each of
    // the three kinds.
    assertEquals(3, text.split("Average of the differences: ").length - 1);
    assertTrue(Swing.button(window, "RT60 Graph").isEnabled());

    File file = new File(folder.getRoot(), "modes.txt");
    JDialog dialog = Swing.click(Swing.button(window, "Save File"));
    JFileChooser chooser = Swing.all(dialog, JFileChooser.class).get(0);
    // The chooser is driven on the event dispatch thread, as Swing components require.
    SwingUtilities.invokeAndWait(() -> {
      chooser.setSelectedFile(file);
      chooser.approveSelection();
    });
    Swing.finish();
    // The file must hold exactly the text area's content, read back as UTF-8.
    assertEquals(text, new String(Files.readAllBytes(file.toPath()), "UTF-8"));
  }

  @Test
  public void textThatIsNotANumberOrAZeroShowsTheErrorDialogAndDisablesRt60() throws Exception {
    JButton compute = Swing.button(window, "Compute");
    // Each case first makes a valid Compute so RT60 Graph is enabled; the assertion then shows
    // that the failure disabled it, and not that it was never enabled.
    for (String[] room : new String[][] {{"abc", "7", "3"}, {"5", "0", "3"}}) {
      Swing.measure(window, "5", "4", "3");
      compute.doClick();
      Swing.measure(window, room[0], room[1], room[2]);
      assertEquals("Please check the input data.", Swing.message(compute));
      assertFalse(Swing.button(window, "RT60 Graph").isEnabled());
    }
  }

  @Test
  public void rt60GraphOpensTheReverberationWindowWithTheSameMeasurements() {
    Swing.measure(window, "6", "4.5", "2.5");
    Swing.button(window, "Compute").doClick();
    Swing.button(window, "RT60 Graph").doClick();
    GraphRT60 graph = (GraphRT60) Swing.window("Reverberation Time Graph");
    // "6.0" rather than "6", since the dimensions reach GraphRT60 as doubles.
    assertEquals("6.0", Swing.field(graph, "Length(m)").getText());
    assertEquals("4.5", Swing.field(graph, "Width(m)").getText());
    assertEquals("2.5", Swing.field(graph, "Height(m)").getText());
  }
}
