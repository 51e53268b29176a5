package com.galvemex.phonak.dsapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galvemex.distancesupport.common.navigation.Contract
import com.galvemex.phonak.dsapp.navigation.ActivityNavigator

/**
 * The navigator's Main screen: the setup screens are started from here by the navigation
 * ActivityNavigator, which routes each returning screen's result to the next one.
 */
class MainActivity : AppCompatActivity(), Contract.View {

    private lateinit var navigator: ActivityNavigator
    private var exitOnDestroy = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigator = ActivityNavigator(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        navigator.onActivityResult(requestCode, resultCode, data)
    }

    override fun getContext(): Context = this

    override fun exitAppOnDestroy() {
        exitOnDestroy = true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (exitOnDestroy) finishAffinity()
    }
}
