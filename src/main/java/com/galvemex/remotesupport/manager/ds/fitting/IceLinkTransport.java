/*
 * Adapts an IceLink data channel to the Thrift TTransport interface. open looks up the named
 * channel and attaches a receive callback and a state observer; received bytes are appended to one
 * shared buffer, and read takes them out, blocking while the buffer is empty. Channel state
 * changes, open and close all go through update, which maps the channel state to a GeneralState,
 * detaches and clears on stopping states, and reports to the listener. Buffer and channel changes
 * happen under this object's monitor, and notifyAll wakes a blocked reader on new data or on stop.
 */
package com.galvemex.remotesupport.manager.ds.fitting;

import android.util.Log;

import com.galvemex.remotesupport.common.dto.FittingStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.manager.ds.shared.DataStreamProvider;

import fm.icelink.DataBuffer;
import fm.icelink.DataChannel;
import fm.icelink.DataChannelReceiveArgs;
import fm.icelink.IAction1;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * IceLinkTransport manages the IceLink dataChannels
 * read() blocks until data is available in the dataBuffer or the channel is stopped.
 * onDataReceived() from the dataChannel inserts data into the dataBuffer
 */

public class IceLinkTransport extends TTransport
{
    private static final String TAG = "IceLinkTransport";
    /**
     * 81920 bytes; a single received message larger than this is dropped, and so is one that would
     * push the pending bytes past it.
     */
    private static final int BUFFER_SIZE = 1024 * 80;

    private final IAction1<DataChannel> onStateChanged;
    private final String channelName;
    private final FittingTransportListener listener;
    private final boolean isServer;
    /**
     * Kept in write mode: position is the count of bytes received but not yet read.
     */
    private final ByteBuffer dataBuffer;
    
    private DataChannel dataChannel;
    /**
     * Starts as STOPPED; isOpen reports true only while this is STARTED.
     */
    private GeneralStatus.GeneralState fittingEntityState;


    public IceLinkTransport( final String channelName, final FittingTransportListener listener, boolean isServer )
    {
        this.channelName = channelName;
        this.listener = listener;
        this.isServer = isServer;
        this.dataBuffer = ByteBuffer.allocateDirect( BUFFER_SIZE );

        fittingEntityState = GeneralStatus.GeneralState.STOPPED;

        //define the action to be executed on state a change in the channel
        onStateChanged = new IAction1<DataChannel>( )
        {
            @Override
            public void invoke( DataChannel dataChannel )
            {
                // Taking the same monitor as read and onDataReceived keeps the state update and
                // any stop from interleaving with them.
                synchronized ( IceLinkTransport.this )
                {
                    update( dataChannel, null );
                }
            }
        };
    }

    @Override
    public boolean isOpen()
    {
        return fittingEntityState == GeneralStatus.GeneralState.STARTED;
    }

    @Override
    public void open()
    {
        synchronized ( this )
        {
            RemoteSupportError remoteSupportError = null;
            // The channel must already exist in DataStreamProvider under this name; otherwise the
            // error below leads update to mark the transport stopped.
            dataChannel = DataStreamProvider.GetDataChannel( channelName );
            if ( dataChannel != null )
            {
                //add Observer for Data and channel state changes
                dataChannel.setOnReceive( ( final DataChannelReceiveArgs dataChannelArgument ) -> onDataReceived( dataChannelArgument.getDataBytes( ).getData( ) ) );
                dataChannel.addOnStateChange( onStateChanged );
            }
            else
            {
                remoteSupportError = new RemoteSupportError( "channel is null" );
            }

            // Reports the initial state right away; a channel that is still Connecting reports
            // STARTING, and later changes arrive through onStateChanged.
            update( dataChannel, remoteSupportError );
        }
    }

    @Override
    public void close()
    {
        synchronized ( this )
        {
            // Passing null sends update to its stop branch, which sets the field to null and wakes
            // any blocked read so that it throws END_OF_FILE.
            update( null, null );
        }
    }

    // Detaches the observers from the channel and wakes up a waiting read()
    private void stop( DataChannel dataChannel )
    {
        //remove Observer and dataChannel
        synchronized ( this )
        {
            if ( dataChannel != null )
            {
                dataChannel.setOnReceive( null );
                dataChannel.removeOnStateChange( onStateChanged );
            }
            this.dataChannel = null;
            dataBuffer.clear( );
            notifyAll( );
        }
    }

