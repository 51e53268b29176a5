/*
 * Adapts a LiveSwitch DataChannel into a Thrift TTransport by buffering received bytes and handing
 * them to blocking read calls. open looks up the channel by name from FittingApp and registers two
 * handlers: a receive handler that appends into an 80 KB direct buffer, and a state handler that
 * maps channel states to a general state and reports it through the listener. read waits on this
 * object's monitor until bytes arrive or stop clears the channel, while write sends straight to
 * the current channel. Buffer access and state updates hold this object's monitor, the same one
 * read waits on.
 */
package com.galvemex.remotesupport.manager.liveswitch.fitting;

import com.galvemex.remotesupport.common.dto.FittingStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.PrivacyLogger;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;

import fm.liveswitch.DataBuffer;
import fm.liveswitch.DataChannel;
import fm.liveswitch.IAction1;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class LiveSwitchTransport extends TTransport {
    private static final String TAG = LiveSwitchTransport.class.getSimpleName();

    /**
     * Receive buffer capacity, 81920 bytes. A single message larger than this is dropped, and a
     * new message must fit in the space left beside unread bytes.
     */
    private static final int BUFFER_SIZE = 80 * 1024;

    private final PrivacyLogger log;

    private final String channelName;
    private final FittingApp fittingApp;

    private final boolean isServer;

    private DataChannel dataChannel;

    /**
     * One instance is kept so that removeOnStateChange in stop removes the same handler open
     * added. It takes the monitor before calling update, as every other caller of update does.
     */
    private final IAction1<DataChannel> onStateChanged;

    private final ByteBuffer dataBuffer;
    private FittingTransportListener listener;

    private GeneralStatus.GeneralState fittingEntityState;

    public LiveSwitchTransport(String channelName, FittingApp fittingApp, boolean isServer, PrivacyLogger log) {
        this.log = log;
        this.channelName = channelName;
        this.fittingApp = fittingApp;
        this.isServer = isServer;

        dataBuffer = ByteBuffer.allocateDirect(BUFFER_SIZE);
        fittingEntityState = GeneralStatus.GeneralState.STOPPED;

        onStateChanged = new IAction1<DataChannel>() {
            @Override
            public void invoke(DataChannel dataChannel) {
                synchronized (LiveSwitchTransport.this) {
                    update(dataChannel, null);
                }
            }
        };
    }

    /**
     * Only one listener is kept, so a second call replaces the first. It must be set before open,
     * close or any channel state change, because update calls it without a null check.
     */
    public void addListener(FittingTransportListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isOpen() {
        return fittingEntityState.equals(GeneralStatus.GeneralState.STARTED);
    }

    @Override
    public void open() {
        synchronized (this) {
            dataChannel = fittingApp.getDataChannel(channelName);

            RemoteSupportError error = null;
            if (dataChannel != null) {
                // Each received payload is copied out of the LiveSwitch buffer and appended to
                // dataBuffer.
                dataChannel.setOnReceive(dataChannelReceiveArgs -> {
                    DataBuffer db = dataChannelReceiveArgs.getDataBytes();
                    int index = db.getIndex();
                    byte[] bytes = db.getData();
                    // Only the buffer's length in bytes, starting at its index, is passed on.
                    byte[] copy = Arrays.copyOfRange(bytes, index, index + db.getLength());
                    onDataReceived(copy);
                });
                dataChannel.addOnStateChange(onStateChanged);
            } else {
                error = new RemoteSupportError(channelName + " open() dataChannel: " + "null");
            }
            // Reports a state at once: a null channel gives STOPPED with an error, and otherwise
            // the channel's current state is mapped.
            update(dataChannel, error);
        }
    }

    @Override
    public void close() {
        synchronized (this) {
            // A null channel takes update's stop path, which empties the buffer and wakes blocked
            // readers so they throw END_OF_FILE.
            update(null, null);
        }
    }

    /**
     * Detaches both handlers from the given channel and drops unread bytes. It then wakes every
     * thread waiting in read so that thread sees the null channel.
     */
    private void stop(DataChannel dataChannel) {
        synchronized (this) {
            if (dataChannel != null) {
                dataChannel.setOnReceive(null);
                dataChannel.removeOnStateChange(onStateChanged);
            }
            this.dataChannel = null;
            ((Buffer) dataBuffer).clear();
            this.notifyAll();
        }
    }

    private void update(DataChannel dataChannel, RemoteSupportError error) {
        if (error != null || dataChannel == null) {
            fittingEntityState = GeneralStatus.GeneralState.STOPPED;
            stop(dataChannel);
        } else {
            // New and Closed only report STOPPED without detaching. Any other unlisted state
            // reports STOPPED and detaches through stop.
            switch (dataChannel.getState()) {
                case New:
                case Closed:
                    fittingEntityState = GeneralStatus.GeneralState.STOPPED;
                    break;
                case Connecting:
                    fittingEntityState = GeneralStatus.GeneralState.STARTING;
                    break;
                case Connected:
                    fittingEntityState = GeneralStatus.GeneralState.STARTED;
                    break;
                default:
                    fittingEntityState = GeneralStatus.GeneralState.STOPPED;
                    stop(dataChannel);
                    break;
            }
        }

        // For example, a server transport reaching Connected sends SERVER_TRANSPORT, STARTED and a
        // null error.
        listener.didChangeState(new FittingStatus(isServer ? FittingStatus.FittingEntity.SERVER_TRANSPORT : FittingStatus.FittingEntity.CLIENT_TRANSPORT, fittingEntityState, error));
    }

    @Override
    public int read(byte[] buf, int offset, int len) throws TTransportException {
        synchronized (this) {
            // Block until data arrives or the channel is stopped
            while (dataBuffer.position() == 0 && dataChannel != null) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    log.error(TAG, ExtensionsKt.toPublic(channelName + " read() exception: " + e.getMessage()));
                    Thread.currentThread().interrupt();
                    throw new TTransportException(TTransportException.UNKNOWN, e);
                }
            }
            // Reached after a stop while waiting or a read after close; stop has already cleared
            // the buffer, so no leftover bytes are returned.
            if (dataChannel == null) throw new TTransportException(TTransportException.END_OF_FILE);
            // Example: with 100 bytes buffered and len 40, readLen is 40. flip exposes all 100
            // bytes, get takes 40, and compact moves the other 60 to the front, leaving position
            // 60 for the next put.
            int readLen = Math.min(len, dataBuffer.position());
            ((Buffer) dataBuffer).flip();
            dataBuffer.get(buf, offset, readLen);
            dataBuffer.compact();
            return readLen;
        }
    }

    @Override
    public void write(byte[] buf, int offset, int len) throws TTransportException {
        final DataChannel channel = dataChannel;
        if (channel == null) throw new TTransportException(TTransportException.END_OF_FILE);
        // copyOfRange takes an end index, hence len + offset; the copy keeps the sent bytes apart
        // from the caller's array.
        byte[] copy = Arrays.copyOfRange(buf, offset, len + offset);
        channel.sendDataBytes(fm.liveswitch.DataBuffer.wrap(copy));
    }

    private void onDataReceived(byte[] data) {
        int length = data.length;
        // Empty messages, and any longer than the whole buffer, are logged and dropped without
        // waking readers.
        if (length == 0 || BUFFER_SIZE < length) {
            log.error(TAG, ExtensionsKt.toPublic(channelName + " onDataReceived() BUFFER_SIZE: " + BUFFER_SIZE + ", length: " + length));
            return;
        }
        synchronized (this) {
            int p = dataBuffer.position();
            // limit equals capacity here, because the buffer is only flipped inside read, which
            // compacts right after. A message that doesn't fit the remaining space is dropped
            // whole rather than written in part.
            if (dataBuffer.limit() < p + length) {
                log.error(TAG, ExtensionsKt.toPublic(channelName + " onDataReceived() BUFFER_SIZE: " + BUFFER_SIZE + ", length: " + length + ", p: " + p));
            } else {
                dataBuffer.put(data);
                this.notifyAll();
            }
        }
    }
}
