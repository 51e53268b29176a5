/*
 * Activity helpers that open system settings screens, share app-private files through a
 * FileProvider-backed chooser, and toggle the keep-screen-on window flag. Each helper acts
 * directly on its receiver activity and shares no state with the others.
 */
package app.ixsaria.android.extensions

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows device bluetooth settings screen
 */
fun Activity.startActionBluetoothSettings() {
    Intent().apply {
        action = Settings.ACTION_BLUETOOTH_SETTINGS
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }.also(::startActivity)
}

fun Activity.getOpenChannelNotificationsSettingsIntent(
    canOpenChannelNotificationsSettings: Boolean,
    channelId: String
): Intent {
    // Channel settings take the package and channel ID (the action exists from API 26). Otherwise
    // the app-wide notification settings screen gets only the package.
    return if (canOpenChannelNotificationsSettings) {
        Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
        }
    } else {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        }
    }
}

/* Shares internal files to external apps */
fun ComponentActivity.shareInternalFiles(files: Array<File>, mimeType: String = "text/plain") {
    // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed first.
    lifecycleScope.launch(Dispatchers.IO) {
        // Get Uri for each file for app to have permission to access it
        val uris = files.map {
            // The authority must match a provider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            FileProvider.getUriForFile(this@shareInternalFiles, "com.galvemex.phonak.dsapp.fileprovider", it)
        }

        Intent().apply {
            // Exactly one file uses ACTION_SEND with a single stream. Two or more, or an empty
            // array, use ACTION_SEND_MULTIPLE with a list of URIs.
            if (uris.size == 1) {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, uris.first())
            } else {
                action = Intent.ACTION_SEND_MULTIPLE
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
            }

            // One MIME type covers every shared file, text/plain unless the caller overrides it.
            this.type = mimeType
        }.also {
            // A null title makes the chooser show the system's default heading.
            val chooserIntent = Intent.createChooser(it, null)
            startActivity(chooserIntent)
        }
    }
}

/**
 * The flag keeps the screen on only while this activity's window is visible.
 */
fun Activity.changeKeepScreenOnState(isKept: Boolean) {
    if (isKept) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
