/*
 * Immutable options for opening a connection: a connection mode, two int timeouts, flags for
 * encryption, exclusivity and whether a connection object is present, the connection object
 * itself, and an id string. Values are fixed at construction and exposed through one getter per
 * field. toString renders every field for diagnostics.
 */
package com.galvemex.mobilecore;

import com.galvemex.mobileapps.mobilecore.*;

final class MCOpenOptions {

    final MCConnectionMode connectionMode;
    /**
     * No unit is attached to either timeout, and nothing here checks that perConnectTimeout fits
     * within totalTimeout.
     */
    final int totalTimeout;
    final int perConnectTimeout;
    final boolean forceEncryption;
    /**
     * This flag is stored independently of connectionObject, and the constructor does not tie the
     * two together.
     */
    final boolean hasConnectionObject;
    final boolean exclusiveConnection;
    final MCConnectionObject connectionObject;
    final String connectionId;

    /**
     * There are eight positional parameters, including two adjacent ints and four adjacent
     * booleans, so arguments of the same type swapped by mistake compile without error. Nothing is
     * validated.
     */
    public MCOpenOptions(
            MCConnectionMode connectionMode,
            int totalTimeout,
            int perConnectTimeout,
            boolean forceEncryption,
            boolean hasConnectionObject,
            boolean exclusiveConnection,
            MCConnectionObject connectionObject,
            String connectionId) {
        this.connectionMode = connectionMode;
        this.totalTimeout = totalTimeout;
        this.perConnectTimeout = perConnectTimeout;
        this.forceEncryption = forceEncryption;
        this.hasConnectionObject = hasConnectionObject;
        this.exclusiveConnection = exclusiveConnection;
        this.connectionObject = connectionObject;
        this.connectionId = connectionId;
    }

    public MCConnectionMode getConnectionMode() {
        return connectionMode;
    }

    public int getTotalTimeout() {
        return totalTimeout;
    }

    public int getPerConnectTimeout() {
        return perConnectTimeout;
    }

    public boolean getForceEncryption() {
        return forceEncryption;
    }

    public boolean getHasConnectionObject() {
        return hasConnectionObject;
    }

    public boolean getExclusiveConnection() {
        return exclusiveConnection;
    }

    public MCConnectionObject getConnectionObject() {
        return connectionObject;
    }

    public String getConnectionId() {
        return connectionId;
    }

    @Override
    public String toString() {
        // The mode and the connection object print through their own toString, and a null prints
        // as "null".
        return "MCOpenOptions{" +
            "connectionMode=" + connectionMode + "," +
            "totalTimeout=" + totalTimeout + "," +
            "perConnectTimeout=" + perConnectTimeout + "," +
            "forceEncryption=" + forceEncryption + "," +
            "hasConnectionObject=" + hasConnectionObject + "," +
            "exclusiveConnection=" + exclusiveConnection + "," +
            "connectionObject=" + connectionObject + "," +
            "connectionId=" + connectionId +
        "}";
    }
}
