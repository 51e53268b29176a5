package com.galvemex.mobileapps.mobilecore;

/**
 * Describes a notification object as can be received at the notification callback.
 */
public final class MCObjectNotification {
    /*package*/ final short mObjectId;
    /*package*/ final MCArrayContext mArrayContext;
    /*package*/ final byte[] mContent;

    /**
     * All three values are stored as given, without checks. The content array is kept by
     * reference, not copied.
     */
    public MCObjectNotification(
        short objectId,
        MCArrayContext arrayContext,
        byte[] content)
    {
        mObjectId = objectId;
        mArrayContext = arrayContext;
        mContent = content;
    }

    /**
     * Corresponding object id of the notification. If more than one SAM object is associated with this object id
     * then there is no individual SAM object associated with the response but the object's stream number.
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
        // Returns the stored array itself, so changes made by the caller are visible to every
        // other holder of this notification.
        return mContent;
    }

    @Override
    public String toString() {
        // String concatenation shows mContent as the array type and identity hash, not its bytes.
        return "MCObjectNotification{" +
            "mObjectId=" + mObjectId + "," +
            "mArrayContext=" + mArrayContext + "," +
            "mContent=" + mContent +
        "}";
    }
}
