/*
 * Stores only an Address's formattedAddress; a null receiver yields CachedAddress(null).
 */
@file:JvmName("CachedAddressKt")

package app.ixsaria.data.models

import app.ixsaria.domain.models.deviceloaction.Address

fun Address?.toCachedAddress(): CachedAddress {
    return CachedAddress(this?.formattedAddress)
}
