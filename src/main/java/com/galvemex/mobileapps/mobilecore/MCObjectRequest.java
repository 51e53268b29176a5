package com.galvemex.mobileapps.mobilecore;

/**
 * Describes a Mobile Core Object Query, used to request values to certain Mobile Core Objects with the called
 * method "readObjects".
 */
public final class MCObjectRequest {
    /*package*/ final short mObjectId;
    /*package*/ final MCArrayContext mArrayContext;

    /**
     * Read request for one object id. The arrayContext selects an offset and count within an array
     * object and is stored without checks.
     */
    public MCObjectRequest(
        short objectId,
        MCArrayContext arrayContext)
    {
        mObjectId = objectId;
        mArrayContext = arrayContext;
    }

    public short getObjectId() {
        return mObjectId;
    }

    public MCArrayContext getArrayContext() {
        return mArrayContext;
    }

    @Override
    public String toString() {
        return "MCObjectRequest{" +
            "mObjectId=" + mObjectId + "," +
            "mArrayContext=" + mArrayContext +
        "}";
    }
}
