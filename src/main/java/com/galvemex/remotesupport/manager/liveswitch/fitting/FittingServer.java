/*
 * Serves Thrift calls that arrive over a LiveSwitch data channel and passes them to a
 * FittingServerListener. The constructor stacks a framed transport and a binary protocol on the
 * LiveSwitchTransport. It also registers this object under six service names in a multiplexed
 * processor, so each incoming call ends in one of the Iface methods here. start opens the
 * transport and starts a thread running run, which handles one message per loop pass until the
 * started flag drops. stop clears the flag, closes the transport and waits on this object's
 * monitor until run calls notifyAll. The loop reports SERVER_LOOP as STARTED when it begins,
 * STOPPING with the error when processing throws, and STOPPED when it ends.
 */
package com.galvemex.remotesupport.manager.liveswitch.fitting;

import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPublic;

import com.galvemex.mobileapps.fittingchannel.BinauralSynchronizationService;
import com.galvemex.mobileapps.fittingchannel.CapabilityService;
import com.galvemex.mobileapps.fittingchannel.ControlService;
import com.galvemex.mobileapps.fittingchannel.DeviceData;
import com.galvemex.mobileapps.fittingchannel.ErrorCode;
import com.galvemex.mobileapps.fittingchannel.ExclusiveAccessService;
import com.galvemex.mobileapps.fittingchannel.MobileAppException;
import com.galvemex.mobileapps.fittingchannel.RebootService;
import com.galvemex.mobileapps.fittingchannel.ToHiService;
import com.galvemex.remotesupport.common.dto.FittingStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.PrivacyLogger;
import com.galvemex.remotesupport.manager.fitting.FittingServerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.TMultiplexedProcessor;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TFramedTransport;

/**
 * Server channel for fitting.
 */
