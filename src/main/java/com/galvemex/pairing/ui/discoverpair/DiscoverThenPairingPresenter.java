package com.galvemex.pairing.ui.discoverpair;

import com.galvemex.distancesupport.common.preferences.PairingPreferences;
import com.galvemex.distancesupport.model.factory.Factory;

/**
 * Handles the business logic for the Discovery then Pairing process
 *
 * <code>View</code> defines the behavior of UI.
 *
 * <code>Presenter</code> holds the business logic.
 */
@SuppressWarnings("unused")
public class DiscoverThenPairingPresenter implements DiscoverThenPairContract.Presenter {
    private static final String TAG = DiscoverThenPairingPresenter.class.getSimpleName();

    /**
     * View interface
     */
    private DiscoverThenPairContract.View view;

    /**
     * Constructor for creating presenter
     *
     * @param view view
     */
    public DiscoverThenPairingPresenter(DiscoverThenPairContract.View view) {
        this.view = view;
    }

    @Override
    public void updateSubscriptionToPaired() {
        // With no paired devices nothing happens: the preference is not written and the view stays
        // on its current screen.
        boolean pairedDevices = Factory.instance.getPairing().devicesSize() > 0;
        if (pairedDevices) {
            // The preference is stored before the view moves on, so the next screen already sees
            // it.
            PairingPreferences.setPairingUpdateOnBackendDone(view.getContext());
            view.finished();
        }
    }
}
