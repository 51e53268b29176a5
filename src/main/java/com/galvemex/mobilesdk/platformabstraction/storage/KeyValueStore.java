package com.galvemex.mobilesdk.platformabstraction.storage;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * The KeyValueStore provides a simple key-value store based on the SharedPreference system of Android.
 *
 */
public final class KeyValueStore {

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    /**
     * Construct the store based on the shared preferences object itself.
     * @param preferences The shared preferences to use as storage backend.
     */
    public KeyValueStore(SharedPreferences preferences) {
        this.preferences = preferences;
        // The editor is created once and shared by every write; each write commits at once, so
        // nothing stays pending between calls.
        this.editor = this.preferences.edit();
    }

    /**
     * Checks if a value is stored in the key-value store for the given key.
     *
     * @param key to access the key-value store.
     * @return true if there is an stored entry for the given key
     */
    public boolean hasKey(String key) {

        return preferences.contains(key);
    }

    /**
     * Removes the key from the key-value store.
     *
     * @param key to access the key-value store.
     */
    public void removeKey(String key) {
        // commit writes synchronously, but its success flag is discarded here, unlike the store
        // methods.
        editor.remove(key).commit();
    }

    /**
     * Removes all keys from the key-value store.
     */
    public void clear() {
        // Removes every key in this preferences file, including ones not written through this
        // class.
        editor.clear().commit();
    }

    /**
     * Retrieves value which is stored for the given key in boolean storage format.
     *
     * @param key example: "your variable name in here for retrieval later".
     * @param defaultValue what to return on errors.
     * @return value stored or default value if no value exists
     *
     * @exception ClassCastException if a value of a different type is stored for the key.
     */
    public boolean retrieveBool(String key, boolean defaultValue) throws ClassCastException {

        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Stores value for the given key in boolean storage format and persists it for later retrieval.
     *
     * @param key example: "your variable name in here for storing".
     * @param value what to store, example: true
     * @return Returns true if the new value was successfully written to persistent storage.
     */
    public boolean storeBool(String key, boolean value) {

        return editor.putBoolean(key, value).commit();
    }

    /**
     * Retrieves value which is stored for the given key in string storage format.
     *
     * @param key example: "your variable name in here for retrieval later".
     * @param defaultValue what to return on errors.
     * @return value stored or default value if no value exists
     *
     * @exception ClassCastException if a value of a different type is stored for the key.
     */
    public String retrieveString(String key, String defaultValue) throws ClassCastException {

        return preferences.getString(key, defaultValue);
    }

    /**
     * Stores value for the given key in string storage format and persists it for later retrieval.
     *
     * @param key example: "your variable name in here for storing".
     * @param value what to store, example: "your value for your variable in here".
     * @return Returns true if the new value was successfully written to persistent storage.
     */
    public boolean storeString(String key, String value) {

        return editor.putString(key, value).commit();
    }

    /**
     * Retrieves value which is stored for the given key in milliseconds storage format.
     *
     * @param key example: "your variable name in here for retrieval later".
     * @param defaultValue what to return on errors.
     * @return the stored date.
     *
     * @exception ClassCastException if a value of a different type is stored for the key.
     */
    public Date retrieveDate(String key, Date defaultValue) throws ClassCastException {
        // defaultValue must be non-null even when the key exists, since getTime is read before the
        // lookup.
        long dateInMilliSeconds = preferences.getLong(key, defaultValue.getTime());
        // A new Date is built on every call, so callers may modify it freely.
        return new Date(dateInMilliSeconds);
    }

    /**
     * Stores value for the given key in milliseconds storage format and persists it for later retrieval.
     *
     * @param key example: "your variable name in here for storing".
     * @param date what to store, example: "Date".
     * @return Returns true if the new value was successfully written to persistent storage.
     */
    public boolean storeDate(String key, Date date) {
        // date must be non-null; only its millisecond value is stored as a long, so the key must
        // not be reused with another type.
        return editor.putLong(key, date.getTime()).commit();
    }

    /**
     * Retrieves all keys from the storage as retrieved from the preferences.
     *
     * @return a list of all keys available in the storage.
     */
    public ArrayList<String> getAllKeys() {
        Map<String, ?> allEntries = preferences.getAll();
        ArrayList<String> keys = new ArrayList<>();
        // A new list is returned; changing it does not alter the store.
        keys.addAll(allEntries.keySet());
        return keys;
    }
}
