/*
 * Single-method callback, usable as a lambda, receiving permission grant status changes.
 */
package app.ixsaria.android.permissions

fun interface PermissionGrantStatusCallback {
    fun onStatusChange(status: PermissionRequester.PermissionGrantStatus)
}
