package app.ixsaria.appauth.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.common.BuildVersionProvider
import app.ixsaria.appauth.AppAuthApi
import kotlin.reflect.KFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This activity is used to invoke and handle the result of corresponding action intents.
 *
 * In order to call the activity in your code, you can use the static methods
 * of the companion object of this class.
 */
class AppAuthActivity : AppCompatActivity() {

    /**
     * Set just before the intent is launched and read in the result callback; always one of
     * AppAuthApi's suspend parse functions taking Intent?.
     */
    lateinit var parseIntent: KFunction<Unit>

    /**
     * Registered as a field so that registration happens before the activity is started, as the
     * Activity Result API requires.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        lifecycleScope.launch(Dispatchers.IO) {
            // The activity is closed before the result is parsed on the IO dispatcher.
            finish()
            // parseIntent always holds one of the suspend parse functions of AppAuthApi
            @Suppress("UNCHECKED_CAST")
            (parseIntent as suspend (Intent?) -> Unit).invoke(result.data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Together with FLAG_ACTIVITY_NO_ANIMATION, no window transition is shown for this
        // activity.
        window.setWindowAnimations(0)
        super.onCreate(savedInstanceState)
        observeApiInstance()
    }

    private fun observeApiInstance() {
        lifecycleScope.launch {
            // Nothing is read or launched until AppAuthApi.INSTANCE is initialized; false
            // emissions are ignored.
            AppAuthApi.isInstanceInitializedFlow().collect { isInitialized ->
                if (isInitialized) {
                    // Newer platforms use the typed extras overloads; older ones fall back to the
                    // untyped calls with a safe cast.
                    val action = if (BuildVersionProvider.isTOrAbove()) {
                        intent.extras?.getSerializable(
                            EXTRA_ACTION,
                            Action::class.java
                        )
                    } else {
                        intent.extras?.getSerializable(EXTRA_ACTION) as? Action
                    }
                    // Account management actions share the end-session parser, and account
                    // creation shares the authentication parser.
                    val parseIntent = when (action) {
                        Action.AUTHORIZE, Action.CREATE_ACCOUNT -> AppAuthApi.INSTANCE::parseAuthenticationResultIntent
                        Action.END_SESSION, Action.CHANGE_PASSWORD, Action.CHANGE_USERNAME, Action.TERMINATE_ACCOUNT ->
                            AppAuthApi.INSTANCE::parseEndSessionResultIntent

                        Action.CONFIGURE_MFA -> AppAuthApi.INSTANCE::parseConfigureMfaResultIntent
                        // A missing or unrecognised action extra launches nothing.
                        null -> null
                    }
                    parseIntent?.let {
                        this@AppAuthActivity.parseIntent = it
                        loginLauncher.launch(
                            (if (BuildVersionProvider.isTOrAbove()) {
                                intent.extras?.getParcelable(EXTRA_INTENT, Intent::class.java)
                            } else {
                                intent.extras?.getParcelable(EXTRA_INTENT)
                            })!!
                        )
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The intent passed to [authorize] will be launched.
         *
         * @param intent The intent to manage the log in.
         */
        fun authorize(context: Context, intent: Intent) {
            start(context, intent, Action.AUTHORIZE)
        }

        /**
         * The intent passed to [endSession] will be launched.
         *
         * @param intent The intent to manage the end session.
         */
        fun endSession(context: Context, intent: Intent) {
            start(context, intent, Action.END_SESSION)
        }

        /**
         * The intent passed to [changePassword] will be launched.
         *
         * @param intent The intent to manage the password change.
         */
        fun changePassword(context: Context, intent: Intent) {
            start(context, intent, Action.CHANGE_PASSWORD)
        }

        /**
         * The intent passed to [changeUserName] will be launched.
         *
         * @param intent The intent to manage the user name change.
         */
        fun changeUserName(context: Context, intent: Intent) {
            start(context, intent, Action.CHANGE_USERNAME)
        }

        /**
         * The intent passed to [createAccount] will be launched.
         *
         * @param intent The intent to manage the account creation.
         */
        fun createAccount(context: Context, intent: Intent) {
            start(context, intent, Action.CREATE_ACCOUNT)
        }

        /**
         * The intent passed to [configureMfa] will be launched.
         *
         * @param intent The intent to manage the configuration of MFA.
         */
        fun configureMfa(context: Context, intent: Intent) {
            start(context, intent, Action.CONFIGURE_MFA)
        }

        /**
         * The intent passed to [terminateAccount] will be launched.
         *
         * @param intent The intent to manage the termination of an account.
         */
        fun terminateAccount(context: Context, intent: Intent) {
            start(context, intent, Action.TERMINATE_ACCOUNT)
        }

        /**
         * Wraps the caller's intent and action as extras. FLAG_ACTIVITY_NEW_TASK lets this start
         * from a context that is not an Activity.
         */
        private fun start(context: Context, intent: Intent, action: Action) {
            val launchIntent = Intent(context, AppAuthActivity::class.java).apply {
                putExtra(EXTRA_INTENT, intent)
                putExtra(EXTRA_ACTION, action)
                flags = TASK_INTENT_FLAGS
            }
            context.startActivity(launchIntent)
        }

        private const val TASK_INTENT_FLAGS =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        const val EXTRA_INTENT =
            "extra_intent"
        const val EXTRA_ACTION =
            "extra_action"
    }
}
