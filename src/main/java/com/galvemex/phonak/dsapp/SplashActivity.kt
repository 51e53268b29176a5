package com.galvemex.phonak.dsapp

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Opened from a notification: hands its intent (with the EXTRA_ACTIVITY_NAME target) on to
 * NavigationActivity, which routes it.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(intent).setClass(this, NavigationActivity::class.java))
        finish()
    }
}
