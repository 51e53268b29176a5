/*
 * Adapts an IceLink DataChannel to Thrift's TTransport byte-stream interface. open looks up the
 * channel by name through DataStreamProvider and registers receive and state callbacks. Each
 * received message is appended to a fixed buffer and wakes readers blocked in read, which take up
 * to the requested number of bytes; write sends each call's bytes as one channel message. Channel
 * states are mapped to GeneralState and every change is reported to the listener. The instance
 * monitor guards the buffer and channel reference and is the wait/notify signal between callbacks,
 * close and read.
 */
package com.galvemex.distancesupport.manager.ds.fitting;

import android.util.Log;

import com.galvemex.distancesupport.common.dto.FittingStatus;
import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.ds.shared.DataStreamProvider;

import fm.icelink.DataBuffer;
import fm.icelink.DataChannel;
import fm.icelink.DataChannelReceiveArgs;
import fm.icelink.IAction1;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * A class that handles the Transport of IceLink.
 */
public class IceLinkTransport extends TTransport {
    /**
     * 81920 bytes is 80 × 1024; a single message larger than this is dropped, and so are messages
     * that would overflow the pending bytes.
     */
    private static final int BUFFER_SIZE = 81920; // ~80Kb
    private static final String TAG = IceLinkTransport.class.getSimpleName();

    /**
     * STARTED only while the channel reports Connected; isOpen reads this field.
     */
    private GeneralStatus.GeneralState fittingEntityState;
    private String channelName;
    /**
     * Kept in write mode between calls, so position() is the count of bytes received but not yet
     * read.
     */
    private final ByteBuffer dataBuffer;
    private IAction1<DataChannel> onStateChanged;
    private DataChannel dataChannel;

    private FittingTransportListener listener;
    private boolean isServer;

    /**
     * Constructor
     *
     * @param channelName The name of the Data Channel.
     * @param listener The listener for the changes.
     * @param isServer Set to true if used on the server side, otherwise set to false.
     */
    public IceLinkTransport(String channelName, FittingTransportListener listener, boolean isServer) {
        this.channelName = channelName;
        this.listener = listener;
        this.isServer = isServer;
        dataBuffer = ByteBuffer.allocate(BUFFER_SIZE);
        fittingEntityState = GeneralStatus.GeneralState.STOPPED;
        // One callback object is kept so the same reference can be removed again in stop.
        onStateChanged = new IAction1<DataChannel>() {
            @Override
            public void invoke(DataChannel dataChannel) {
                // Inside this anonymous class, this is the callback object, so the block names the
                // outer instance to take the transport's lock.
                synchronized (IceLinkTransport.this) {
                    update(dataChannel, null);
                }
            }
        };
    }

    @Override
    public boolean isOpen() {
        // Reads the field without taking the lock.
        return fittingEntityState == GeneralStatus.GeneralState.STARTED;
    }

    @Override
    public void open() {
        synchronized (this) {
            IxsaRiaError error = null;
            // If no channel exists under this name, the error branch reports STOPPED with an
            // error.
            dataChannel = DataStreamProvider.GetDataChannel(channelName);
            if (dataChannel != null) {
                dataChannel.setOnReceive(new IAction1<DataChannelReceiveArgs>() {
                    @Override
                    public void invoke(DataChannelReceiveArgs args) {
                        DataBuffer db = args.getDataBytes();
                        // Copies only the valid slice [index, index + length) of the DataBuffer's
                        // backing array.
                        byte[] data = Arrays.copyOfRange(db.getData(), db.getIndex(), db.getIndex() + db.getLength());
                        onDataReceived(data);
                    }
                });
                // Later state changes on the channel run update through the callback above.
                dataChannel.addOnStateChange(onStateChanged);
            } else {
                error = new IxsaRiaError("channel is null");
            }

            // Reports the initial state; for example, a channel already in Connecting is reported
            // as STARTING.
            update(dataChannel, error);
        }
    }

    @Override
    public void close() {
        synchronized (this) {
            // A null channel drives update into the stop branch, which empties the buffer, drops
            // the channel reference and wakes readers.
            update(null, null);
        }
    }

    /**
     * The passed channel may differ from the field; callbacks are detached from the passed one,
     * and the field is cleared in either case.
     */
    private void stop(DataChannel dataChannel) {
        synchronized (this) {
            if (dataChannel != null) {
                dataChannel.setOnReceive(null);
                dataChannel.removeOnStateChange(onStateChanged);
            }

            this.dataChannel = null;
            ((Buffer) dataBuffer).clear();

            // Wakes any read waiting for data so it sees the null channel and throws END_OF_FILE.
            this.notifyAll();
        }
    }

