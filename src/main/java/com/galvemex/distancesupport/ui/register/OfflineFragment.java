/*
 * Shown while there is no connection, and asks the host to resend the registration request once
 * the network is back. A ReachabilityPresenter is created on attach with this fragment as its view
 * and destroyed on detach or destroy. A report that the initial state is online, or a later online
 * event, triggers the host's reDoRequest. Going offline again does nothing.
 */
package com.galvemex.distancesupport.ui.register;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.galvemex.distancesupport.ui.utils.offlineHandling.ReachabilityPresenter;

import org.androidannotations.annotations.EFragment;

@EFragment(resName = "fragment_offline")
public class OfflineFragment extends Fragment implements ReachabilityPresenter.InternetOnOfflineView {

    private static final String TAG = OfflineFragment.class.getSimpleName();

    public interface Callback {
        void reDoRequest();
    }

    private Callback callback;

    private ReachabilityPresenter reachabilityPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (Callback) context;
        bindReachability();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unbindReachability();
        callback = null;
    }

    private void bindReachability() {
        // The null check keeps a single presenter even if binding runs more than once.
        if (reachabilityPresenter == null) {
            reachabilityPresenter = new ReachabilityPresenter(this);
        }
    }

    private void unbindReachability() {
        if (reachabilityPresenter != null) {
            reachabilityPresenter.destroyPresenter();
            reachabilityPresenter = null;
        }
    }

    @Override
    public void onInternetOnline() {
        Log.d(TAG, "onInternetOnline");
        callback.reDoRequest();
    }

    @Override
    public void onInternetOffline() {

    }

    @Override
    public void initialOfflineState(boolean isOffline) {
        if(!isOffline){
            callback.reDoRequest();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This does nothing when onDetach has already cleared the presenter, so reaching it from
        // both lifecycle calls destroys the presenter at most once.
        unbindReachability();
    }
}
