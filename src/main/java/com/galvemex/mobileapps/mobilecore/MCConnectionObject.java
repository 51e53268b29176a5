/*
 * Immutable record of a connection's client id, its two timeouts and the confidentiality and
 * integrity levels it requests, carried inside MCOpenOptions.
 */
package com.galvemex.mobileapps.mobilecore;

/**
 * Mobile Core internal structure describing the requirements of the connection.
 */
public final class MCConnectionObject {
    /*package*/ final int mClientId;
    /*package*/ final short mServerLockTimeOut;
    /*package*/ final short mAtomicAccessTimeOut;
    /*package*/ final MCConfidentialityLevel mConfidentialityLevel;
    /*package*/ final MCIntegrityLevel mIntegrityLevel;

    /**
     * Stores every argument unchanged with no checks. The timeouts keep the signed short range
     * (-32768 to 32767), and either enum level may be null.
     */
    public MCConnectionObject(
        int clientId,
        short serverLockTimeOut,
        short atomicAccessTimeOut,
        MCConfidentialityLevel confidentialityLevel,
        MCIntegrityLevel integrityLevel)
    {
        mClientId = clientId;
        mServerLockTimeOut = serverLockTimeOut;
        mAtomicAccessTimeOut = atomicAccessTimeOut;
        mConfidentialityLevel = confidentialityLevel;
        mIntegrityLevel = integrityLevel;
    }

    public int getClientId() {
        return mClientId;
    }

    public short getServerLockTimeOut() {
        return mServerLockTimeOut;
    }

    public short getAtomicAccessTimeOut() {
        return mAtomicAccessTimeOut;
    }

    public MCConfidentialityLevel getConfidentialityLevel() {
        return mConfidentialityLevel;
    }

    public MCIntegrityLevel getIntegrityLevel() {
        return mIntegrityLevel;
    }

    /**
     * Prints all five fields; the enum levels appear by name, or as null.
     */
    @Override
    public String toString() {
        return "MCConnectionObject{" +
            "mClientId=" + mClientId + "," +
            "mServerLockTimeOut=" + mServerLockTimeOut + "," +
            "mAtomicAccessTimeOut=" + mAtomicAccessTimeOut + "," +
            "mConfidentialityLevel=" + mConfidentialityLevel + "," +
            "mIntegrityLevel=" + mIntegrityLevel +
        "}";
    }
}
