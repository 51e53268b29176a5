/*
 * Returns the permissions requested in package info, or an empty list when the info or its array
 * is null.
 */
package app.ixsaria.android.utils

import android.content.Context
import app.ixsaria.android.common.getRequiredPermissionsPackageInfo

internal object ManifestPermissionsProvider {
    fun getPermissions(context: Context): List<String> {
        val requiredPermissionsPackageInfo = context.getRequiredPermissionsPackageInfo()
        return requiredPermissionsPackageInfo?.requestedPermissions?.toList() ?: emptyList()
    }
}
