package app.ixsaria.appauth.internal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.Preconditions
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.BrowserSelector
import net.openid.appauth.browser.CustomTabManager
import net.openid.appauth.internal.Logger

/**
 * Keeps a custom tab connection to the selected browser from construction until dispose. After
 * dispose, building a request intent throws IllegalStateException.
 */
internal class MfaConfigurationService(
    context: Context,
    clientConfiguration: AppAuthConfiguration,
    browser: BrowserDescriptor?,
    customTabManager: CustomTabManager
) {
    // state
    var mContext: Context
    private var mDisposed = false

    // helper classes
    private val mClientConfiguration: AppAuthConfiguration
    private val mCustomTabManager: CustomTabManager
    private val mBrowser: BrowserDescriptor?

    /**
     * Creates an instance of [MfaConfigurationService] with the default configuration.
     *
     * @param context the application's context.
     */
    constructor(context: Context) : this(context, AppAuthConfiguration.DEFAULT)

    /**
     * Creates an instance of [MfaConfigurationService] with the given configuration,
     * selecting the browser through its browser matcher.
     */
    constructor(context: Context, clientConfiguration: AppAuthConfiguration) : this(
        context,
        clientConfiguration,
        BrowserSelector.select(context, clientConfiguration.getBrowserMatcher()),
        CustomTabManager(context)
    )

    /**
     * Creates an instance of [MfaConfigurationService] bound to the specified context,
     * using the given browser and custom tab manager.
     */
    init {
        mContext = Preconditions.checkNotNull(context)
        mClientConfiguration = clientConfiguration
        mCustomTabManager = customTabManager
        mBrowser = browser
        // Only custom tab browsers are bound. Other browsers get a plain ACTION_VIEW intent, so
        // they need no connection.
        if (browser != null && browser.useCustomTab) {
            mCustomTabManager.bind(browser.packageName)
        }
    }

    /**
     * Retrieves an [Intent] which can be used to launch a configure MFA request
     * in an external user-agent.
     *
     * @param request the configure MFA request
     */
    fun getConfigureMfaRequestIntent(request: ConfigureMfaRequest): Intent {
        val customTabBuilder = createCustomTabsIntentBuilder()
        val customTabsIntent = customTabBuilder.build()
        val intent = prepareRequestIntent(request, customTabsIntent)
        // The browser intent is wrapped so MfaConfigurationActivity launches it and returns the
        // outcome. Callers start the returned intent, not the browser intent.
        return MfaConfigurationActivity.createStartForResultIntent(mContext, intent)
    }

    /**
     * Creates a [CustomTabsIntent] builder with the specified URIs.
     *
     * @param possibleUris the URIs which may be connected to.
     */
    private fun createCustomTabsIntentBuilder(vararg possibleUris: Uri?): CustomTabsIntent.Builder {
        checkNotDisposed()
        return mCustomTabManager.createTabBuilder(*possibleUris)
    }

    /**
     * Disposes state that is being held and renders this service object unusable.
     */
    fun dispose() {
        // A second call returns early, so the tab manager is disposed only once.
        if (mDisposed) {
            return
        }
        mCustomTabManager.dispose()
        mDisposed = true
    }

    private fun prepareRequestIntent(
        request: ConfigureMfaRequest,
        customTabsIntent: CustomTabsIntent
    ): Intent {
        checkNotDisposed()
        // No browser matched at construction. This is reported the same way as an activity that
        // cannot be started.
        if (mBrowser == null) {
            throw ActivityNotFoundException()
        }
        val requestUri = request.toUri()

        val intent: Intent
        if (mBrowser != null && mBrowser.useCustomTab) {
            intent = customTabsIntent.intent
        } else {
            intent = Intent(Intent.ACTION_VIEW)
        }
        // Pinning the package opens the request in the selected browser instead of a chooser or
        // the default handler.
        intent.setPackage(mBrowser?.packageName)
        intent.setData(requestUri)
        Logger.debug(
            "Using %s as browser for auth, custom tab = %s",
            intent.getPackage(),
            mBrowser?.useCustomTab.toString()
        )
        return intent
    }

    /**
     * Helper method to ensure that the service has not been disposed.
     */
    private fun checkNotDisposed() {
        check(!mDisposed) { "Service has been disposed and rendered inoperable" }
    }
}
