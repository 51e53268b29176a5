/*
 * Serves the fitting server: it takes received data per device handle, supplies handles, reports
 * status changes and reboots devices.
 */
package com.galvemex.remotesupport.manager.fitting;

import com.galvemex.remotesupport.common.dto.FittingStatus;

import java.util.List;

public interface FittingServerListener {
    void didReceiveData(int deviceHandle, byte[] data);

    List<Integer> deviceHandles();

    void didChangeState(FittingStatus fittingStatus);

    void rebootHd(int deviceHandle);
}
