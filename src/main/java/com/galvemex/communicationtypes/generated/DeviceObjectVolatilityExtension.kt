package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.Volatility

/**
 * Where the device keeps the object, read from its name since the object model listing carries
 * no volatility: actions are not tracked; live values, states (the mic attenuation too, a state
 * that its name does not say), statuses and statistics are volatile; test objects are undefined;
 * everything else (settings, tables, logs) is persistent.
 */
val DeviceObjectId.volatility: Volatility
    get() = when {
        name.startsWith("TEST_") -> Volatility.UNDEFINED
        name.endsWith("_ACTION") || name.contains("_ACTION_V") -> Volatility.NOT_TRACKED
        name.startsWith("LIVE_") || VOLATILE_WORDS.any { name.contains(it) } -> Volatility.VOLATILE
        else -> Volatility.PERSISTENT
    }

private val VOLATILE_WORDS = listOf("STATE", "STATUS", "STATISTICS", "ACTIVE_", "ACTIVITY", "STREAM_DATA", "MIC_ATTENUATION")

// Accessor forms of the extension properties, for callers that use them.

@JvmName("volatilityOf")
fun DeviceObjectId.getVolatility(): Volatility = volatility

@JvmName("serializedByteCountOf")
fun DeviceObjectId.getSerializedByteCount(): Int = serializedByteCount

@JvmName("rawNameOf")
fun DeviceObjectId.getRawName(): String = rawName
