/*
 * Passes the fitting model's general state to a FittingStatusView. setView registers this object
 * as a fitting observer when a view is attached and unregisters it on null, storing each call's
 * result. The initial state and each later change go to view.setState, and errors that come with a
 * change are only logged.
 */
package com.galvemex.distancesupport.ui.status.presenter;

import android.util.Log;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.fitting.FittingObserver;
import com.galvemex.distancesupport.ui.status.view.FittingStatusView;

public class FittingStatusPresenter implements FittingObserver {

    private final static String TAG = FittingStatusPresenter.class.getSimpleName();

    private FittingStatusView view;

    private boolean didRegisterFitting;

    public FittingStatusPresenter() {
    }

    public void setView(final FittingStatusView view) {
        this.view = view;
        if (this.view != null) {

            if (!this.didRegisterFitting) {
                // view is assigned before registering because initializeFittingState writes to it.
                this.didRegisterFitting = Factory.instance.getFitting().registerObserver(this);
            }

        } else {

            if (this.didRegisterFitting) {
                this.didRegisterFitting = Factory.instance.getFitting().unregisterObserver(this);
            }

        }
    }

    @Override
    public boolean initializeFittingState(final GeneralStatus.GeneralState state) {

        Log.i(TAG, "initializeFittingState() state=" + state);

        // Unlike the change callback, this is not gated by didRegisterFitting.
        this.view.setState(state);

        return true;
    }

    @Override
    public void didChangeFittingState(final GeneralStatus.GeneralState state, final IxsaRiaError error) {

        // Changes that arrive while not registered are logged and dropped.
        if (!this.didRegisterFitting) {
            Log.w(TAG, "didChangeFittingState() didRegisterFitting=false state=" + state + " error='" + error + "'");
            return;
        }

        Log.i(TAG, "didChangeFittingState() state=" + state + " error='" + error + "'");

        this.view.setState(state);
    }
}
