/*
 * Passes the session model's general state to a SessionStatusView. setView registers this object
 * with the session when a view is attached and unregisters it on null, storing each call's result
 * in didRegisterSession. The initial state is pushed with a null error, and later changes carry
 * their error through to the view. Device disconnects are ignored.
 */
package com.galvemex.distancesupport.ui.status.presenter;

import android.util.Log;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.session.SessionObserver;
import com.galvemex.distancesupport.ui.status.view.SessionStatusView;

public class SessionStatusPresenter implements SessionObserver {

    private final static String TAG = SessionStatusPresenter.class.getSimpleName();

    private SessionStatusView view;

    private boolean didRegisterSession;

    public SessionStatusPresenter() {
    }

    public void setView(final SessionStatusView view) {
        this.view = view;
        if (this.view != null) {

            if (!this.didRegisterSession) {
                // view is assigned before registering because initializeSession writes to it.
                this.didRegisterSession = Factory.instance.getSession().register(this);
            }

        } else {

            if (this.didRegisterSession) {
                this.didRegisterSession = Factory.instance.getSession().unregister(this);
            }

        }
    }

    @Override
    public boolean initializeSession(final GeneralStatus.GeneralState generalState) {

        Log.i(TAG, "initializeSession() generalState=" + generalState);

        // The initial state has no error to pass, so null is sent.
        this.view.setState(generalState, null);

        return true;
    }

    @Override
    public void didChangeSession(final GeneralStatus.GeneralState generalState, final String error) {

        // Changes that arrive while not registered are logged and dropped.
        if (!this.didRegisterSession) {
            Log.w(TAG, "didChangeSession() didRegisterSession=false generalState=" + generalState + " error='" + error + "'");
            return;
        }

        Log.i(TAG, "didChangeSession() generalState=" + generalState + " error='" + error + "'");

        // Unlike the fitting presenter, this one hands the error on to the view along with the
        // state.
        this.view.setState(generalState, error);
    }

    @Override
    public void didDisconnectDevice() {

    }
}
