/*
 * Serves incoming Thrift calls that arrive over the "ToMobileAppDataChannel" IceLink channel and
 * dispatches each one to one of six service handlers by its multiplexed name. start opens the
 * transport and spawns a thread that runs run, which loops on processor.process; each pass reads
 * one framed request, invokes the handler and writes the reply. The volatile started flag and this
 * object's monitor coordinate the threads: stop clears the flag, closes the transport and waits
 * until the loop exits and calls notifyAll. Transport and loop states are both reported to the
 * listener.
 */
package com.galvemex.distancesupport.manager.ds.fitting;

import android.util.Log;

import com.galvemex.distancesupport.common.dto.FittingStatus;
import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.fitting.FittingServerListener;
import com.galvemex.mobileapps.fittingchannel.BinauralSynchronizationService;
import com.galvemex.mobileapps.fittingchannel.CapabilityService;
import com.galvemex.mobileapps.fittingchannel.ControlService;
import com.galvemex.mobileapps.fittingchannel.ExclusiveAccessService;
import com.galvemex.mobileapps.fittingchannel.RebootService;
import com.galvemex.mobileapps.fittingchannel.ToHiService;

import java.util.Map;

import org.apache.thrift.TMultiplexedProcessor;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TFramedTransport;

/**
 * A class that handles the server side of the fitting.
 *
 */
public class FittingServer implements FittingTransportListener, Runnable {

    private final String TAG = FittingServer.class.getSimpleName();

    private IceLinkTransport transport;
    private FittingServerListener fittingServerListener;
    private TProtocol protocol;
    private TProcessor processor;

    private volatile boolean started;

    /**
     * Constructor.
     *
     * @param fittingServerListener delegate for state changes and received data
     */
    public FittingServer(FittingServerListener fittingServerListener,
                         BinauralSynchronizationService.Iface binauralSynchronizationService,
                         CapabilityService.Iface capabilityService,
                         ControlService.Iface controlService,
                         ExclusiveAccessService.Iface exclusiveAccessService,
                         ToHiService.Iface toHiService,
                         RebootService.Iface rebootService)
    {
        this.fittingServerListener = fittingServerListener;
        
        // true marks the server side, so transport changes are reported as SERVER_TRANSPORT.
        transport = new IceLinkTransport("ToMobileAppDataChannel", this, true);
        TFramedTransport framedTransport = new TFramedTransport(transport);
        // The same protocol serves as both input and output for process below, so replies go back
        // on the same channel.
        protocol = new TBinaryProtocol(framedTransport);

        // Registered names must match the prefixes the peer's multiplexed clients use;
        // GetSetSupportedServices advertises CA, CO, THI and RB, while BS and EX are registered
        // here too.
        TMultiplexedProcessor multiplexedProcessor = new TMultiplexedProcessor();
        multiplexedProcessor.registerProcessor("BS", new BinauralSynchronizationService.Processor<>(binauralSynchronizationService));
        multiplexedProcessor.registerProcessor("CA", new CapabilityService.Processor<>(capabilityService));
        multiplexedProcessor.registerProcessor("CO", new ControlService.Processor<>(controlService));
        multiplexedProcessor.registerProcessor("EX", new ExclusiveAccessService.Processor<>(exclusiveAccessService));
        multiplexedProcessor.registerProcessor("THI", new ToHiService.Processor<>(toHiService));
        multiplexedProcessor.registerProcessor("RB", new RebootService.Processor<>(rebootService));
        processor = multiplexedProcessor;
    }

    /**
     * Starts the FittingServer by creating a new thread for the processor.
     */
    public void start(Map<String, Object> roomConfiguration, String roomName, String roomPassword) {
        // A start while already started does nothing; started is set before the thread starts, so
        // the loop condition is already true when run begins.
        if ( !started ) {
            Log.i(TAG, "start()");
            transport.open();
            started = true;
            // A fresh thread is created on every start, so a stop followed by a start runs a new
            // loop.
            new Thread(this).start();
        }
    }

    /**
     *  Stops the FittingServer.
     */
    public void stop() {
        // This is the monitor that run notifies; wait releases it, which lets run enter its own
        // synchronized blocks.
        synchronized (this) {
            if ( started ) {
                Log.i(TAG, "stopFittingSession()");
                started = false;
                // Closing clears the channel, which makes the blocked read in process throw
                // END_OF_FILE and ends the loop.
                transport.close();
                try {
                    // Wait for Fitting session to stop
                    wait();
                } catch (Exception e) {
                    Log.w(TAG, " stop(): exception=" + e.getMessage());
                }
            }

            // Logged even when the server was not started.
            Log.w(TAG, " Fitting Session stopped");
        }
    }

    @Override
    public void run() {
        Log.i(TAG, "run(): startFittingSession");
        fittingServerListener.didChangeState(new FittingStatus(FittingStatus.FittingEntity.SERVER_LOOP,
                GeneralStatus.GeneralState.STARTED, null));

        while ( started ) {
            try {
                // Blocks in IceLinkTransport.read until request bytes arrive.
                processor.process(protocol, protocol);
            } catch (Exception ex) {
                Log.i(TAG, "run(): exception "+ex.getMessage());
                synchronized (this) {
                    // If started is still true, the error did not come from stop, so the transport
                    // is closed here; when stop caused it, the transport is already closed.
                    if ( started ) { // error received while active, report the issue
                        transport.close();
                    }
                    // Any exception ends the loop, since the flag is false after this block.
                    started = false;
                }
                // STOPPING is reported in both cases, with the exception wrapped as the error.
                fittingServerListener.didChangeState(new FittingStatus(FittingStatus.FittingEntity.SERVER_LOOP,
                        GeneralStatus.GeneralState.STOPPING, new IxsaRiaError(ex)));
            }
        }

        Log.i(TAG, "run(): end");
        synchronized (this) {
            // Releases the wait in stop; if no stop is waiting, this has no effect.
            this.notifyAll();
        }
        // STOPPED is reported only after the waiting stop has been woken.
        fittingServerListener.didChangeState(new FittingStatus(FittingStatus.FittingEntity.SERVER_LOOP,
                GeneralStatus.GeneralState.STOPPED, null));
    }

    @Override
    public void didChangeState(FittingStatus fittingStatus) {
        // Transport states are passed through unchanged.
        fittingServerListener.didChangeState(fittingStatus);
    }
}
