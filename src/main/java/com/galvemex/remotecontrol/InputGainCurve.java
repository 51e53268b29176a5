/*
 * Holds two lists of doubles, input values and gain values, that together describe a curve, with
 * value-based equality and hashing over both lists.
 */
package com.galvemex.remotecontrol;

import java.util.ArrayList;

/**
 * An input gain curve consists of the lists `inputValues` and `gainValues`.
 */
public final class InputGainCurve {
    final ArrayList<Double> inputValues;
    final ArrayList<Double> gainValues;

    public InputGainCurve(ArrayList<Double> inputValues, ArrayList<Double> gainValues) {
        this.inputValues = inputValues;
        this.gainValues = gainValues;
    }

    public ArrayList<Double> getInputValues() {
        return inputValues;
    }

    public ArrayList<Double> getGainValues() {
        return gainValues;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof InputGainCurve)) {
            return false;
        }
        InputGainCurve other = (InputGainCurve) o;
        // Lists are compared element by element in order, so the same points listed in another
        // order are unequal, and a null list on this side throws NullPointerException.
        return this.inputValues.equals(other.inputValues)
                && this.gainValues.equals(other.gainValues);
    }

    @Override
    public int hashCode() {
        // Uses the usual 17/31 combination of both list hashes, consistent with equals; the lists
        // are shared with callers, so mutating them afterwards changes the hash of a curve already
        // stored in a hash set.
        int ret = 17;
        ret = 31 * ret + this.inputValues.hashCode();
        ret = 31 * ret + this.gainValues.hashCode();
        return ret;
    }

    @Override
    public String toString() {
        return "InputGainCurve{inputValues=" + inputValues + ",gainValues=" + gainValues + "}";
    }
}