    /**
     * Runs with the instance lock held; it is called from open, close and the state callback.
     */
    private void update(DataChannel dataChannel, IxsaRiaError error) {
        if (dataChannel != null) {
            Log.d(TAG, "onStateChanged for channel " + channelName + " State:" + dataChannel.getState());
        } else {
            Log.d(TAG, "onStateChanged for channel " + channelName);
        }

        if (error != null || dataChannel == null) {
            fittingEntityState = GeneralStatus.GeneralState.STOPPED;
            stop(dataChannel);
        } else {
            // New and Closed report STOPPED but keep the channel and its callbacks; only states
            // outside the four listed also detach through stop.
            switch (dataChannel.getState()) {
                case New:
                    fittingEntityState = GeneralStatus.GeneralState.STOPPED;
                    break;
                case Connecting:
                    fittingEntityState = GeneralStatus.GeneralState.STARTING;
                    break;
                case Connected:
                    fittingEntityState = GeneralStatus.GeneralState.STARTED;
                    break;
                case Closed:
                    fittingEntityState = GeneralStatus.GeneralState.STOPPED;
                    break;
                default:
                    fittingEntityState = GeneralStatus.GeneralState.STOPPED;
                    stop(dataChannel);
                    break;
            }
        }

        // Each update sends exactly one status, and the error is non-null only when open found no
        // channel.
        listener.didChangeState(new FittingStatus(isServer ? FittingStatus.FittingEntity.SERVER_TRANSPORT
                : FittingStatus.FittingEntity.CLIENT_TRANSPORT, fittingEntityState, error));
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        Log.d(TAG, channelName + " read(): length=" + len);
        synchronized (this) {
            // Wait until data is available, or the dataChannel has been disconnected
            while (dataBuffer.position() == 0 && dataChannel != null) {
                try {
                    this.wait();
                } catch (InterruptedException ex) {
                    Log.w(TAG, channelName + " read(): exception=" + ex.getMessage());
                    Thread.currentThread().interrupt();
                    // The interrupt flag is restored before the UNKNOWN transport error is thrown.
                    throw new TTransportException(TTransportException.UNKNOWN, ex);
                }
            }

            // A cleared channel is reported as end of stream, which FittingServer and
            // FittingClient treat as a normal close.
            if (dataChannel == null) {
                // Data channel is gone
                throw new TTransportException(TTransportException.END_OF_FILE);
            }

            int pos = dataBuffer.position();
            // Returns the smaller of len and the pending count; example: 100 pending with len 4
            // returns 4 and leaves 96, while len 200 returns only 100.
            int read = len <= pos ? len : pos;

            Log.d(TAG, channelName + " read(): length=" + len + " p=" + pos + " n=" + read);

            ((Buffer) dataBuffer).flip();
            // flip exposes the pending bytes from index 0, and compact moves the unread rest to
            // the front and restores write mode.
            dataBuffer.get(buf, off, read);
            dataBuffer.compact();

            return read;
        }
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TTransportException {
        // Reads the field once without the lock, so a stop that runs after the check cannot null
        // the reference used for the send.
        final DataChannel channel = dataChannel;
        if (channel == null) {
            throw new TTransportException(TTransportException.END_OF_FILE);
        }
        // Copies just the requested slice so the sent DataBuffer holds exactly len bytes starting
        // at off.
        byte[] temp = Arrays.copyOfRange(buf, off, off+len);
        channel.sendDataBytes(DataBuffer.wrap(temp));
    }

    private void onDataReceived(byte[] receivedData) {
        int length = receivedData.length;
        // Empty messages and messages larger than the buffer are only logged, never stored.
        if (length == 0 || BUFFER_SIZE < length) {
            Log.d(TAG, "Error, Buffer to small: channelName: " + channelName + " BUFFER_SIZE=" + BUFFER_SIZE + " length=" + length);
        } else {
            synchronized (this) {
                int pos = dataBuffer.position();
                // In write mode limit equals capacity; example: 80000 pending plus a 2000-byte
                // message needs 82000, over 81920, so the message is dropped and readers are not
                // woken.
                if (dataBuffer.limit() < pos + length) {
                    Log.d(TAG, "Error: in channel " + channelName +", length=" + length + " dataBuffer=" + byteArrayToHexString(dataBuffer.array()));
                } else {
                    dataBuffer.put(receivedData);
                    // Wakes a read blocked on an empty buffer.
                    notifyAll();
                }
            }
        }
    }

    /**
     * Writes each byte as two lowercase hex digits separated by spaces; bytes 0x0A and 0xFF give
     * "0a ff".
     */
    private String byteArrayToHexString(byte[] b) {

        StringBuffer sb = new StringBuffer();
        for (byte aB : b) {
            int v = aB & 0xff;
            if (v < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(v));
            sb.append(" ");
        }
        return sb.toString().trim();
    }

}
