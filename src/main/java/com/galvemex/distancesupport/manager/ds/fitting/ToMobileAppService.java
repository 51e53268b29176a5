/*
 * Implements all six server-side service interfaces as one object that FittingServer's processor
 * dispatches to, so the handlers run on the server's loop thread. Device data and reboot requests
 * are forwarded to the FittingServerListener, and the connected-device list comes from it.
 * GetSetSupportedServices is the capability handshake: the guest must offer both "NO" and "FHI",
 * the two services FittingClient calls, and it gets back the service names this side offers. The
 * exclusive-access and synchronization handlers only write a log line.
 */
package com.galvemex.distancesupport.manager.ds.fitting;

import android.util.Log;

import com.galvemex.distancesupport.common.dto.FittingStatus;
import com.galvemex.distancesupport.manager.fitting.FittingServerListener;
import com.galvemex.mobileapps.fittingchannel.BinauralSynchronizationService;
import com.galvemex.mobileapps.fittingchannel.CapabilityService;
import com.galvemex.mobileapps.fittingchannel.ControlService;
import com.galvemex.mobileapps.fittingchannel.DeviceData;
import com.galvemex.mobileapps.fittingchannel.ErrorCode;
import com.galvemex.mobileapps.fittingchannel.ExclusiveAccessService;
import com.galvemex.mobileapps.fittingchannel.MobileAppException;
import com.galvemex.mobileapps.fittingchannel.RebootService;
import com.galvemex.mobileapps.fittingchannel.ToHiService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TException;

/**
 * A class that represents the Services on the server side.
 *
 */
public class ToMobileAppService implements BinauralSynchronizationService.Iface,
        CapabilityService.Iface,
        ControlService.Iface,
        ExclusiveAccessService.Iface,
        ToHiService.Iface,
        RebootService.Iface {

    private final String TAG = ToMobileAppService.class.getSimpleName();

    /**
     * Package-private; every forwarding handler below goes through this listener.
     */
    FittingServerListener fittingListener;

    private static final long RESPONSE_TIMEOUT_IN_MILLIS = TimeUnit.SECONDS.toMillis(5);

    /**
     * Constructor
     * @param fittingServerListener The listener for the changes on the server side.
     */
    public ToMobileAppService(FittingServerListener fittingServerListener) {
        fittingListener = fittingServerListener;
    }

    /* Interface presenting services from host (server side) */
    @Override
    public void SendDataToDevice(int deviceHandle, List<DeviceData> data) throws TException {
        Log.d(TAG, "SendDataToDevice(): deviceHandle="+deviceHandle+" data.size="+data.size());
        // Each payload is forwarded separately with the same handle, in list order; an empty list
        // forwards nothing.
        for(DeviceData payload: data) {
            fittingListener.didReceiveData(deviceHandle, payload.getPayload());
        }

        Log.i(TAG, "SendDataToDevice(): done for deviceHandle=" + deviceHandle);
    }

    @Override
    public List<Integer> GetConnectedDevices() throws TException {
        Log.i(TAG, "GetConnectedDevices()");
        // The listener's list becomes the Thrift reply to the remote caller.
        return fittingListener.deviceHandles();
    }

    @Override
    public void EnableExclusiveAccess(int deviceHandle) throws MobileAppException {
        Log.e(TAG, "EnableExclusiveAccess() is not yet handled.");
    }

    @Override
    public void DisableExclusiveAccess(int deviceHandle) throws MobileAppException {
        Log.e(TAG, "DisableExclusiveAccess() is not yet handled.");
    }

    @Override
    public void EnableSynchronization(List<Integer> deviceHandle) throws MobileAppException {
        Log.e(TAG, "EnableSynchronization() is not yet handled.");
    }

    @Override
    public void DisableSynchronization() throws MobileAppException {
        Log.e(TAG, "DisableSynchronization() is not yet handled.");
    }

    @Override
    public void CancelSynchronization(int deviceHandle) throws MobileAppException {
        Log.e(TAG, "DisableSynchronization() is not yet handled.");
    }

    @Override
    public List<String> GetSetSupportedServices(List<String> guestSupportedServiceTypes) throws TException {
        Log.i(TAG, "GetSetSupportedServices()");

        boolean serviceNOAvailable = false;
        boolean serviceFHIAvailable = false;

        // compareTo == 0 is an exact, case-sensitive match; other names are ignored, and
        // duplicates change nothing.
        for ( String serviceName : guestSupportedServiceTypes ) {
            if ( serviceName.compareTo("NO") == 0 ) {
                serviceNOAvailable = true;
            } else if ( serviceName.compareTo("FHI") == 0 ) {
                serviceFHIAvailable = true;
            }
        }

        // Example: ["NO"] alone throws SERVICE_NOT_SUPPORTED, while ["FHI", "NO", "X"] passes.
        if ( !(serviceNOAvailable && serviceFHIAvailable) ) {
            throw new MobileAppException(ErrorCode.SERVICE_NOT_SUPPORTED);
        }

        // A new list on every call; BS and EX are registered in FittingServer but not listed here.
        List<String> result = new ArrayList<>();
        result.add("CA");
        result.add("CO");
        result.add("THI");
        result.add("RB");

        return result;
    }

    @Override
    public void Reboot(int deviceHandle) throws MobileAppException, TException {
        Log.d(TAG, "Reboot(): deviceHandle="+deviceHandle);

        // The reboot is handled by the listener; this method only forwards the handle.
        fittingListener.rebootHd(deviceHandle);
    }

    /**
     * Notifies about the changed status of the server.
     * @param fittingStatus The new status of the server.
     */
    public void didChangeState(FittingStatus fittingStatus) {
        // Not part of any service interface; it forwards a status to the same listener.
        fittingListener.didChangeState(fittingStatus);
    }
}
