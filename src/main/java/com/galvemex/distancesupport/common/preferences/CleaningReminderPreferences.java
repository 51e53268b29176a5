/*
 * Persists notification settings (an on/off flag, a repeat interval in weeks and the next wake-up
 * time) in one private SharedPreferences file. Each static accessor opens that file and reads or
 * writes a single key, and every write is queued asynchronously through apply(). All methods are
 * synchronized on the class, so calls from different threads run one at a time.
 */
package com.galvemex.distancesupport.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public final class CleaningReminderPreferences {

    private static final String PREFERENCE_NOTIFICATION_ENABLED = "notification_enabled";
    private static final String PREFERENCE_NOTIFICATION_INTERVAL_WEEKS = "notification_interval_weeks";
    private static final String PREFERENCE_NOTIFICATION_STARTDATE = "notification_startdate";
    /**
     * The file name is the fully qualified class name, so moving or renaming the class points
     * every accessor at a new, empty file and all reads fall back to their defaults.
     */
    private static final String PREFERENCE_KEY = CleaningReminderPreferences.class.getName();


    public synchronized static void setNotificationEnabled(final Context context, final boolean enable) {
        getSharedPreferences(context).edit().putBoolean(PREFERENCE_NOTIFICATION_ENABLED, enable).apply();
    }

    public synchronized static boolean isNotificationEnabled(final Context context) {
        return getSharedPreferences(context).getBoolean(PREFERENCE_NOTIFICATION_ENABLED, false);
    }

    /**
     * Call this method to specify the date when the next notification should be triggered
     */
    public synchronized static void setNotificationWakeupDate(final Context context, final Date date) {
        // Stored as epoch milliseconds; a null date throws NullPointerException before anything is
        // written.
        getSharedPreferences(context).edit().putLong(PREFERENCE_NOTIFICATION_STARTDATE,date.getTime()).apply();
    }

    /**
     * @return the date when the next notification will appear
     * If the date was not set yet, the current date is returned
     */
    public synchronized static Date getNotificationWakeupDate(final Context context) {
        // A stored 0 counts as unset, so a date of exactly the epoch also reads back as the
        // current time.
        long data = getSharedPreferences(context).getLong(PREFERENCE_NOTIFICATION_STARTDATE,0);
        // While unset, each call returns a fresh "now", so two calls a second apart give different
        // dates.
        return data != 0 ? new Date(data) : new Date();
    }

    public synchronized static void setNotificationIntervalInWeeks(final Context context, final int intervalInWeeks) {
        getSharedPreferences(context).edit().putInt(PREFERENCE_NOTIFICATION_INTERVAL_WEEKS, intervalInWeeks).apply();
    }

    public synchronized static int getNotificationIntervalInWeeks(final Context context) {
        // Defaults to 1 week when unset; stored values are not range-checked, so 0 or negatives
        // come back as written.
        return getSharedPreferences(context).getInt(PREFERENCE_NOTIFICATION_INTERVAL_WEEKS, 1);
    }

    private static synchronized SharedPreferences getSharedPreferences(final Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
