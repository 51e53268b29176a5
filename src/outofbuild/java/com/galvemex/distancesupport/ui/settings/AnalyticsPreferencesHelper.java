/*
 * Keeps the saved analytics preference, Firebase Analytics collection and the app logger in step.
 */
package com.galvemex.distancesupport.ui.settings;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.distancesupport.model.Factory;

public final class AnalyticsPreferencesHelper {

    /**
     * Set analytics enabled state
     */
    public static void setIsAnalyticsCollectionEnabled(Context context, boolean isAnalyticsEnabled) {
        // The preference is written first and Firebase is told second. The logger is updated only
        // when Factory has one, so a call before a logger exists skips it.
        AnalyticsPreferences.setIsAnalyticsUsageDataCollectionEnabled(context, isAnalyticsEnabled);
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(isAnalyticsEnabled);

        if (Factory.instance.getLogger() != null) {
            Factory.instance.getLogger().setAnalyticsEnabled(isAnalyticsEnabled);
        }
    }

    public static void initAnalyticsStateFromPreferences(Context context) {
        // Applies the saved preference to Firebase only and leaves the app logger unchanged.
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context));
    }
}
