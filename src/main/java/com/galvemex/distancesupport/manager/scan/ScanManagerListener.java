package com.galvemex.distancesupport.manager.scan;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface ScanManagerListener {

    /**
     * Scan lifecycle reported through didChangeState. STARTING and STOPPING are the transitional
     * states between STOPPED and STARTED.
     */
    enum State {
        STOPPED, STARTING, STARTED, STOPPING
    }

    /**
     * Passed as fittingType in didAddDevice.
     */
    enum FittingType {
        UNKNOWN, DEFAULT, CUSTOMER, LOCKED
    }

    /**
     * Side of the device, passed as position in didAddDevice.
     */
    enum Position {
        LEFT, RIGHT
    }

    /**
     * Passed per discovered device in didAddDevice. NONE is one of its values, so a distributor
     * argument is not left null to mean none.
     */
    enum Distributor {
        NONE, PHONAK, UNITRON, KIND, LAPPERRE, NHS, QUEBEC, SPECSAVER, VIA, LAPPERREBRAND, UNITRONGENERICPL, COSTCO, ARGOSYBRAND, ISTOK, BALANCE, VA, AUDIONOVA, ADVANCEDBIONICS, AMPLIFON
    }

    /**
     * Method called to inform that the Bluetooth LE scan state changed.
     * @param state
     * @param error : it is null if the listener is an info listener (DI, pairingForm);
     * only the pairing listener receives an error containing the information why the Bluetooth LE scan cannot be performed.
     */
    void didChangeState(State state, IxsaRiaError error);

    /**
     * Method called to tell that a given Bluetooth LE device was discovered
     * @param deviceId : the device self assigned id
     * @param rssiValue
     * @param devName : the device name
     * @param model
     * @param serialNumber : the serial number
     * @param position : LEFT, RIGHT
     * @param fittingType : UNKNOWN, DEFAULT, CUSTOMER, LOCKED
     * @param volumeStep (current value of the volume)
     * @param volumeMax (maximum value of the volume)
     * @param distributor: informs about the Distributerr of the HearingInstrument
     */
    void didAddDevice(String deviceId, int rssiValue, String devName, String model, String serialNumber, Position position, FittingType fittingType, int volumeStep, int volumeMax, Distributor distributor);

    /**
     * Method called to tell that a given Bluetooth LE device disappeared and was deleted
     * @param deviceId
     */
    void didRemoveDevice(String deviceId);

    /**
     * Method called to tell that a HI button was pressed
     * @param buttonId
     */
    void didPressButton(String buttonId);
}
