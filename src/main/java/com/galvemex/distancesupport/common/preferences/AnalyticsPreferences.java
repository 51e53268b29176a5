package com.galvemex.distancesupport.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/*
* This class handles the currently stored information about the analytic decision.
* The information will survive a restart of the app.
 */
public final class AnalyticsPreferences {

    /*
    * This key stores the version of the decision. While the stored version is lower than the current one,
    * the user has to decide again.
     */
    private static final String PREFERENCE_ANALYTICS_DECISION_VERSION = "analytics_decision_version";
    private static final String PREFERENCE_ANALYTICS_USAGEDATA_COLLECTION = "analytics_usagedata_collection";
    private static final String PREFERENCE_ANALYTICS_BEHAVIOURALDATA_COLLECTION = "analytics_behaviouraldata_collection";
    private static final String PREFERENCE_ANALYTICS_BEHAVIOURALDATA_COLLECTION_DATE = "analytics_behaviouraldata_collection_date";
    private static final String PREFERENCE_ANALYTICS_BEHAVIOURALDATA_COLLECTION_SYNCHRONIZED = "analytics_behaviouraldata_collection_synchronized";
    /**
     * The file name is the fully qualified class name, so moving or renaming the class leaves
     * earlier stored values unread.
     */
    private static final String PREFERENCE_KEY = AnalyticsPreferences.class.getName();


    public synchronized static void setIsAnalyticsUsageDataCollectionEnabled(final Context context, final boolean enable) {
        getSharedPreferences(context).edit().putBoolean(PREFERENCE_ANALYTICS_USAGEDATA_COLLECTION, enable).apply();
    }

    /**
     * Defaults to true, so usage data collection counts as enabled until a value is stored.
     */
    public synchronized static boolean isAnalyticsUsageDataCollectionEnabled(final Context context) {
        return getSharedPreferences(context).getBoolean(PREFERENCE_ANALYTICS_USAGEDATA_COLLECTION, true);
    }

    public static synchronized void setIsAnalyticsBehaviouralDataCollectionEnabled(final Context context, final boolean enable) {
        getSharedPreferences(context).edit().putBoolean(PREFERENCE_ANALYTICS_BEHAVIOURALDATA_COLLECTION, enable).apply();
        // Records when the behavioural flag was last set, in milliseconds since the epoch, even if
        // the value did not change.
        getSharedPreferences(context).edit().putLong(PREFERENCE_ANALYTICS_BEHAVIOURALDATA_COLLECTION_DATE, (new Date()).getTime()).apply();
        // after changing the flag, the HI has to be synchronized again
        setIsAnalyticsBehaviouralDataCollectionSynchronizedWithHI(context, false);
    }

    public static synchronized boolean isAnalyticsBehaviouralDataCollectionEnabled(final Context context) {
        return getSharedPreferences(context).getBoolean(PREFERENCE_ANALYTICS_BEHAVIOURALDATA_COLLECTION, true);
    }

    public static synchronized Date getAnalyticsBehaviouralDataCollectionDate(final Context context) {
        // A stored 0 means no change was ever recorded. The current time is returned then, so
        // repeated calls give different dates.
        long data = getSharedPreferences(context).getLong(PREFERENCE_ANALYTICS_BEHAVIOURALDATA_COLLECTION_DATE, 0);
        return data != 0 ? new Date(data) : new Date();
    }

    /**
     *  call this method to maintain the information,
     *  that HI has received the state of behavioural analytics
     */
    public static synchronized void setIsAnalyticsBehaviouralDataCollectionSynchronizedWithHI(final Context context, final boolean synchronizedWithHI) {
        getSharedPreferences(context).edit().putBoolean(PREFERENCE_ANALYTICS_BEHAVIOURALDATA_COLLECTION_SYNCHRONIZED, synchronizedWithHI).apply();
    }

    /**
     * call this method to get the information, whether the HI has received the state of behavioural analytics
     * @return true, if information has been synchronized with HI, else return false
     */
    public static synchronized boolean isAnalyticsBehaviouralDataCollectionSynchnoizedWithHI(final Context context) {
        // Defaults to false, so the state counts as not received until this is set.
        return getSharedPreferences(context).getBoolean(PREFERENCE_ANALYTICS_BEHAVIOURALDATA_COLLECTION_SYNCHRONIZED, false);
    }

    /**
     * Call this method, if the user has made a decision in the analytics screen.
     */
    public synchronized static void setAnalyticsDecisionDone(final Context context) {
        // 4 must be at least the threshold in isAnalyticsDecisionNeedsToBeDone, or the decision
        // would be asked for again on every check.
        getSharedPreferences(context).edit().putInt(PREFERENCE_ANALYTICS_DECISION_VERSION, 4).apply();
    }

    /**
     * Call this method, to force a new analytics acceptance screen.
     */
    public synchronized static void decreaseAnalyticsDecisionVersion(final Context context) {
        // 3 is one below the threshold, so isAnalyticsDecisionNeedsToBeDone returns true again.
        // The usage and behavioural flags stay as stored.
        getSharedPreferences(context).edit().putInt(PREFERENCE_ANALYTICS_DECISION_VERSION, 3).apply();
    }

    /**
     * Returns the version of acceptance stored in the preferences. Returns 0 if the analytics has never been accepted.
     */
    public synchronized static int getAnalyticsDecisionNeedsToBeDoneVersion(final Context context) {
        return getSharedPreferences(context).getInt(PREFERENCE_ANALYTICS_DECISION_VERSION, 0);
    }

    /**
     * Returns true, if the user still has to make a decision about the analytics.
     */
    public synchronized static boolean isAnalyticsDecisionNeedsToBeDone(final Context context) {
        // Example: unset (read as 0) and 3 both give true, while 4 or higher gives false.
        return getSharedPreferences(context).getInt(PREFERENCE_ANALYTICS_DECISION_VERSION, 0) < 4;
    }

    /**
     * All static synchronized methods here lock the class object, so their calls never interleave.
     * apply() updates memory at once and writes to disk later.
     */
    private static synchronized SharedPreferences getSharedPreferences(final Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
