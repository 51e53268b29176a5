/*
 * Immutable offset and count pair that addresses a slice of an array-valued object. The offset
 * fits a signed short (-32768 to 32767) and the count fits a signed byte (-128 to 127).
 */
package com.galvemex.mobileapps.mobilecore;

public final class MCArrayContext {
    /*package*/ final short mOffset;
    /*package*/ final byte mCount;

    public MCArrayContext(
        short offset,
        byte count)
    {
        mOffset = offset;
        mCount = count;
    }

    public short getOffset() {
        return mOffset;
    }

    public byte getCount() {
        return mCount;
    }

    @Override
    public String toString() {
        return "MCArrayContext{" +
            "mOffset=" + mOffset + "," +
            "mCount=" + mCount +
        "}";
    }
}
