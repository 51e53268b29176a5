/*
 * Builds and parses the 4-byte one-byte-form RTP header extension that carries a 24-bit absolute
 * send time. Times in milliseconds are converted to units of 1/2^18 second and masked to 24 bits,
 * so the value wraps every 64 seconds. fillBytes writes the id and the length field into the first
 * byte and the time into the next three. parseBytes reads the same layout back and rejects any
 * length field other than 2.
 */
package fm.icelink;

class RtpAbsSendTime extends RtpHeaderExtensionElement
{
public static String _formalName = "http://www.webrtc.org/experiments/rtp-hdrext/abs-send-time";
/**
 * -1 means no value yet; masked values lie between 0 and 0xFFFFFF, so they can never equal it.
 */
private int __absSendTime24 = -1;

/**
 * Dividing by about 1000/2^18 ms gives 1/2^18-second units. For example, 1000 ms becomes about
 * 262144 (0x40000), and 64000 ms becomes 2^24, which masks to 0.
 */
private int convertTimeToAbsSendtime24(long milliseconds)
{
    // Convert to 6:18 fixed-point seconds.
    long absSendTime = (long)(milliseconds / 0.00381469);
    // Keep only the lower 24 bits.
    absSendTime &= 0x0000000000FFFFFF;
    return (int)absSendTime;
}

    @Override
    void fillBytes(DataBuffer buffer, int offset, IntegerHolder bytesWritten)
    {
        // The id and the length field share the first byte as two 4-bit fields. Under the one-byte
        // form a length of 2 means three data bytes follow.
        buffer.write4(this.getId(), offset, 0);
        buffer.write4(2, offset, 4);
        buffer.write24(this.getAbsSendTime24(), offset + 1);
        bytesWritten.setValue(4);
    }
    
    public int getAbsSendTime24()
    {
        // With no stored value, the current scheduler time is converted as milliseconds and
        // cached, so later calls return the same stamp.
        if (__absSendTime24 == -1)
        {
            int absSendTime24 = convertTimeToAbsSendtime24(Scheduler.getCurrentTime());
            __absSendTime24 = (int)(absSendTime24);
        }
        return __absSendTime24;
    }

    @Override
    public int getLength()
    {
        return 4;
    }

    public static RtpAbsSendTime parseBytes(DataBuffer buf, int offset, IntegerHolder bytesRead)
    {
        int id = buf.read4(offset, 0);
        int declaredLength = buf.read4(offset, 4);

        // The field holds length minus one, so 2 corresponds to the three data bytes named in the
        // message.
        if (declaredLength != 2)
        {
            throw new RuntimeException(new Exception(StringExtensions.format("Could not parse Abs-send-time RTP header. Declared length {0} does not match expected length of 3.", IntegerExtensions.toString(declaredLength))));
        }

        int absSendTime = buf.read24(offset + 1);
        bytesRead.setValue(4);

        return new RtpAbsSendTime(id, absSendTime);
    }

    public RtpAbsSendTime(int id, int abs_send_time_24)
    {
        this();
        super.setId(id);
        setAbsSendTime24(abs_send_time_24);
    }

    /**
     * The argument goes through the same millisecond conversion as the scheduler time.
     */
    public RtpAbsSendTime(long ntpTime)
    {
        this();
        setAbsSendTime24(convertTimeToAbsSendtime24(ntpTime));
    }

    /**
     * Sets the type and the one-byte form shared by every instance; the id stays -1 until a public
     * constructor overrides it.
     */
    private RtpAbsSendTime()
    {
        super();
        super.setId(-1);
        super.setType(RtpHeaderExtensionType.AbsSendTime);
        super.setForm(RtpHeaderExtensionForm.OneByte);
    }

    private void setAbsSendTime24(int value)
    {
        __absSendTime24 = value;
    }
}
