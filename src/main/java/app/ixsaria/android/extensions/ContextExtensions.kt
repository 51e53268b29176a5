/*
 * Context helpers that build https URIs pointing at app resources, read package version data,
 * check permissions, build the app-details settings intent, read asset text and handle night mode.
 * URI building first resolves a resource id to its type and entry name. The night-mode freeze
 * reads the current configuration through isInDarkMode and then applies it.
 */
package app.ixsaria.android.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings
import androidx.annotation.AnyRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.ixsaria.android.common.BuildVersionProvider
import java.io.InputStreamReader

const val RES_FOLDER = "res"
const val HTTPS_SCHEME = "https"


fun Context.getWebViewResourceUri(@AnyRes resourceId: Int, fileExtension: String? = null): Uri {
    val resourceDescription = resourceDescription(resourceId)
    val fileName = fileExtension?.let { extension -> resourceDescription.name.plus(".$extension") } ?: resourceDescription.name
    return Uri.Builder()
        .scheme(HTTPS_SCHEME)
        .authority("appassets.androidplatform.net")
        .path(RES_FOLDER)
        .appendPath(resourceDescription.type)
        .appendPath(fileName)
        .build()
}

/**
 * Resources lookups throw Resources.NotFoundException for an unknown id.
 */
private fun Context.resourceDescription(@AnyRes resourceId: Int): ResourceDescription {
    val name = resources.getResourceEntryName(resourceId)
    val type = resources.getResourceTypeName(resourceId)
    return ResourceDescription(name, type)
}

fun Context.getApplicationVersionInformation(): ApplicationVersionInformation {

    // versionName can be null, so a fixed string stands in.
    val (versionName, versionCode) = with(
        packageManager.getPackageInfo(packageName, 0)
    ) {
        Pair(
            versionName ?: "7.4.2",
            if (BuildVersionProvider.isPOrAbove()) {
                longVersionCode
            } else {
                @Suppress("DEPRECATION")
                versionCode.toLong()
            }
        )
    }
    return ApplicationVersionInformation(versionName, versionCode)
}
fun Context.isPermissionGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * The package URI makes the system settings screen open on this app's own details page.
 */
val Context.actionApplicationDetailsSettingsIntent: Intent
    get() = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
    }

/**
 * Throws IOException if the asset is missing; use closes the reader and with it the stream.
 */
fun Context.readFileText(fileName: String): String {
    val inputStream = assets.open(fileName)
    return InputStreamReader(inputStream, Charsets.UTF_8).buffered().use { reader ->
        reader.readText()
    }
}

/**
 * Pins the AppCompat default night mode to the current configuration, so the app stays in that
 * mode when the system theme changes later.
 */
fun Context.freezeApplicationNightModeSetting() {
    val mode = when {
        isInDarkMode -> AppCompatDelegate.MODE_NIGHT_YES
        else -> AppCompatDelegate.MODE_NIGHT_NO
    }
    AppCompatDelegate.setDefaultNightMode(mode)
}

val Context.isInDarkMode : Boolean
    /**
     * Only the night bits of uiMode are compared, so an undefined night mode counts as not dark.
     */
    get () = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** The entry name and type name of a resource, as res/<type>/<name> has them. */
private data class ResourceDescription(val name: String, val type: String)
