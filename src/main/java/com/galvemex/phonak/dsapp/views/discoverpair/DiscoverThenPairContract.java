package com.galvemex.phonak.dsapp.views.discoverpair;

import android.content.Context;

/**
 * Contract between the discover-then-pair screen and its presenter.
 */
public interface DiscoverThenPairContract {

    /**
     * Implemented by the screen. getContext is used by the presenter to write the pairing
     * preference.
     */
    interface View {

        /**
         * Called if pairing is completed.
         */
        void finished();

        /**
         * Called if pairing finishes for a known reason.
         */
        void finishDueToKnownReason();

        /**
         * Returns Android application Context.
         */
        Context getContext();
    }

    /**
     * Drives the step after pairing reports completion.
     */
    interface Presenter {

        /**
         * Marks the pairing update as done and finishes if devices are paired.
         */
        void updateSubscriptionToPaired();
    }
}
