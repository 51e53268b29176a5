/*
 * Holds one indefinite snackbar with a blue background and fixed-size white text.
 * setupInfoViewInFragment must run first, and showSnackbar and dismiss then reuse that one
 * instance. Before setup, both do nothing because of the null-safe calls.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.support.design.widget.Snackbar
import android.view.View
import android.widget.TextView
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.distancesupport.remotecontrol.views.widgets.common.TextSizeHelper

class InformationSnackbarHandler {

    private var snackbar: Snackbar? = null

    fun setupInfoViewInFragment(view: View) {
        snackbar = Snackbar.make(view, "",  Snackbar.LENGTH_INDEFINITE)
        snackbar?.setActionTextColor(Color.WHITE)
        snackbar?.view?.apply {
            setBackgroundColor(view.context.getColor(R.color.phAlertBlueColor))
            (findViewById<TextView>(android.support.design.R.id.snackbar_text))?.apply {
                setTextColor(Color.WHITE)
            }
            (TextSizeHelper.updateToFixedTextSize(this, android.support.design.R.id.snackbar_text, R.dimen.text_size_small_fixed))
        }
    }

    fun showSnackbar(message: String) {
        // Posting to the main looper lets callers on any thread use this method, and show and
        // dismiss requests run in the order they were posted.
        Handler(Looper.getMainLooper()).post {
            snackbar?.setText(message)
            snackbar?.show()
        }
    }

    fun dismiss() {
        Handler(Looper.getMainLooper()).post { snackbar?.dismiss() }
    }
}
