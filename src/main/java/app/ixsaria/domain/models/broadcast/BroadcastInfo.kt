package app.ixsaria.domain.models.broadcast

/*
 * The configuration of a broadcast that is being used when an audio source should be
 * added to a broadcast.
 *
 * @property broadcastCode The code of the bluetooth le audio stream.
 * @property broadcastId The id of the bluetooth LE audio stream.
 * @property broadcastName The name of the source of the bluetooth LE audio stream.
 * @property advertiserAddressType The type of the advertiser address. It can be `PUBLIC` or `RANDOM`.
 * @property advertiserAddress The address of the advertiser.
 * @property subgroupIndex The subgroup index of the bluetooth LE audio broadcast that should be synced.
 * @property syncImmediately Whether synchronization should be enabled immediately.
 */
data class BroadcastInfo(
    val broadcastCode: String,
    val broadcastId: String?,
    val broadcastName: String,
    val advertiserAddressType: AdvertiserType,
    val advertiserAddress: String,
    val subgroupIndex: Short?,
    val syncImmediately: Boolean
)
