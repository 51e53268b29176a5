/*
 * Result of an implant impedance measurement: measurement state and error, the electrode count,
 * and a nested list of impedance values.
 */
package com.galvemex.monitoring;

import java.util.ArrayList;

public final class MOImplantImpedancesMeasurementResults {
    final MOImplantMeasurementState implantMeasurementState;
    final MOImplantMeasurementError implantMeasurementError;
    /**
     * A short, so at most 32767. Nothing checks it against the size of impedances.
     */
    final short numElectrodes;
    /**
     * Outer list of inner Integer lists, stored by reference; the constructor neither copies nor
     * validates it. The outer size can therefore differ from numElectrodes. toString prints the
     * lists as nested brackets, such as [[1, 2], [3]].
     */
    final ArrayList<ArrayList<Integer>> impedances;

    public MOImplantImpedancesMeasurementResults(MOImplantMeasurementState implantMeasurementState, MOImplantMeasurementError implantMeasurementError, short numElectrodes, ArrayList<ArrayList<Integer>> impedances) {
        this.implantMeasurementState = implantMeasurementState;
        this.implantMeasurementError = implantMeasurementError;
        this.numElectrodes = numElectrodes;
        this.impedances = impedances;
    }

    public MOImplantMeasurementState getImplantMeasurementState() {
        return this.implantMeasurementState;
    }

    public MOImplantMeasurementError getImplantMeasurementError() {
        return this.implantMeasurementError;
    }

    public short getNumElectrodes() {
        return this.numElectrodes;
    }

    public ArrayList<ArrayList<Integer>> getImpedances() {
        return this.impedances;
    }

    public String toString() {
        return "MOImplantImpedancesMeasurementResults{implantMeasurementState=" + this.implantMeasurementState + ",implantMeasurementError=" + this.implantMeasurementError + ",numElectrodes=" + this.numElectrodes + ",impedances=" + this.impedances + "}";
    }
}
