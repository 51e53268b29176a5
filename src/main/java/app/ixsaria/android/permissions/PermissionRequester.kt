package app.ixsaria.android.permissions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment

/**
 * Asks for a fragment's runtime permissions, with a rationale dialog before the system request
 * when the system says one is due, and optionally a dialog that leads to the app's settings once
 * the permissions are denied for good. A global-location requirement first asks the user to switch
 * location on. The outcome is reported to the callback given to [Builder.build].
 */
class PermissionRequester private constructor(
    private val fragment: Fragment,
    private val requirements: List<Requirement>,
    private val globalLocationDialog: DialogConfig?,
    private val onResult: PermissionGrantStatusCallback,
    private val allowGoToSettings: Boolean,
) {

    enum class PermissionGrantStatus { ALL_GRANTED, DENIED }

    /** Texts of one dialog; the buttons default to OK and Cancel. */
    class DialogConfig {
        @StringRes var titleResId: Int = 0
        @StringRes var messageResId: Int = 0
        @StringRes var acceptButtonNameResId: Int = android.R.string.ok
        @StringRes var declineButtonNameResId: Int = android.R.string.cancel
    }

    /** Permissions asked together, with the texts of their rationale and settings dialogs. */
    class Requirement(val permissions: List<String>, val rationale: DialogConfig, val settings: DialogConfig)

    /** Whether the device-wide location switch is one of the requirements. */
    val registerToGlobalLocationStatusChanged: Boolean = globalLocationDialog != null

    private val permissions: List<String> = requirements.flatMap { it.permissions }.distinct()

    private val launcher: ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onPermissionsResult() }

    private val context: Context get() = fragment.requireContext()

    fun areAllRequiredPermissionsGranted(): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun isGlobalLocationPermissionEnabled(): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
            ?.let(LocationManagerCompat::isLocationEnabled) ?: false

    /** Runs the flow: global location first, then the rationale (when due) and the system request. */
    fun request() {
        when {
            globalLocationDialog != null && !isGlobalLocationPermissionEnabled() ->
                showDialog(globalLocationDialog, { fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }) {
                    onResult.onStatusChange(PermissionGrantStatus.DENIED)
                }
            areAllRequiredPermissionsGranted() -> onResult.onStatusChange(PermissionGrantStatus.ALL_GRANTED)
            else -> {
                val rationale = requirements.firstOrNull { requirement ->
                    requirement.permissions.any { fragment.shouldShowRequestPermissionRationale(it) }
                }?.rationale
                if (rationale == null) {
                    launcher.launch(permissions.toTypedArray())
                } else {
                    showDialog(rationale, { launcher.launch(permissions.toTypedArray()) }) {
                        onResult.onStatusChange(PermissionGrantStatus.DENIED)
                    }
                }
            }
        }
    }

    private fun onPermissionsResult() {
        if (areAllRequiredPermissionsGranted()) {
            onResult.onStatusChange(PermissionGrantStatus.ALL_GRANTED)
            return
        }
        // Denied without a rationale being due means denied for good: only the settings can grant it.
        val deniedForGood = requirements.firstOrNull { requirement ->
            requirement.permissions.any {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED &&
                    !fragment.shouldShowRequestPermissionRationale(it)
            }
        }
        if (allowGoToSettings && deniedForGood != null) {
            showDialog(deniedForGood.settings, {
                fragment.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                )
            }) {}
        }
        onResult.onStatusChange(PermissionGrantStatus.DENIED)
    }

    private fun showDialog(config: DialogConfig, onAccept: () -> Unit, onDecline: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(config.titleResId)
            .setMessage(config.messageResId)
            .setPositiveButton(config.acceptButtonNameResId) { _, _ -> onAccept() }
            .setNegativeButton(config.declineButtonNameResId) { _, _ -> onDecline() }
            .show()
    }

    class Builder {
        private val requirements = mutableListOf<Requirement>()
        private var globalLocationDialog: DialogConfig? = null

        fun requirePermissions(
            rationale: DialogConfig.() -> Unit,
            settings: DialogConfig.() -> Unit,
            permissions: List<String>,
        ): Builder = apply {
            requirements += Requirement(permissions, DialogConfig().apply(rationale), DialogConfig().apply(settings))
        }

        fun requireGlobalLocationEnabled(dialog: DialogConfig.() -> Unit): Builder = apply {
            globalLocationDialog = DialogConfig().apply(dialog)
        }

        /** Must run before the fragment is started, as it registers the permission request. */
        fun build(fragment: Fragment, onResult: PermissionGrantStatusCallback, allowGoToSettings: Boolean = false): PermissionRequester =
            PermissionRequester(fragment, requirements.toList(), globalLocationDialog, onResult, allowGoToSettings)
    }
}
