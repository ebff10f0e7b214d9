/*
 * Draws a two-part plot on an AWT panel: a synthesized waveform against time in the upper quarter
 * and spectrum magnitude bars against frequency in the lower half. Callers set the waveform name,
 * frequency, sampling rate, sample count and magnitude array through the setters, then call draw.
 * draw stores the transform object and requests a repaint. While that object is null, paint draws
 * only axes and labels. Once it is set, paint also runs drawSignal and drawSpectrum, which read
 * the setter fields, so those must be set first. The waveform is generated from frequency alone,
 * not from the samples.
 */
package valraro;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;

public class DrawFFTGraph extends Panel {
 
  DrawFFTGraph(){
    setFont(new Font("dialog", Font.BOLD, 16)); 
  }

  public FastFourierTransform getFFT(){ return fft; }
  public void setWaveform(String s){waveform = s;}
  public void setFrequency(double d){frequency = d;}
  public void setSamplingRate(double d){samplingRate = d;}
  public void setNumberOfSamples(int i){numberOfSamples = i;}
  /**
   * The field ends up referring to the caller's array p, so later changes to p appear on the next
   * repaint.
   */
  public void setPointValues(double[] p){ 
		 pointValues = new double[p.length];    
	       pointValues = p; 
  }

  /**
   * Plots across the width r.width-120, starting at r.x+50, around the time axis at r.height/4
   * with peak 0.9*(r.height/4-20). N is the number of periods in the sampled window of
   * numberOfSamples/samplingRate seconds, and pixels is one period's width. Example: at 100 Hz,
   * 1000 Hz sampling, 256 samples and width 900, the window is 0.256 s, N is 25.6 and one period
   * spans 780/25.6, about 30.5 pixels.
   */
  private void sineGraph(Graphics g, Rectangle r){
     double seconds = 1/frequency;
	   double N = (numberOfSamples/samplingRate)/seconds;
	   double pixels = (r.width-120.0)/N;

	     // Each step joins the value at x to the value at x+1, so the trace is continuous. y is
	     // subtracted because screen y grows downward.
	     for(int x = r.x+50; x < r.x+r.width-70; x++){

	       int y = (int)(Math.sin((x-(r.x+50.0))*2.0*Math.PI/pixels)
                          *(r.height/4-20)*0.9);

               int y2=(int)(Math.sin(((x+1)-(r.x+50.0))*2.0*Math.PI/pixels)
                          *(r.height/4-20)*0.9);

               g.drawLine(x, (r.y+r.height/4)-y, x+1, (r.y+r.height/4)-y2);
         }
  }

/**
 * Uses the same scaling as sineGraph, but with cosine, so the trace starts at its peak.
 */
private void cosineGraph(Graphics g, Rectangle r){
    double seconds = 1/frequency;
	  double N = (numberOfSamples/samplingRate)/seconds;
	  double pixels = (r.width-120.0)/N;

	     for(int x = r.x+50; x < r.x+r.width-70; x++){

	       int y = (int)(Math.cos((x-(r.x+50.0))*2.0*Math.PI/pixels)
                         *(r.height/4-20)*0.9);   

               int y2=(int)(Math.cos(((x+1)-(r.x+50.0))*2.0*Math.PI/pixels)
                         *(r.height/4-20)*0.9);

               g.drawLine(x, (r.y+r.height/4)-y, x+1, (r.y+r.height/4)-y2);
         }
}

private void squareGraph(Graphics g, Rectangle r){
   double seconds = 1/frequency;
	 double N = (numberOfSamples/samplingRate)/seconds;
	 double pixels = (r.width-120.0)/N;

	     for(int x = r.x+50; x < r.x+r.width-70; x++){
               int y=0,y2=0;
               // n is the phase within one period, in pixels. The output is high in the first and
               // last quarters and low in the middle half, so it starts high like the cosine.
               double n = (x-r.x-50.0)%pixels;
               if( n >= 0 && n < pixels/4.0) 
                   y= (int)((r.height/4-20)*0.9); 
               if( n >= pixels/4.0 && n < 3.0*pixels/4.0)
                   y= (int)(-(r.height/4-20)*0.9);
               if( n >= 3.0*pixels/4.0)
                   y= (int)((r.height/4-20)*0.9);
 
               double n1 = (x+1-r.x-50.0)%pixels;
               if( n1 >= 0 && n1 < pixels/4.0) 
                   y2= (int)((r.height/4-20)*0.9); 
               if( n1 >= pixels/4.0 && n1 < 3.0*pixels/4.0)
                   y2= (int)(-(r.height/4-20)*0.9);
               if( n1 >= 3.0*pixels/4.0)
                   y2= (int)((r.height/4-20)*0.9);

               g.drawLine(x, (r.y+r.height/4)-y, x+1, (r.y+r.height/4)-y2);
     }
}

private void triangularGraph(Graphics g, Rectangle r){
   double seconds = 1/frequency;
	 double N = (numberOfSamples/samplingRate)/seconds;
	 double pixels = (r.width-120.0)/N;

	     for(int x = r.x+50; x < r.x+r.width-70; x++){
               int y=0, y2=0;
               // The wave is linear in pieces: it rises to the peak by a quarter period, falls to
               // minus the peak at three quarters and returns to 0 at the end. With pixels 40, n
               // 10 gives the peak, n 20 gives 0 and n 30 gives the negative peak.
               double n= (x-r.x-50.0)%pixels;
               if( n >= 0 && n < pixels/4.0) 
                   y= (int)((r.height/4-20)*0.9*4.0/pixels*n); 
               if( n >= pixels/4.0 && n < 3.0*pixels/4.0)
                   y= (int)((pixels/2.0-n)*(r.height/4-20)*0.9*4.0/pixels);
               if( n >= 3.0*pixels/4.0)
                   y= (int)((n-pixels)*(r.height/4-20)*0.9*4.0/pixels);

               double n1= (x+1-r.x-50.0)%pixels;
               if( n1 >= 0 && n1 < pixels/4.0) 
                   y2= (int)((r.height/4-20)*0.9*4.0/pixels*n1); 
               if( n1 >= pixels/4.0 && n1 < 3.0*pixels/4.0)
                   y2= (int)((pixels/2.0-n1)*(r.height/4-20)*0.9*4.0/pixels);
               if( n1 >= 3.0*pixels/4.0)
                   y2= (int)((n1-pixels)*(r.height/4-20)*0.9*4.0/pixels); 
           g.drawLine(x, (r.y+r.height/4)-y, x+1, (r.y+r.height/4)-y2);
        }
}

/**
 * A short tick at r.width-70 marks the end of the time window. A waveform name matching none of
 * the four strings draws no trace.
 */
private void drawSignal(Graphics g, Rectangle r){
	  g.drawLine(r.x+r.width-70, r.y+r.height/4, 
                 r.x+r.width-70, r.y+r.height/4+5);

	  if ( waveform.equals("Sine")){ 
          // Folds frequency into the range 0 to samplingRate/2, which shows the aliased frequency.
          // At 1000 Hz sampling, both 1300 Hz and 700 Hz become 300. The field itself is
          // overwritten.
          frequency = frequency % samplingRate;
          if (frequency > samplingRate/2.0){ 
              frequency = samplingRate - frequency;
              sineGraph(g, r);
          } else sineGraph(g, r);
          }

         if ( waveform.equals("Cosine")){ 
          frequency = frequency % samplingRate;
          if (frequency > samplingRate/2.0){ 
              frequency = samplingRate - frequency;
              cosineGraph(g, r);
         } else cosineGraph(g, r);}

     if ( waveform.equals("Square")){ 
          frequency = frequency % samplingRate;
          if (frequency > samplingRate/2.0){ 
              frequency = samplingRate - frequency;
              squareGraph(g, r);
          } else squareGraph(g, r);
         }

      if ( waveform.equals("Triangular")){ 
          frequency = frequency % samplingRate;
          if (frequency > samplingRate/2.0){ 
              frequency = samplingRate - frequency;
              triangularGraph(g, r);
          } else triangularGraph(g, r);
         }
 
}

/**
 * Every bar is scaled against maxValue, so the largest magnitude is drawn 0.9*(r.height/2-110)
 * pixels tall.
 */
private void drawSpectrum(Graphics g, Rectangle r){
     double maxValue=pointValues[0];   
     for(int i =1; i < pointValues.length; i++) 
          if(Math.abs(pointValues[i])> maxValue)
             maxValue = Math.abs(pointValues[i]);    

	   // n is the number of 100-pixel tick slots in the plotting width. m is the tick step: the
	   // Nyquist frequency divided by n, rounded up to the next multiple of 500. Example: width
	   // 900 and 8000 Hz sampling give n 7 and 8000/14 = 571, so m is 1000 and p is 4 ticks, at
	   // 1000 to 4000 Hz.
	   int n = (r.width-120)/100;
	   int m = n == 0 ? 0 : ((((int)samplingRate/(2*n))/500)+1)*500;
	   // This tick marks samplingRate/2, because x = r.x+50+(r.width-120)*2/samplingRate*f reaches
	   // r.width-70 at that frequency.
	   g.drawLine(r.x+r.width-70, r.y+r.height-50, 
		       r.x+r.width-70, r.y+r.height-45);

       	    int p = m == 0 ? 0 : (int)samplingRate/(2*m);
       	    // p is 0 when the step exceeds the Nyquist frequency. At 800 Hz, m is 500 but the
       	    // Nyquist frequency is 400, so the step becomes 800/16 = 50 without rounding, with a
       	    // minimum of 1. A panel under 220 pixels wide has no slot, so only the Nyquist
       	    // frequency is shown.
       	    if (p==0) {
             if (n!= 0) {
                 m= (int)samplingRate/(2*n);
                 if (m==0) m=1;
                 p = (int)samplingRate/(2*m);
                 for( int j =1; j <= p; j++){  
                 int x = (int)((r.width-120)*2.0/samplingRate*(m*j))
                 +(r.x+50);
		          	 g.drawLine( x, r.y+r.height-50, 
						            x, r.y+r.height-45);

		    	           g.setFont(new Font("dialog", Font.PLAIN, 14));
		    	           g.drawString(""+m*j, x-20, r.y+r.height-30);}
                 }  else {
             // Display some point if there is no frequency step to be shown. 
    	            g.setFont(new Font("dialog", Font.PLAIN, 14));
    	            g.drawString(""+samplingRate/2.0, 
                                 r.x+r.width-90, r.y+r.height-30);}
                 }

        // Draws p ticks at multiples of m, each labelled in Hz just left of its tick.
        for( int j =1; j <= p; j++){  
            int x = (int)((r.width-120)*2.0/samplingRate*(m*j))+(r.x+50);
		    	      g.drawLine( x, r.y+r.height-50, 
						       x, r.y+r.height-45);

		    	      g.setFont(new Font("dialog", Font.PLAIN, 14));
		    	      g.drawString(""+m*j, x-20, r.y+r.height-30);}

         // Draws one bar per bin for the first numberOfSamples/2 bins. Bin j sits at
         // 2j/numberOfSamples of the width, so bins are samplingRate/numberOfSamples Hz apart on
         // the tick scale, and pointValues needs at least that many values.
         for(int j =0; j < numberOfSamples/2; j++){    
            int x = (int)(r.x+50+(double)((r.width-120)*2*j)/
                          numberOfSamples);   
            int u = (int)((pointValues[j]/maxValue)*(r.height/2-110)*0.9);  

	    	      g.drawLine(x, r.y+r.height-50, x, (r.y+r.height-50)-u);
         }
      }

