package app.ixsaria.android.ui.devices.home

/**
 * Encapsulates all the configuration data for cards related to devices.
 *
 * @property productInformation The configuration for the product information card.
 * @property isFindMyHearingAidsAvailable The configuration for the Find My Hearing Aids card.
 * @property autoOn The configuration for the Auto On card.
 * @property hearingAidsPrograms The configuration for the Hearing Aids Programs card.
 * @property tapControl The configuration for the Tap Control card.
 * @property bluetoothStreaming The configuration for the Bluetooth streaming card.
 * @property handsFreeCall The configuration for the Hands-Free Call card.
 * @property auracastBroadcastCardConfiguration The configuration for the Auracast Broadcast card.
 */
data class DeviceCardsConfigurations(
    val productInformation: ProductInformationCardConfiguration = ProductInformationCardConfiguration(),
    val isFindMyHearingAidsAvailable: FindMyHearingAidsCardConfiguration = FindMyHearingAidsCardConfiguration(),
    val autoOn: AutoOnCardConfiguration = AutoOnCardConfiguration(),
    val hearingAidsPrograms: HearingAidsProgramsCardConfiguration = HearingAidsProgramsCardConfiguration(),
    val tapControl: TapControlCardConfiguration = TapControlCardConfiguration(),
    val bluetoothStreaming: BluetoothStreamingCardConfiguration = BluetoothStreamingCardConfiguration(),
    val handsFreeCall: HandsFreeCallCardConfiguration = HandsFreeCallCardConfiguration(),
    val auracastBroadcastCardConfiguration: AuracastBroadcastCardConfiguration = AuracastBroadcastCardConfiguration(),
)
