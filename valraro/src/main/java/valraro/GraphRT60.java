/*
 * Shows a window where the user enters a room's dimensions, the number of people, and the
 * materials of the floor, ceiling and walls. Draw Graph parses these values and computes a Sabine
 * reverberation time for each of six bands. It then hands the array to DrawRT60Graph. A successful
 * draw also stores the dimensions in w, l and h and enables Resonance Frequency, which opens a
 * ResonanceFrequency window with those values. Both public constructors pass through one private
 * constructor that builds the layout with prefilled fields.
 */
package valraro;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Draws the reverberation time (RT60) of a room for the octave bands 125 Hz to 4000 Hz by
 * Sabine's formula, RT60 = 0.161*V/A.
 */
public class GraphRT60 extends JFrame {
  /**
   * Text is parsed only when Draw Graph is clicked, so any typing is accepted until then.
   */
  private JTextField width, length, height;
  /**
   * Starts at "0"; blank text is also taken as zero people.
   */
  private JTextField persons = new JTextField("0", 3);
  /**
   * All three boxes list the materials in the same order, so getSelectedIndex is used directly as
   * a row of coefficient.
   */
  private JComboBox floor = new JComboBox(), ceiling = new JComboBox(), walls = new JComboBox();
  private JButton resonance = new JButton("Resonance Frequency");
  private DrawRT60Graph graph = new DrawRT60Graph();
  /**
   * Absolute values of the last drawn dimensions, shared with the Resonance listener.
   */
  private double w = 0.0, l = 0.0, h = 0.0;

  /**
   * Absorption coefficients at 125, 250, 500, 1000, 2000 and 4000 Hz.
   */
  private String[] material = {"Concrete", "Brick", "Wood", "Gypsum board", "Carpet",
                               "Acoustic tile"};
  /**
   * Rows follow the order of material and columns follow the bands of person; Draw sizes its
   * result array by person.length, so each row must have that many entries.
   */
  private double[][] coefficient = {{0.01, 0.01, 0.015, 0.02, 0.02, 0.02},
                                    {0.03, 0.03, 0.03, 0.04, 0.05, 0.07},
                                    {0.15, 0.11, 0.10, 0.07, 0.06, 0.07},
                                    {0.29, 0.10, 0.05, 0.04, 0.07, 0.09},
                                    {0.02, 0.06, 0.14, 0.37, 0.60, 0.65},
                                    {0.70, 0.66, 0.72, 0.92, 0.88, 0.75}};
  /**
   * Absorption of one person, in square metres, in the same bands.
   */
  private double[] person = {0.25, 0.35, 0.42, 0.46, 0.50, 0.50};

  public GraphRT60() {
    // With all-zero text, Draw Graph fails the zero check and shows the error dialog until real
    // dimensions are typed.
    this("0", "0", "0");
  }

  public GraphRT60(double width, double length, double height) {
    // String concatenation shows a double with its decimal part, so 6 appears as "6.0" in the
    // field.
    this(""+(width), ""+(length), ""+(height));
  }

  /**
   * The arguments are only the starting text of the fields; nothing is parsed here.
   */
  private GraphRT60(String width, String length, String height) {
    setTitle("Reverberation Time Graph");
    Container container = getContentPane();
    container.setLayout(new BorderLayout());
    Font font = new Font("dialog", Font.BOLD, 12);

    JPanel inputPanel = new JPanel();
    inputPanel.add(new JLabel("Length(m)"));
    this.length = new JTextField(length, 3);
    inputPanel.add(this.length);
    inputPanel.add(new JLabel("Width(m)"));
    this.width = new JTextField(width, 3);
    inputPanel.add(this.width);
    inputPanel.add(new JLabel("Height(m)"));
    this.height = new JTextField(height, 3);
    inputPanel.add(this.height);
    inputPanel.add(new JLabel("Persons"));
    inputPanel.add(persons);

    JPanel materialPanel = new JPanel();
    // Adding the same list to each box keeps their indexes aligned with the rows of coefficient.
    for (int i = 0; i < material.length; i++) {
      floor.addItem(material[i]);
      ceiling.addItem(material[i]);
      walls.addItem(material[i]);
    }
    floor.setFont(font);
    ceiling.setFont(font);
    walls.setFont(font);
    materialPanel.add(new JLabel("Floor"));
    materialPanel.add(floor);
    materialPanel.add(new JLabel("Ceiling"));
    materialPanel.add(ceiling);
    materialPanel.add(new JLabel("Walls"));
    materialPanel.add(walls);

    // Two rows: the dimension fields above the material boxes.
    JPanel northPanel = new JPanel(new GridLayout(2, 1));
    northPanel.add(inputPanel);
    northPanel.add(materialPanel);

    JPanel buttonPanel = new JPanel();
    JButton button = new JButton("Draw Graph");
    button.addActionListener(new Draw());
    buttonPanel.add(button);
    // Stays disabled until a Draw Graph succeeds with valid dimensions.
    resonance.setEnabled(false);
    // The listener reads w, l and h when clicked, so it opens with the dimensions of the latest
    // successful draw.
    resonance.addActionListener(new Resonance());
    buttonPanel.add(resonance);

    container.add("North", northPanel);
    container.add("South", buttonPanel);
    container.add("Center", graph);
  }

  class Draw implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      try {
        // Math.abs accepts a negative entry as its size; non-numeric text makes Double.valueOf
        // throw, which the catch below turns into the error dialog.
        double width = Math.abs(Double.valueOf(GraphRT60.this.width.getText()).doubleValue());
        double length = Math.abs(Double.valueOf(GraphRT60.this.length.getText()).doubleValue());
        double height = Math.abs(Double.valueOf(GraphRT60.this.height.getText()).doubleValue());
        double people = 0;
        // Persons may be left blank, but text that is not blank and not a number still fails and
        // shows the dialog.
        if (persons.getText().trim().length() > 0)
          people = Math.abs(Double.valueOf(persons.getText()).doubleValue());
        // A room without volume has no reverberation time.
        if (width == 0 || length == 0 || height == 0) throw new NumberFormatException();
        // The dimensions are stored only after validation, so a failed attempt leaves the previous
        // values and the button's state unchanged.
        w = width;
        l = length;
        h = height;
        double volume = l * w * h;
        double[] rt60 = new double[person.length];
        for (int i = 0; i < rt60.length; i++) {
          // Floor and ceiling each cover l*w and the four walls cover 2*(l*h + w*h); e.g. 5 by 4
          // by 3 m, all concrete, no people, at 125 Hz gives 20*0.01 + 20*0.01 + 54*0.01 = 0.94
          // m², and 0.161*60/0.94 ≈ 10.28 s.
          double absorption = l * w * coefficient[floor.getSelectedIndex()][i]
                            + l * w * coefficient[ceiling.getSelectedIndex()][i]
                            + 2 * (l * h + w * h) * coefficient[walls.getSelectedIndex()][i]
                            + people * person[i];
          // All dimensions are non-zero and every coefficient is positive, so absorption is above
          // zero here.
          rt60[i] = 0.161 * volume / absorption;
        }
        resonance.setEnabled(true);
        graph.draw(rt60);
      }
      catch (Exception some_exception) {
        JOptionPane.showMessageDialog(null, "Please check the input data.", "", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  class Resonance implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      // Reads the stored values rather than the current field text, so edits made after the last
      // successful draw are not carried over.
      ResonanceFrequency frequency = new ResonanceFrequency(w, l, h);
      frequency.setSize(930, 600);
      frequency.setVisible(true);
    }
  }
}
