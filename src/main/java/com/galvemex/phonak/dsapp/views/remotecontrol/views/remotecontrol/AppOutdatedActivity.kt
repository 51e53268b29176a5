package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galvemex.phonak.dsapp.R

/**
 * Blocking screen that asks the user to update the app from the store.
 */
class AppOutdatedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_outdated)
    }

    // prevent the user from navigating away from this page, only update
    override fun onBackPressed() {}

    /**
     * The single View parameter matches the signature android:onClick handlers need, so keep it
     * public with this parameter.
     */
    fun onUpdateClicked(view: View) {
        val appUri = getString(R.string.app_in_playstore)

        // No finish() is called, so this screen stays on the back stack and the user returns here
        // from the store.
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(appUri)
        })
    }
}
