package com.galvemex.mobileapps.mobilecore;

/**
 * Describes the connection options when a connection is being established with a real hearing device. SAM's BLE
 * standard is specified for a cstring name of a SAM device, the connection timeout and the Mobile Core security levels.
 */
public final class MCOpenOptions {
    /*package*/ final MCConnectionMode mConnectionMode;
    /*package*/ final int mTotalTimeout;
    /*package*/ final int mPerConnectTimeout;
    /*package*/ final boolean mForceEncryption;
    /*package*/ final boolean mRegisterSamNotifications;
    /*package*/ final MCConnectionObject mConnectionObject;
    /*package*/ final String mConnectionId;

    /**
     * Nothing is validated here. A per-try timeout larger than the total is accepted as is.
     * Example: a total of 10000 ms and a per-try timeout of 3000 ms leave room for three full
     * per-try periods. A null connectionObject is stored as null; no default is filled in at this
     * point.
     */
    public MCOpenOptions(MCConnectionMode connectionMode,
                         int totalTimeout,
                         int perConnectTimeout,
                         boolean forceEncryption,
                         boolean registerSamNotifications,
                         MCConnectionObject connectionObject,
                         String connectionId)
    {
        mConnectionMode = connectionMode;
        // Both timeouts are int milliseconds, so the largest is 2147483647 ms, about 24.8 days.
        mTotalTimeout = totalTimeout;
        mPerConnectTimeout = perConnectTimeout;
        mForceEncryption = forceEncryption;
        mRegisterSamNotifications = registerSamNotifications;
        mConnectionObject = connectionObject;
        mConnectionId = connectionId;
    }

    public MCConnectionMode getConnectionMode() {
        return mConnectionMode;
    }

    /**
     * Total connection timeout in ms.
     */
    public int getTotalTimeout() {
        return mTotalTimeout;
    }

    /**
     * Per-try connection timeout in ms.
     * (The per-try timeout must be lower or equal to the total timeout)
     */
    public int getPerConnectTimeout() {
        return mPerConnectTimeout;
    }

    /**
     * Indicates that no SAM connection should be accepted when the hearing device has no encryption layer established.
     * However, in order to reduce logging effort during debugging,
     * the connection process via AES can be disabled (e.g. unencrypted).
     */
    public boolean getForceEncryption() {
        return mForceEncryption;
    }

    /**
     * Indicates whether SAM notifications are wished or not.
     * A HA does not need to support SAM notifications, but every application has to support SAM Notifications.
     * Set to false if the connection is used to prepare a bond with a remote partner that might or might not
     * interpret SAM notifications.
     */
    public boolean getRegisterSamNotifications() {
        return mRegisterSamNotifications;
    }

    /**
     * Structure defining the specifications of the connection. If no object is given, a default structure is used.
     * In some cases, specifically for internal debugging, this is not wished.
     * For ordinary cases, no object should be given which results in a common connection.
     */
    public MCConnectionObject getConnectionObject() {
        return mConnectionObject;
    }

    /**
     * Content of this argument is not visible for the Mobile Core, but is passed to the log.
     * This can be useful for automatic trial-connections through multiple hearing devices.
     * The arg connectionId is stored into the applicationInfo of the connection object.
     */
    public String getConnectionId() {
        return mConnectionId;
    }

    @Override
    public String toString() {
        // The nested connection object prints through its own toString, or as null if none was
        // given.
        return "MCOpenOptions{" +
            "mConnectionMode=" + mConnectionMode + "," +
            "mTotalTimeout=" + mTotalTimeout + "," +
            "mPerConnectTimeout=" + mPerConnectTimeout + "," +
            "mForceEncryption=" + mForceEncryption + "," +
            "mRegisterSamNotifications=" + mRegisterSamNotifications + "," +
            "mConnectionObject=" + mConnectionObject + "," +
            "mConnectionId=" + mConnectionId +
        "}";
    }
}
