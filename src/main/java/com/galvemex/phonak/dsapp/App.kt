package com.galvemex.phonak.dsapp

import android.app.Application
import android.content.Context
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.ModelManager

/**
 * The second app's Application: it sets up the models (and with them the activity navigator) at
 * start; the screens call initModelManager again, which sets them up anew while remote control is
 * not initialized.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        initModelManager(this)
    }

    companion object {
        @JvmStatic
        fun initModelManager(context: Context) {
            ModelManager.getInstance(context)
        }
    }
}
