/*
 * Sends hearing-instrument data and disconnect notices to the remote fitting app as Thrift calls
 * over an IceLink data channel. The constructor stacks an IceLinkTransport, a framed transport, a
 * binary protocol and two multiplexed protocols tagged "FHI" and "NO", one for each generated
 * client. start and stop open and close that transport, and each of the two Iface methods writes
 * one request through it. Transport state changes come back through didChangeState and are passed
 * unchanged to the FittingClientListener.
 */
package com.galvemex.remotesupport.manager.ds.fitting;

import android.util.Log;

import com.galvemex.mobileapps.fittingchannel.FromHiService;
import com.galvemex.mobileapps.fittingchannel.NotificationFromHiService;
import com.galvemex.remotesupport.common.dto.FittingStatus;
import com.galvemex.remotesupport.manager.fitting.FittingClientListener;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMultiplexedProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Client is running on the Tablet or PC where the HearingIntruments are connected
 * The transport is the sender of the submitted data
 */
class FittingClient
        implements FittingTransportListener, FromHiService.Iface, NotificationFromHiService.Iface
{
    private final String TAG = FittingClient.class.getSimpleName( );

    private final IceLinkTransport transport;

    private final FromHiService.Client fromHiClient;
    private final NotificationFromHiService.Client notificationFromHiClient;

    private final FittingClientListener fittingClientListener;


    public FittingClient( FittingClientListener listener )
    {
        fittingClientListener = listener;

        // Passing false marks this as the client side, so status reports from the transport carry
        // CLIENT_TRANSPORT.
        transport = new IceLinkTransport( "ToFittingAppDataChannel", this, false );

        // Framing lets the receiver split the byte stream of the data channel back into whole
        // Thrift messages.
        final TFramedTransport framedTransport = new TFramedTransport( transport );
        final TProtocol apacheProtocol = new TBinaryProtocol( framedTransport );

        //init fitting services
        final TMultiplexedProtocol fittingHearingInstrumentsProtocol = new TMultiplexedProtocol( apacheProtocol, "FHI" );
        // Each tag is put in front of the method name so that the receiving multiplexed processor
        // can route the call to the matching service.
        fromHiClient = new FromHiService.Client.Factory( ).getClient( fittingHearingInstrumentsProtocol );

        final TMultiplexedProtocol notificationProtocol = new TMultiplexedProtocol( apacheProtocol, "NO" );
        notificationFromHiClient = new NotificationFromHiService.Client.Factory( ).getClient( notificationProtocol );
    }

    /**
     * The three arguments are not used; only the transport is opened, which looks up the channel
     * and reports its state.
     */
    public void start( Map<String, Object> parameters, String workerImplementationName, String transporterImplementationName )
    {
        Log.i( TAG, "start()" );
        transport.open( );
    }

    public void stop()
    {
        Log.i( TAG, "stop()" );
        transport.close( );
    }

    // Inherited methods from FromHiService.Iface
    @Override
    public void SendDataToFittingApp( int deviceHandle, List<ByteBuffer> data ) throws TException
    {
        // The log reads the backing array of the first buffer, so data must hold at least one
        // array-backed buffer or this line throws before anything is sent.
        Log.i( TAG, "SendDataToFittingApp(): deviceHandle=" + deviceHandle + " data.size=" + data.size( ) +
                           " (" + data.get( 0 ).array( ).length + ")" );

        //Note: exceptions with code 4 (END_OF_FILE) during send are usually due to a shutdown of the IceLink channel
        try
        {
            // Only the send half of the generated Thrift call is made, so the method returns once
            // the request is written and never waits for a reply.
            fromHiClient.send_SendDataToFittingApp( deviceHandle, data );
        }
        catch ( final TTransportException e )
        {
            // END_OF_FILE is what IceLinkTransport.write throws once its channel is gone, so it is
            // logged at info level as part of a shutdown; other transport errors are logged as
            // errors.
            if ( e.getType( ) == TTransportException.END_OF_FILE )
            {
                Log.i( TAG, "SendDataToFittingApp(): deviceHandle=" + deviceHandle, e );
            }
            else
            {
                Log.e( TAG, "SendDataToFittingApp(): deviceHandle=" + deviceHandle, e );
            }
            // Rethrowing lets the caller see the failure; FittingManagerDS catches it and only
            // logs it.
            throw e;
        }
        //catch other exceptions
        catch ( final Exception e )
        {
            Log.e( TAG, "SendDataToFittingApp(): deviceHandle=" + deviceHandle, e );
            throw e;
        }
        Log.i( TAG, "SendDataToFittingApp(): done for deviceHandle=" + deviceHandle );
    }

    // Inherited methods from NotificationFromHiService.Iface
    @Override
    public void NotifyDeviceDisconnected( int deviceHandle ) throws TException
    {
        Log.i( TAG, "NotifyDeviceDisconnected(): deviceHandle=" + deviceHandle );
        try
        {
            // Same send-only pattern as SendDataToFittingApp, through the "NO" client.
            notificationFromHiClient.send_NotifyDeviceDisconnected( deviceHandle );
        }
        //If the channel is shut down anyway any further information about the nested exception is not required...
        catch ( final TTransportException e )
        {
            if ( e.getType( ) == TTransportException.END_OF_FILE )
            {
                Log.i( TAG, "NotifyDeviceDisconnected(): exception=" + e.getMessage( ) );
            }
            //otherwise print nested transport e
            else
            {
                Log.e( TAG, "NotifyDeviceDisconnected(): exception=" + e.getMessage( ), e );
            }
            //forward the exception
            throw e;
        }
        //catch other exceptions
        catch ( final Exception e )
        {
            Log.e( TAG, "NotifyDeviceDisconnected(): exception=" + e.getMessage( ), e );
            //forward the exception
            throw e;
        }

    }

    // Callback for transport
    @Override
    public void didChangeState( FittingStatus fittingStatus )
    {
        // Transport state changes are passed through without filtering.
        fittingClientListener.didChangeState( fittingStatus );
    }
}
