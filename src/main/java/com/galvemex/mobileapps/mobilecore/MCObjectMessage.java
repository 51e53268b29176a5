package com.galvemex.mobileapps.mobilecore;

/**
 * Describes a Mobile Core Object Message, used to send values to certain Mobile Core Objects with the called method
 * "writeObjects".
 */
public final class MCObjectMessage {
    /*package*/ final short mObjectId;
    /*package*/ final MCArrayContext mArrayContext;
    /*package*/ final byte[] mContent;

    /**
     * The content array is kept by reference, so changing it after construction changes what
     * getContent returns. Object ids above 32767 must be passed as negative shorts: 0x8000 is
     * -32768.
     */
    public MCObjectMessage(
        short objectId,
        MCArrayContext arrayContext,
        byte[] content)
    {
        mObjectId = objectId;
        mArrayContext = arrayContext;
        mContent = content;
    }

    public short getObjectId() {
        return mObjectId;
    }

    public MCArrayContext getArrayContext() {
        return mArrayContext;
    }

    /**
     * The byte array that shall be written to the requested object.
     */
    public byte[] getContent() {
        return mContent;
    }

    @Override
    public String toString() {
        return "MCObjectMessage{" +
            "mObjectId=" + mObjectId + "," +
            "mArrayContext=" + mArrayContext + "," +
            "mContent=" + mContent +
        "}";
    }
}
