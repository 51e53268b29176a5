/*
 * Specializes the SRTP transport for video, turning each decrypted RTP packet into a video frame,
 * while sending, receiving and decryption stay in the inherited transport.
 */
package fm.icelink;

class SrtpVideoTransport
extends SrtpTransport<VideoFrame, VideoBuffer, VideoBufferCollection, VideoFormat, VideoFormatCollection>
{
	public VideoFrame doCreateFrame(RtpPacketHeader rtpHeader, DataBuffer payload, VideoFormat packetFormat)
	{
		// The format's packetized flag picks the buffer type; only the packetized buffer also
		// keeps the RTP header.
		return new VideoFrame(
			(packetFormat.getIsPacketized())
			? (new PacketizedVideoBuffer(-1, -1, payload, packetFormat, rtpHeader))
			: (new VideoBuffer(-1, -1, payload, packetFormat)));
	}

	public SrtpVideoTransport(Object lockObject, Transport rtpTransport, Transport rtcpTransport)
	{
		super(lockObject, rtpTransport, rtcpTransport);
	}

}