    private void update( DataChannel dataChannel, RemoteSupportError error )
    {
        if ( dataChannel != null )
        {
            Log.d( TAG, "onStateChanged for channel " + channelName + " State:" + dataChannel.getState( ) );
        }
        else
        {
            Log.d( TAG, "onStateChanged for channel " + channelName );
        }

        if ( error == null && dataChannel != null )
        {
            switch ( dataChannel.getState() )
            {
                case Connected:
                    fittingEntityState = GeneralStatus.GeneralState.STARTED;
                    break;

                case Connecting:
                    fittingEntityState = GeneralStatus.GeneralState.STARTING;
                    break;

                // These states change the reported state only; the channel stays attached so a
                // later change can still be observed.
                case Closed:
                case New:
                    fittingEntityState = GeneralStatus.GeneralState.STOPPED;
                    break;

                // Any other channel state detaches the observers and ends pending reads.
                default:
                    fittingEntityState = GeneralStatus.GeneralState.STOPPED;
                    stop(dataChannel);
            }
        }
        else
        {
            fittingEntityState = GeneralStatus.GeneralState.STOPPED;
            stop(dataChannel);
        }

        // The listener is told on every update, including repeated states.
        listener.didChangeState( new FittingStatus( isServer ? FittingStatus.FittingEntity.SERVER_TRANSPORT : FittingStatus.FittingEntity.CLIENT_TRANSPORT,
                fittingEntityState, error ) );
    }


    //methods called by apache
    @Override
    public int read( byte[] buffer, int offset, int length ) throws TTransportException
    {
        Log.d( TAG, channelName + " read(): length=" + length );
        int bytesRead = 0;
        // Position 0 means nothing is pending; a spurious wake-up or an interrupt just repeats the
        // check.
        synchronized ( this )
        {
            // wait for available data in the dataBuffer
            while ( dataBuffer.position( ) == 0 )
            {
                // stop reading if the channel is stopped
                if ( dataChannel == null )
                {
                    break;
                }
                try
                {
                    wait( );
                }
                catch ( final Exception e )
                {
                    Log.w( TAG, channelName + " read(): exception=" + e.getMessage( ) );
                }
            }

            // the channel has been stopped
            if ( dataChannel == null )
            {
                throw new TTransportException( TTransportException.END_OF_FILE );
            }

            // Example: 100 bytes pending and length 4 gives n = 4; flip exposes bytes 0 to 99, get
            // copies 4, and compact moves the other 96 to the front and leaves position at 96.
            // Returning fewer bytes than asked is allowed, since Thrift's readAll calls read
            // again.
            final int p = dataBuffer.position( );
            final int n = Math.min( length, p );

            Log.d( TAG, channelName + " read(): length=" + length + " p=" + p + " n=" + n );

            dataBuffer.flip( );
            dataBuffer.get( buffer, offset, n );
            dataBuffer.compact( );

            bytesRead = n;
        }
        return bytesRead;
    }

    @Override
    public void write( byte[] buffer, int offset, int length ) throws TTransportException
    {
        // The field is read once into a local, so a concurrent stop that nulls it cannot cause a
        // null dereference between the check and the send.
        final DataChannel channel = dataChannel;
        if ( channel == null )
        {
            throw new TTransportException( TTransportException.END_OF_FILE );
        }

        // We can use copyOfRange for that.
        final byte[] d = Arrays.copyOfRange( buffer, offset, length + offset );

        channel.sendDataBytes( DataBuffer.wrap( d ) );
    }


    //Implement Observer Callbacks
    private void onDataReceived( byte[] bytes )
    {
        final int n = bytes.length;

        // Empty messages are ignored along with oversized ones.
        if ( n == 0 || BUFFER_SIZE < n )
        {
            Log.d( TAG, "Error, Buffer to small: channelName: " + channelName + " BUFFER_SIZE=" + BUFFER_SIZE
                                + " length=" + n );
            return;
        }

        synchronized ( this )
        {
            final int p = dataBuffer.position( );

            // In write mode the limit equals the capacity, so with 81900 bytes pending a 100-byte
            // message fails this check and is dropped whole.
            if ( dataBuffer.limit( ) < p + n )
            {
                Log.d( TAG, "Error: in channel " + channelName + ", length=" + n
                        + " dataBuffer=" + byteArrayToHexString( dataBuffer.array( ) ) );
                return;
            }

            // put new data into dataBuffer
            dataBuffer.put( bytes );

            // signal dataBuffer may have new content for reading
            notifyAll( );
        }
    }

    /**
     * Renders each byte as two lowercase hex digits separated by spaces; the mask turns a
     * sign-extended byte such as -1 into 255, printed as "ff".
     */
    private String byteArrayToHexString( byte[] b )
    {
        final StringBuilder sb = new StringBuilder( );
        for ( int i : b )
        {
            int j = i & 0xFF;
            if ( j < 0x10 ) sb.append( "0" );
            sb.append( Integer.toHexString( j ) ).append( " " );
        }
        return sb.toString( ).trim( );
    }
}
