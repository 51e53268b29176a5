package com.galvemex.mobilesdk.chiavenna;

import android.content.Context;
import android.os.Handler;

import com.galvemex.mobilesdk.chiavenna.internal.SdkApiImpl;

/**
 * Static entry methods to get the SdkApi.
 */
public class Galvemex {
    /**
     * Get the SdkApi instance.
     *
     * @param applicationContext The application context.
     * @param background         The Handler used by the SdkApi.
     * @return The SdkApi instance.
     */
    public static SdkApi getSdkApi(Context applicationContext, Handler background) {
        // The returned SdkApi does its work on the given background Handler.
        return SdkApiImpl.get(applicationContext, background);
    }

    static {
        // Runs when this class is first used, so the native library is loaded before any SdkApi
        // exists.
        System.loadLibrary("native-lib");
    }
}
