/*
 * Forwards session state and error to a SessionStatusView while registered as a session observer.
 * setView with a view registers, and setView(null) unregisters. The initial state is shown with a
 * null error, later changes with the error that came with them, and device disconnect events are
 * ignored.
 */
package com.galvemex.distancesupport.app.shared.status.presenter;

import android.util.Log;

import com.galvemex.distancesupport.app.shared.status.view.SessionStatusView;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.SessionObserver;

public class SessionStatusPresenter implements SessionObserver {


    // Class properties

    private static final String TAG = SessionStatusPresenter.class.getSimpleName();


    // Instance properties

    private boolean didRegisterSession;

    private SessionStatusView view;


    // Public methods

    public void setView(SessionStatusView view) {

        // Assigned before registering, so the initial callback can reach the view.
        this.view = view;

        if (this.view != null) {

            if (!didRegisterSession) {
                this.didRegisterSession = Factory.instance.getSession().register(this);
            }

        } else {

            if (didRegisterSession) {
                this.didRegisterSession = Factory.instance.getSession().unregister(this);
            }
        }
    }


    // SessionObserver interface

    @Override
    public boolean initializeSession(State state) {

        Log.i(TAG, "initializeSession() state=" + state);

        this.view.setState(state, null);

        return true;
    }

    @Override
    public void didChangeSession(State state, String error) {

        // Changes arriving while not registered are logged and not shown.
        if (!this.didRegisterSession) {

            Log.w(TAG, "didChangeSession() didRegisterSession=false state=" + state + " error='" + error + "'");

        } else {

            Log.i(TAG, "didChangeSession() state=" + state + " error='" + error + "'");

            this.view.setState(state, error);
        }
    }

    @Override
    public void didDisconnectDevice() {
        // Ignore.
    }
}
