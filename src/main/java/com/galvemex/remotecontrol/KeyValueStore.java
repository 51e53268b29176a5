/*
 * Typed key-value storage for strings, dates, booleans and binary data. Each retrieve method takes
 * a defaultValue of the same type, and each store method returns a boolean result.
 */
package com.galvemex.remotecontrol;

import java.util.ArrayList;
import java.util.Date;

public interface KeyValueStore {

    String retrieveString(String key, String defaultValue);

    Date retrieveDate(String key, Date defaultValue);

    boolean retrieveBool(String key, boolean defaultValue);

    byte[] retrieveBinary(String key, byte[] defaultValue);

    boolean hasKey(String key);

    ArrayList<String> getAllKeys();

    boolean storeString(String key, String value);

    boolean storeDate(String key, Date value);

    boolean storeBool(String key, boolean value);

    boolean storeBinary(String key, byte[] value);

    void removeKey(String key);

    void clear();
}
