package valraro;

import java.util.Vector;

/**
 * The resonance (mode) frequencies of a rectangular room up to 300 Hz:
 * f = (c/2)*sqrt((p/L)^2 + (q/W)^2 + (r/H)^2) for whole numbers p, q, r >= 0.
 * An axial mode has one of p, q, r non-zero, a tangential mode two, an oblique mode all three.
 */
public class CalculateFrequency {
	public Vector axial_frequency = new Vector();
	public Vector tangential_frequency = new Vector();
	public Vector oblique_frequency = new Vector();
	private double width, length, height;
	private static final double SPEED = 343.0;//空氣中的音速(20°C)
	static final double LIMIT = 300.0;//只計算300Hz以下

	public CalculateFrequency(double width, double length, double height){
		this.width = width;
		this.length = length;
		this.height = height;
	}

	public boolean returnInputValidity(){
		return width > 0 && length > 0 && height > 0;
	}

	public void calculateAxialFrequency(){
		calculate(axial_frequency, 1);
	}

	public void calculateTangentialFrequency(){
		calculate(tangential_frequency, 2);
	}

	public void calculateObliqueFrequency(){
		calculate(oblique_frequency, 3);
	}

	/**
	 * Adds every mode frequency up to LIMIT whose number of non-zero indexes equals modes.
	 */
	private void calculate(Vector frequency, int modes){
		if(!returnInputValidity()) return;
		// An index above 2*LIMIT*dimension/SPEED alone gives more than LIMIT.
		int maxP = (int)(2*LIMIT*length/SPEED);
		int maxQ = (int)(2*LIMIT*width/SPEED);
		int maxR = (int)(2*LIMIT*height/SPEED);
		for(int p = 0; p <= maxP; p++){
			for(int q = 0; q <= maxQ; q++){
				for(int r = 0; r <= maxR; r++){
					int nonZero = (p > 0 ? 1 : 0) + (q > 0 ? 1 : 0) + (r > 0 ? 1 : 0);
					if(nonZero != modes) continue;
					double f = SPEED/2*Math.sqrt((p/length)*(p/length) + (q/width)*(q/width) + (r/height)*(r/height));
					if(f <= LIMIT) frequency.addElement(Double.valueOf(f));
				}
			}
		}
	}
}
