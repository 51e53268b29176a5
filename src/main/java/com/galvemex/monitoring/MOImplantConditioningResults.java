/*
 * State and error of an implant conditioning measurement, held together.
 * MOImplantImpedancesMeasurementResults starts with the same two fields and adds an electrode
 * count and impedance values.
 */
package com.galvemex.monitoring;

public final class MOImplantConditioningResults {
    final MOImplantMeasurementState implantMeasurementState;
    /**
     * Not checked against the state, so any pairing is accepted, including null for either value.
     */
    final MOImplantMeasurementError implantMeasurementError;

    public MOImplantConditioningResults(MOImplantMeasurementState implantMeasurementState, MOImplantMeasurementError implantMeasurementError) {
        this.implantMeasurementState = implantMeasurementState;
        this.implantMeasurementError = implantMeasurementError;
    }

    public MOImplantMeasurementState getImplantMeasurementState() {
        return this.implantMeasurementState;
    }

    public MOImplantMeasurementError getImplantMeasurementError() {
        return this.implantMeasurementError;
    }

    public String toString() {
        return "MOImplantConditioningResults{implantMeasurementState=" + this.implantMeasurementState + ",implantMeasurementError=" + this.implantMeasurementError + "}";
    }
}
