package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three Boolean fields have no default, so decoding fails when any of them is absent. The
 * other three default to null and may be left out of the input.
 */
@Serializable
data class ComponentsMobileSdkConnectionAppState010(
	/*

            Whether or not the app is in foreground while writing system appstate

            */
	@SerialName(value = "IsAppInForeground")
	val isAppInForeground: Boolean,

	/*

            Whether or not bluetooth permission allowed while writing app state

            */
	@SerialName(value = "IsBluetoothPermissionAllowed")
	val isBluetoothPermissionAllowed: Boolean,

	/*

            Whether or not bluetooth is turned on while writing app state

            */
	@SerialName(value = "IsBluetoothTurnedOn")
	val isBluetoothTurnedOn: Boolean,

	/*

            Location service permission status while writing app state

            */
	@SerialName(value = "LocationServicePermission")
	val locationServicePermission: LocationServicePermission? = null,

	/*

            Whether or not background refresh is enabled while writing app state

            */
	@SerialName(value = "IsBackgroundRefreshEnabled")
	val isBackgroundRefreshEnabled: Boolean? = null,

	/*

            Additional custom attributes of the system while writing app state

            */
	@SerialName(value = "CustomAttributes")
	val customAttributes: ComponentsMobileSdkConnectionAppState010CustomAttributes? = null
) {
	/**
	 * Location service permission status while writing app state
	 */
	@Serializable
	enum class LocationServicePermission(val value: String) {
		@SerialName(value = "NotAllowed")
		NotAllowed("NotAllowed"),

		@SerialName(value = "AllowedInForegroundOnly")
		AllowedInForegroundOnly("AllowedInForegroundOnly"),

		@SerialName(value = "Allowed")
		Allowed("Allowed")
	}
}
