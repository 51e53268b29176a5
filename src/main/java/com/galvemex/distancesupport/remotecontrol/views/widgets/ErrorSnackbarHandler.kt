/*
 * Creates one styled error snackbar on a fragment's view and later shows messages in it from any
 * thread. Setup must run first. showSnackbar posts to the main looper, shows the message only
 * while the remote control fragment is current, and reports the chosen branch to its callback.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.support.design.widget.Snackbar
import android.view.View
import android.widget.TextView

import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.distancesupport.remotecontrol.views.RemoteControlNavigator
import com.galvemex.distancesupport.remotecontrol.views.widgets.common.TextSizeHelper

class ErrorSnackbarHandler {

  private var errorSnackbar: Snackbar? = null

  @SuppressLint("PrivateResource")
  fun setupErrorStatusViewInFragment(view: View) {
    // The text starts empty; showSnackbar sets it before each show, so this one instance is
    // reused.
    errorSnackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
    errorSnackbar?.setActionTextColor(Color.WHITE)
    errorSnackbar?.view?.let { snackbarView ->
      snackbarView.setBackgroundColor(view.context.getColor(R.color.phAlertColor))
      val errorStatusTextView = snackbarView
        .findViewById<View>(android.support.design.R.id.snackbar_text) as TextView?
      errorStatusTextView?.setTextColor(Color.WHITE)
      // Gives the snackbar's text view a fixed size dimension, looked up by id inside
      // snackbarView.
      TextSizeHelper.updateToFixedTextSize(snackbarView,
                            android.support.design.R.id.snackbar_text,
                            R.dimen.text_size_small_fixed)
    }
  }

  fun showSnackbar(
          currentFragment: RemoteControlNavigator.AvailableFragments,
          message: String,
          after: (Boolean) -> Unit
  ) {
    // Posting runs the check and the callback on the main thread, so after is never invoked during
    // this call.
    Handler(Looper.getMainLooper()).post {

      if (currentFragment == RemoteControlNavigator.AvailableFragments.REMOTE_CONTROL) {
        errorSnackbar?.setText(message)
        errorSnackbar?.show()
        // Gets true even if setup never ran, because the ?. calls above then do nothing.
        after(true)
      } else {
        after(false)
      }

    }

  }

}
