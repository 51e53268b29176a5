/*
 * Acts as a trampoline activity around the MFA-configuration browser flow. On first resume it
 * launches the stored config intent; on the next resume it reports success if its current intent
 * carries data, and cancellation otherwise. State comes from the launch extras or the saved
 * bundle, and onSaveInstanceState writes it back under the same keys, so a recreated activity does
 * not launch the browser again. Results go to a PendingIntent when one was supplied, else to
 * setResult for a startActivityForResult caller, which is the case createStartForResultIntent sets
 * up.
 */
package app.ixsaria.appauth.internal

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.ixsaria.android.common.BuildVersionProvider
import net.openid.appauth.AuthorizationException
import net.openid.appauth.internal.Logger

class MfaConfigurationActivity : AppCompatActivity() {

    private var configIntent: Intent? = null
    /**
     * Set only after startActivity succeeds; onResume uses it to decide whether to launch or to
     * report a result.
     */
    private var configStarted: Boolean = false

    private var completeIntent: PendingIntent? = null
    private var cancelIntent: PendingIntent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            extractState(intent.extras)
        } else {
            extractState(savedInstanceState)
        }
    }

    override fun onResume() {
        super.onResume()

        // On first resume it launches and returns without finishing, so this activity stays
        // beneath the browser until the user comes back.
        if (!configStarted) {
            try {
                startActivity(configIntent)
                configStarted = true
            } catch (ex: ActivityNotFoundException) {
                handleBrowserNotFound()
                finish()
            }

            return
        }

        // A redirect delivered through onNewIntent carries data. Returning without one, for
        // example by pressing back, leaves data null and counts as a cancellation.
        if (intent.data != null) {
            handleConfigComplete()
        } else {
            handleConfigCanceled()
        }

        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so the following onResume sees the redirect data rather than
        // the original launch intent.
        setIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_CONFIG_STARTED, configStarted)
        outState.putParcelable(KEY_CONFIG_INTENT, configIntent)
        outState.putParcelable(KEY_COMPLETE_INTENT, completeIntent)
        outState.putParcelable(KEY_CANCEL_INTENT, cancelIntent)
    }

    private fun handleConfigComplete() {
        sendResult(completeIntent, Intent().setData(intent.data), Activity.RESULT_OK)
    }

    private fun handleConfigCanceled() {
        Logger.debug("MFA configuration flow canceled by user")
        // User cancellation is reported with RESULT_OK and an encoded USER_CANCELED_AUTH_FLOW
        // error, so the receiver must inspect the data rather than rely on the result code.
        val intent =
            AuthorizationException.fromTemplate(
                AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW,
                null
            )
                .toIntent()
        sendResult(cancelIntent, intent, Activity.RESULT_OK)
    }

    private fun handleBrowserNotFound() {
        Logger.debug("MFA configuration flow canceled due to missing browser")
        val intent =
            AuthorizationException.fromTemplate(
                AuthorizationException.GeneralErrors.PROGRAM_CANCELED_AUTH_FLOW, null
            ).toIntent()
        // A missing browser is reported with RESULT_CANCELED and PROGRAM_CANCELED_AUTH_FLOW.
        sendResult(cancelIntent, intent, Activity.RESULT_CANCELED)
    }

    private fun extractState(state: Bundle?) {
        if (state == null) {
            Logger.warn("No stored state - unable to handle response")
            finish()
            return
        }

        // The class-typed getParcelable exists from Android 13 (T) onward; older versions use the
        // untyped overload.
        configIntent = if (BuildVersionProvider.isTOrAbove()) {
            state.getParcelable(KEY_CONFIG_INTENT, Intent::class.java)
        } else {
            state.getParcelable(KEY_CONFIG_INTENT)
        }
        configStarted = state.getBoolean(KEY_CONFIG_STARTED, false)
        completeIntent = if (BuildVersionProvider.isTOrAbove()) {
            state.getParcelable(KEY_COMPLETE_INTENT, PendingIntent::class.java)
        } else {
            state.getParcelable(KEY_COMPLETE_INTENT)
        }
        cancelIntent = if (BuildVersionProvider.isTOrAbove()) {
            state.getParcelable(KEY_CANCEL_INTENT, PendingIntent::class.java)
        } else {
            state.getParcelable(KEY_CANCEL_INTENT)
        }
    }

    /**
     * With a callback, the data is sent through the PendingIntent, resultCode is ignored, and a
     * send failure is only logged. Without a callback, the result goes back through setResult.
     */
    private fun sendResult(callback: PendingIntent?, cancelData: Intent?, resultCode: Int) {
        if (callback != null) {
            try {
                callback.send(this, 0, cancelData)
            } catch (ex: PendingIntent.CanceledException) {
                Logger.error("Failed to send cancel intent", ex)
            }
        } else {
            setResult(resultCode, cancelData)
        }
    }

    companion object {
        const val KEY_CONFIG_INTENT = "configIntent"
        const val KEY_CONFIG_STARTED = "configStarted"
        const val KEY_COMPLETE_INTENT = "completeIntent"
        const val KEY_CANCEL_INTENT = "cancelIntent"

        fun createStartForResultIntent(context: Context, configIntent: Intent): Intent {
            val intent = Intent(context, MfaConfigurationActivity::class.java)
            intent.putExtra(KEY_CONFIG_INTENT, configIntent)
            putNullPendingIntent(intent, KEY_COMPLETE_INTENT)
            putNullPendingIntent(intent, KEY_CANCEL_INTENT)
            return intent
        }

        private fun putNullPendingIntent(intent: Intent, key: String) {
            // The cast selects the Parcelable overload of putExtra. The stored null makes
            // extractState read null, so sendResult falls back to setResult.
            intent.putExtra(key, null as Parcelable?)
        }
    }
}
