package valraro;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Panel that draws the distribution of the axial, tangential and oblique resonance frequencies in
 * three strips, each with a frequency axis from 0 to 300 Hz and a vertical line at each frequency.
 */
public class DrawGraph extends Panel {

  DrawGraph(){
    setFont(new Font("dialog", Font.BOLD, 12));
  }

  /**
   * paint only tests frequency against null. Setting it switches from bare axes to the strips.
   */
  void draw(CalculateFrequency f) {
    frequency = f;
    repaint();
  }

  public void paint(Graphics g) {
    Rectangle r = getBounds();
    int strip = (r.height-100)/3;
    for(int i = 0; i < 3; i++){
      int top = 50+strip*i;
      int base = top+strip-25;
      g.drawLine(50, base, r.width-50, base);
      g.drawLine(50, base, 50, top);
      if (frequency == null) continue;

      g.drawString(kind[i], 60, top+10);
      for(int hz = 0; hz <= CalculateFrequency.LIMIT; hz += 50){
        int x = 50+(int)((r.width-100)*hz/CalculateFrequency.LIMIT);
        g.drawLine(x, base, x, base+5);
        g.drawString(""+hz, x-10, base+18);
      }
      Vector v = i == 0 ? frequency.axial_frequency
               : i == 1 ? frequency.tangential_frequency : frequency.oblique_frequency;
      for(int j = 0; j < v.size(); j++){
        int x = 50+(int)((r.width-100)*((Double)v.elementAt(j)).doubleValue()/CalculateFrequency.LIMIT);
        g.drawLine(x, base, x, top+15);
      }
    }
    g.drawString("Frequency(Hz)", r.width-140, r.height-20);
  }

  private CalculateFrequency frequency = null;
  private String[] kind = {"Axial", "Tangential", "Oblique"};
}
