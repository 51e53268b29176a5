package com.galvemex.mobileapps.mobilecore;

/**
 * Describes a Mobile Core Object Response, received from certain Mobile Core Objects.
 */
public final class MCObjectResponse {
    /*package*/ final short mObjectId;
    /*package*/ final MCArrayContext mArrayContext;
    /*package*/ final byte[] mContent; // Can be null.

    /**
     * Content may be null, per the field note, and it may also be empty. Check for null before
     * reading its length. The array is kept by reference.
     */
    public MCObjectResponse(short objectId,
                            MCArrayContext arrayContext,
                            byte[] content) {
        mObjectId = objectId;
        mArrayContext = arrayContext;
        mContent = content;
    }

    /**
     * Corresponding object id of the response.
     */
    public short getObjectId() {
        return mObjectId;
    }

    /**
     * Includes the array offset of the requested object. This parameter is not present when no array is present
     * at the requested object.
     */
    public MCArrayContext getArrayContext() {
        return mArrayContext;
    }

    /**
     * Byte array, representing the result value.
     * This object is empty, if the transaction should notify about an empty object.
     * SAM only notifies empty objects right after the deletion of an object. If an object is deleted together with
     * all other object values within this stream, this object is not part of the callback method anymore.
     */
    public byte[] getContent() {
        return mContent;
    }

    @Override
    public String toString() {
        // String concatenation shows mContent as the array type and identity hash, not its bytes.
        return "MCObjectResponse{" +
            "mObjectId=" + mObjectId + "," +
            "mArrayContext=" + mArrayContext + "," +
            "mContent=" + mContent +
        "}";
    }
}
