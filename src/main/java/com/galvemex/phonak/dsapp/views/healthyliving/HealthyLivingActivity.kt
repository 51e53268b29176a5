/*
 * Shows a localized web page in a WebView, with its URL built from string resources plus a
 * language code. When that page returns 404, it falls back to the English page. Links followed
 * inside the page are handed to other apps through intents. Browser-scheme URLs that no
 * specialized app handles stay in the WebView. Back walks the web history before going Home.
 * Toolbar calls are forwarded to the toolbar fragment, whose left button reloads the page.
 */
package com.galvemex.phonak.dsapp.views.healthyliving

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.menu.SettingsToolbarFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.IToolbarDelegate

import java.util.Locale
import java.util.regex.Pattern

class HealthyLivingActivity : AppCompatActivity(), IToolbarDelegate
{
    private lateinit var webView: WebView

    companion object {
        val TAG = HealthyLivingActivity::class.simpleName
        const val HTTP_ERROR_FILE_NOT_FOUND = 404
        /**
         * Matched as a substring of the default locale's language tag, for example zh-Hant-TW.
         */
        const val LOCALE_TRADITIONAL_CHINESE = "zh-Hant";
        // Case-insensitive match of URIs with a scheme a browser handles itself
        val BROWSER_URI_SCHEMA: Pattern = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|chrome|javascript):)(.*)")
    }

    // The URL is base + language code + parameters; a German locale inserts de between them.
    private fun getUrl(): String {
        return getString(R.string.health_url_base) + getLanguageCode() + getString(R.string.health_url_parameters)
    }

    private fun getDefaultUrl(): String {
        return getString(R.string.health_url_base) + Locale.ENGLISH.language + getString(R.string.health_url_parameters)
    }

    // True only for the localized URL when it differs from the English one, so a 404 under an
    // English locale does not reload the same page again.
    private fun shouldRedirectToEnglish(request: WebResourceRequest?): Boolean {
        val urlString = request?.url?.toString()
        return urlString != null && (urlString == getUrl() && urlString != getDefaultUrl())
    }

    private fun getLanguageCode(): String {
        val locale = Locale.getDefault()

        // Chinese needs a script distinction: zh-Hant-TW takes the traditional code, while zh-CN
        // or zh-Hans takes the simplified one.
        if (locale.language == Locale.CHINESE.language) {
            Log.i(TAG, "Language tag: ${locale.toLanguageTag()}")

            return if (locale.toLanguageTag().contains(LOCALE_TRADITIONAL_CHINESE)) {
                getString(R.string.health_url_traditional_chinese_code)
            } else {
                getString(R.string.health_url_simplified_chinese_code)
            }

        }
        return locale.language
    }

    private fun openUrl(url: String) {
        webView.loadUrl(url)

        Log.i(TAG, "Opening Url: $url")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_healthy_living)

        setupRefreshInToolbar()

        // webView is lateinit and must be assigned before configureWebView and addWebContent touch
        // it.
        webView = findViewById(R.id.webcontent)
        configureWebView()
        addWebContent()

    }

    private fun setupRefreshInToolbar() {
        setLeftButtonEnabled(true)
        setLeftButtonIcon(R.drawable.health_refresh)
        // Refresh reloads the localized URL and installs a new client; it can only fire after
        // onCreate has assigned webView.
        setLeftButtonCallback(::addWebContent)
    }

    private fun configureWebView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.loadsImagesAutomatically = true
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.allowFileAccess = true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
    }

    private fun addWebContent() {
        openUrl(getUrl())
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning true cancels the WebView load because another app took the URL; false
                // lets the WebView load it.
                return startBrowsingIntent(request?.url.toString())
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, errorResponse: WebResourceResponse) {
                // Only a 404 on the localized main URL triggers the English fallback. Other status
                // codes and other resource URLs are ignored.
                if (errorResponse.statusCode == HTTP_ERROR_FILE_NOT_FOUND && shouldRedirectToEnglish(request)) {
                    Log.i(TAG, "Could not open ${request?.url} redirecting to english")
                    openUrl(getDefaultUrl())
                }
            }
        }
    }

    override fun onBackPressed() {
        // Web history is used first, and then Home is opened through the navigator instead of the
        // default back behavior.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this)
        }
    }

    // Returns true only when an external activity was actually started.
    private fun startBrowsingIntent(url: String): Boolean {
        val intent: Intent = try {
            // With URI_INTENT_SCHEME, intent: URIs become full intents, and other URIs become a
            // VIEW intent carrying that data.
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "Bad URI $url")
            return false
        }

        val matcher = BROWSER_URI_SCHEMA.matcher(url)

        // Browser-scheme URLs stay in the WebView unless some app declares a filter with a
        // specific host or path for them. Other schemes always go on to the intent launch.
        if (matcher.matches() && isSpecializedHandlerAvailable(this, intent).not()) {
            return false
        }

        // BROWSABLE plus a cleared component, on the selector as well, limits the launch to
        // activities that accept browser links rather than an explicit target named in the URI.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.setComponent(null)
        val selector = intent.selector
        if (selector != null) {
            selector.addCategory(Intent.CATEGORY_BROWSABLE)
            selector.component = null
        }
        // Tags the intent with this app's package under the browser application id extra.
        intent.putExtra("com.android.browser.application_id", packageName);
        // Launch failures are logged and return false, so the WebView loads the URL itself.
        try {
            startActivity(intent)
            return true
        } catch (ex: ActivityNotFoundException) {
            Log.w(TAG, "No application can handle $url")
        } catch (ex: SecurityException) {
            Log.w(TAG, "SecurityException when starting intent for $url");
        }
        return false
    }

    // True when any matching activity's resolved filter names a data authority or path, meaning it
    // is more specific than a generic scheme handler.
    private fun isSpecializedHandlerAvailable(context: Context, intent: Intent): Boolean {
        val pm = context.packageManager
        val handlers = pm.queryIntentActivities(
                intent,
                PackageManager.GET_RESOLVED_FILTER)
        if (handlers == null || handlers.size == 0) {
            return false
        }
        for (resolveInfo in handlers) {
            // Handlers without a resolved filter are skipped.
            val filter = resolveInfo.filter ?: continue
            if (!isNullOrGenericHandler(filter)) return true
        }
        return false
    }

    private fun isNullOrGenericHandler(filter: IntentFilter?): Boolean {
        return filter == null || filter.countDataAuthorities() == 0 && filter.countDataPaths() == 0
    }

    // forward IToolbarDelegate to the contained Fragment
    override fun setTitle(titleId: Int) {
        // Besides updating the fragment, this sets the activity's own title. Every forwarder does
        // nothing when the toolbar fragment is missing.
        super.setTitle(titleId)
        (supportFragmentManager.findFragmentById(R.id.toolbar_fragment) as SettingsToolbarFragment?)?.setTitle(titleId)
    }

    override fun setSubtitle(subTitleId: String?) {
        (supportFragmentManager.findFragmentById(R.id.toolbar_fragment) as SettingsToolbarFragment?)?.setSubTitle(subTitleId)
    }

    override fun setMenuEnabled(menuEnabled: Boolean) {
        (supportFragmentManager.findFragmentById(R.id.toolbar_fragment) as SettingsToolbarFragment?)?.setMenuEnabled(menuEnabled)
    }

    override fun setLeftButtonIcon(res: Int) {
        (supportFragmentManager.findFragmentById(R.id.toolbar_fragment) as SettingsToolbarFragment?)?.setLeftButtonIcon(res)
    }

    override fun setLeftButtonCallback(callback: (() -> Unit)) {
        (supportFragmentManager.findFragmentById(R.id.toolbar_fragment) as SettingsToolbarFragment?)?.setLeftButtonCallback(callback)
    }

    override fun setLeftButtonEnabled(leftButtonEnabled: Boolean) {
        (supportFragmentManager.findFragmentById(R.id.toolbar_fragment) as SettingsToolbarFragment?)?.setLeftButtonEnabled(leftButtonEnabled)
    }

    override fun resetLeftButton() {
        (supportFragmentManager.findFragmentById(R.id.toolbar_fragment) as SettingsToolbarFragment?)?.resetLeftButton()
    }
}
