/*
 * Observes scanning: the initial state answered with a boolean, then state changes with an
 * optional error, and each scanned device added, removed or reporting a button press.
 */
package com.galvemex.remotesupport.model.scan;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;

import java.util.List;

public interface ScanObserver {
    /** scannedDevices is given only in STARTED, else null. */
    boolean initializeScan(GeneralStatus.GeneralState state, List<ScannedDevice> scannedDevices);

    void onDidChangeScan(GeneralStatus.GeneralState state, RemoteSupportError error);

    void onDidAdd(ScannedDevice scannedDevice);

    void onDidRemove(ScannedDevice scannedDevice);

    void onDidPressButton(ScannedDevice scannedDevice);
}
