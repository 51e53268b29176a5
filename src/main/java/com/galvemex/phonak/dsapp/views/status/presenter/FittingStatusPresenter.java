/*
 * Forwards the fitting state from the fitting model to a FittingStatusView. setView with a view
 * registers once, and null unregisters. The initial state is passed on directly; later changes are
 * passed on only while registered, with their error logged but not shown.
 */
package com.galvemex.phonak.dsapp.views.status.presenter;

import android.util.Log;

import com.galvemex.phonak.dsapp.views.status.view.FittingStatusView;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.model.factory.Factory;
import com.galvemex.remotesupport.model.fitting.FittingObserver;

public class FittingStatusPresenter implements FittingObserver {

    private static final String TAG = FittingStatusPresenter.class.getSimpleName();

    private FittingStatusView view;
    private boolean didRegisterFitting;

    public void setView(FittingStatusView view) {
        this.view = view;

        if (view != null) {
            if (!didRegisterFitting) {
                // Unlike the device presenters, nothing is pushed here; the view gets state only
                // through initializeFittingState or didChangeFittingState.
                didRegisterFitting = Factory.getFitting().registerObserver(this);
            }
        } else {
            if (didRegisterFitting) {
                didRegisterFitting = Factory.getFitting().unregisterObserver(this);
            }
        }
    }

    //
    // FittingObserver
    //

    @Override
    public boolean initializeFittingState(GeneralStatus.GeneralState state) {

        Log.i(TAG, "initializeFittingState() state=" + state);

        // Unlike didChangeFittingState, this is not guarded by the registration flag, so it uses
        // whichever view is set when it is called.
        view.setState(state);
        return true;
    }

    @Override
    public void didChangeFittingState(GeneralStatus.GeneralState state, RemoteSupportError remoteSupportError) {

        if (!didRegisterFitting) {
            Log.w(TAG, "didChangeFittingState() didRegisterFitting=false state=" + state + " error='" + remoteSupportError + "'");
            return;
        }

        Log.i(TAG, "didChangeFittingState() state=" + state + " error='" + remoteSupportError + "'");

        view.setState(state);
    }
}
