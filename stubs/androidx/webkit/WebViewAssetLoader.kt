// Stand-in for androidx.webkit's WebViewAssetLoader (not served by the registry here), with the
// members the app calls: URLs on https://appassets.androidplatform.net are served from the path
// handlers registered by their path prefix; a resources handler opens res/<type>/<name>.<ext> from
// the app's own resources.
package androidx.webkit

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import java.net.URLConnection

class WebViewAssetLoader private constructor(private val handlers: List<Pair<String, PathHandler>>) {

    fun interface PathHandler {
        fun handle(path: String): WebResourceResponse?
    }

    class ResourcesPathHandler(private val context: Context) : PathHandler {
        override fun handle(path: String): WebResourceResponse? {
            val type = path.substringBefore('/')
            val name = path.substringAfter('/').substringBeforeLast('.')
            val id = context.resources.getIdentifier(name, type, context.packageName)
            if (id == 0) return null
            val mimeType = URLConnection.guessContentTypeFromName(path) ?: "text/plain"
            return WebResourceResponse(mimeType, null, context.resources.openRawResource(id))
        }
    }

    class Builder {
        private val handlers = mutableListOf<Pair<String, PathHandler>>()

        fun addPathHandler(path: String, handler: PathHandler): Builder = apply { handlers += path to handler }

        fun build(): WebViewAssetLoader = WebViewAssetLoader(handlers.toList())
    }

    fun shouldInterceptRequest(url: Uri): WebResourceResponse? {
        if (url.scheme != "https" || url.authority != DEFAULT_DOMAIN) return null
        val path = url.path ?: return null
        return handlers.firstOrNull { path.startsWith(it.first) }?.let { (prefix, handler) ->
            handler.handle(path.removePrefix(prefix))
        }
    }

    companion object {
        const val DEFAULT_DOMAIN = "appassets.androidplatform.net"
    }
}