    /**
     * Storing a non-null transform switches paint from empty axes to the full plot.
     */
    void draw(FastFourierTransform f) { 
       fft = f; 
       repaint();
    }

  /**
   * Both branches draw the same axes with arrowheads. With data, the Frequency and Spectrum labels
   * move down to r.height-5, which keeps them clear of the tick numbers drawn at r.height-30.
   */
  public void paint(Graphics g) {

    Rectangle r = new Rectangle(getSize());
    if (fft == null) {
      g.drawLine(r.x+50, r.y+r.height/2-20, r.x+50, r.y+20);
      g.drawLine(r.x+50, r.y+r.height/2+60, r.x+50, r.y+r.height-50);
      g.drawLine(r.x+50, r.y+r.height-50, r.x+r.width-50, r.y+r.height-50);
      g.drawLine(r.x+50, r.y+r.height/4, r.x+r.width-50, r.y+r.height/4);
      g.drawLine(r.x+50, r.y+20, r.x+47, r.y+25);
      g.drawLine(r.x+50, r.y+20, r.x+53, r.y+25);
      g.drawLine(r.x+50, r.y+r.height/2+60, r.x+47, r.y+r.height/2+65);
      g.drawLine(r.x+50, r.y+r.height/2+60, r.x+53, r.y+r.height/2+65);
      g.drawLine(r.x+r.width-50, r.y+r.height/4, 
                 r.x+r.width-55, r.y+r.height/4-3);
      g.drawLine(r.x+r.width-50, r.y+r.height/4, 
                 r.x+r.width-55, r.y+r.height/4+3);
      g.drawLine(r.x+r.width-50, r.y+r.height-50, 
                 r.x+r.width-55, r.y+r.height-50-3);
      g.drawLine(r.x+r.width-50, r.y+r.height-50, 
                 r.x+r.width-55, r.y+r.height-50+3);

      g.drawString("Frequency(Hz)", r.x+r.width-140, r.y+r.height-30);
      g.drawString("Time(ms)", r.x+r.width-95, r.y+r.height/4+20);
    
      g.drawString("Signal", r.x+r.width/2-15, r.y+r.height/2+10);
      g.drawString("Spectrum", r.x+r.width/2-30, r.y+r.height-20);   
    } else {

      g.drawLine(r.x+50, r.y+r.height/2-20, r.x+50, r.y+20);
      g.drawLine(r.x+50, r.y+r.height/2+60, r.x+50, r.y+r.height-50);
      g.drawLine(r.x+50, r.y+r.height-50, r.x+r.width-50, r.y+r.height-50);
      g.drawLine(r.x+50, r.y+r.height/4, r.x+r.width-50, r.y+r.height/4);
      g.drawLine(r.x+50, r.y+20, r.x+47, r.y+25);
      g.drawLine(r.x+50, r.y+20, r.x+53, r.y+25);
      g.drawLine(r.x+50, r.y+r.height/2+60, r.x+47, r.y+r.height/2+65);
      g.drawLine(r.x+50, r.y+r.height/2+60, r.x+53, r.y+r.height/2+65);
      g.drawLine(r.x+r.width-50, r.y+r.height/4, 
                 r.x+r.width-55, r.y+r.height/4-3);
      g.drawLine(r.x+r.width-50, r.y+r.height/4, 
                 r.x+r.width-55, r.y+r.height/4+3);
      g.drawLine(r.x+r.width-50, r.y+r.height-50, 
                 r.x+r.width-55, r.y+r.height-50-3);
      g.drawLine(r.x+r.width-50, r.y+r.height-50, 
                 r.x+r.width-55, r.y+r.height-50+3);

      g.drawString("Frequency(Hz)", r.x+r.width-140, r.y+r.height-5);
      g.drawString("Time(ms)", r.x+r.width-95, r.y+r.height/4+20);

      g.drawString("Signal", r.x+r.width/2-15, r.y+r.height/2+10);
      g.drawString("Spectrum", r.x+r.width/2-30, r.y+r.height-5);  

      drawSignal(g, r); 
      drawSpectrum(g, r);  
     }
  }

  /**
   * paint uses this only to test for null when choosing its branch.
   */
  private FastFourierTransform fft = null;
  private  double[] pointValues;
  private String waveform;
  private int numberOfSamples;
  private double frequency;
  private double samplingRate;
 }
