/*
 * Builds one array of waveform samples from settings stored through the four setters, so those
 * must be called before generate(). Sine and cosine advance by a fixed phase step. Square and
 * triangular count half-periods per sample. With the default empty waveform, or any name that is
 * not recognised, the array stays all zeros; with zero samples it is empty.
 */
package valraro;

public class GenerateSignal{
	public GenerateSignal(){ // Constructer
	}
	public void setWaveform(String waveform){
		this.waveform = waveform;
	}
	public void setSamplingRate(double samplingRate){
		this.samplingRate = samplingRate;
	}
	public void setFrequency(double frequency){
		this.frequency = frequency;
	}
	public void setSamples(int numberOfSamples){
		this.numberOfSamples = numberOfSamples;
	}
	public double[] generate(){
		// データを設定する
		double[] signalValue = new double[numberOfSamples];

		   // 正弦波
		if(waveform.equals("Sine")){
			double step = 2*Math.PI*frequency/samplingRate;
			for (int i = 0; i < numberOfSamples; i++){
        signalValue[i]= amplitude*Math.sin(i*step);
			}
		}
	   	// 余弦波
		if(waveform.equals("Cosine")){
			double step = 2*Math.PI*frequency/samplingRate;
			for (int i = 0; i < numberOfSamples; i++){
		        signalValue[i]= amplitude*Math.cos(i*step);
			}
		}
		if(waveform.equals("Square")){
			// The step is in half-periods per sample, and the parity of the rounded count picks
			// the sign: f=1000, sr=4000 gives step 0.5, so i=0..3 round to 0,1,1,2 and give
			// +A,-A,-A,+A.
			double step = 2*frequency/samplingRate;
			for (int i=0; i < numberOfSamples; i++){
			 	long tmp = Math.round(i*step);
			 	signalValue[i]= tmp%2==0 ? amplitude : -amplitude;
			}
		}
		if(waveform.equals("Triangular")){
			double step = 2*frequency/samplingRate;
			int ri;
			for (int i = 0; i < numberOfSamples; i++){
				ri = (int)Math.round(i*step);
        // Here i*step-ri lies in [-0.5,0.5], odd ri flips its sign, and the factor 2A scales the
        // result to [-A,A].
        signalValue[i]= 2*amplitude*(1-2*(ri%2))*(i*step-ri);
		    }
		    return signalValue;
		}
		return signalValue;
	}
	private String waveform = "";
	private double amplitude = 1; // 振幅
	private double samplingRate;
	private double frequency;
	private int numberOfSamples;
}
