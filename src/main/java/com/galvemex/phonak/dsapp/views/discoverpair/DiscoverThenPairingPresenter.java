/*
 * Decides when pairing is done: if the pairing model reports at least one device, it marks the
 * backend pairing update as done in preferences and tells the view to finish; with zero devices
 * nothing happens.
 */
package com.galvemex.phonak.dsapp.views.discoverpair;

import com.galvemex.distancesupport.common.preferences.PairingPreferences;
import com.galvemex.remotesupport.model.factory.Factory;

public class DiscoverThenPairingPresenter implements DiscoverThenPairContract.Presenter {
    private DiscoverThenPairContract.View view;

    public DiscoverThenPairingPresenter(DiscoverThenPairContract.View view) {
        this.view = view;
    }

    @Override
    public void updateSubscriptionToPaired() {
        boolean areDevicesPaired = Factory.getPairing().devicesSize() > 0;
        boolean shouldFinish = areDevicesPaired;
        if (shouldFinish) {
            PairingPreferences.setPairingUpdateOnBackendDone(view.getContext());
            view.finished();
        }
    }
}
