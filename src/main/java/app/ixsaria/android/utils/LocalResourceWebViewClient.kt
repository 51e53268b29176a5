/*
 * Serves WebView requests from the app's resources under the /res/ path of the local asset domain.
 * Any link to another host is passed to a callback instead of being loaded. An asset loader passed
 * in replaces the default one.
 */
package app.ixsaria.android.utils

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat

internal class LocalResourceWebViewClient(
    context: Context,
    assetLoader: WebViewAssetLoader? = null,
    private val externalLinkHandler: (String) -> Unit,
) : WebViewClientCompat() {

    /**
     * Built only when none is passed in, mapping /res/ requests on the asset domain to app
     * resources.
     */
    private val assetLoader: WebViewAssetLoader =
        assetLoader ?: WebViewAssetLoader.Builder()
            .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(context))
            .build()

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Links outside the local asset domain are handed to the external handler
        if (request.url.authority != "appassets.androidplatform.net") {
            externalLinkHandler(request.url.toString())
            // Returning true keeps the WebView from loading the link itself.
            return true
        }
        return false
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        // An exception from the loader is dropped and, like a null result, falls back to the
        // default handling.
        return	runCatching { assetLoader.shouldInterceptRequest(request.url) }
            .getOrNull() ?: super.shouldInterceptRequest(view, request)
    }
}
