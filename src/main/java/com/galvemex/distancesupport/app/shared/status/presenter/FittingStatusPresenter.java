/*
 * Forwards the fitting state to a FittingStatusView. setView registers this presenter as a fitting
 * observer, or unregisters it when given null, and both the initial and later states are passed
 * straight to the view. The error text that comes with a change is only logged.
 */
package com.galvemex.distancesupport.app.shared.status.presenter;

import android.util.Log;

import com.galvemex.distancesupport.app.shared.status.view.FittingStatusView;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.FittingObserver;

public class FittingStatusPresenter implements FittingObserver {


    // Class properties

    private static final String TAG = FittingStatusPresenter.class.getSimpleName();


    // Instance properties

    private boolean didRegisterFitting;

    private FittingStatusView view;


    // Public methods

    public void setView(FittingStatusView view) {

        // The view is stored before registering, so an initial state delivered during or after
        // registration finds it set.
        this.view = view;

        if (this.view != null) {

            if (!didRegisterFitting) {
                this.didRegisterFitting = Factory.instance.getFitting().registerObserver(this);
            }

        } else {

            if (didRegisterFitting) {
                this.didRegisterFitting = Factory.instance.getFitting().unregisterObserver(this);
            }
        }
    }


    // FittingObserver interface

    @Override
    public boolean initializeFittingState(FittingState state) {

        Log.i(TAG, "initializeFittingState() state=" + state);

        // Unlike didChangeFittingState, this does not check the registration flag.
        this.view.setState(state);

        return true;
    }

    @Override
    public void didChangeFittingState(FittingState state, String error) {

        if (!this.didRegisterFitting) {

            Log.w(TAG, "didChangeFittingState() didRegisterFitting=false state=" + state + " error='" + error + "'");

        } else {

            Log.i(TAG, "didChangeFittingState() state=" + state + " error='" + error + "'");

            // Only the state reaches the view; the error is not shown.
            this.view.setState(state);
        }
    }
}
