/*
 * Implements the six server-side Thrift services for calls arriving from the remote fitting app,
 * turning the handled ones into calls on a FittingServerListener. Device data, connected-device
 * queries and reboots are forwarded, and GetSetSupportedServices negotiates which services are
 * offered. FittingManagerDS passes one instance for all six interfaces to FittingServer, so every
 * dispatched call runs on the server's loop thread.
 */
package com.galvemex.remotesupport.manager.ds.fitting;

import android.util.Log;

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
import com.galvemex.remotesupport.manager.fitting.FittingServerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TException;

public class ToMobileAppService implements BinauralSynchronizationService.Iface, CapabilityService.Iface, ControlService.Iface, ExclusiveAccessService.Iface, ToHiService.Iface, RebootService.Iface
{
    private static final long RESPONSE_TIMEOUT_IN_MILLIS = TimeUnit.SECONDS.toMillis( 5 );
    private final String TAG = ToMobileAppService.class.getSimpleName( );
    /**
     * Package-private and set once; all forwarding methods go through it.
     */
    final FittingServerListener fittingListener;

    public ToMobileAppService( final FittingServerListener fittingServerListener )
    {
        fittingListener = fittingServerListener;
    }

    @Override
    public void SendDataToDevice( int deviceHandle, List<DeviceData> data )
    {
        Log.d( TAG, "SendDataToDevice(): deviceHandle=" + deviceHandle + " data.size=" + data.size( ) );
        // Payloads go to the listener one by one, in list order, on the calling thread; an empty
        // list forwards nothing.
        for (DeviceData dt : data)
        {
            fittingListener.didReceiveData( deviceHandle, dt.getPayload() );
        }
        Log.i( TAG, "SendDataToDevice(): done for deviceHandle=" + deviceHandle );
    }

    @Override
    public List<Integer> GetConnectedDevices( )
    {
        Log.i( TAG, "GetConnectedDevices()" );
        // The listener's list is returned directly as the Thrift reply.
        return fittingListener.deviceHandles();
    }

    @Override
    public void EnableExclusiveAccess( int i )
    {
        Log.e( TAG, "EnableExclusiveAccess() is not yet handled." );
    }

    @Override
    public void DisableExclusiveAccess( int i )
    {
        Log.e( TAG, "DisableExclusiveAccess() is not yet handled." );
    }

    @Override
    public void EnableSynchronization( List<Integer> list )
    {
        Log.e( TAG, "EnableSynchronization() is not yet handled." );
    }

    @Override
    public void DisableSynchronization( )
    {
        Log.e( TAG, "DisableSynchronization() is not yet handled." );
    }

    @Override
    public void CancelSynchronization( int i )
    {
        Log.e( TAG, "DisableSynchronization() is not yet handled." );
    }

    @Override
    public List<String> GetSetSupportedServices( List<String> requestedServices ) throws TException
    {
        Log.i( TAG, "GetSetSupportedServices()" );
        boolean isNoServiceSupported = false;
        boolean isFHIServiceSupported = false;
        // compareTo == 0 means exact, case-sensitive equality, so "no" does not match "NO"; a null
        // entry in the list throws.
        for ( String serviceName : requestedServices )
        {
            if ( serviceName.compareTo( "NO" ) == 0 )
            {
                isNoServiceSupported = true;
            }
            else if ( serviceName.compareTo( "FHI" ) == 0 )
            {
                isFHIServiceSupported = true;
            }
        }

        // Both names must be present, in any order and with duplicates allowed. Example: ["FHI",
        // "NO", "X"] passes, while ["FHI"] throws SERVICE_NOT_SUPPORTED back to the caller.
        if ( ! ( isNoServiceSupported && isFHIServiceSupported ) )
        {
            throw new MobileAppException( ErrorCode.SERVICE_NOT_SUPPORTED );
        }

        // The reply is the same four names whatever else was requested; "BS" and "EX" are
        // registered in FittingServer but not listed here.
        final List<String> supportedServiceNames = new ArrayList<>( );

        supportedServiceNames.add( "CA" );
        supportedServiceNames.add( "CO" );
        supportedServiceNames.add( "THI" );
        supportedServiceNames.add( "RB" );

        return supportedServiceNames;
    }

    @Override
    public void Reboot( int deviceHandle )
    {
        Log.d( TAG, "Reboot(): deviceHandle=" + deviceHandle );
        // The listener performs the reboot; nothing goes back to the caller beyond the normal void
        // reply.
        fittingListener.rebootHd( deviceHandle );
    }

    /**
     * Not part of the service interfaces; it only forwards a status to the listener.
     */
    public void didChangeState( FittingStatus fittingStatus )
    {
        fittingListener.didChangeState( fittingStatus );
    }
}
