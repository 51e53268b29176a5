/*
 * Sends one-way Thrift calls to the peer over a LiveSwitch data channel, and passes that channel's
 * state on to a FittingClientListener. The constructor stacks a framed transport and a binary
 * protocol on the LiveSwitchTransport, then builds two multiplexed clients on that one protocol,
 * tagged "FHI" and "NO". start and stop only open and close the transport. The send methods catch
 * and log every exception, so callers never learn whether a call reached the peer.
 */
package com.galvemex.remotesupport.manager.liveswitch.fitting;

import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPublic;

import com.galvemex.mobileapps.fittingchannel.FromHiService;
import com.galvemex.mobileapps.fittingchannel.NotificationFromHiService;
import com.galvemex.remotesupport.common.dto.FittingStatus;
import com.galvemex.remotesupport.common.logging.PrivacyLogger;
import com.galvemex.remotesupport.manager.fitting.FittingClientListener;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMultiplexedProtocol;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Thrift client for the fitting channel. Forwards the transport state to the client listener.
 */
class FittingClient implements FittingTransportListener,
        FromHiService.Iface, NotificationFromHiService.Iface {

    /**
     * Both clients write through the same protocol and framed transport, so their messages share
     * one stream; the service name in each message tells the peer which service it belongs to.
     */
    private FromHiService.Client fromHiClient;
    private NotificationFromHiService.Client notificationFromHiClient;

    /** Logging tag*/
    private final String TAG = "manager.liveswitch.FittingClient";
    private final PrivacyLogger log;
    /** The Fitting client listener */
    private final FittingClientListener fittingClientListener;
    /** LiveSwitch transport */
    private final LiveSwitchTransport transport;

    /**
     * Constructor
     */
    public FittingClient(final FittingClientListener fittingClientListener,
                         final LiveSwitchTransport transport,
                         final PrivacyLogger log) {
        this.log = log;
        this.fittingClientListener = fittingClientListener;
        this.transport = transport;
        // Registers this object so the transport's state reports arrive in didChangeState.
        transport.addListener(this);
        // Framing puts a length prefix on each message, so the receiver can split the data-channel
        // stream back into whole Thrift messages.
        TFramedTransport framedTransport = new TFramedTransport(transport);
        TBinaryProtocol protocol = new TBinaryProtocol(framedTransport);
        // TMultiplexedProtocol prefixes each method name with the service name ("FHI" here, "NO"
        // below), and a multiplexed processor on the other side uses it to choose the handler.
        fromHiClient = new FromHiService.Client.Factory().getClient(
                new TMultiplexedProtocol(protocol, "FHI"));
        notificationFromHiClient = new NotificationFromHiService.Client.Factory().getClient(
                new TMultiplexedProtocol(protocol, "NO"));
    }

    /**
     * Start/Stop
     */
    public void start(Map<String, Object> parameters,
                      final String authenticationToken,
                      final String roomId) {
        log.info(TAG, toPublic("start()"));
        // Opening the transport is all that start does; the Thrift clients need no setup of their
        // own.
        transport.open();
    }

    public void stop() {
        log.info(TAG, toPublic("stop()"));
        transport.close();
    }


    @Override
    public void SendDataToFittingApp(final int deviceHandle, final List<ByteBuffer> data) {
        try {
            // send_ writes and flushes the call without reading a reply, so this returns once the
            // frame is handed to the transport.
            fromHiClient.send_SendDataToFittingApp(deviceHandle, data);
            log.debug(TAG, toPublic("SendDataToFittingApp() deviceHandle: " + deviceHandle +
                    ", size: " + data.size()));
        } catch (TTransportException e) {
            // End of file is logged only at debug level, while other transport errors are logged
            // as errors; no exception leaves this method in either case.
            if (e.getType() == TTransportException.END_OF_FILE) {
                log.debug(TAG, toPublic("SendDataToFittingApp() deviceHandle: " + deviceHandle +
                        ", exception: " + e.getMessage()));
            } else {
                log.error(TAG, toPublic("SendDataToFittingApp() deviceHandle: " + deviceHandle +
                        ", exception: " + e.getMessage()));
            }
        } catch (Exception e) {
            log.error(TAG, toPublic("SendDataToFittingApp() deviceHandle: " + deviceHandle +
                    ", exception: " + e.getMessage()));
        }
    }

    @Override
    public void NotifyDeviceDisconnected(final int deviceHandle) {
        try {
            // Uses the same one-way pattern as SendDataToFittingApp, but over the "NO" client.
            notificationFromHiClient.send_NotifyDeviceDisconnected(deviceHandle);
            log.debug(TAG, toPublic("NotifyDeviceDisconnected() deviceHandle: " + deviceHandle));
        } catch (TTransportException e) {
            // Here end of file is logged as a warning instead of at debug level.
            if (e.getType() == TTransportException.END_OF_FILE) {
                log.warning(TAG, toPublic("NotifyDeviceDisconnected() deviceHandle: " +
                        deviceHandle + ", exception: " + e.getMessage()));
            } else {
                log.error(TAG, toPublic("NotifyDeviceDisconnected() deviceHandle: " +
                        deviceHandle + ", exception: " + e.getMessage()));
            }
        } catch (Exception e) {
            log.error(TAG, toPublic("NotifyDeviceDisconnected() deviceHandle: " +
                    deviceHandle + ", exception: " + e.getMessage()));
        }
    }

    @Override
    public void didChangeState(final FittingStatus state) {
        // Transport state is passed through unchanged.
        fittingClientListener.didChangeState(state);
    }
}
