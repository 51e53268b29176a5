/*
 * Serves incoming Thrift calls from the remote side over an IceLink data channel and hands them to
 * six service implementations. The constructor registers one processor per service under a short
 * name in a multiplexed processor, all reading and writing through a framed binary protocol on an
 * IceLinkTransport. start opens the transport and runs the read-dispatch loop on a new thread;
 * stop closes the transport, which makes the blocked read fail, and waits until the loop signals
 * that it has ended. Loop and transport state changes are reported to the FittingServerListener.
 */
package com.galvemex.remotesupport.manager.ds.fitting;

import android.util.Log;

import com.galvemex.mobileapps.fittingchannel.BinauralSynchronizationService;
import com.galvemex.mobileapps.fittingchannel.CapabilityService;
import com.galvemex.mobileapps.fittingchannel.ControlService;
import com.galvemex.mobileapps.fittingchannel.ExclusiveAccessService;
import com.galvemex.mobileapps.fittingchannel.RebootService;
import com.galvemex.mobileapps.fittingchannel.ToHiService;
import com.galvemex.remotesupport.common.dto.FittingStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.manager.fitting.FittingServerListener;

import java.util.Map;

import org.apache.thrift.TMultiplexedProcessor;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TFramedTransport;

public class FittingServer implements FittingTransportListener, Runnable
{
    private final String TAG = FittingServer.class.getSimpleName( );

    private final IceLinkTransport transport;
    private final TProcessor processor;
    private final TProtocol protocol;
    private final FittingServerListener fittingServerListener;

    /**
     * Written by the caller of start and stop and by the loop thread; volatile so the loop sees a
     * cleared flag on its next check.
     */
    private volatile boolean started;

    public FittingServer(
            final FittingServerListener fittingServerListener,
            final BinauralSynchronizationService.Iface binauralSynchronizationService,
            final CapabilityService.Iface capabilityService,
            final ControlService.Iface controlService,
            final ExclusiveAccessService.Iface exclusiveAccessService,
            final ToHiService.Iface toHiService,
            final RebootService.Iface rebootService )
    {
        this.fittingServerListener = fittingServerListener;
        // true marks this as the server side, so transport status reports carry SERVER_TRANSPORT.
        transport = new IceLinkTransport( "ToMobileAppDataChannel", this, true );

        final TFramedTransport framedTransport = new TFramedTransport( transport );
        protocol = new TBinaryProtocol( framedTransport );

        //init To Mobile App Services
        final TMultiplexedProcessor multiplexedProcessor = new TMultiplexedProcessor( );

        //Binaural Synchronization Service
        final TProcessor binauralSynchronizationProcessor = new BinauralSynchronizationService.Processor<>( binauralSynchronizationService );
        // Each name must match the tag that the remote caller's multiplexed protocol puts before
        // its method names, or the call cannot be routed.
        multiplexedProcessor.registerProcessor( "BS", binauralSynchronizationProcessor );

        //Capability Service
        final TProcessor capabilityProcessor = new CapabilityService.Processor<>( capabilityService );
        multiplexedProcessor.registerProcessor( "CA", capabilityProcessor );

        //Control Service
        final TProcessor controlProcessor = new ControlService.Processor<>( controlService );
        multiplexedProcessor.registerProcessor( "CO", controlProcessor );

        //Exclusive Access Service
        final TProcessor exclusiveAccessProcessor = new ExclusiveAccessService.Processor<>( exclusiveAccessService );
        multiplexedProcessor.registerProcessor( "EX", exclusiveAccessProcessor );

        //To Hearing Instruments Service
        final TProcessor toHiProcessor = new ToHiService.Processor<>( toHiService );
        multiplexedProcessor.registerProcessor( "THI", toHiProcessor );

        //Reboot Service
        final TProcessor rebootProcessor = new RebootService.Processor<>( rebootService );
        multiplexedProcessor.registerProcessor( "RB", rebootProcessor );

        processor = multiplexedProcessor;
    }

    /**
     * The arguments are not used, and a second call while started returns at once without opening
     * the transport again.
     */
    public void start( Map<String, Object> configuration, String workerImplementationName, String transporterImplementationName )
    {
        //check if the fitting session is already started
        if ( started ) return;

        Log.i( TAG, "start()" );
        transport.open( );

        // The flag is set before the thread starts, so the loop's first check passes.
        started = true;

        new Thread( this ).start( );
    }

    public void stop()
    {
        synchronized ( this )
        {
            // The monitor is held from clearing the flag until wait releases it, so the loop's
            // catch block and final notifyAll, which need the same monitor, cannot run before this
            // thread is waiting. Closing the transport makes the loop's blocked read throw
            // END_OF_FILE.
            if ( started )
            {
                Log.i( TAG, "stopFittingSession()" );
                started = false;
                //close the transport
                transport.close( );
                try
                {
                    wait( );
                }
                catch ( final Exception e )
                {
                    Log.w( TAG, " stop(): exception=" + e.getMessage( ) );
                }
            }
            Log.w( TAG, " Fitting Session stopped" );
        }
    }

    /**
     * run()
     * Implements the loop for the server. The loop ends if
     * the transport connection is closed or the fitting session is stopped (started = false)
     */
    @Override
    public void run()
    {
        Log.i( TAG, "run(): startFittingSession" );

        fittingServerListener.didChangeState( new FittingStatus( FittingStatus.FittingEntity.SERVER_LOOP,
                GeneralStatus.GeneralState.STARTED, null ) );

        while ( started )
        {
            try
            {
                // Each call reads one framed request, dispatches it and writes any reply; it
                // blocks inside IceLinkTransport.read until data arrives or the channel is
                // stopped.
                processor.process( protocol, protocol );
            }
            catch ( final Exception e )
            {
                Log.i( TAG, "run(): exception " + e.getMessage( ) );
                // If stop already cleared the flag it also closed the transport, so the transport
                // is closed here only when the loop ended on its own.
                synchronized ( this )
                {
                    if ( started )
                    {
                        transport.close( );
                    }
                    started = false;
                }
                // STOPPING carries the exception that ended the loop, including the END_OF_FILE
                // caused by stop.
                fittingServerListener.didChangeState( new FittingStatus( FittingStatus.FittingEntity.SERVER_LOOP,
                        GeneralStatus.GeneralState.STOPPING, new RemoteSupportError( e ) ) );
                started = false;
            }
        }

        Log.i( TAG, "run(): end" );
        synchronized ( this )
        {
            // Wakes stop, which is waiting on this object.
            notifyAll( );
        }
        // STOPPED is reported after the waiting stop has been released.
        fittingServerListener.didChangeState( new FittingStatus( FittingStatus.FittingEntity.SERVER_LOOP,
                GeneralStatus.GeneralState.STOPPED, null ) );
    }

    // callback from Transport
    @Override
    public void didChangeState( FittingStatus fittingStatus )
    {
        fittingServerListener.didChangeState( fittingStatus );
    }
}
