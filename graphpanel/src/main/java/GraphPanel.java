/*
 * Draws frequency plots on a Swing panel in one of two modes, chosen by the periodical flag.
 * drawNPeriodical and drawPeriodical store their inputs in fields and call repaint; paintComponent
 * then reads those fields and draws nothing while the FFT object is null. In the non-periodical
 * mode the byte samples are cut into time slices stacked up a right-hand time axis. A power-of-two
 * run of each slice goes through fftMag, and the result is shown as shaded columns that are darker
 * for larger values, with frequency growing leftward. In the periodical mode a sketch of the named
 * waveform fills the upper quarter and the stored spectrum is drawn as bars along the bottom.
 * setZoom and paintComponent share width, height and rectangle to size the panel.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import valraro.FastFourierTransform;

public class GraphPanel extends javax.swing.JPanel
{
    /**
     * Shared by both modes; while it is null, paintComponent draws nothing beyond the cleared
     * background.
     */
    private FastFourierTransform fastFourierTransform;
    /**
     * Raw Vector that paintComponent reads by casting each element to Byte, so any other element
     * type throws ClassCastException there.
     */
    private Vector sampleData;
    /**
     * One Dimension object, refilled from width and height and handed to setPreferredSize on every
     * paint.
     */
    private Dimension size;  
    /**
     * Dividing frameLength by frameRate gives the total duration in seconds, which paintComponent
     * splits across the time rows.
     */
    private long frameLength;
    private double frameRate;
    /**
     * Used by both modes; each frequency axis runs from 0 at one end to samplingRate/2 at the
     * other, over width-120 pixels.
     */
    private double samplingRate;
    /**
     * Must stay nonzero, since setZoom divides the last drawn size by it.
     */
    private double zoom;
    /**
     * height and width hold the zoomed size from setZoom; they start at 0 and are used for the
     * preferred size on every paint.
     */
    private double height;
    private double width;
    /**
     * Only indices 0 to numberOfSamples/2-1 are drawn, so the array needs at least that many
     * entries, and at least one for the maximum search.
     */
    private double[] spectrum;
    /**
     * Compared by equals against four case-sensitive names; a null value throws in drawSignal, and
     * any other text draws only the end tick.
     */
    private String waveform;
    private int numberOfSamples;
    /**
     * drawSignal folds this field in place on each periodical paint, so the value read back
     * afterwards can differ from the one passed in.
     */
    private double frequency;
    private boolean periodicalWaveform;
    /**
     * Drawing area, rebuilt at the start of each paint and read by setZoom to get the last drawn
     * size.
     */
    private Rectangle rectangle;
    
    public GraphPanel()
    {
        super();
        
        // some fields initializations
        this.fastFourierTransform = null;
        this.sampleData = new Vector();
        this.frameLength = 0;
        this.frameRate = 0.0;
        this.samplingRate = 0.0;
        // Starting at 1 makes the first setZoom divide by 1, so the last drawn size is taken as it
        // is.
        this.zoom = 1;
        this.width = 0;
        this.height = 0;
        this.numberOfSamples = 0;
        periodicalWaveform = false;
        // An empty rectangle means a setZoom call made before the first paint yields a width and
        // height of 0.
        this.rectangle = new Rectangle();
        this.size = new Dimension(0,0);

        // set min size
        setMinimumSize(new Dimension(200,100));
    }
    
    public FastFourierTransform getFFT()
    {
        return this.fastFourierTransform;
    }
    
    public double getSamplingRate()
    {
        return this.samplingRate;
    }
    
    public long getFrameLength()
    {
        return this.frameLength;
    }
    
    public double getFrameRate()
    {
        return this.frameRate;
    }
    
    public int getNumberOfSamples()
    {
        return this.numberOfSamples;
    }
    
    /**
     * Returns the mode flag, true for the periodical mode, and not the waveform name.
     */
    public boolean getWaveform()
    {
        return this.periodicalWaveform;
    }
    
    public double getZoom()
    {
        return this.zoom;
    }
    
    public void setZoom(double zoomValue)
    {
        if(this.zoom != zoomValue)
        {
            // The size drawn at the last paint already holds the old zoom, so it is divided out
            // before the new one is applied. Nothing is recomputed when the value is unchanged.
            width = this.rectangle.width / this.zoom * zoomValue;
            height = this.rectangle.height / this.zoom * zoomValue;
            // For example, a last paint 800 px wide at zoom 2 followed by zoom 1 gives width
            // 800/2*1 = 400.
            this.zoom = zoomValue;
            
            repaint();
        }
    }    
    
    /**
     * Replaces only the FFT object; the other fields keep the values of the last drawNPeriodical
     * or drawPeriodical call.
     */
    public void draw(FastFourierTransform fastFourierTransform)
    {
        this.fastFourierTransform = fastFourierTransform;
        repaint();
    }
    
    /**
     * The sample Vector is kept by reference, so changes the caller makes to it later show up on
     * the next paint.
     */
    public void drawNPeriodical(FastFourierTransform fastFourierTransform, Vector sampleData, long frameLength, double frameRate, double samplingRate, boolean periodicalWaveform)
    {
        this.fastFourierTransform = fastFourierTransform;
        this.sampleData = sampleData;
        this.frameLength = frameLength;
        this.frameRate = frameRate;
        this.samplingRate = samplingRate;
        this.periodicalWaveform = periodicalWaveform;
        
        repaint();
    }
    
    /**
     * Only the fields of the periodical mode are set here; the spectrum array is kept by
     * reference.
     */
    public void drawPeriodical(FastFourierTransform fastFourierTransform, String waveform, int size, double frequency, double samplingRate, double[] spectrum, boolean periodicalWaveform)
    {
        this.fastFourierTransform = fastFourierTransform;
        this.waveform = waveform;
        this.numberOfSamples = size;
        this.frequency = frequency;
        this.samplingRate = samplingRate;
        this.spectrum = new double[spectrum.length];
        this.spectrum = spectrum;
        this.periodicalWaveform = periodicalWaveform;
        
        repaint();
    }
    
    private void sineGraph(Graphics graphics)
    {
        // The number of cycles is the duration in seconds times the frequency; for example 1000
        // samples at 8000 Hz and 400 Hz give 0.125 s * 400 = 50 cycles, and a 620 px width gives
        // 500/50 = 10 px per cycle.
        double period = 1/frequency;
        double nOfCycles = ((this.numberOfSamples / samplingRate) / period);
        double periodLength = ((this.rectangle.width - 120) / nOfCycles);
        
        // x runs from 50 px after the left edge to 70 px before the right edge, which is width-120
        // one-pixel segments.
        for(int i = rectangle.x +50 ; i < rectangle.x + rectangle.width - 70; i++)
        {
            // The amplitude is (height/4 - 20) * 0.9 around the baseline at height/4; a height of
            // 400 gives (100-20)*0.9 = 72 px.
            int yValue = (int)(Math.sin(((i - (rectangle.x+50)) * 2*Math.PI/ periodLength) ) * (rectangle.height/4 - 20) * 0.9);
            int yValueNext = (int)(Math.sin(((i+1 - (rectangle.x+50)) * 2*Math.PI/ periodLength) ) * (rectangle.height/4 - 20) * 0.9);
            graphics.drawLine(i,rectangle.y + rectangle.height/4 - yValue, i + 1,rectangle.y + rectangle.height/4 - yValueNext);
        }
    }
    
    /**
     * Same scaling and loop as sineGraph, but with cosine, so the curve starts at its peak.
     */
    private void cosineGraph(Graphics graphics)
    {
        double period = 1/frequency;
        double nOfCycles = ((this.numberOfSamples / samplingRate) / period);
        double periodLength = ((this.rectangle.width - 120) / nOfCycles);
        
        for(int i = rectangle.x + 50 ; i < rectangle.x + rectangle.width - 70; i++)
        {
            int yValue = (int)(Math.cos(((i - (rectangle.x+50)) * 2*Math.PI/ periodLength) ) * (rectangle.height/4 - 20) * 0.9);
            int yValueNext = (int)(Math.cos(((i+1 - (rectangle.x+50)) * 2*Math.PI/ periodLength) ) * (rectangle.height/4 - 20) * 0.9);
            graphics.drawLine(i,rectangle.y + rectangle.height/4 - yValue, i + 1,rectangle.y + rectangle.height/4 - yValueNext);
        }
    }

    /**
     * Square wave built from the position inside each cycle, with the same cycle length as
     * sineGraph.
     */
    private void squareGraph(Graphics graphics)
    {
        double period = 1/frequency;
        double nOfCycles = ((this.numberOfSamples / samplingRate) / period);
        double periodLength = ((this.rectangle.width - 120) / nOfCycles);
 
        for(int i = rectangle.x + 50 ; i < rectangle.x + rectangle.width - 70; i++)
        {
            int yValue = 0;
            int yValueNext = 0;
            
            // With periodLength 10, remainders in [0, 2.5) and [7.5, 10) are drawn high and [2.5,
            // 7.5) low, so each sign matches the sign of a cosine at that point.
            double remainder = ((i-rectangle.x-50) % periodLength);
            if(remainder >= 0 && remainder < (periodLength / 4))
                yValue = (int)(((rectangle.height/4) - 20) * 0.9);
            if(remainder >= (periodLength / 4) && remainder < (3 * periodLength / 4))
                yValue = (int)(-(rectangle.height/4 - 20) * 0.9);
            if(remainder >= (3 * periodLength / 4))
                yValue = (int)(((rectangle.height/4) - 20) * 0.9);

            // Offset 49 instead of 50 gives the remainder for pixel i+1, the far end of this
            // segment.
            double remainderNext = ((i-rectangle.x-49) % periodLength);
            if(remainderNext >= 0 && remainderNext < (periodLength / 4))
                yValueNext = (int)(((rectangle.height/4) - 20) * 0.9);
            if(remainderNext >= (periodLength / 4) && remainderNext < (3 * periodLength / 4))
                yValueNext = (int)(-(rectangle.height/4 - 20) * 0.9);
            if(remainderNext >= (3 * periodLength / 4))
                yValueNext = (int)(((rectangle.height/4) - 20) * 0.9);

            graphics.drawLine(i,rectangle.y + rectangle.height/4 - yValue, i + 1,rectangle.y + rectangle.height/4 - yValueNext);
        }
    }  
    
    /**
     * Triangle wave made of three straight pieces per cycle, matching the sine's zeros and peaks.
     */
    private void triangularGraph(Graphics graphics)
    {
        double period = 1/frequency;
        double nOfCycles = ((this.numberOfSamples / samplingRate) / period);
        double periodLength = ((this.rectangle.width - 120) / nOfCycles);
 
        for(int i = rectangle.x + 50 ; i < rectangle.x + rectangle.width - 70; i++)
        {
            int yValue = 0;
            int yValueNext = 0;
            
            // With remainder r in a cycle of length p, the value goes 0 to +1 over [0, p/4), +1 to
            // -1 over [p/4, 3p/4), and -1 back to 0 over [3p/4, p), each scaled by the same
            // amplitude as sineGraph.
            double remainder = ((i-rectangle.x-50) % periodLength);
            if(remainder >= 0 && remainder < (periodLength / 4))
                yValue = (int)(((rectangle.height/4) - 20) * 0.9 * (4 / periodLength * remainder));
            if(remainder >= (periodLength / 4) && remainder < (3 * periodLength / 4))
                yValue = (int)((periodLength / 2 - remainder) * ((rectangle.height/4) - 20) * 0.9 * (4 / periodLength));
            if(remainder >= (3 * periodLength / 4))
                yValue = (int)((remainder - periodLength) * ((rectangle.height/4) - 20) * 0.9 * (4 / periodLength));

            double remainderNext = ((i-rectangle.x-49) % periodLength);
            if(remainderNext >= 0 && remainderNext < (periodLength / 4))
                yValueNext = (int)(((rectangle.height/4) - 20) * 0.9 * (4 / periodLength * remainderNext));
            if(remainderNext >= (periodLength / 4) && remainderNext < (3 * periodLength / 4))
                yValueNext = (int)((periodLength / 2 - remainderNext) * ((rectangle.height/4) - 20) * 0.9 * (4 / periodLength));
            if(remainderNext >= (3 * periodLength / 4))
                yValueNext = (int)((remainderNext - periodLength) * ((rectangle.height/4) - 20) * 0.9 * (4 / periodLength));

            graphics.drawLine(i,rectangle.y + rectangle.height/4 - yValue, i + 1,rectangle.y + rectangle.height/4 - yValueNext);
        }
    }    
    
    /**
     * Each branch differs only in which graph it calls; the folded frequency is written back to
     * the field before drawing.
     */
    private void drawSignal(Graphics graphics)
    {
        // Small tick marking the right end of the time axis, drawn whatever the waveform.
        graphics.drawLine(this.rectangle.x + this.rectangle.width -70, this.rectangle.y + this.rectangle.height/4 , this.rectangle.x + this.rectangle.width -70, this.rectangle.y + this.rectangle.height/4 + 5);
                
        if(waveform.equals("Sine"))
        {
            //aliasing illusion
            
            frequency %= this.samplingRate;
            // Frequencies fold into 0 to samplingRate/2; at 8000 Hz, 9000 becomes 1000, and 7000
            // becomes 1000 after the reflection. Folding an already folded value leaves it
            // unchanged, so repeated paints draw the same curve.
            if(frequency > (this.samplingRate/2))
            {
                frequency = this.samplingRate - frequency;
                sineGraph(graphics);
            }
            else
                sineGraph(graphics);
        }

        if(waveform.equals("Cosine"))
        {
            //aliasing illusion
            
            frequency %= this.samplingRate;
            if(frequency > (this.samplingRate/2))
            {
                frequency = this.samplingRate - frequency;
                cosineGraph(graphics);
            }
            else
                cosineGraph(graphics);
        }        
        
        if(waveform.equals("Square"))
        {
            //aliasing illusion
            
            frequency %= this.samplingRate;
            if(frequency > (this.samplingRate/2))
            {
                frequency = this.samplingRate - frequency;
                squareGraph(graphics);
            }
            else
                squareGraph(graphics);
        }                
        
        if(waveform.equals("Triangular"))
        {
            //aliasing illusion
            
            frequency %= this.samplingRate;
            if(frequency > (this.samplingRate/2))
            {
                frequency = this.samplingRate - frequency;
                triangularGraph(graphics);
            }
            else
                triangularGraph(graphics);
        }                        
    }
    
    /**
     * Draws the frequency ticks from the left axis outward, then one bar per stored bin, scaled
     * against the largest absolute value found.
     */
    private void drawSpectrum(Graphics graphics)
    {
        // The search starts from the first entry, so an empty array throws
        // ArrayIndexOutOfBoundsException.
        double spectrumMax = spectrum[0];
        for(int i = 1 ; i < spectrum.length ; i++)
        {
            if(Math.abs(spectrum[i]) > spectrumMax)
            {
                spectrumMax = Math.abs(spectrum[i]);
            }
        }
       
        int DIVIDE_NUMBER;
        
        int x_length = this.rectangle.width - 120;
        if(x_length <= 0)
            x_length = 0;
        
        // Aims at about one tick per 100 px, with at least one.
        DIVIDE_NUMBER = x_length / 100;
        if(DIVIDE_NUMBER == 0)
            DIVIDE_NUMBER = 1;

        // The step rounds up to a multiple of 500 Hz; at 8000 Hz and width 620, DIVIDE_NUMBER is
        // 5, 8000/10 = 800, 800/500 = 1, so step is 1000, giving 4 ticks at 125 px spacing, ending
        // at 4000 Hz at the axis end.
        int step  = (((int)(samplingRate) / (2* DIVIDE_NUMBER) / 500) + 1) * 500;

        graphics.drawLine(this.rectangle.x + this.rectangle.width -70, this.rectangle.y + this.rectangle.height -50, this.rectangle.x + this.rectangle.width -70, this.rectangle.y + this.rectangle.height -45);                
        
        // Zero whenever samplingRate is below 2*step, which happens for low rates since step is at
        // least 500.
        int numberOfDivisions = (int)(samplingRate) / (2 * step);

        // with no divisions, retry with a finer step
        
        if(numberOfDivisions == 0)
        {
            if(DIVIDE_NUMBER != 0)
            {
                // At 800 Hz and DIVIDE_NUMBER 5, the step becomes 800/10 = 80, giving 5 ticks at
                // 80, 160, 240, 320 and 400.
                step = ((int)samplingRate / (2 * DIVIDE_NUMBER));
                if(step == 0)
                    step = 1;

                numberOfDivisions = (int)samplingRate / (2 * step);

                for(int i = 1 ; i <= numberOfDivisions ; i++)
                {
                    int XStep = (int)((this.rectangle.width - 120) * 2.0/samplingRate * (step * i)) +(this.rectangle.x + 50);
                    graphics.drawLine(XStep, this.rectangle.y + this.rectangle.height -50 , XStep, this.rectangle.y + this.rectangle.height -45);
                    graphics.setFont(new Font("dialog", Font.PLAIN, 14));
                    graphics.drawString("" + (step * i),XStep - 20, this.rectangle.y + this.rectangle.height -30);
                }
            }
            else
            {
                graphics.setFont(new Font("dialog", Font.PLAIN, 14));
                graphics.drawString("" + (samplingRate/2.0),this.rectangle.x + this.rectangle.width - 90, this.rectangle.y + this.rectangle.height -30);                                                        
            }
        }
        
        for(int i = 1 ; i <= numberOfDivisions ; i++)
        {
            int XStep = (int)((this.rectangle.width - 120) * 2.0/samplingRate * (step * i)) +(this.rectangle.x + 50);
            graphics.drawLine(XStep, this.rectangle.y + this.rectangle.height -50 , XStep, this.rectangle.y + this.rectangle.height -45);
            graphics.setFont(new Font("dialog", Font.PLAIN, 14));
            graphics.drawString("" + (step * i),XStep - 20, this.rectangle.y + this.rectangle.height -30);
        }
        
        double graphicFactor_x ;
        double graphicFactor_y ;
        
        int linex = 0;
        int liney = 0;
        
        // Bin i lands at 2*(width-120)*i/numberOfSamples px from the left axis, so bins 0 to
        // numberOfSamples/2-1 span the axis from 0 to just under samplingRate/2.
        for(int i = 0 ; i < numberOfSamples / 2 ; i++)
        {
            graphicFactor_x = (rectangle.width - 120);
            graphicFactor_y = (rectangle.height / 2 - 110) * 0.9;

            // The tallest bar reaches (height/2 - 110) * 0.9 px; a height of 400 gives 81 px. An
            // all-zero spectrum gives 0/0 = NaN, which the int cast turns into 0.
            liney = (int)((spectrum[i] / spectrumMax * graphicFactor_y));
            linex = (int)(rectangle.x + 50 + (2 * graphicFactor_x * i)/numberOfSamples);
            
            graphics.drawLine(linex,rectangle.y + rectangle.height - 50, linex , rectangle.y + rectangle.height - 50 - liney);
        }
    }
    
    /**
     * Sets the panel size first, then clears, then draws the mode chosen by the flag. Both modes
     * draw at offsets from the edges of rectangle.
     */
    public void paintComponent(Graphics graphics)
    {
        // take rectangle, from the panel's own corner, where the graphics draw
        this.rectangle = new Rectangle(this.getSize());
        
        // Below zoom 1 the drawing shrinks to the size stored by setZoom; at or above 1 it fills
        // the visible panel, and only the preferred size grows.
        if (this.zoom < 1)
        {
            this.rectangle.width = (int)this.width;
            this.rectangle.height = (int)this.height;
        }
        this.size.width = (int)width;
        this.size.height = (int)height;
        // revalidate asks the enclosing layout to apply the new preferred size. Before any setZoom
        // call, that size is 0 by 0.
        this.setPreferredSize(size);
        this.revalidate();
        
        // clean panel
        super.paintComponent(graphics);
        
        // Both blocks test the same flag, which nothing changes in between, so exactly one of them
        // runs.
        if(this.fastFourierTransform != null)
        {
            if(!periodicalWaveform)
            {
                // draw axis
                graphics.drawLine(rectangle.x + rectangle.width - 50, rectangle.y + 50 , rectangle.x + rectangle.width - 50, rectangle.y + rectangle.height - 50);
                graphics.drawLine(rectangle.x + rectangle.width - 50, rectangle.y + 50 , rectangle.x + rectangle.width - 53, rectangle.y + 55);
                graphics.drawLine(rectangle.x + rectangle.width - 50, rectangle.y + 50 , rectangle.x + rectangle.width - 47, rectangle.y + 55);
                graphics.drawLine(rectangle.x + 50 , rectangle.y + rectangle.height - 50, rectangle.x + rectangle.width -50, rectangle.y + rectangle.height - 50 );
                graphics.drawLine(rectangle.x + 50 , rectangle.y + rectangle.height - 50, rectangle.x + 50 + 5, rectangle.y + rectangle.height - 50 - 3);
                graphics.drawLine(rectangle.x + 50 , rectangle.y + rectangle.height - 50, rectangle.x + 50 + 5, rectangle.y + rectangle.height - 50 + 3);
                graphics.drawString("Frequency(Hz)", rectangle.x + 5, rectangle.y + rectangle.height - 30);
                graphics.drawString("Time(s)", rectangle.x + rectangle.width - 65, rectangle.y + 30);

                // print origin
                graphics.drawString("0", rectangle.x + rectangle.width - 45, rectangle.y + rectangle.height -50);
                
                // prepare drawing
                int DIVIDE_NUMBER = (rectangle.height - 120)/ 20;
                // Seconds per 20 px row, cut to one decimal; 10 s over 15 rows gives 6.67/10,
                // which truncates to 0.6. A 1 s file over 15 rows truncates to 0 and triggers the
                // message below.
                double time = (int)((frameLength / frameRate) / DIVIDE_NUMBER * 10) / (double)10;

                // draw time
                for(int j = 1 ; j <= DIVIDE_NUMBER ; j++)
                {
                    // Row j's tick sits 20*j px above the frequency axis and is labeled j*time,
                    // cut again to one decimal.
                    graphics.drawLine(rectangle.x + rectangle.width - 50, rectangle.y + rectangle.height - 50  - 20 * j, rectangle.x + rectangle.width - 45, rectangle.y + rectangle.height - 50  - 20 * j);
                    graphics.drawString("" + ((int)(10 * (time * j)) / (double)10),rectangle.x + rectangle.width - 40, rectangle.y + rectangle.height - 50 - 20 * j);
                }

                int x_length = rectangle.width - 120;
                if(x_length <= 0)
                    x_length = 0;

                int DIVIDE_NUMBER_Y = x_length / 100;
                if(DIVIDE_NUMBER_Y == 0)
                    DIVIDE_NUMBER_Y = 1;

                // Same tick spacing rule as drawSpectrum, but this axis is measured leftward from
                // the right-hand time axis.
                int step  = (((int)(samplingRate) / (2* DIVIDE_NUMBER_Y) / 500) + 1) * 500;

                int numberOfDivisions = (int)(samplingRate) / (2 * step);                

                // with no divisions, retry with a finer step

                if(numberOfDivisions == 0)
                {
                    if(DIVIDE_NUMBER_Y != 0)
                    {
                        step = ((int)samplingRate / (2 * DIVIDE_NUMBER_Y));
                        if(step == 0)
                            step = 1;

                        numberOfDivisions = (int)samplingRate / (2 * step);

                        for(int i = 1 ; i <= numberOfDivisions ; i++)
                        {
                            // XStep is the distance from the right axis, so higher frequencies sit
                            // further left.
                            int XStep = (int)((this.rectangle.width - 120) * 2.0/samplingRate * (step * i));
                            graphics.drawLine(rectangle.x + rectangle.width - 50 - XStep , rectangle.y + rectangle.height - 50 , rectangle.x + rectangle.width - 50 - XStep, rectangle.y + rectangle.height - 45);
                            graphics.setFont(new Font("dialog", Font.PLAIN, 14));
                            graphics.drawString("" + (step * i),rectangle.x + rectangle.width -50 - XStep - 20, rectangle.y + rectangle.height -30);
                        }
                    }
                    else
                    {
                        graphics.setFont(new Font("dialog", Font.PLAIN, 14));
                        graphics.drawString("" + (samplingRate/2.0),rectangle.x + 70, rectangle.y + rectangle.height -30);                        
                    }
                }
                
                for(int i = 1 ; i <= numberOfDivisions ; i++)
                {
                    int XStep = (int)((this.rectangle.width - 120) * 2.0/samplingRate * (step * i));
                    graphics.drawLine(rectangle.x + rectangle.width - 50 - XStep , rectangle.y + rectangle.height - 50 , rectangle.x + rectangle.width - 50 - XStep, rectangle.y + rectangle.height - 45);                    
                    graphics.setFont(new Font("dialog", Font.PLAIN, 14));
                    graphics.drawString("" + (step * i),rectangle.x + rectangle.width -50 - XStep - 20, rectangle.y + rectangle.height -30);
                }
                
                // Setting the row count to 0 skips the slice loop, so only the axes, ticks and
                // this message appear.
                if(time == 0)
                {
                    DIVIDE_NUMBER = 0;
                    graphics.setFont(new Font("dialog", Font.BOLD, 14));
                    graphics.drawString("Please choose a greater file interval", rectangle.x + rectangle.width/2 - 120, rectangle.y + rectangle.height/2);
                    graphics.drawString("ou the file is too small to read", rectangle.x + rectangle.width/2 - 105, rectangle.y + rectangle.height/2 + 20);
                }

                // draw with colored boxes
                int j;
                Color drawColor;
                    
                for(int i = 1 ; i <= DIVIDE_NUMBER ; i++)
                {
                    // Start index of slice i in sampleData: (i-1) rows of time seconds times
                    // frameRate frames.
                    j = (int)((i - 1) * time * frameRate);
                    // The slice length is cut down to the largest power of two not above it; a
                    // slice of 4800 frames gives floor(log2 4800) = 12, so 4096 points.
                    double[] points = new double[(int)Math.pow(2, (int)(Math.log((int)((i * time) * frameRate) - j) / Math.log(2)))];
                        
                    for(int k = 0 ; k < points.length ; k++)
                        points[k] = ((Byte)(sampleData.elementAt(k+j))).doubleValue();

                    // Reading points needs sampleData to hold at least j + points.length elements,
                    // or elementAt throws.
                    double[] spectrum = fastFourierTransform.fftMag(points);
                        
                    double spectrumMax = 0;
                    // dx is the number of bins per pixel, so each column shows the bin of the
                    // frequency that the axis gives it. For example, 1024 bins over 400 px gives 2.56.
                    double dx = (double)spectrum.length / (rectangle.width - 120);

                    // The maximum is taken only over the bins that map to a column, so the darkest
                    // column is the strongest visible bin.
                    for(int k = 0 ; k < rectangle.width - 120 ; k++)
                    {
                        if(spectrum[(int)(k*dx)] > spectrumMax)
                            spectrumMax = spectrum[(int)(k*dx)];
                    }
                        
                    for(int k = 0 ; k < rectangle.width - 120 ; k++)
                    {
                        // Values scale to 0 through 14, and the count of brighter steps is 14
                        // minus that, so the column at the maximum stays black and weaker bins get
                        // lighter; an all-zero spectrum makes value 0 and the lightest shade.
                        int value = (int)(spectrum[(int)(k * dx)] / spectrumMax * 14);
                        value = 14 - value;
                        
                        drawColor = new Color(0,0,0);
                        for(int l=0; l<value; l++)
                            drawColor = drawColor.brighter();
                        
                        graphics.setColor(drawColor);
                        // Column k is drawn k px left of the time axis, filling the 20 px band of
                        // row i.
                        graphics.drawLine(rectangle.x + rectangle.width - 50 - k, rectangle.y + rectangle.height - 50 - (i-1) * 20 , rectangle.x + rectangle.width - 50 - k, rectangle.y + rectangle.height - 50 - i * 20);
                    }
                }
            }
            
            // Splits the panel into a signal area above height/2 and a spectrum area below, each
            // with its own axes and arrowheads.
            if(periodicalWaveform)
            {
                // draw axis
                graphics.drawLine(rectangle.x + 50 , rectangle.y + rectangle.height/2 - 20, rectangle.x + 50, rectangle.y + 20 );
                graphics.drawLine(rectangle.x + 50 , rectangle.y + rectangle.height/2 + 60, rectangle.x + 50, rectangle.y + rectangle.height - 50);

                graphics.drawLine(rectangle.x + 50 , rectangle.y + rectangle.height - 50, rectangle.x + rectangle.width - 50, rectangle.y + rectangle.height - 50);
                graphics.drawLine(rectangle.x + 50 , rectangle.y + rectangle.height/4, rectangle.x + rectangle.width - 50, rectangle.y + rectangle.height/4);
                                
                graphics.drawLine(rectangle.x + 50 , rectangle.y + 20, rectangle.x + 50 - 3, rectangle.y + 25);
                graphics.drawLine(rectangle.x + 50 , rectangle.y + 20, rectangle.x + 50 + 3, rectangle.y + 25);                

                graphics.drawLine(rectangle.x + 50 , rectangle.y + rectangle.height/2 + 60, rectangle.x + 50 - 3, rectangle.y + rectangle.height/2 + 65);
                graphics.drawLine(rectangle.x + 50 , rectangle.y + rectangle.height/2 + 60, rectangle.x + 50 + 3, rectangle.y + rectangle.height/2 + 65);
                
                graphics.drawLine(rectangle.x + rectangle.width - 50 , rectangle.y + rectangle.height/4, rectangle.x + rectangle.width - 50 - 5, rectangle.y + rectangle.height/4 -3);
                graphics.drawLine(rectangle.x + rectangle.width - 50 , rectangle.y + rectangle.height/4, rectangle.x + rectangle.width - 50 - 5, rectangle.y + rectangle.height/4 +3);
                                
                graphics.drawLine(rectangle.x + rectangle.width - 50 , rectangle.y + rectangle.height - 50, rectangle.x + rectangle.width - 50 - 5, rectangle.y + rectangle.height - 50 - 3);                
                graphics.drawLine(rectangle.x + rectangle.width - 50 , rectangle.y + rectangle.height - 50, rectangle.x + rectangle.width - 50 - 5, rectangle.y + rectangle.height - 50 + 3);                
                                
                graphics.drawLine(rectangle.x, rectangle.y + rectangle.height, rectangle.x + 50, rectangle.y + rectangle.height - 50);
                graphics.drawString("Frequency(Hz)", rectangle.x + rectangle.width - 140, rectangle.y + rectangle.height - 5);
                graphics.drawString("Time(ms)", rectangle.x + rectangle.width - 95, rectangle.y + rectangle.height / 4 + 20);
                graphics.drawString("Signal", rectangle.x + rectangle.width / 2 - 15, rectangle.y + rectangle.height/2 + 10);
                graphics.drawString("Spectrum", rectangle.x + rectangle.width / 2 - 30, rectangle.y + rectangle.height - 5);

                // drawSignal folds the frequency field before drawing the curve; drawSpectrum then
                // draws the stored spectrum under the lower axis.
                drawSignal(graphics);
                drawSpectrum(graphics);
            }            
        }
    }
}
