/*
 * Receives scan results: scan state changes with an optional error, devices appearing with their
 * description, devices disappearing, and button presses, each device named by its serial number.
 */
package com.galvemex.remotesupport.manager.scan;

import com.galvemex.remotesupport.common.dto.Distributor;
import com.galvemex.remotesupport.common.dto.FittingType;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.HearingSystemType;
import com.galvemex.remotesupport.common.dto.Position;
import com.galvemex.remotesupport.common.error.RemoteSupportError;

public interface ScanManagerListener {
    void didChangeState(GeneralStatus.GeneralState state, RemoteSupportError error);

    void didAddDevice(String serialNumber, long binauralGroupId, String bluetoothName, String type, String version,
                      Position position, FittingType fittingType, int mainBrand, int privateLabel,
                      Distributor distributor, HearingSystemType hearingSystemType);

    /**
     * Removal and button presses carry only the serial number, so a listener maps it back to the
     * device it got from didAddDevice.
     */
    void didRemoveDevice(String serialNumber);

    void didPressButton(String serialNumber);
}
