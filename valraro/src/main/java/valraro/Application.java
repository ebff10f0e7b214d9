/*
 * Opens a launcher window whose left list names four acoustics tools and whose centre text area
 * describes the selected one. Selecting an entry runs Option, which replaces the description and
 * enables OK. OK then reads the same selected index and creates and shows the matching component
 * at a fixed size. Both handlers depend on the order of description: 0 is SpeedOfSound, 1 is
 * GraphRT60, 2 is ResonanceFrequency and 3 is GraphFFT. Quit and closing the window both end the
 * JVM.
 */
package valraro;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Application extends JFrame {
  /**
   * The fields declared at the bottom are initialized before this body runs, so list, text, ok and
   * lItems already exist here.
   */
  public Application() {    // constructor
    setTitle("VALRARO project");
    Container cPane = getContentPane();
    cPane.setLayout(new BorderLayout());

    // The model is filled from description in array order, so each list position matches the index
    // tested in Option and OK.
    list.addListSelectionListener(new Option());
    JScrollPane scrollPane = new JScrollPane(list);

    for (int i = 0; i < description.length; i++) 
      lItems.addElement(description[i]); // fill

    cPane.add("West", scrollPane); // Show list
    Font font = new Font("dialog", Font.BOLD, 12);  
    text.setFont(font);
    list.setFont(font);
    text.setEditable(false);
    // The read-only text sits in the centre region and keeps both scroll bars shown even when the
    // text fits.
    cPane.add("Center", new JScrollPane(
              text, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS));

    Container panel = new JPanel();
    ok.addActionListener(new OK());
    panel.add(ok);
    // OK starts disabled and is enabled by the first selection in Option, so it cannot be clicked
    // before an index exists.
    ok.setEnabled(false);
    JButton quit = new JButton("Quit");
    quit.addActionListener(new Quit());
    panel.add(quit);
    cPane.add("South", panel);   // Show several buttons

    // This is the initial help text; Option replaces it with setText on every selection.
    text.setText("Please select the item for its description, then click the\n");
    text.append("button to visualize the application.");
  }

  /**
   * Rewrites the whole text area for the selected index: setText drops the previous description
   * and append adds the remaining lines. Indices 0 to 2 have their own text, and every other index
   * gets the spectrum analyser text.
   */
  class Option implements ListSelectionListener {   
    public void valueChanged(ListSelectionEvent e) {
      int select = list.getSelectedIndex(); 
      ok.setEnabled(true); 

      if (select ==0) {
        text.setText("Speed of sound is determined by a combination of\n");
        text.append("environmental factors.\n");
        text.append("This application has the temperature and humidity,\n");
        text.append("two major factors, as its inputs. It computes the\n");
        text.append("speed of sound at the given conditions.");
      } 
      else 
      if (select ==1) {
        text.setText("RT60 is an acoustical measurement used to compute the\n");    
        text.append("reverberation time decay, which means the time a signal\n");
        text.append("takes to fall -60db.\n");  
        text.append("This application has the room's measurements, surface\n");
        text.append("materials, and other optional information as its inputs.\n");  
        text.append("It draws the reverberation time graph according to the\n");   
        text.append("given data.\n");
        text.append("The input data can be transferred to a Resonance\n");
        text.append("Frequency application by clicking the button Resonance\n");
        text.append("Frequency"); 
      } 
      else 
      if (select ==2) {
        text.setText("For a certain room, there are three types of resonance\n");
        text.append("frequency: axial, tangential and oblique. They are \n");
        text.append("determined by the room's measurements.\n");
        text.append("The application has the room's measurements as its\n");
        text.append("inputs. It draws the distribution graphs and data\n");
        text.append("analysis text according to the given data. The output\n");
        text.append("file can be saved by clicking the button Save File.\n");
        text.append("The input data can be transferred to a Reverberation\n");
        text.append("time graph application by clicking the button RT60\n");
        text.append("Graph"); 
      }
      else{
        text.setText("FFT, Fast Fourier Transform, has been widely used in\n");
        text.append("signal processing.\nThis application has a signal provided by a function \n");
        text.append("generator as its input. It simulates the operation of \n");
        text.append("a spectrum analyser using FFT. ");
        text.append("The output is a graph\nof the original signal and its spectrum.");
      }
    }
  }

  /**
   * Launches the tool for the current selection. Each click creates a new instance, so two clicks
   * show two. Any index outside 0 to 3, such as -1 when nothing is selected, shows an error dialog
   * instead.
   */
  class OK implements ActionListener { 
    public void actionPerformed(ActionEvent e) {
      Component comp;
      int select = list.getSelectedIndex();

      if (select ==0) {
        comp = new SpeedOfSound();
        comp.setSize(900,100);
        comp.setVisible(true);
      }  
      else 
      if (select ==1) {
        comp = new GraphRT60();
        comp.setSize(900,600); 
        comp.setVisible(true);
      }  
      else 
      if (select ==2) {
        comp = new ResonanceFrequency();
        comp.setSize(930,600); 
        comp.setVisible(true); 
      } 
      else
      if (select ==3) {
        comp = new GraphFFT();
        comp.setSize(900,600);
        comp.setVisible(true);
      }
      else JOptionPane.showMessageDialog(null,
                "Please, select a item.","",JOptionPane.ERROR_MESSAGE);   
    }
  }
      
  /**
   * Ends the whole JVM, which also closes every component opened through OK.
   */
  class Quit implements ActionListener { 
    public void actionPerformed(ActionEvent e) {
      System.exit(0);
    }
  }

  /**
   * The WindowAdapter makes the close box exit the process in the same way as Quit. The frame is
   * then sized 600 by 300 and shown.
   */
  public static void main(String args[]) {
    Application valraro = new Application();
    valraro.addWindowListener(
      new WindowAdapter() 
      {public void windowClosing(WindowEvent e) {System.exit(0);}});

    valraro.setSize(600,300);
    valraro.setVisible(true);
  }

  private JButton     ok = new JButton("OK");
  private JTextArea   text = new JTextArea(10, 35);
  private DefaultListModel lItems = new DefaultListModel();
  private JList list = new JList(lItems); 
  private String[] description={"Speed of Sound","Reverberation Time Graph",
                                "Resonance Frequency","Spectrum Analyser"};
}