public class FittingServer implements FittingTransportListener, Runnable,
        BinauralSynchronizationService.Iface,
        CapabilityService.Iface,
        ControlService.Iface,
        ExclusiveAccessService.Iface,
        ToHiService.Iface,
        RebootService.Iface {

    /** Logging tag*/
    private final String TAG = "manager.liveswitch.FittingServer";
    private final PrivacyLogger log;
    /** The Fitting server listener */
    private final FittingServerListener fittingServerListener;
    /** LiveSwitch transport */
    private final LiveSwitchTransport transport;
    /** Protocol and processor for thrift*/
    private final TProtocol protocol;
    /**
     * run uses the same protocol object for input and output, so replies are written back on the
     * channel the requests came from.
     */
    private final TProcessor processor;

    /** Flag used for start and stop*/
    private volatile boolean started;


    /**
     * Constructor
     */
    public FittingServer(final FittingServerListener fittingServerListener,
                         final LiveSwitchTransport transport,
                         final PrivacyLogger log) {
        this.log = log;
        this.fittingServerListener = fittingServerListener;
        this.transport = transport;
        // Registers for transport state reports, which didChangeState forwards to the server
        // listener.
        transport.addListener(this);
        TFramedTransport framedTransport = new TFramedTransport(transport);
        this.protocol = new TBinaryProtocol(framedTransport);

        // Each name below must match the service name used by the caller's multiplexed client; a
        // call tagged with an unregistered name makes process throw, which ends the loop in run.
        TMultiplexedProcessor multiplexedProcessor = new TMultiplexedProcessor();
        multiplexedProcessor.registerProcessor("BS", new BinauralSynchronizationService.Processor<>(this));
        multiplexedProcessor.registerProcessor("CA", new CapabilityService.Processor<>(this));
        multiplexedProcessor.registerProcessor("CO", new ControlService.Processor<>(this));
        multiplexedProcessor.registerProcessor("EX", new ExclusiveAccessService.Processor<>(this));
        multiplexedProcessor.registerProcessor("THI", new ToHiService.Processor<>(this));
        multiplexedProcessor.registerProcessor("RB", new RebootService.Processor<>(this));
        this.processor = multiplexedProcessor;
    }

    /**
     * Start/Stop.
     */
    public void start(Map<String, Object> parameters,
                      final String authenticationToken,
                      String roomId) {
        // The guard makes a second start do nothing while the server runs; started is set before
        // the thread starts, so the loop's first check sees true.
        if (!started) {
            log.info(TAG, toPublic("start()"));
            transport.open();
            started = true;
            new Thread(this).start();
        }
    }

    public void stop() {
        // wait needs this lock, and wait releases it while blocked, so run can enter its own
        // synchronized blocks and call notifyAll.
        synchronized (this) {
            if (started) {
                log.info(TAG, toPublic("stop()"));
                // Clearing the flag first means run's exception handler sees false and does not
                // close the transport a second time.
                started = false;
                transport.close();
                try {
                    // Returns only after run reaches notifyAll; an interrupt or other exception is
                    // logged, and stop then returns anyway.
                    wait();
                } catch (Exception e) {
                    log.error(TAG, toPublic(" stop() exception: " + e.getMessage()));
                }
            }
        }
    }

    @Override
    public void run() {
        log.info(TAG, toPublic("run() start"));
        fittingServerListener.didChangeState(new FittingStatus(
                FittingStatus.FittingEntity.SERVER_LOOP,
                GeneralStatus.GeneralState.STARTED, null));

        // started is volatile, so this read without a lock sees a stop made on another thread.
        while (started) {
            try {
                // Reads and dispatches one whole framed message, blocking until one arrives.
                processor.process(protocol, protocol);
            } catch (Exception e) {
                log.error(TAG, toPublic("run() exception: " + e.getMessage()));
                // Any failure ends the loop. If stop caused it, started is already false and only
                // the flag is reset; otherwise the transport is closed here. Example: a peer
                // failure while running gives close, flag false and a STOPPING report, then
                // STOPPED after the loop.
                synchronized (this) {
                    if (started) {
                        transport.close();
                    }
                    started = false;
                }
                fittingServerListener.didChangeState(new FittingStatus(
                        FittingStatus.FittingEntity.SERVER_LOOP,
                        GeneralStatus.GeneralState.STOPPING,
                        new RemoteSupportError(e)));
            }
        }
        log.info(TAG, toPublic("run(): end"));
        synchronized (this) {
            // Wakes a stop call blocked in wait; Java requires notifyAll to be called while
            // holding the lock.
            notifyAll();
        }
        fittingServerListener.didChangeState(new FittingStatus(
                FittingStatus.FittingEntity.SERVER_LOOP,
                GeneralStatus.GeneralState.STOPPED, null));
    }

    @Override
    public void didChangeState(final FittingStatus state) {
        fittingServerListener.didChangeState(state);
    }

    /**
     * Each DeviceData payload goes to the listener in list order under the same handle;
     * expectedResponseLength is only logged, and an empty list forwards nothing.
     */
    @Override
    public void SendDataToDevice(final int hd, final List<DeviceData> data)  {
        log.debug(TAG, toPublic("SendDataToDevice() deviceHandle: " + hd + ", size: " + data.size()));
        for (DeviceData deviceData : data) {
            log.debug(TAG, toPublic("SendDataToDevice() deviceHandle: " + hd +
                    ", length: " + deviceData.getPayload().length +
                    ", ERL: " + deviceData.expectedResponseLength));
            fittingServerListener.didReceiveData(hd, deviceData.getPayload());
        }
    }


    @Override
    public List<Integer> GetConnectedDevices() {
        log.info(TAG, toPublic("GetConnectedDevices()"));
        // The listener's list is returned as it is and serialized as the reply.
        return fittingServerListener.deviceHandles();
    }


    /**
     * The exclusive-access and synchronization calls below only log a warning and return normally,
     * so the caller sees success with no effect.
     */
    @Override
    public void EnableExclusiveAccess(final int hd) {
        log.warning(TAG, toPublic("EnableExclusiveAccess() is not yet handled."));
    }

    @Override
    public void DisableExclusiveAccess(final int hd) {
        log.warning(TAG, toPublic("DisableExclusiveAccess() is not yet handled."));
    }


    @Override
    public void EnableSynchronization(final List<java.lang.Integer> deviceHandles) {
        log.warning(TAG, toPublic("EnableSynchronization() is not yet handled."));
    }

    @Override
    public void DisableSynchronization() {
        log.warning(TAG, toPublic("DisableSynchronization() is not yet handled."));
    }

    @Override
    public void CancelSynchronization(final int deviceHandle) {
        log.warning(TAG, toPublic("CancelSynchronization() is not yet handled."));
    }


    // RebootService.Iface

    @Override
    public void Reboot(final int deviceHandle) {
        log.info(TAG, toPublic("Reboot() deviceHandle: " + deviceHandle));
        // Passes the reboot request to the listener by handle; nothing more is done here.
        fittingServerListener.rebootHd(deviceHandle);
    }

    /**
     * Service discovery for Fitting App Messaging
     *
     * @param supportedServices is the messaging services that are supported by the sender
     * @return Supported services
     * @throws TException if the sender does not support the required services
     */
    @Override
    public List<String> GetSetSupportedServices(final List<String> supportedServices) throws TException {
        log.info(TAG, toPublic("GetSetSupportedServices() supportedServices: " + supportedServices));
        // Check and find "Notification from Hearing Instrument" (NO)
        boolean toFittingAppFound = false;
        boolean toMobileAppFound = false;
        // Names are compared exactly, and duplicates and other names are ignored. "NO" and "FHI"
        // match the names FittingClient tags its calls with. Example: ["FHI", "NO", "X"] passes,
        // while ["FHI"] fails the check below.
        for (String service : supportedServices) {
            if (service.compareTo("NO") == 0) {
                toFittingAppFound = true;
            } else if (service.compareTo("FHI") == 0) {
                toMobileAppFound = true;
            }
        }
        // Both "NO" and "FHI" are required
        if (!toFittingAppFound || !toMobileAppFound) {
            // The call fails with SERVICE_NOT_SUPPORTED when either "NO" or "FHI" is missing, and
            // no service list is returned.
            throw new MobileAppException(ErrorCode.SERVICE_NOT_SUPPORTED);
        }

        // Build the list of supported services
        List<String> mySupportedServices = new ArrayList<>();
        // The reply lists four of the registered service names, in this order.
        mySupportedServices.add("CA");
        mySupportedServices.add("CO");
        mySupportedServices.add("THI");
        mySupportedServices.add("RB");

        log.debug(TAG, toPublic("GetSetSupportedServices() mySupportedServices: " + mySupportedServices));

        return mySupportedServices;
    }
}
