/*
 * Keeps the cached rendezvous ids in step with the paired devices and serves two kinds of queued
 * request: reading ids and transferring pairing. Pairing callbacks record cloned devices by serial
 * number and update the per-side cache. Read requests are coalesced into a single monitoring read,
 * and when it completes every waiting receiver is answered. Transfer requests bind to
 * authentication, then run the manager's transfer with the token, cloned configuration and cached
 * ids. Read completion and transfer completion are posted to the main thread before waiting
 * callers are notified.
 */
package com.galvemex.distancesupport.model.rendezvous;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.rendezvous.RendezvousManager;
import com.galvemex.distancesupport.manager.rendezvous.TransferPairingCallback;
import com.galvemex.distancesupport.model.authentication.Authentication;
import com.galvemex.distancesupport.model.authentication.AuthenticationObserver;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.remotesupport.common.dto.DeviceFittingSide;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.RendezvousIdRead;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.model.device.Device;
import com.galvemex.remotesupport.model.monitoring.Monitoring;
import com.galvemex.remotesupport.model.monitoring.ReadRendezvousIdCallback;
import com.galvemex.remotesupport.model.pairing.Pairing;
import com.galvemex.remotesupport.model.pairing.PairingObserver;
import com.galvemex.remotesupport.model.scan.ScannedDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Rendezvous implements ReadRendezvousIdCallback, PairingObserver, AuthenticationObserver, TransferPairingCallback {
    private static final String TAG = "Rendezvous";
    private final RendezvousManager  manager;
    private Handler handler;
    private List<ReadRenezvousIdCallback> readRenezvousIdObservers;
    private List<TransferPairingCallback> transferPairingObservers;
    /**
     * Maps serial number to a cloned Device. Read results are keyed by serial number, and this map
     * is used to turn them into left/right cache entries.
     */
    private Map<String, Device> pairedDevices;
    private Authentication authentication;
    private final Monitoring monitoring;
    private Configuration configuration;


    public Rendezvous(RendezvousManager manager, Authentication authentication, Pairing pairing, Monitoring monitoring, Configuration configuration) {
        this.manager = manager;
        this.authentication = authentication;
        this.monitoring = monitoring;
        this.configuration = configuration;
        handler = new Handler(Looper.getMainLooper());
        readRenezvousIdObservers = new ArrayList<>();
        transferPairingObservers = new ArrayList<>();
        pairedDevices = new HashMap<>();
        // Registers for pairing events during construction, which is how pairedDevices and the
        // cache get populated.
        pairing.bindObserver(this);

    }

    /**
     * Transfer the pairing(s) of the device client to a remote support client.<br>
     * The transfer is started once authentication has been established.
     * <p>
     * The value of the identifier is NOT EXPOSED to the app, it is an opaque value that is transferred
     * to the remote support client.
     * @param receiver {@link TransferPairingCallback} when the transfer pairing is done
     * @see com.galvemex.distancesupport.model.configuration.Configuration
     * @see com.galvemex.distancesupport.model.authentication.Authentication
     * @see TransferPairingCallback
     */
    public void transferPairing(TransferPairingCallback receiver) {
        Log.d(TAG, "transferPairing");
        // Only the first waiting receiver binds to authentication. Later receivers just queue and
        // are answered by the same transfer.
        if (transferPairingObservers.isEmpty()){
            authentication.bindObserver(this);
        }
        transferPairingObservers.add(receiver);
    }

    public boolean hasRendezvousId(){
        return manager.hasCashedRendezvousId();
    }

    public void updateRendezvousId(){
        // Starts a read with no receiver queued, so the only lasting effect is the cache update in
        // readRendezvousIdCompleted.
        monitoring.readRendezvousId(this);
    }

    /**
     * Read the rendezvous id(s) from the remote support instance.<br>
     * Rendezvous id(s), if existing, are returned.
     * <p>
     * Important:<br>
     * The value of the read rendezvous id is NOT EXPOSED to the app, it is an opaque value.
     * @param receiver {@link ReadRenezvousIdCallback} for receiving the read rendezvous id(s).
     * @see com.galvemex.distancesupport.model.configuration.Configuration
     * @see ReadRenezvousIdCallback*/
    public void readRendezvousId(ReadRenezvousIdCallback receiver) {
        Log.d(TAG, "readRendezvousId");
        // The monitoring read is issued only when no read is already pending. Receivers added
        // meanwhile share its result.
        if (readRenezvousIdObservers.isEmpty()){
            monitoring.readRendezvousId(this);
        }
        readRenezvousIdObservers.add(receiver);
    }

    /**
     * Provide answer to client when the rendezvousId read operation initiated by a readRendezvousId call has completed
     * @param objectsRead dictionary with data values read mapped to their data points
     */
    @Override
    public void readRendezvousIdCompleted(Map<String, ? extends RendezvousIdRead> objectsRead) {
        handler.post(new Runnable() {
            @Override
            public void run() {
//      Collect the received ids and notify the waiting observers.
                Log.d(TAG, "readRendezvousIdCompleted, found entries :"+objectsRead.size());
                List readIdList = new ArrayList<String>();
                boolean hasError = false;
                // Successful entries contribute their id. Any failed entry sets hasError.
                for (RendezvousIdRead rendezvousIdRead: objectsRead.values()) {
                    if (!rendezvousIdRead.hasError()){
                        readIdList.add(rendezvousIdRead.rendezvousId());
                    } else {
                        hasError = true;
                    }
                }
//      Fall back to the cached ids if nothing could be read.
                if (hasError && readIdList.size() == 0 && manager.hasCashedRendezvousId()){
                    for (String rendezvousId: manager.getCashedRendezvousIds()) {
                        readIdList.add(rendezvousId);
                    }
                }
                for (ReadRenezvousIdCallback readRendezvousIdObserverItem:readRenezvousIdObservers) {
                    readRendezvousIdObserverItem.readRendezvousIdCompleted(readIdList);
                }
                readRenezvousIdObservers.clear();
                // Every entry whose key is a known serial number is cached by side, including
                // failed entries. Any position other than LEFT is treated as RIGHT.
                Map<DeviceFittingSide,RendezvousIdRead> updatedCache = new HashMap<>();
                for (Map.Entry<String, ? extends RendezvousIdRead> entry: objectsRead.entrySet()) {
                    if (pairedDevices.containsKey(entry.getKey())){
                        updatedCache.put(pairedDevices.get(entry.getKey()).getPosition() == Device.Position.LEFT ? DeviceFittingSide.LEFT : DeviceFittingSide.RIGHT,entry.getValue());
                    }
                }
                manager.updateCashedRendezvousId(updatedCache);
            }
        });
    }

    @Override
    public boolean initializePairing(List<Device> devices) {
        // An empty pairing list clears every cached id. The loop then adds nothing.
        if (devices.size() == 0){
            manager.removeAllCashedRendezvousIds();
        }
        for (Device device : devices){
            pairedDevices.put(device.getSerialNumber(), device.clone());
        }
        return true;
    }

    @Override
    public void didAddPairedDevice(Device device, String rendezvousId) {
        Map<DeviceFittingSide, RendezvousIdRead> updatedCache = new HashMap<>();
        // The id is cached for the device's side even when it is null, with no error flag.
        updatedCache.put(device.getPosition() ==  Device.Position.LEFT ? DeviceFittingSide.LEFT : DeviceFittingSide.RIGHT, new RendezvousIdRead(rendezvousId, false));
        manager.updateCashedRendezvousId(updatedCache);
        pairedDevices.put(device.getSerialNumber(), device.clone());
        // A transfer is started only for a non-null id, and its outcome is only logged.
        if (rendezvousId != null){
            transferPairing(new TransferPairingCallback() {
                @Override
                public void transferPairingCompleted(IxsaRiaError error) {
                    Log.d(TAG, "transferPairing done, error="+error);
                }
            });
        }
    }

    @Override
    public void didRemovePairedDevice(Device device) {
        // Removal is by side, so any cached id for that side is dropped.
        manager.removeCashedRendezvousId(device.getPosition() == Device.Position.LEFT ? DeviceFittingSide.LEFT : DeviceFittingSide.RIGHT);
        pairedDevices.remove(device.getSerialNumber());
    }

    @Override
    public void didFailPairScannedDevice(ScannedDevice scannedDevice, RemoteSupportError error) {

    }

    @Override
    public boolean initializeAuthenticationState(GeneralStatus.GeneralState active, String passthrough) {
        // Starts the transfer immediately if authentication is already running with a token.
        if (active == GeneralStatus.GeneralState.STARTED && passthrough != null){
            manager.transferPairing(configuration.cloneAllParameters(), passthrough, manager.getCashedRendezvousIds(), this);
        }
        return true;
    }

    @Override
    public void didChangeAuthenticationState(GeneralStatus.GeneralState state, String result, IxsaRiaError error) {
        // A newly started session without an error triggers the transfer. STARTING and STOPPING
        // without an error do nothing.
        if ((state == GeneralStatus.GeneralState.STARTED) && (error == null)){
            manager.transferPairing(configuration.cloneAllParameters(), result, manager.getCashedRendezvousIds(), this);
        } else if (state == GeneralStatus.GeneralState.STOPPED || error != null) {
            // Runs on the caller's thread. Waiting callbacks receive the error, which is null for
            // a plain STOPPED, and the queue is emptied so the next request binds again.
            authentication.unbindObserver(this);
            for (TransferPairingCallback callback: transferPairingObservers) {
                callback.transferPairingCompleted(error);
            }
            transferPairingObservers.clear();
        }
    }

    @Override
    public void transferPairingCompleted(IxsaRiaError error) {
        // On the main thread, unbinds from authentication, answers every queued transfer request
        // and empties the queue. The next transferPairing call then binds again.
        handler.post(new Runnable() {
            @Override
            public void run() {
                authentication.unbindObserver(Rendezvous.this);
                for (TransferPairingCallback pairingCallback: transferPairingObservers) {
                    pairingCallback.transferPairingCompleted(error);
                }
                transferPairingObservers.clear();
            }
        });
    }
}
