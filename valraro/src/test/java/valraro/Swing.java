package valraro;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/** Finds the parts of the windows that the tests drive, and answers their dialogs. */
final class Swing {
  private static Thread clicking;

  static <T> List<T> all(Component c, Class<T> type) {
    List<T> found = new ArrayList<T>();
    if (type.isInstance(c)) found.add(type.cast(c));
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents()) found.addAll(all(child, type));
    return found;
  }

  static JButton button(Container c, String text) {
    for (JButton b : all(c, JButton.class)) if (b.getText().equals(text)) return b;
    throw new AssertionError("no button " + text);
  }

  /** The text field that follows the label in its row. */
  static JTextField field(Container c, String label) {
    for (JLabel l : all(c, JLabel.class)) {
      if (!l.getText().equals(label)) continue;
      Component[] row = l.getParent().getComponents();
      for (int i = 0; i < row.length - 1; i++) if (row[i] == l) return (JTextField) row[i + 1];
    }
    throw new AssertionError("no field " + label);
  }

  /** Fills in the room's measurements, as GraphRT60 and ResonanceFrequency ask for them. */
  static void measure(Container c, String length, String width, String height) {
    field(c, "Length(m)").setText(length);
    field(c, "Width(m)").setText(width);
    field(c, "Height(m)").setText(height);
  }

  static Frame window(String title) {
    for (Window w : Window.getWindows())
      if (w.isShowing() && w instanceof Frame && ((Frame) w).getTitle().equals(title)) return (Frame) w;
    throw new AssertionError("no window " + title);
  }

  /** Clicks the button in another thread and returns the modal dialog that the click opens. */
  static JDialog click(JButton button) throws InterruptedException {
    clicking = new Thread(button::doClick);
    clicking.start();
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
      Thread.sleep(50);
    }
    fail("no dialog from " + button.getText());
    return null;
  }

  /** Waits for the click's listener to end, once its dialog is closed. */
  static void finish() throws InterruptedException {
    clicking.join(10000);
  }

  /** Clicks the button and returns the message of the dialog that it shows, closing it. */
  static String message(JButton button) throws InterruptedException {
    JDialog dialog = click(button);
    String message = String.valueOf(all(dialog, JOptionPane.class).get(0).getMessage());
    dialog.dispose();
    finish();
    return message;
  }

  static void closeAll() {
    for (Window w : Window.getWindows()) w.dispose();
  }
}
