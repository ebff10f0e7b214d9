/*
 * Runs all three calculations on a room and checks how many modes of each kind it finds and the
 * largest one. It also checks that a room with a zero dimension is invalid and gets no modes.
 */
package valraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class CalculateFrequencyTest {
  private static CalculateFrequency calculate(double width, double length, double height) {
    CalculateFrequency frequency = new CalculateFrequency(width, length, height);
    frequency.calculateAxialFrequency();
    frequency.calculateTangentialFrequency();
    frequency.calculateObliqueFrequency();
    return frequency;
  }

  /**
   * Starting at 0 works because every mode frequency is positive; an empty vector returns 0.
   */
  private static double max(Vector frequencies) {
    double max = 0;
    for (Object f : frequencies) max = Math.max(max, (Double) f);
    return max;
  }

  @Test
  public void eachKindIsCountedUpTo300Hz() {
    // A 1.7 m cube: f = 100.88 Hz * sqrt(p² + q² + r²), so p² + q² + r² <= 8 stays under 300 Hz:
    // axial 1 and 2 on three axes, tangential (1,1) (1,2) (2,1) (2,2) on three planes, oblique
    // (1,1,1) and the three turns of (2,1,1).
    CalculateFrequency frequency = calculate(1.7, 1.7, 1.7);
    assertTrue(frequency.returnInputValidity());
    assertEquals(6, frequency.axial_frequency.size());
    assertEquals(12, frequency.tangential_frequency.size());
    assertEquals(4, frequency.oblique_frequency.size());
    // The largest axial mode is index 2 on one axis: 171.5 * 2 / 1.7 ≈ 201.8 Hz.
    assertEquals(343 / 1.7, max(frequency.axial_frequency), 1e-9);
    assertEquals(343 / 1.7 * Math.sqrt(2), max(frequency.tangential_frequency), 1e-9);
    // The largest oblique mode is a turn of (2,1,1): 100.88 * sqrt(6) ≈ 247.1 Hz.
    assertEquals(343 / 3.4 * Math.sqrt(6), max(frequency.oblique_frequency), 1e-9);
  }

  @Test
  public void aRoomWithoutHeightIsNotValidAndHasNoModes() {
    // A height of 0 fails returnInputValidity, so calculate returns before its loops and all three
    // vectors stay empty.
    CalculateFrequency frequency = calculate(4, 5, 0);
    assertFalse(frequency.returnInputValidity());
    assertEquals(0, frequency.axial_frequency.size());
    assertEquals(0, frequency.tangential_frequency.size());
    assertEquals(0, frequency.oblique_frequency.size());
  }
}
