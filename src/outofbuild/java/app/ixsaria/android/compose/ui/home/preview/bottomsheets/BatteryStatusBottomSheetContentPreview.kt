/*
 * Builds fixed UiHiConnectionState samples and renders BatteryStatusBottomSheetContent with each
 * one inside AppTheme, using the DEFAULT surface type, for the Compose preview pane. Each of the
 * six @Preview functions calls one internal factory and passes its result straight to the sheet.
 * The factories hold no shared state and build a new instance on every call, so no preview affects
 * another. The samples vary the left and right ConnectionState, the RutState variant and
 * signalQualityShown.
 */
package app.ixsaria.android.compose.ui.home.preview.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.model.RutState
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.domain.models.HiSide

/**
 * Pairs a ShowBattery side with a Disconnected side under RutState.NotAvailable; the fourth
 * preview uses it.
 */
internal fun getUiConnectionStateWithoutRutOneHiIsDisconnected() = UiHiConnectionState(
	left = ConnectionState.ShowBattery(10),
	right = ConnectionState.Disconnected(true),
	rutState = RutState.NotAvailable,
	signalQualityShown = false
		)

/**
 * The left side is NotVisible.NotPaired, a nested subtype of NotVisible, while only the right side
 * shows battery; the sixth preview uses it.
 */
internal fun getUiConnectionStateWithoutRutMonauralPairing() = UiHiConnectionState(
	left = ConnectionState.NotVisible.NotPaired,
	right = ConnectionState.ShowBattery(30),
	rutState = RutState.NotAvailable,
	signalQualityShown = false
		)

/**
 * The previews call factories declared further down the file, which works because top-level Kotlin
 * functions can be referenced regardless of declaration order.
 */
@Preview
@Composable
fun BatteryStatusBottomSheetContentPreview1() =
	AppTheme(AppThemeSurfaceType.DEFAULT) {
		BatteryStatusBottomSheetContent(
			uiHiConnectionState = getUiConnectionStateWithRutAndAllHisAreConnected()
									   )
	}

@Preview
@Composable
fun BatteryStatusBottomSheetContentPreview2() =
	AppTheme(AppThemeSurfaceType.DEFAULT) {
		BatteryStatusBottomSheetContent(
			uiHiConnectionState = getUiConnectionStateWithoutRutBothHisAreNotConnected()
									   )
	}

@Preview
@Composable
fun BatteryStatusBottomSheetContentPreview3() =
	AppTheme(AppThemeSurfaceType.DEFAULT) {
		BatteryStatusBottomSheetContent(
			uiHiConnectionState = getUiConnectionStateWhenRutIsInProgressAndAllHisAreConnected()
									   )
	}

@Preview
@Composable
fun BatteryStatusBottomSheetContentPreview4() =
	AppTheme(AppThemeSurfaceType.DEFAULT) {
		BatteryStatusBottomSheetContent(
			uiHiConnectionState = getUiConnectionStateWithoutRutOneHiIsDisconnected()
									   )
	}

@Preview
@Composable
fun BatteryStatusBottomSheetContentPreview5() =
	AppTheme(AppThemeSurfaceType.DEFAULT) {
		BatteryStatusBottomSheetContent(
			uiHiConnectionState = getUiConnectionStateWithoutRutOneHiIsNotFullyConnected()
									   )
	}

@Preview
@Composable
fun BatteryStatusBottomSheetContentPreview6() =
	AppTheme(AppThemeSurfaceType.DEFAULT) {
		BatteryStatusBottomSheetContent(
			uiHiConnectionState = getUiConnectionStateWithoutRutMonauralPairing()
									   )
	}

/**
 * This is the only sample whose RutState is Show, which carries a map keyed by HiSide with one Int
 * per side; the sheet receives those values unchanged.
 */
internal fun getUiConnectionStateWithRutAndAllHisAreConnected() = UiHiConnectionState(
	left = ConnectionState.ShowBattery(10),
	right = ConnectionState.ShowBattery(80),
	rutState = RutState.Show(
		mapOf(
			HiSide.LEFT to 100,
			HiSide.RIGHT to 823
			 )
							),
	signalQualityShown = false
																					   )

/**
 * This is the only sample with signalQualityShown set to true, paired with RutState.InProgress, so
 * the third preview is the one place the sheet receives that flag.
 */
internal fun getUiConnectionStateWhenRutIsInProgressAndAllHisAreConnected() = UiHiConnectionState(
	left = ConnectionState.ShowBattery(10),
	right = ConnectionState.ShowBattery(80),
	rutState = RutState.InProgress,
	signalQualityShown = true
																								)

/**
 * Differs from the next sample only on the right side, which uses ShowBattery(80) instead of
 * Connecting.
 */
internal fun getUiConnectionStateWithoutRutOneHiIsNotFullyConnected() = UiHiConnectionState(
	left = ConnectionState.Connecting(true),
	right = ConnectionState.ShowBattery(80),
	rutState = RutState.NotAvailable,
	signalQualityShown = false
																								   )

/**
 * Both sides are Connecting(true) under RutState.NotAvailable; the second preview uses it.
 */
internal fun getUiConnectionStateWithoutRutBothHisAreNotConnected() = UiHiConnectionState(
	left = ConnectionState.Connecting(true),
	right = ConnectionState.Connecting(true),
	rutState = RutState.NotAvailable,
	signalQualityShown = false
																								)
