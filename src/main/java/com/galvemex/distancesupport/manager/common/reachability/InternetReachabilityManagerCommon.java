/*
 * Tracks two things for listeners: which kind of network carries internet traffic, and the mobile
 * carrier name and radio generation. Connectivity broadcasts are registered in the constructor,
 * and telephony service-state callbacks on the first mobile-data listener. Both post work to one
 * private HandlerThread, which reads the current state and notifies the matching listener list.
 * The internet addListener blocks until that thread has stored the listener and computed the
 * initial reachability, then returns a copy. The mobile-data addListener runs on the caller's
 * thread and answers at once.
 */
package com.galvemex.distancesupport.manager.common.reachability;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.galvemex.distancesupport.manager.reachability.InternetReachabilityListener;
import com.galvemex.distancesupport.manager.reachability.InternetReachabilityManager;
import com.galvemex.distancesupport.manager.reachability.MobileDataReachabilityListener;
import com.galvemex.distancesupport.manager.reachability.MobileDataReachabilityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;

public class InternetReachabilityManagerCommon extends PhoneStateListener implements InternetReachabilityManager, MobileDataReachabilityManager {
    /**
     * Copy-on-write because listeners are added from the caller's thread while didChangeTelephony
     * iterates on the handler thread; each loop walks a snapshot.
     */
    private final List<MobileDataReachabilityListener> mobileDataListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private static final String TAG = InternetReachabilityManagerCommon.class.getSimpleName();
    /**
     * A plain list is enough here, since adds are posted to the handler thread and iteration
     * happens there too.
     */
    private final List<InternetReachabilityListener> listeners;
    private final Handler handler;
    private final ConnectivityManager connectivityManager;
    /**
     * Shared slot, written on the handler thread and read only after the latch in addListener
     * opens.
     */
    private final InternetReachabilityManager.Inititalisation inititalisation;
    private CountDownLatch countDownLatch;
    /**
     * Null until the first mobile-data addListener. getCarrier and getTechnology dereference it,
     * so they depend on that call having happened.
     */
    private TelephonyManager telephonyManager;

    public InternetReachabilityManagerCommon(Context context) {
        HandlerThread manager = new HandlerThread(TAG);
        manager.start();
        this.context = context;
        this.handler = new Handler(manager.getLooper());
        this.listeners = new ArrayList<InternetReachabilityListener>();
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.inititalisation = new InternetReachabilityManager.Inititalisation();
        context.registerReceiver(
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        final String action = intent.getAction();
                        if (action != null) {
                            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                                didChangeConnectivity();
                            }
                        }
                    }

                }
                , new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        );
    }

    ///////////////////////////////////
    // InternetReachabilityManager api
    ///////////////////////////////////

    @Override
    public InternetReachabilityManager.Inititalisation addListener(final InternetReachabilityListener listener) {
        Log.d(TAG, "addListener() listener=" + listener);
        // Blocks the caller until the posted runnable finishes; calling this from the handler
        // thread would wait forever.
        final CountDownLatch latch = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listeners.add(listener);
                inititalisation.reachability = getReachability();
                Log.i(TAG, "inititalisation done");
                latch.countDown();
            }
        });
        try {
            latch.await();
            // The copy is made after the wait, so a later addListener cannot change this caller's
            // result through the shared slot.
            InternetReachabilityManager.Inititalisation clone = new InternetReachabilityManager.Inititalisation();
            clone.reachability = InternetReachabilityManagerCommon.this.inititalisation.reachability;
            return (clone);
        } catch (InterruptedException e) {
            Log.e(TAG, "exception=" + e.getMessage());
            // An interrupted wait yields null instead of a result.
            return(null);
        }
    }

    /////////////////////////
    // private implementation
    /////////////////////////

    private void didChangeConnectivity() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Computed once per broadcast, so every listener gets the same value, and it is
                // read from the current active network rather than from the intent.
                InternetReachabilityListener.Reachability reachability = getReachability();
                for (InternetReachabilityListener listener : listeners) {
                    listener.didChange(reachability);
                }
            }
        });
    }

    private InternetReachabilityListener.Reachability getReachability() {
        Log.i(TAG, "getReachability()");
        InternetReachabilityListener.Reachability reachability;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not available, means INTERRUPTED.
        if (null == networkInfo || !networkInfo.isAvailable()) {
            reachability = InternetReachabilityListener.Reachability.INTERRUPTED;
        } else {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    reachability = InternetReachabilityListener.Reachability.WIFI;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                // WiMAX is grouped with cellular as WWAN, and any other type, such as Ethernet,
                // falls to OTHER.
                case ConnectivityManager.TYPE_WIMAX:
                    reachability = InternetReachabilityListener.Reachability.WWAN;
                    break;
                default:
                    reachability = InternetReachabilityListener.Reachability.OTHER;
                    break;
            }
        }
        return (reachability);
    }

    ////////////////////////////////////
    // MobileDataReachabilityManager API
    ////////////////////////////////////

    @Override
    public MobileDataInfo addListener(MobileDataReachabilityListener listener) {

        // Checked before the assignment below, so the service-state callback is registered with
        // listen only on the first call; later calls just join the list.
        boolean firstListener = telephonyManager == null;
         telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        PhoneStateListener phoneStateListener = new PhoneStateListener() {

            @Override
            public void onServiceStateChanged(ServiceState serviceState) {
                didChangeTelephony();
                // didChangeTelephony only posts, so carrier and technology are read later on the
                // handler thread, not inside this callback.
                super.onServiceStateChanged(serviceState);
            }
        };

        if (firstListener) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
        }

        mobileDataListeners.add(listener);

        // Answered synchronously on the caller's thread, unlike the internet addListener.
        return new MobileDataInfo(getCarrier(), getTechnology());
    }

    private void didChangeTelephony() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Builds one snapshot per service-state change and shares it with all listeners.
                MobileDataInfo mobileDataInfo =  new MobileDataInfo(getCarrier(), getTechnology());
                Log.i(TAG, "didChangeTelephony() carrier=" + mobileDataInfo.carrier + " technology=" + mobileDataInfo.technology);
                for (MobileDataReachabilityListener listener : mobileDataListeners) {
                    listener.didChange(mobileDataInfo);
                }
            }
        });
    }

    private String getCarrier() {
        Log.i(TAG, "getCarrier()");
        return telephonyManager.getNetworkOperatorName();
    }

    private String getTechnology() {
        Log.i(TAG, "getTechnology()");
        String technology;
        // Maps the raw network type to a generation label, e.g. HSPA+ gives "3G" and LTE gives
        // "4G".
        int networkType = telephonyManager.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                technology = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                technology = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                technology = "4G";
                break;
            case TelephonyManager.NETWORK_TYPE_NR:
                technology = "5G";
                break;
            default:
                // Unlisted codes keep their number, e.g. NETWORK_TYPE_UNKNOWN (0) gives "?(0)".
                technology = "?(" + networkType + ")";
                break;
        }
        return (technology);
    }
}
