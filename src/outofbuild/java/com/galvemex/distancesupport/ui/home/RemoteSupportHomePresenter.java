/*
 * Relays reachability changes from the factory's reachability service to a home-screen view as
 * showOffline or showOnline calls. The constructor registers this object as an observer, or
 * reports FactoryInstanceNullError to the view when no reachability service exists.
 * destroyPresenter must be called to unregister it.
 */
package com.galvemex.distancesupport.ui.home;

import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.ReachabilityObserver;

public class RemoteSupportHomePresenter implements ReachabilityObserver {

    private static final String TAG = RemoteSupportHomePresenter.class.getSimpleName();

    private RemoteSupportHomeContract.View view;

    public RemoteSupportHomePresenter(RemoteSupportHomeContract.View view) {
        this.view = view;
        if (Factory.instance.getReachability() != null) {
            Factory.instance.getReachability().bindObserver(this);
        } else {
            view.FactoryInstanceNullError();
        }
    }

    //Reachability
    @Override
    public boolean initializeReachability(boolean bluetoothReachabiltiy, Reachability internetReachability) {
        Log.d(TAG, "initializeReachability() bluetoothReachabiltiy:" + bluetoothReachabiltiy + " internetReachability:" + internetReachability);
        //Offline handling
        if (internetReachability == Reachability.INTERRUPTED) {
            // A Handler created this way uses the calling thread's Looper, so the initial offline
            // notice runs after initializeReachability has returned rather than inside it.
            Handler h = new Handler();
            h.post(new Runnable() {
                @Override
                public void run() {
                    view.showOffline();
                }
            });
        }
        // Returns true whatever the reachability values are.
        return true;
    }

    @Override
    public void didChangeBluetoothReachability(boolean bluetoothReachabiltiy) {
    }

    @Override
    public void didChangeInternetReachability(Reachability internetReachability) {
        Log.d(TAG, "didChangeInternetReachability() internetReachability:" + internetReachability);
        // Any value other than INTERRUPTED is treated as online.
        if (internetReachability == Reachability.INTERRUPTED) {
            view.showOffline();
        } else {
            view.showOnline();
        }
    }

    public void destroyPresenter() {
        //deregister to reachability interface
        if (Factory.instance.getReachability() != null) {
            Factory.instance.getReachability().unbindObserver(this);
        }
    }
}
