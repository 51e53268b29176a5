package com.galvemex.remotecontrol;

/**
 * A level represents the current, nominal, minimal and maximal values of an item.
 */
public final class Level {
    /**
     * No equals override, so two Levels with identical fields are not equal.
     */
    final double minValue;
    final double maxValue;
    final int numSteps;
    final double nominalValue;
    final double value;

    /**
     * Values are stored unchecked: value and nominalValue need not lie within minValue..maxValue,
     * and numSteps may be zero or negative.
     */
    public Level(double minValue, double maxValue, int numSteps, double nominalValue, double value) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.numSteps = numSteps;
        this.nominalValue = nominalValue;
        this.value = value;
    }

    /**
     * Minimum level
     */
    public double getMinValue() {
        return minValue;
    }

    /**
     * Maximum level
     */
    public double getMaxValue() {
        return maxValue;
    }

    /**
     * Number of steps
     */
    public int getNumSteps() {
        return numSteps;
    }

    /**
     * Nominal value
     */
    public double getNominalValue() {
        return nominalValue;
    }

    /**
     * Current value
     */
    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Level{minValue=" + minValue + ",maxValue=" + maxValue + ",numSteps=" + numSteps
                + ",nominalValue=" + nominalValue + ",value=" + value + "}";
    }
}
