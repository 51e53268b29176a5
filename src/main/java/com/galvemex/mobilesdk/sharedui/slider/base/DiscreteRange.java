/*
 * Keeps a current and a nominal value snapped to an evenly spaced grid that starts at minimum and
 * advances by (maximum - minimum) / numSteps. Changing the minimum, the maximum or the step count
 * recomputes the step size and re-snaps the current value. The nominal value is re-snapped only
 * through init or setNominal.
 */
package com.galvemex.mobilesdk.sharedui.slider.base;

/**
 * Helps to restricts values to a minimum and maximum range with a fixed step size.
 */
public class DiscreteRange {

    private float current;
    private float minimum  =  -1.0f;
    private float maximum = 1.0f;
    private int numSteps = 10;
    /**
     * Derived from the bounds and numSteps by updateStepSize and kept in step with them by every
     * setter that changes those three fields.
     */
    private float stepSize = 0.1f;
    private float nominal;

    /**
     * Order matters: bounds and step count are stored and the step size is recomputed before
     * nominal and current are snapped. Current is stored unsnapped and then snapped against the final grid.
     */
    public void init(float current, float nominal, float minimum, float maximum, int numSteps) {
        this.current = current;
        this.minimum = minimum;
        this.maximum = maximum;
        this.numSteps = numSteps;
        this.updateStepSize();
        this.setNominal(nominal);
        this.setCurrent(this.current);
    }

    /**
     * Delegates with a nominal value of 0, which is then snapped to the grid like any other
     * nominal.
     */
    public void init(float current, float minimum, float maximum, int numSteps) {
        this.init(current, 0, minimum, maximum, numSteps);
    }

    public void init(float current, float maximum, int numSteps) {
        // The current value is passed as the minimum as well, so the range starts at the current
        // value.
        this.init(current, current, maximum, numSteps);
    }

    public float getCurrent() {
        return current;
    }

    public void setCurrent(float current) {
        // Rounds to the nearest whole step above minimum. With minimum -1, maximum 1 and 10 steps
        // the step is 0.2, so 0.33 gives (1.33 / 0.2) = 6.65, rounded to 7, stored as -1 + 1.4 =
        // 0.4.
        this.current = this.minimum + this.stepSize * Math.round((current - this.minimum) / this.stepSize);
    }

    public float getNominal() {
        return nominal;
    }

    public void setNominal(float nominal) {
        this.nominal = this.minimum + this.stepSize * Math.round((nominal - this.minimum) / this.stepSize);
    }

    public float getMaximum() {
        return maximum;
    }

    public void setMaximum(float maximum) {
        this.maximum = maximum;
        this.updateStepSize();
        this.setCurrent(this.current);
    }

    public float getMinimum() {
        return minimum;
    }

    public void setMinimum(float minimum) {
        this.minimum = minimum;
        this.updateStepSize();
        this.setCurrent(this.current);
    }

    public int getNumSteps() {
        return numSteps;
    }

    public void setNumSteps(int numSteps) {
        this.numSteps = numSteps;
        this.updateStepSize();
        this.setCurrent(this.current);
    }

    public float getRange() {
        return this.maximum - this.minimum;
    }

    public boolean isInRange(float value) {
        return this.minimum <= value && value <= this.maximum;
    }

    private void updateStepSize() {
        // Any step count of zero or less gives a step size of 0.
        this.stepSize = this.numSteps <= 0 ? 0 : (this.maximum - this.minimum) / numSteps;
    }

    public float getStepSize() {
        return this.stepSize;
    }
}
