/*
 * Thin static wrappers over the IceLink library: one sets the license key and the other reports
 * the library's build version.
 */
package com.galvemex.distancesupport.manager.ds.shared;

import android.util.Log;

import fm.icelink.Build;
import fm.icelink.License;

public class IceLink {
    private final static String TAG = IceLink.class.getSimpleName();

    public static void setLicenceKey(final String licence) {
        // A rejected key is only logged, so callers are not told that setting it failed.
        try {
            License.setKey(licence);
        } catch (Exception e) {
            Log.e(TAG, "License key you provided is invalid. Please go to http://www.frozenmountain.com to obtain your license key.");
        }
    }

    public static String getBuildVersion() {
        return Build.getVersion();
    }
}
