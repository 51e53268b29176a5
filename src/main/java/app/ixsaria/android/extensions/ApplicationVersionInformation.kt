/*
 * Holds an app's version name together with its numeric version code.
 */
package app.ixsaria.android.extensions

data class ApplicationVersionInformation(val versionName: String, val versionCode: Long)
