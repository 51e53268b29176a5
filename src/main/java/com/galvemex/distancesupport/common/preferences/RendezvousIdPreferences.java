package com.galvemex.distancesupport.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to store the rendezvousExternalIds and to know if one is already stored.
 */
public final class RendezvousIdPreferences {
    /**
     * SharedPreference key store the rendezvousExternalId
     */
    private static final String PREFERENCE_KEY = RendezvousIdPreferences.class.getName();

    /**
     * SharedPreference name to save the rendezvousExternalId of the left channel.
     */
    private static final String PREFERENCE_RENDEZVOUS_ID_LEFT = "PREFERENCE_RENDEZVOUS_ID_LEFT";

    /**
     * SharedPreference name to save the rendezvousExternalId of the right channel.
     */
    private static final String PREFERENCE_RENDEZVOUS_ID_RIGHT = "PREFERENCE_RENDEZVOUS_ID_RIGHT";

    /**
     *  Save the rendezvousExternalId of the left channel to the SharedPreferences.
     */
    public synchronized static void setRendezvousIdLeft(Context context, String rendezvousExternalId) {
        // A null id removes the key, as putString with null does, so hasRendedzvousId and
        // getRendezvousIds then ignore this channel.
        getSharedPreferences(context).edit().putString(PREFERENCE_RENDEZVOUS_ID_LEFT, rendezvousExternalId).apply();
    }

    /**
     *  Save the rendezvousExternalId of the right channel to the SharedPreferences.
     */
    public synchronized static void setRendezvousIdRight(Context context, String rendezvousExternalId) {
        getSharedPreferences(context).edit().putString(PREFERENCE_RENDEZVOUS_ID_RIGHT, rendezvousExternalId).apply();
    }

    /**
     * rendezvousExternalId of the left or right channel is already stored.
     * @return true if one of them is already stored
     */
    public synchronized static boolean hasRendedzvousId(Context context) {
        // Returns true when either channel has an id, and false only when both are missing.
        final String left = getSharedPreferences(context).getString(PREFERENCE_RENDEZVOUS_ID_LEFT, null);
        final String right = getSharedPreferences(context).getString(PREFERENCE_RENDEZVOUS_ID_RIGHT, null);
        return left != null || right != null;
    }

    /**
     * Returns a new list on each call, with the left id first and then the right. Ids that are not
     * stored are skipped, so the size is 0, 1 or 2. For example, if only the right id is stored,
     * the result is [right], with no null entry.
     */
    public synchronized static List<String> getRendezvousIds(Context context) {
        final List<String> rendezvousIds = new ArrayList<>();
        final String left = getSharedPreferences(context).getString(PREFERENCE_RENDEZVOUS_ID_LEFT, null);
        if (left != null) {
            rendezvousIds.add(left);
        }
        final String right = getSharedPreferences(context).getString(PREFERENCE_RENDEZVOUS_ID_RIGHT, null);
        if (right != null) {
            rendezvousIds.add(right);
        }
        return rendezvousIds;
    }

    /**
     * Both ids share one private file named after the class, so renaming the class drops both
     * stored ids.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
