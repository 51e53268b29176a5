/*
 * Builds a PermissionRequester that asks a fragment's user for microphone, camera, phone-state and
 * network-change permissions, plus Bluetooth scan and connect when
 * BuildVersionProvider.isSOrAbove() is true. The same version check runs inside four private
 * getters that choose the title and message string resources for the rationale and settings
 * dialogs. As a result, the api31 dialog text is used exactly when the longer permission list is
 * requested. The caller's callback is passed through as onResult, so the grant outcome goes
 * straight back to it.
 */
package app.ixsaria.android.ui.support.remote

import android.Manifest

import androidx.fragment.app.Fragment

import app.ixsaria.android.common.BuildVersionProvider
import app.ixsaria.android.common.R
import app.ixsaria.android.permissions.PermissionGrantStatusCallback
import app.ixsaria.android.permissions.PermissionRequester

object RemoteSupportPermissionHelper {
    /**
     * The list and the dialog resources are worked out on every call, so each requester reflects
     * the version check at the moment it is built.
     */
    fun createPermissionRequester(
        fragment: Fragment,
        permissionStatusCallback: PermissionGrantStatusCallback
    ): PermissionRequester {
        // A mutable list is needed because the also block may append to it after creation.
        val requiredPermissions = mutableListOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE
        ).also {
            // Below the S check the list holds four permissions; at or above it the list holds
            // six, with the two Bluetooth entries last.
            if (BuildVersionProvider.isSOrAbove()) {
                it.addAll(
                    listOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                )
            }
        }
        // The rationale and settings blocks read the getters below, so each resource id is chosen
        // when these blocks run.
        return PermissionRequester.Builder()
            .requirePermissions(
                rationale = {
                    titleResId = rationaleTitle
                    messageResId = rationaleMessage
                },
                settings = {
                    titleResId = settingsTitle
                    messageResId = settingsMessage
                },
                permissions = requiredPermissions
            )
            .build(
                fragment = fragment,
                onResult = permissionStatusCallback
            )
    }

    /**
     * Each getter repeats the isSOrAbove check on every read and returns the api31 string only in
     * the branch that also adds the Bluetooth permissions.
     */
    private val rationaleTitle: Int
        get() = if (BuildVersionProvider.isSOrAbove()) {
            R.string.remotesupport_joinlobby_rationaletitle_api31
        } else {
            R.string.remote_support_join_lobby_rationale_title
        }
    private val rationaleMessage: Int
        get() = if (BuildVersionProvider.isSOrAbove()) {
            R.string.remote_support_join_lobby_rationale_description_api31
        } else {
            R.string.remote_support_join_lobby_rationale_description
        }
    private val settingsTitle: Int
        get() = if (BuildVersionProvider.isSOrAbove()) {
            R.string.remotesupport_joinlobby_settings_title_api31
        } else {
            R.string.remote_support_join_lobby_dialog_settings_title
        }
    private val settingsMessage: Int
        get() = if (BuildVersionProvider.isSOrAbove()) {
            R.string.remotesupport_joinlobby_settings_description_api31
        } else {
            R.string.remote_support_join_lobby_dialog_settings_description
        }
}
