/*
 * Shows a window with temperature and humidity fields and a Compute button. The button's listener
 * evaluates the formula and writes the speed, rounded to one decimal, into a read-only field.
 */
package valraro;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Computes the speed of sound in air from the temperature and the relative humidity:
 * c = 331.4 + 0.6*T + 0.0124*H m/s.
 */
public class SpeedOfSound extends JFrame {
  private JTextField temperature = new JTextField("0", 5);
  private JTextField humidity = new JTextField("0", 5);
  /**
   * The output field is read-only and empty until the first successful Compute, and it keeps its
   * last value when input is bad.
   */
  private JTextField speed = new JTextField(8);

  public SpeedOfSound() {
    setTitle("Speed of Sound");
    Container container = getContentPane();
    container.setLayout(new BorderLayout());
    Font font = new Font("dialog", Font.BOLD, 12);
    speed.setFont(font);
    speed.setEditable(false);

    JPanel inputPanel = new JPanel();
    inputPanel.add(new JLabel("Temperature(\u00b0C)"));
    inputPanel.add(temperature);
    inputPanel.add(new JLabel("Humidity(%)"));
    inputPanel.add(humidity);
    JButton button = new JButton("Compute");
    button.addActionListener(new Compute());
    inputPanel.add(button);
    inputPanel.add(new JLabel("Speed of Sound(m/s)"));
    inputPanel.add(speed);
    container.add("North", inputPanel);
  }

  class Compute implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      try {
        // Non-numeric text makes Double.valueOf throw, so the catch shows the dialog before speed
        // is touched.
        double t = Double.valueOf(temperature.getText()).doubleValue();
        double h = Double.valueOf(humidity.getText()).doubleValue();
        // E.g. 20 °C and 50 %: 331.4 + 12 + 0.62 = 344.02 m/s.
        double c = 331.4 + 0.6 * t + 0.0124 * h;
        // Rounding c*10 and dividing by 10.0 keeps one decimal: 344.02 becomes 3440.2, then 3440,
        // then 344.0.
        speed.setText("" + Math.round(c * 10) / 10.0);
      }
      catch (Exception some_exception) {
        JOptionPane.showMessageDialog(null, "Please check the input data.", "", JOptionPane.ERROR_MESSAGE);
      }
    }
  }
}
