/*
 * Holds the settings for opening a connection: mode, timeouts, encryption and exclusivity flags,
 * and an optional connection object with a client id, lock timeouts and security levels. The
 * secondary constructors fill in subsets of these and leave the rest at the primary defaults:
 * Standard mode, timeouts 28 and 11, exclusive connection on, exclusive client off and
 * auto-reconnect on. includes checks whether one set of options covers another's encryption and
 * exclusive-connection demands. union merges two sets into one that keeps either side's flags.
 */
package com.galvemex.mobilecore

import kotlin.math.max

/**
 * connectionMode, exclusiveClient and autoReconnect are var, so they can change after
 * construction, and the data-class equals and hashCode use their current values.
 */
data class OpenOptions(
    var connectionMode: ConnectionMode? = ConnectionMode.Standard,
    val totalTimeout: Int = 28,
    val perConnectTimeout: Int = 11,
    val forceEncryption: Boolean = false,
    val connectionObject: ConnectionObject?,
    val exclusiveConnection: Boolean = true,
    var exclusiveClient: Boolean = false,
    var autoReconnect: Boolean = true,
) {
    /**
     * The connection object has to be passed by name because it comes after defaulted parameters,
     * so perConnectTimeout stays at 11.
     */
    constructor(connectionMode: ConnectionMode?, totalTimeout: Int, namedObject: ConnectionObject?): this(
        connectionMode,
        totalTimeout,
        connectionObject = namedObject
    )

    constructor(connectionMode: ConnectionMode?, namedObject: ConnectionObject?): this(
        connectionMode,
        connectionObject = namedObject
    )

    /**
     * Every other field takes its default, and passing null gives options with no connection
     * object.
     */
    constructor(namedObject: ConnectionObject?): this(
        connectionObject = namedObject
    )

    constructor(connectionMode: ConnectionMode?, totalTimeout: Int, perConnectTimeout: Int, namedObject: ConnectionObject?): this(
        connectionMode,
        totalTimeout,
        perConnectTimeout,
        connectionObject = namedObject
    )

    constructor(
        connectionMode: ConnectionMode?,
        totalTimeout: Int,
        perConnectTimeout: Int,
        forceEncryption: Boolean,
        connectionObject: ConnectionObject?,
        exclusiveConnection: Boolean
    ): this(
        connectionMode = connectionMode,
        totalTimeout = totalTimeout,
        perConnectTimeout = perConnectTimeout,
        forceEncryption = forceEncryption,
        connectionObject = connectionObject,
        exclusiveConnection = exclusiveConnection,
        exclusiveClient = false,
        autoReconnect = true,
    )

    constructor(
        connectionMode: ConnectionMode?,
        totalTimeout: Int,
        perConnectTimeout: Int,
        forceEncryption: Boolean,
        connectionObject: ConnectionObject?,
        exclusiveConnection: Boolean,
        exclusiveClient: Boolean
    ): this(
        connectionMode = connectionMode,
        totalTimeout = totalTimeout,
        perConnectTimeout = perConnectTimeout,
        forceEncryption = forceEncryption,
        connectionObject = connectionObject,
        exclusiveConnection = exclusiveConnection,
        exclusiveClient = exclusiveClient,
        autoReconnect = true,
    )

    /**
     * Without an exclusiveConnection argument, exclusiveConnection is always set to true.
     */
    constructor(
        connectionMode: ConnectionMode?,
        totalTimeout: Int,
        perConnectTimeout: Int,
        forceEncryption: Boolean,
        connectionObject: ConnectionObject?
    ): this(
        connectionMode = connectionMode,
        totalTimeout = totalTimeout,
        perConnectTimeout = perConnectTimeout,
        forceEncryption = forceEncryption,
        connectionObject = connectionObject,
        exclusiveConnection = true,
        exclusiveClient = false,
        autoReconnect = true,
    )

    enum class ConnectionMode {
        Standard,
        HighThroughput,
        Background,
    }

    data class ConnectionObject(
        val clientId: Int,
        val serverLockTimeOut: Short,
        val atomicAccessTimeOut: Short,
        val confidentialityLevel: ConfidentialityLevel,
        val integrityLevel: IntegrityLevel,
    )
    enum class ConfidentialityLevel {
        NotConfidential,
        DeviceIdentifiableInformation,
        PersonallyIdentifiableInformation,
        HealthData,
        CryptoSecretOrIp,
    }
    enum class IntegrityLevel {
        NothingCritical,
        NonPersistentDenialOfService,
        PersistentDenialOfService,
        CorruptionOfCamParameters,
        BreachOfMedicalSafety,
        SubversionOfSecurityMechanisms,
    }

    /**
     * Each flag acts as an implication: if other demands encryption or an exclusive connection,
     * this must demand it too. For example, if this has forceEncryption false and other has it
     * true, the result is false. Mode, timeouts, connection object, exclusiveClient and
     * autoReconnect are not compared.
     */
    fun includes(other: OpenOptions): Boolean {
        return ((!other.forceEncryption || forceEncryption)) && ((!other.exclusiveConnection || exclusiveConnection))
    }

    /**
     * Create the union of this and the other options.
     */
    fun union(other: OpenOptions): OpenOptions {
        // HighThroughput on this side wins; in every other case other's mode is taken, even when
        // it is null, so Background merged with Standard yields Standard. Each timeout takes the
        // larger value, so 28 and 40 give 40. The boolean flags are ORed, and the connection
        // object comes from other alone.
        return OpenOptions(
            connectionMode = if (connectionMode == OpenOptions.ConnectionMode.HighThroughput) {
                this.connectionMode
            } else {
                other.connectionMode
            },
            totalTimeout = max(totalTimeout, other.totalTimeout),
            perConnectTimeout = max(perConnectTimeout, other.perConnectTimeout),
            forceEncryption = forceEncryption || other.forceEncryption,
            connectionObject = other.connectionObject,
            exclusiveConnection = exclusiveConnection || other.exclusiveConnection,
            exclusiveClient = exclusiveClient || other.exclusiveClient,
            autoReconnect = autoReconnect || other.autoReconnect,
        )
    }
}
