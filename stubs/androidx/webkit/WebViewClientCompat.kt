// Stand-in for androidx.webkit (not served by the registry here): the WebViewClient base the app
// extends; it adds nothing to the platform client.
package androidx.webkit

import android.webkit.WebViewClient

open class WebViewClientCompat : WebViewClient()
