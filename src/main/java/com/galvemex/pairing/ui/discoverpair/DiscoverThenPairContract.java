package com.galvemex.pairing.ui.discoverpair;

import android.content.Context;

/**
 * Specifies the requirements for implementing the Discovery then Pairing process
 *
 * <code>View</code> defines the behavior of UI.
 *
 * <code>Presenter</code> holds the business logic.
 */
public interface DiscoverThenPairContract {
    /**
     * The <code>Presenter</code> holds business logic. It handles all the user actions and interactions.
     * It updates its <code>View</code> using callback methods.
     */
    interface Presenter {

        /**
         * Called when pairing completes; the presenter only acts once at least one device is
         * paired.
         */
        void updateSubscriptionToPaired();
    }

    /**
     * The <code>View</code> holds the data for the display and the control objects
     * to let the user interact with the <code>Presenter</code>.
     */
    interface View {

        /**
         * In the activity, this and finishDueToKnownReason both lead to the pairing complete
         * screen.
         */
        void finished();

        void finishDueToKnownReason();

        /**
         * Used by the presenter to write preferences.
         */
        Context getContext();
    }
}
