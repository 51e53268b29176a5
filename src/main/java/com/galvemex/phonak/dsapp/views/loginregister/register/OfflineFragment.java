/*
 * Registration screen shown while the device is offline; it waits for an internet connection and
 * then asks the host, through Callback, to repeat its request. A ReachabilityPresenter is created
 * on attach and destroyed on detach or destroy. The presenter reports the starting state and each
 * later change back to this fragment.
 */
package com.galvemex.phonak.dsapp.views.loginregister.register;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.utils.offlineHandling.ReachabilityPresenter;

public class OfflineFragment extends Fragment implements ReachabilityPresenter.InternetOnOfflineView {

    private final static String TAG = OfflineFragment.class.getSimpleName();

    public interface Callback {
        void reDoRequest();
    }

    private Callback callback;

    private ReachabilityPresenter reachabilityPresenter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Create the view
        return layoutInflater.inflate(R.layout.fragment_offline, viewGroup, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (Callback) context;
        // The callback is set first because the reachability reports it triggers use it.
        bindReachability();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unbindReachability();
        callback = null;
    }

    private void bindReachability() {
        // The guard prevents a second presenter from being created if the fragment is attached
        // again without being unbound.
        if (reachabilityPresenter == null)
            reachabilityPresenter = new ReachabilityPresenter(this);
    }

    private void unbindReachability() {
        // Both onDetach and onDestroy call this; whichever runs second finds null and does
        // nothing.
        if (reachabilityPresenter != null) {
            reachabilityPresenter.destroyPresenter();
            reachabilityPresenter = null;
        }
    }

    /*
        ReachabilityPresenter.InternetOnOfflineView
    */

    @Override
    public void initialOfflineState(boolean offline) {
        // If we are connected, pump network request
        if (!offline)
            callback.reDoRequest();
    }

    /**
     * Each switch to online asks the host to repeat its request again.
     */
    @Override
    public void onInternetOnline() {
        Log.d(TAG, "onInternetOnline");
        callback.reDoRequest();
    }

    @Override
    public void onInternetOffline() {
        // Not relevant as we move on once the Internet is available
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindReachability();
    }
}
