package valraro;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;

/**
 * Panel that draws the reverberation time of the six octave bands, 125 Hz to 4000 Hz, on a time
 * axis scaled to the largest value.
 */
public class DrawRT60Graph extends Panel {

  DrawRT60Graph(){
    setFont(new Font("dialog", Font.BOLD, 12));
  }

  /**
   * paint only tests rt60 against null. Setting it switches from bare axes to the graph.
   */
  void draw(double[] values) {
    rt60 = values;
    repaint();
  }

  public void paint(Graphics g) {
    Rectangle r = getBounds();
    g.drawLine(50, r.height-50, r.width-50, r.height-50);
    g.drawLine(50, r.height-50, 50, 20);
    g.drawLine(50, 20, 47, 25);
    g.drawLine(50, 20, 53, 25);
    g.drawLine(r.width-50, r.height-50, r.width-55, r.height-53);
    g.drawLine(r.width-50, r.height-50, r.width-55, r.height-47);
    g.drawString("Frequency(Hz)", r.width-140, r.height-10);
    g.drawString("Time(s)", 60, 20);
    if (rt60 == null) return;

    double max = 0;
    for (int i = 0; i < rt60.length; i++)
      if (rt60[i] > max) max = rt60[i];
    // Five ticks on the time axis, the top one at the largest value.
    for (int j = 1; j <= 5; j++) {
      int y = (r.height-50)-(r.height-120)*j/5;
      g.drawLine(45, y, 50, y);
      g.drawString(""+Math.round(max*j/5*100)/100.0, 5, y+5);
    }
    int lastX = 0, lastY = 0;
    for (int i = 0; i < rt60.length; i++) {
      int x = 50+(r.width-100)*(i+1)/(rt60.length+1);
      int y = (r.height-50)-(int)((r.height-120)*rt60[i]/max);
      g.drawLine(x, r.height-50, x, r.height-45);
      g.drawString(band[i], x-12, r.height-30);
      g.fillOval(x-3, y-3, 7, 7);
      g.drawString(""+Math.round(rt60[i]*100)/100.0, x+5, y-8);
      if (i > 0) g.drawLine(lastX, lastY, x, y);
      lastX = x;
      lastY = y;
    }
  }

  double[] rt60 = null;
  private String[] band = {"125", "250", "500", "1000", "2000", "4000"};
}
