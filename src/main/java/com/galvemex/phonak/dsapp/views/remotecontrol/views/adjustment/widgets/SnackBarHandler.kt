package com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets

import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.galvemex.phonak.dsapp.R

/**
 * Keeps at most one snackbar on screen and remembers its type, so one kind can be dismissed
 * without touching the other.
 */
class SnackBarHandler(private val view: View) {

    private var snackBar: Snackbar? = null
    private var activeSnackbarType: SnackbarType? = null

    private enum class SnackbarType {
        INFO, ERROR
    }

    /**
     * Shows an information snackbar. If another snackbar is already shown, it will be replaced.
     * @see [showSnackBar]
     */
    fun showInfoSnackbar(message: String, duration: Int, buttonText: String? = null, action: (() -> Unit)? = null) {
        showSnackBar(SnackbarType.INFO, message, duration, buttonText, action)
    }

    /**
     * Shows an error snackbar. If another snackbar is already shown, it will be replaced.
     * @see [showSnackBar]
     */
    fun showErrorSnackbar(message: String, duration: Int, buttonText: String? = null, action: (() -> Unit)? = null) {
        showSnackBar(SnackbarType.ERROR, message, duration, buttonText, action)
    }

    /**
     * Dismisses any currently shown SnackBar.
     */
    fun dismissSnackbar() {
        Log.d(TAG, "closeSnackbar")
        snackBar?.dismiss()
        activeSnackbarType = null
        snackBar = null
        activeSnackbarType = null
    }

    /**
     * Dismisses the information snack bar if it is shown. Does nothing if another snackbar or no snackbar is shown.
     */
    fun dismissInfoSnackbar() {
        if (activeSnackbarType == SnackbarType.INFO) dismissSnackbar()
    }

    /**
     * Dismisses the error snack bar if it is shown. Does nothing if another snackbar or no snackbar is shown.
     */
    fun dismissErrorSnackbar() {
        if (activeSnackbarType == SnackbarType.ERROR) dismissSnackbar()
    }

    /**
     * duration is passed to Snackbar.make, so Snackbar.LENGTH_* constants or milliseconds apply.
     */
    private fun showSnackBar(type: SnackbarType, message: String, duration: Int, buttonText: String? = null, action: (() -> Unit)? = null) {
        Log.d(TAG, "showSnackBar $action")
        // Dismiss first so the old bar and its type never outlive the new one.
        dismissSnackbar()
        // Set before the new bar is built, so dismissInfoSnackbar and dismissErrorSnackbar match
        // the bar about to appear.
        activeSnackbarType = type

        snackBar = Snackbar
            .make(view, message, duration)
            .setActionTextColor(Color.WHITE)
            .setTextColor(Color.WHITE)
            .setGestureInsetBottomIgnored(true)
            .run {
                setBackgroundTint(context.getColor(
                    when (type) {
                        SnackbarType.INFO -> R.color.phAlertBlueColor
                        SnackbarType.ERROR -> R.color.phAlertColor
                    }
                ))
            }

        snackBar?.apply {
            this.view.findViewById<TextView>(R.id.snackbar_text).fixTextSize()
            this.view.findViewById<TextView>(R.id.snackbar_action).fixTextSize()

            // The action button is added only when both the text and the callback are given;
            // otherwise the bar has no button.
            if (buttonText != null && action != null) {
                setAction(buttonText) { action.invoke() }
            }
            show()
        }
    }

    private fun TextView.fixTextSize() {
        // getDimension already returns pixels, so the size is set in px. The text is not scaled
        // again by the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.resources.getDimension(R.dimen.text_size_small_fixed))
    }

    companion object {
        private val TAG = SnackBarHandler::class.simpleName
    }
}
