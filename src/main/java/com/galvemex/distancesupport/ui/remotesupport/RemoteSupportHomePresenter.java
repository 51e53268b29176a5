/*
 * Connects the reachability model to the remote-support view. The constructor binds this object as
 * an observer, internet reachability changes become showOffline or showOnline calls, and
 * destroyPresenter unbinds it. Bluetooth reachability is logged at start and otherwise ignored.
 */
package com.galvemex.distancesupport.ui.remotesupport;

import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.reachability.ReachabilityObserver;

public class RemoteSupportHomePresenter implements ReachabilityObserver {

    private final static String TAG = RemoteSupportHomePresenter.class.getSimpleName();
    private RemoteSupportHomeContract.View view;

    public RemoteSupportHomePresenter(RemoteSupportHomeContract.View view) {
        this.view = view;

        Factory.instance.getReachability().bindObserver(this);
    }

    @Override
    public boolean initializeReachability(boolean bluetoothReachable, Reachability internetReachability) {

        Log.d(TAG, "initializeReachability() bluetoothReachabiltiy:" + bluetoothReachable + " internetReachability:" + internetReachability);

        // The initial report only pushes the offline case, so a reachable start leaves the view in
        // its layout default. The call is posted to the calling thread's looper instead of running
        // inside the bind call.
        if (internetReachability == Reachability.INTERRUPTED) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    view.showOffline();
                }
            });
        }

        // Returns true for every input.
        return true;
    }

    @Override
    public void didChangeBluetoothReachability(boolean bluetoothReachable) {

    }

    @Override
    public void didChangeInternetReachability(Reachability internetReachability) {
        Log.d(TAG, "didChangeInternetReachability() internetReachability:" + internetReachability);
        // Any value other than INTERRUPTED counts as online. Unlike the initial report, this calls
        // the view directly on whatever thread delivers the change.
        if (internetReachability == Reachability.INTERRUPTED) {
            this.view.showOffline();
        } else {
            this.view.showOnline();
        }
    }

    public void destroyPresenter() {
        Factory.instance.getReachability().unbindObserver(this);
    }
}
