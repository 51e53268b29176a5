/*
 * Runs a debug screen that asks for camera access, shows a CameraX viewfinder for scanning
 * Auracast broadcast QR codes, and then lists the decoded fields of a valid scan. The fragment
 * builds a permission requester in onCreate and fires it in onViewCreated; its callback reports
 * the outcome to the view model. The composable UI reads the view model's scan result and
 * permission flag to choose between the result list, the live preview with a status message, or a
 * retry prompt. The "scan again" button hands control back to the view model.
 */
package app.ixsaria.android.ui.support.debugmenu.auracast

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.camera.compose.CameraXViewfinder
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.ixsaria.android.R
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.common.views.SecondaryButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.permissions.PermissionRequester
import app.ixsaria.ui.common.extensions.navigateBack

import dagger.hilt.android.AndroidEntryPoint

import kotlin.collections.toList

/**
 * Hilt entry point that ties permission handling and camera binding to the shared
 * AuracastViewModel, which holds scan and permission state across recompositions.
 */
@AndroidEntryPoint
class AuracastFragment : Hilt_AuracastFragment() {
    internal val viewModel: AuracastViewModel by viewModels()

    /**
     * Built in onCreate because it needs the fragment itself, so it must not be touched before
     * onCreate; the retry button and onViewCreated both rely on it being set.
     */
    private lateinit var permissionRequester: PermissionRequester

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only CAMERA is requested. The callback sends ALL_GRANTED to permissionGranted and any
        // other status to permissionNotGranted, so the view model's permission flag tracks the
        // latest answer.
        permissionRequester = PermissionRequester.Builder()
            .requirePermissions(
                rationale = {
                    titleResId = CommonR.string.remotesupport_joinlobby_rationaletitle_api31
                    messageResId = CommonR.string.remote_support_join_lobby_rationale_description_api31
                },
                settings = {
                    titleResId = CommonR.string.remotesupport_joinlobby_settings_title_api31
                    messageResId = CommonR.string.remotesupport_joinlobby_settings_description_api31
                },
                permissions = listOf(
                    Manifest.permission.CAMERA
                )
            )
            .build(this, { permissionGrantStatus ->
                when (permissionGrantStatus) {
                    PermissionRequester.PermissionGrantStatus.ALL_GRANTED -> viewModel.permissionGranted()
                    else -> viewModel.permissionNotGranted()
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Request permissions on load
        permissionRequester.request()
    }

    /**
     * Wraps the screen in the app theme under a toolbar whose back arrow pops this fragment.
     */
    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            Column(modifier = Modifier.fillMaxSize()) {
                Toolbar(
                    title = stringResource(id = R.string.debugmenu_auracast),
                    onBackClick = { navigateBack() }
                )

                AuracastScreen()
            }
        }
    }

