/*
 * Shows the text of an HTML file inside a WebView embedded in Compose. The factory builds the
 * WebView once and gives it a LocalResourceWebViewClient carrying externalLinkHandler. The update
 * block then reads the file with readFileText and loads the result as HTML against the asset base
 * URL.
 */
package app.ixsaria.android.compose.ui.commonscreens

import android.webkit.WebView
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.ixsaria.android.extensions.readFileText
import app.ixsaria.android.utils.LocalResourceWebViewClient

@Composable
fun AssetWebView(
    fileName: String,
    externalLinkHandler: (String) -> Unit
) {
    // Prefer the activity context, fall back to the composition context
    val context = LocalActivity.current ?: LocalContext.current
    val modifier = Modifier.fillMaxWidth()
        .wrapContentHeight()
    // The update block runs after the factory and again on recomposition, so each run reads the
    // file again and reloads the page.
    AndroidView(factory = { viewContext ->
        WebView(context).apply {
            webViewClient =
                LocalResourceWebViewClient(viewContext, externalLinkHandler = externalLinkHandler)
        }
    }, modifier = modifier, update = {
        it.loadDataWithBaseURL(
            BASE_ASSETS_URL,
            context.readFileText(fileName),
            MYME_TYPE,
            ENCODING,
            null
        )
    })
}

/**
 * Relative paths inside the loaded HTML resolve against the app's assets folder.
 */
private const val BASE_ASSETS_URL = "file:///android_asset/"
private const val MYME_TYPE = "text/html"
private const val ENCODING = "utf-8"
