/*
 * Converts between the public sealed ConnectionOptions and the flat InternalConnectionOptions. In
 * the flat form, a non-null connectionParameters is what marks the fully booted variant.
 */
@file:JvmName("ConnectionImplKt")

package com.galvemex.mobilecore.device.connection

/**
 * ConnectivityLevelOptions is stored with null parameters, so converting back restores the same
 * variant.
 */
internal fun ConnectionOptions.toInternalConnectionOptions() = when (this) {
    is ConnectivityLevelOptions -> InternalConnectionOptions(
        exclusiveConnection = exclusiveConnection,
        connectionMode = connectionMode,
        connectionParameters = null
    )
    is FullyBootedOptions -> InternalConnectionOptions(
        exclusiveConnection = exclusiveConnection,
        connectionMode = connectionMode,
        connectionParameters = connectionParameters
    )
}

/**
 * A missing mode defaults to STANDARD. The == true comparison turns a null exclusiveConnection
 * into false.
 */
internal fun InternalConnectionOptions.toConnectionOptions() =
    connectionParameters?.let {
        FullyBootedOptions(
            connectionMode = connectionMode ?: ConnectionMode.STANDARD,
            connectionParameters = connectionParameters,
            exclusiveConnection = exclusiveConnection == true
        )
    } ?: ConnectivityLevelOptions(
        connectionMode = connectionMode ?: ConnectionMode.STANDARD,
        exclusiveConnection = exclusiveConnection == true
    )
