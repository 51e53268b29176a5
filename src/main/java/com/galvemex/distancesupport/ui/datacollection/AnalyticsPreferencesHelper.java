/*
 * Keeps the stored analytics consent preference, Firebase Analytics collection and the app logger
 * in step. Changing the setting writes the preference and then applies it, while startup applies
 * the stored value to Firebase only.
 */
package com.galvemex.distancesupport.ui.datacollection;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.distancesupport.model.factory.Factory;

//This helper links data collection (FIREBASE) to preferences (shared)
public final class AnalyticsPreferencesHelper
{
   public static void setIsAnalyticsCollectionEnabled(Context context, boolean isAnalyticsCollectionEnabled)
   {
      AnalyticsPreferences.setIsAnalyticsUsageDataCollectionEnabled(context, isAnalyticsCollectionEnabled);

      // Firebase data collection
      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
      analytics.setAnalyticsCollectionEnabled(isAnalyticsCollectionEnabled);

      // The logger may not exist yet, and in that case only the preference and Firebase are
      // updated.
      if (Factory.instance.getLogger() != null)
      {
         Factory.instance.getLogger().setAnalyticsEnabled(isAnalyticsCollectionEnabled);
      }
   }

   public static void initAnalyticsStateFromPreferences(Context context)
   {
      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
      // The logger is not touched here, so it keeps its own state until the setting is changed.
      analytics.setAnalyticsCollectionEnabled(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context));
   }
}
