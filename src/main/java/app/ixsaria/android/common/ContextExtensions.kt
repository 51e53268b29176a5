/*
 * Reads this app's package info, version name and current locales, choosing the platform call by
 * API level.
 */
package app.ixsaria.android.common

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import java.util.Locale

fun Context.getRequiredPermissionsPackageInfo() = getPackageInfo(PackageManager.GET_PERMISSIONS)

fun Context.getStandardPackageInfo() = getPackageInfo()

/**
 * From T onward the flag goes through PackageInfoFlags; older versions take the int directly, and
 * both query the app's own package.
 */
private fun Context.getPackageInfo(flag: Int = 0): PackageInfo? =
    if (BuildVersionProvider.isTOrAbove()) {
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flag.toLong()))
    } else {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, flag)
    }

fun Context.getCurrentLocales(): Sequence<Locale> = resources.configuration.locales.toList().filterValid()

/**
 * Falls back to the default FORMAT locale when no configured locale passes filterValid, for
 * example when the only one has a banned region.
 */
fun Context.getCurrentLocale(): Locale = getCurrentLocales().firstOrNull() ?: Locale.getDefault(Locale.Category.FORMAT)

/**
 * Gives an empty string when the package info or its versionName is null.
 */
fun Context.getVersionName(): String = getPackageInfo()?.versionName ?: ""
