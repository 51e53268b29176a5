/*
 * Converts the SDK's broadcast audio info into the native struct: strings become unsigned byte
 * values held in shorts, presence flags come from emptiness, and absent optional fields get fixed
 * sentinel values.
 */
@file:JvmName("BroadcastExtensionsKt")

package com.galvemex.mobilesdk.services.configuration.broadcastaudio.internal

import com.galvemex.mobilesdk.common.broadcastaudio.data.AdvertiserAddressType
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BleIdentityAddressType
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BroadcastAudioInfo
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BtAddress

/**
 * The name length is the UTF-8 byte count, so "é" counts as 2, not 1.
 */
fun com.galvemex.mobilesdk.services.configuration.broadcastaudio.BroadcastAudioInfo.toBroadcastAudioInfo() =
    BroadcastAudioInfo(
        this.broadcastCode.toUtf8Shorts(),
        this.broadcastCode.isNotEmpty(),
        // 0xFFFFFFFF is used when no numeric broadcast id is given
        this.broadcastId?.toLongOrNull() ?: 0xFFFFFFFFL,
        this.broadcastName.toUtf8Shorts(),
        this.broadcastName.toByteArray().size.toShort(),
        this.advertiserAddress.toBtAddress(),
        this.advertiserAddress.isNotEmpty(),
        this.advertiserAddressType.toBleIdentityAddressType(),
        // 255 is used when no subgroup index is given
        this.subgroupIndex ?: 255.toShort(),
        this.syncImmediately,
    )

/**
 * Widening through UByte turns byte 0xC3 into 195 rather than -61.
 */
private fun String.toUtf8Shorts() = toByteArray().map { it.toUByte().toShort() }

// Splits a 12 hex digit address into its 4, 2 and 6 digit parts.
private fun String.toBtAddress() =
    if (isEmpty()) {
        // The all-zero address is paired with a false presence flag from the caller.
        BtAddress(0L, 0, 0)
    } else {
        // Fewer than 12 characters throws StringIndexOutOfBoundsException, non-hex digits throw
        // NumberFormatException, and characters past the twelfth are ignored.
        val first = substring(0, 4)
        val middle = substring(4, 6)
        val last = substring(6, 12)
        val firstValue = first.toInt(radix = 16)
        val middleValue = middle.toInt(radix = 16).toShort()
        val lastValue = last.toLong(radix = 16)
        // Parts go in reverse order; "0123456789AB" gives last 6785451, middle 69, first 291.
        BtAddress(lastValue, middleValue, firstValue)
    }

private fun AdvertiserAddressType.toBleIdentityAddressType() =
    when (this) {
        AdvertiserAddressType.PUBLIC -> BleIdentityAddressType.PUBLIC
        AdvertiserAddressType.RANDOM -> BleIdentityAddressType.RANDOM
    }
