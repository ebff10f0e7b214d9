/*
 * Checks the first samples of each waveform at eight samples a period. Also checks that fftMag
 * returns half as many bins as samples, each holding the amplitude of its component.
 */
package valraro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules under the Spectrum Analyser: the generated waveforms and their FFT magnitudes. */
public class SignalTest {
  private static double[] generate(String waveform, double frequency, double samplingRate, int samples) {
    GenerateSignal signal = new GenerateSignal();
    signal.setWaveform(waveform);
    signal.setFrequency(frequency);
    signal.setSamplingRate(samplingRate);
    signal.setSamples(samples);
    return signal.generate();
  }

  @Test
  public void eachWaveformIsSampledWithAmplitudeOne() {
    // 1000 Hz at 8000 samples/s: eight samples a period.
    double h = Math.sqrt(0.5);
    assertArrayEquals(new double[] {0, h, 1, h, 0, -h, -1, -h}, generate("Sine", 1000, 8000, 8), 1e-9);
    assertArrayEquals(new double[] {1, h, 0, -h, -1, -h, 0, h}, generate("Cosine", 1000, 8000, 8), 1e-9);
    assertArrayEquals(new double[] {1, 1, -1, -1, -1, -1, 1, 1}, generate("Square", 1000, 8000, 8), 1e-9);
    assertArrayEquals(new double[] {0, 0.5, 1, 0.5, 0, -0.5, -1, -0.5},
                      generate("Triangular", 1000, 8000, 8), 1e-9);
    assertArrayEquals(new double[4], generate("Sawtooth", 1000, 8000, 4), 0);
  }

  @Test
  public void fftMagGivesTheOneSidedAmplitudeOfEachBin() {
    // A DC level of 0.5 plus a cosine of amplitude 0.8 on bin 3 of 16.
    double[] data = new double[16];
    for (int i = 0; i < data.length; i++) data[i] = 0.5 + 0.8 * Math.cos(2 * Math.PI * 3 * i / 16);
    double[] spectrum = new FastFourierTransform().fftMag(data);
    // 16 samples give 16 / 2 = 8 bins.
    assertEquals(8, spectrum.length);
    for (int i = 0; i < spectrum.length; i++)
      assertEquals("bin " + i, i == 0 ? 0.5 : i == 3 ? 0.8 : 0, spectrum[i], 1e-9);
  }
}