    /**
     * Branch order matters: a Valid result is shown even if permission was later lost, otherwise
     * the preview needs permission, otherwise the prompt appears. The scan is copied to a local
     * val so the smart casts below work on a single read.
     */
    @Composable
    private fun ColumnScope.AuracastScreen() {
        val qrCodeScan = viewModel.qrCodeData
        when {
            qrCodeScan is BroadcastUri.Valid -> {
                QrCodeScanResult(qrCodeScan.parts)
            }

            viewModel.cameraPermissionGranted -> {
                // Shared by both status texts; align is available only because this runs in
                // ColumnScope.
                val padding = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(FenixSpaces.spacing16dp)
                // aspectRatio is width over height, so a 360dp wide preview becomes 480dp tall.
                CameraPreview(Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.75f)
                )

                // Invalid and Error results keep the camera running and add a message under it;
                // any other result leaves the preview alone.
                when (qrCodeScan) {
                    is BroadcastUri.Error -> Text(
                        "Error scanning QR code:\n${qrCodeScan.error.message}",
                        modifier = padding,
                    )

                    is BroadcastUri.Invalid -> Text(
                        "Not an Auracast QR code",
                        modifier = padding,
                    )

                    else -> {}
                }
            }

            else -> {
                Text(
                    "Camera permission not granted",
                    style = MaterialTheme.typography.h2,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(FenixSpaces.spacing32dp),
                    textAlign = TextAlign.Center,
                )
                // Tapping repeats the same permission request; a grant flips the view model flag
                // and recomposes into the preview branch.
                PrimaryButton(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = FenixSpaces.spacing32dp),
                    buttonConfiguration = ButtonConfiguration(
                        text = stringResource(CommonR.string.grant_bluetooth_access_button_allow_android),
                        onClick = { permissionRequester.request() }
                    )
                )
            }
        }
    }

    @Composable
    private fun CameraPreview(modifier: Modifier) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val surfaceRequest by viewModel.surfaceRequest.collectAsStateWithLifecycle()
        val context = LocalContext.current

        // Keyed on the lifecycle owner, so binding happens once per owner and reruns only if the
        // owner changes. The application context avoids holding the fragment's context.
        LaunchedEffect(lifecycleOwner) {
            viewModel.bindToCamera(context.applicationContext, lifecycleOwner)
        }

        // Nothing is drawn until the view model emits a surface request, so the area stays blank
        // while the camera starts.
        surfaceRequest?.let { request ->
            CameraXViewfinder(
                surfaceRequest = request,
                modifier = modifier,
            )
        }
    }

    /**
     * Renders one row per field: a label cell, then one right-aligned cell per value, all sharing
     * width by equal weight.
     */
    @Composable
    private fun QrCodeScanResult(
        parts: Map<String, List<Any>>
    ) {
        LazyColumn(
            modifier = Modifier
                .padding(FenixSpaces.spacing16dp)
        ) {
            itemsIndexed(parts.toList()) { index, (field, values) ->
                Row {
                    // getValue throws for any key missing from FIELD_NAMES, so every field key in
                    // the parts map needs a label there.
                    Text(
                        FIELD_NAMES.getValue(field),
                        modifier = Modifier
                            .padding(end = FenixSpaces.spacing8dp)
                            .padding(vertical = FenixSpaces.spacing8dp)
                            .weight(1f),
                        style = MaterialTheme.typography.body2
                    )
                    for (part in values) {
                        // Booleans are mapped by field. For example, ("AT", [true]) shows
                        // "Random", and ("HQ", [false]) shows "Audio config not present". A
                        // boolean under any other key falls through the elvis to toString, so it
                        // shows "true" or "false".
                        val text = when {
                            part is BroadcastUri.Hex -> part.toString()
                            part is BroadcastUri.Address -> part.toString()
                            part is Boolean -> when (field) {
                                "AT" -> parseAdvertiserType(part)
                                "HQ", "SQ" -> parseQuality(part)
                                else -> null
                            } ?: part.toString()

                            else -> part.toString()
                        }
                        Text(
                            text,
                            modifier = Modifier
                                .padding(vertical = FenixSpaces.spacing8dp)
                                .weight(1f),
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.subtitle1,
                        )
                    }
                }
                // Draws dividers only between rows; with three fields they follow indices 0 and 1,
                // not the last row.
                if (index != parts.size - 1) {
                    Divider()
                }
            }
            // Appended after all field rows, so the rescan button always ends the list.
            item {
                SecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = FenixSpaces.spacing32dp),
                    buttonConfiguration = ButtonConfiguration(
                        text = stringResource(R.string.debugmenu_auracast_scanagain),
                        onClick = { viewModel.scanAgain() }
                    )
                )
            }
        }
    }

    @VisibleForTesting
    internal fun parseAdvertiserType(value: Boolean): String {
        return when (value) {
            false -> "Public"
            true -> "Random"
        }
    }

    @VisibleForTesting
    internal fun parseQuality(value: Boolean): String {
        return when (value) {
            false -> "Audio config not present"
            true -> "Audio config present"
        }
    }

    private companion object {
        @VisibleForTesting
        internal val FIELD_NAMES = mapOf(
            "BN" to "Broadcast Name",
            "AT" to "Advertiser Address Type",
            "AD" to "Advertiser Address",
            "BI" to "Broadcast ID",
            "BC" to "Broadcast Code",
            "SQ" to "Standard Quality",
            "HQ" to "High Quality",
            "VS" to "Vendor Specific",
            "UUID" to "UUID",
            "AS" to "Advertising SID",
            "PI" to "PA interval",
            "NA" to "Number of subgroups",
            "BS" to "BIS sync",
            "NB" to "SG number of BISes",
            "SM" to "SG metadata",
            "PM" to "Public announcement metadata",
        )
    }
}
