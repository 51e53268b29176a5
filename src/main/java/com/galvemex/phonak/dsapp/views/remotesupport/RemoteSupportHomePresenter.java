/*
 * Maps internet reachability to the home view: INTERRUPTED shows the offline state and any other
 * value shows the online state. It binds to the reachability model on construction and must be
 * released with destroyPresenter. Bluetooth changes are ignored.
 */
package com.galvemex.phonak.dsapp.views.remotesupport;

import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.reachability.ReachabilityObserver;

public class RemoteSupportHomePresenter implements ReachabilityObserver {

    private static final String TAG = RemoteSupportHomePresenter.class.getSimpleName();
    private RemoteSupportHomeContract.View view;

    public RemoteSupportHomePresenter(RemoteSupportHomeContract.View view) {
        this.view = view;
        // Binding in the constructor means the view must be ready for callbacks as soon as the
        // presenter exists.
        Factory.instance.getReachability().bindObserver(this);
    }

    public void destroyPresenter() {
        Factory.instance.getReachability().unbindObserver(this);
    }

    @Override
    public boolean initializeReachability(boolean bluetoothReachability, Reachability internetReachability) {
        Log.d(TAG, "initializeReachability() bluetoothReachability:" + bluetoothReachability + " internetReachability:" + internetReachability);

        if (internetReachability == Reachability.INTERRUPTED) {
            // Posted to the current thread's looper, so showOffline runs after this call returns.
            // An initial state that is not interrupted changes nothing and leaves the layout's own
            // visibility in place.
            new Handler().post(() -> view.showOffline());
        }

        return true;
    }

    @Override
    public void didChangeInternetReachability(Reachability internetReachability) {

        Log.d(TAG, "didChangeInternetReachability() internetReachability:" + internetReachability);

        if (internetReachability == Reachability.INTERRUPTED) {
            view.showOffline();
        } else {
            view.showOnline();
        }
    }

    @Override
    public void didChangeBluetoothReachability(boolean bluetoothReachability) {
        // Intentionally unimplemented...
    }
}
