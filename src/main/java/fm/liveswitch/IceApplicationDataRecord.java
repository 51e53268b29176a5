/*
 * Keeps a running count of data seen from one remote address with one payload type, and renders
 * that tally as a readable line.
 */
package fm.liveswitch;

class IceApplicationDataRecord {
    private AtomicLong _count;

    public AtomicLong getCount() {
        return _count;
    }

    private PayloadType _payloadType;

    public PayloadType getPayloadType() {
        return _payloadType;
    }

    private TransportAddress _remoteAddress;

    public TransportAddress getRemoteAddress() {
        return _remoteAddress;
    }

    /**
     * The counter starts at 1, so a new record already counts the packet that created it.
     */
    public IceApplicationDataRecord(PayloadType payloadType, TransportAddress remoteAddress) {
        setCount(new AtomicLong(1));
        setPayloadType(payloadType);
        setRemoteAddress(remoteAddress);
    }

    /**
     * Swapping in a new counter restarts the tally, and any code still holding the old AtomicLong
     * keeps updating a counter this record no longer reports.
     */
    public void setCount(AtomicLong value) {
        _count = value;
    }

    public void setPayloadType(PayloadType value) {
        _payloadType = value;
    }

    public void setRemoteAddress(TransportAddress value) {
        _remoteAddress = value;
    }

    @Override
    public String toString() {
        String payloadTypeString = StringExtensions.empty;

        // Five payload types get fixed labels, and any other type prints as Unknown.
        if (Global.equals(getPayloadType(), PayloadType.Stun)) {
            payloadTypeString = "STUN";
        } else if (Global.equals(getPayloadType(), PayloadType.ZRtp)) {
            payloadTypeString = "ZRTP";
        } else if (Global.equals(getPayloadType(), PayloadType.Dtls)) {
            payloadTypeString = "DTLS";
        } else if (Global.equals(getPayloadType(), PayloadType.Turn)) {
            payloadTypeString = "TURN";
        } else if (Global.equals(getPayloadType(), PayloadType.Rtp)) {
            payloadTypeString = "RTP";
        } else {
            payloadTypeString = "Unknown";
        }

        // The remote address is dereferenced directly, so it must be set before formatting; an RTP
        // record counted three times reads "Payload: RTP, Count: 3."
        return StringExtensions.format("Sender: {0}, Payload: {1}, Count: {2}.", getRemoteAddress().toString(), payloadTypeString, LongExtensions.toString(getCount().getValue()));
    }
}
