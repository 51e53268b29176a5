/*
 * Supplies the activity that location settings dialogs are shown from.
 */
package com.galvemex.mobilesdk.platformabstraction.location;

import android.app.Activity;

public interface ActivityProvider {
    Activity getCurrentActivity();
}
