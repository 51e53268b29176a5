/*
 * Two kinds of advertiser address, used as BroadcastInfo's advertiserAddressType.
 */
package app.ixsaria.domain.models.broadcast

enum class AdvertiserType {
    PUBLIC,
    RANDOM
}
