/*
 * Turns outbound calls into one-way Thrift messages sent over an IceLink data channel, and passes
 * the channel's state changes back to a listener. The constructor builds the stack: an
 * IceLinkTransport on "ToFittingAppDataChannel", then framing, then a binary protocol, then two
 * multiplexed protocols tagged "FHI" and "NO", each feeding one generated service client. start
 * opens the transport and stop closes it. SendDataToFittingApp and NotifyDeviceDisconnected only
 * write a request and never wait for a reply. Transport failures are logged and not rethrown.
 */
package com.galvemex.distancesupport.manager.ds.fitting;

import android.util.Log;

import com.galvemex.distancesupport.common.dto.FittingStatus;
import com.galvemex.distancesupport.manager.fitting.FittingClientListener;
import com.galvemex.mobileapps.fittingchannel.FromHiService;
import com.galvemex.mobileapps.fittingchannel.NotificationFromHiService;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMultiplexedProtocol;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * A class that handles the client side of the fitting.
 */
class FittingClient implements FittingTransportListener, FromHiService.Iface, NotificationFromHiService.Iface {
    private final String TAG = FittingClient.class.getSimpleName();

    private IceLinkTransport transport;
    private FittingClientListener fittingClientListener;
    private FromHiService.Client fromHiClient;
    private NotificationFromHiService.Client notificationFromHiClient;

    /**
     * Constructor.
     *
     * @param fittingClientListener delegate for state changes
     */
    public FittingClient(FittingClientListener fittingClientListener)
    {
        this.fittingClientListener = fittingClientListener;
        
        // false marks the client side, so the transport reports CLIENT_TRANSPORT states, and
        // passing this routes them to didChangeState below.
        transport = new IceLinkTransport("ToFittingAppDataChannel", this, false);
        // Framing prefixes each message with its length so the peer can find message boundaries in
        // the channel's byte stream.
        TFramedTransport framedTransport = new TFramedTransport(transport);
        TBinaryProtocol protocol = new TBinaryProtocol(framedTransport);

        // Both clients share one protocol and transport; the multiplexed wrapper prefixes each
        // message name with "FHI:" or "NO:" so the remote multiplexed processor can route it.
        TMultiplexedProtocol fhiProtocol = new TMultiplexedProtocol(protocol, "FHI");
        fromHiClient = new FromHiService.Client.Factory().getClient(fhiProtocol);

        TMultiplexedProtocol noProtocol = new TMultiplexedProtocol(protocol, "NO");
        notificationFromHiClient = new NotificationFromHiService.Client.Factory().getClient(noProtocol);
    }

    /**
     * Start the fitting client.
     */
    public void start(Map<String, Object> roomConfiguration, String roomName, String roomPassword)
    {
        Log.i(TAG, "start()");

        // Opening looks up the named channel and reports its state back through didChangeState.
        transport.open();
    }

    /**
     * Stop the fitting client.
     */
    public void stop()
    {
        Log.i(TAG, "stop()");

        // After close the transport has no channel, so later sends fail with END_OF_FILE and are
        // logged below.
        transport.close();
    }

    /*
     * Interface presenting services from guest (client side)
     */
    @Override
    public void SendDataToFittingApp(int deviceHandle, List<ByteBuffer> data) throws TException {
        // Logs the list size and the capacity of the first buffer, if any. This log line runs
        // outside the try.
        Log.i(TAG, "SendDataToFittingApp(): deviceHandle="+deviceHandle+" data.size="+data.size()+" ("+(data.isEmpty() ? 0 : data.get(0).capacity())+")");

        try {
            // The send_ half of the generated client only writes and flushes the request; no
            // response is read.
            fromHiClient.send_SendDataToFittingApp(deviceHandle, data);
        } catch (TTransportException ex) {
            // END_OF_FILE is what IceLinkTransport.write throws when no channel is open, so that
            // expected case is logged at info level and other transport errors at error level.
            if (ex.getType() == TTransportException.END_OF_FILE ) {
                Log.i(TAG, "SendDataToFittingApp(): deviceHandle=" + deviceHandle, ex);
            } else {
                Log.e(TAG, "SendDataToFittingApp(): deviceHandle=" + deviceHandle, ex);
            }
        } catch (Exception ex ) {
            Log.e(TAG, "SendDataToFittingApp(): deviceHandle=" + deviceHandle, ex);
        }

        // Also logged after a failed send, because every exception is caught above.
        Log.i(TAG, "SendDataToFittingApp(): done for deviceHandle=" + deviceHandle);
    }

    @Override
    public void NotifyDeviceDisconnected(int deviceHandle) throws TException {
        Log.i(TAG, "NotifyDeviceDisconnected(): deviceHandle=" + deviceHandle);

        try {
            // One-way, like the data send, with the same split between END_OF_FILE and other
            // errors.
            notificationFromHiClient.send_NotifyDeviceDisconnected(deviceHandle);
        } catch ( TTransportException e ) {
            if ( e.getType() == TTransportException.END_OF_FILE ) {
                Log.i(TAG, "NotifyDeviceDisconnected(): exception="+e.getMessage());
            } else {
                Log.e(TAG, "NotifyDeviceDisconnected(): exception=" + e.getMessage(), e);
            }
        } catch (Exception e) {
            Log.e(TAG, "NotifyDeviceDisconnected(): exception="+e.getMessage(), e);
        }
    }

    /*
     * FittingTransportListener functions
     */

    /**
     * Notifies that the fitting status was changed.
     */
    @Override
    public void didChangeState(FittingStatus fittingStatus) {
        // Transport state changes go straight to the delegate given to the constructor.
        fittingClientListener.didChangeState(fittingStatus);
    }
}
