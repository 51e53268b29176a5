/*
 * Forwards the session state from the session model to a SessionStatusView, along with an error
 * text when the state changes. setView with a view registers once, and null unregisters.
 * Disconnect events are ignored.
 */
package com.galvemex.phonak.dsapp.views.status.presenter;

import android.util.Log;

import com.galvemex.phonak.dsapp.views.status.view.SessionStatusView;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.model.factory.Factory;
import com.galvemex.remotesupport.model.session.SessionObserver;

public class SessionStatusPresenter implements SessionObserver {

    private static final String TAG = SessionStatusPresenter.class.getSimpleName();

    private SessionStatusView view;
    private boolean didRegisterSession;

    public void setView(SessionStatusView view) {
        this.view = view;

        if (view != null) {
            if (!didRegisterSession) {
                didRegisterSession = Factory.getSession().register(this);
            }
        } else {
            if (didRegisterSession) {
                didRegisterSession = Factory.getSession().unregister(this);
            }
        }
    }

    //
    // SessionObserver
    //

    @Override
    public boolean initializeSession(GeneralStatus.GeneralState generalState) {

        Log.i(TAG, "initializeSession() generalState=" + generalState);

        // The initial state has no error, so null is passed, and the view must accept a null
        // error.
        view.setState(generalState, null);
        return true;
    }

    @Override
    public void didChangeSession(GeneralStatus.GeneralState generalState, String error) {

        // Changes that arrive before registration, or after the flag is cleared, are logged as
        // warnings and not shown.
        if (!didRegisterSession) {
            Log.w(TAG, "didChangeSession() didRegisterSession=false generalState=" + generalState + " error='" + error + "'");
            return;
        }

        Log.i(TAG, "didChangeSession() generalState=" + generalState + " error='" + error + "'");

        // The error string is passed through as given, so the view decides how to show it.
        view.setState(generalState, error);
    }

    @Override
    public void didDisconnectDevice() {
        // Not used
    }
}
