package com.galvemex.phonak.dsapp.commonui.slider.base;

/**
 * Simple class representing a range of values.
 *
 * This is needed if the slider should snap on multiple discrete values
 */
public class DiscreteRange {
  /**
   * Defaults are in effect until the constructor assigns the given range and step count.
   */
  private float current;
  private float nominal;
  private float maximum = 1f;
  private float minimum = -1f;
  private int numSteps = 10;
  private float stepSize = 0.1f;

  public DiscreteRange(float currentValue, float nominalValue, float minimumValue,
                       float maximumValue, int stepNum) {
    // Stored unsnapped, since minimum and numSteps are not assigned yet;
    // the final setCurrent snaps it.
    current = currentValue;
    minimum = minimumValue;
    maximum = maximumValue;
    numSteps = stepNum;
    updateStepSize();
    setNominal(nominalValue);
    // snap the value to the new range
    setCurrent(current);
  }

  public DiscreteRange(float currentValue, float minimumValue, float maximumValue, int numSteps) {
    this(currentValue, 0, minimumValue, maximumValue, numSteps);
  }

  public DiscreteRange(float value, float maximumValue, int numSteps) {
    // The start value doubles as the minimum.
    this(value, value, maximumValue, numSteps);
  }

  public float getCurrent() {
    return current;
  }

  public void setCurrent(float current) {
    // Snaps to the nearest step counted from minimum without clamping. Example: min -1, max 1, 10
    // steps gives step 0.2, so 0.35 becomes 0.4.
    this.current = minimum + stepSize * Math.round((current - minimum) / stepSize);
  }

  public float getNominal() {
    return nominal;
  }

  public void setNominal(float nominal) {
    this.nominal = minimum + stepSize * Math.round((nominal - minimum) / stepSize);
  }

  public float getMaximum() {
    return maximum;
  }

  public void setMaximum(float maximum) {
    this.maximum = maximum;
    updateStepSize();
    setCurrent(current);
  }

  public float getMinimum() {
    return minimum;
  }

  public void setMinimum(float minimum) {
    this.minimum = minimum;
    updateStepSize();
    setCurrent(current);
  }

  public int getNumSteps() {
    return numSteps;
  }

  public void setNumSteps(int numSteps) {
    this.numSteps = numSteps;
    updateStepSize();
    setCurrent(current);
  }

  public float getRange() {
    return maximum - minimum;
  }

  public boolean isInRange(float value) {
    return minimum <= value && value <= maximum;
  }

  private void updateStepSize() {
    // A step of 0 makes the snapping setters return minimum for any finite input.
    this.stepSize = numSteps <= 0 ? 0 : (maximum - minimum) / numSteps;
  }

  public float getStepSize() {
    return stepSize;
  }
}
