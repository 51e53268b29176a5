package fm.icelink;

import fm.icelink.diagnostics.DurationTimer;
import fm.icelink.diagnostics.Timers;

import java.util.ArrayList;

/**
 * Provides SRTP protection functionality to media components.
 * @param <TFrame> Type of audio or video frame.
 * @param <TBuffer> Type of audio or video buffer.
 * @param <TBufferCollection> Type of audio or video buffer collection.
 * @param <TFormat> Type of audio or video format.
 * @param <TFormatCollection> Type of audio or video format collection.
 */
abstract class SrtpTransport
<
	TFrame extends MediaFrame<TBuffer, TBufferCollection, TFormat, TFrame>,
	TBuffer extends MediaBuffer<TFormat, TBuffer>,
	TBufferCollection extends MediaBufferCollection<TBuffer, TBufferCollection, TFormat>,
	TFormat extends MediaFormat<TFormat>,
	TFormatCollection extends MediaFormatCollection<TFormat, TFormatCollection>
>
extends MediaTransport<TFrame, TBuffer, TBufferCollection, TFormat, TFormatCollection>
{
	/**
	 * Shared by every instance, so log lines from all SRTP transports go through one logger.
	 */
	private static ILog __log = Log.getLogger(SrtpTransport.class);

	private SrtpListener __listener = null;
	private SrtpProtectionParameters __localParameters;
	private SrtpProtectionParameters __remoteParameters;
	private SrtpContext __context = null;
	private DurationTimer __timer;

	private ArrayList<DataBuffer> __sendQueue = new ArrayList<DataBuffer>();
	private ArrayList<DataBuffer> __receiveQueue = new ArrayList<DataBuffer>();
	/**
	 * RTP and RTCP encryption use separate locks, so a control packet never waits behind a media
	 * frame's encryption.
	 */
	private Object __encryptRtpLock = new Object();
	private Object _encryptRtcpLock = new Object();

	/**
	 * Counts how many times the 32-bit RTP timestamp has wrapped; used only by
	 * getMediaFrameTimestamp.
	 */
	private long _timestampRolloverCounter = 0;
	/**
	 * -1 means no packet seen yet. It cannot collide with a real value because RTP timestamps are
	 * unsigned 32-bit and held here in a long.
	 */
	private long _highestTimestamp = -1;

	private Transport __rtpTransport;

	/**
	 * Creates an SRTP transport.
	 * @param lockObject The parent lock object.
	 * @param rtpTransport The inner RTP transport used for sending encrypted buffers.
	 * @param rtcpTransport The inner RTCP transport.
	 */
	public SrtpTransport(Object lockObject, Transport rtpTransport, Transport rtcpTransport)
	{
		super(lockObject);

		// Null transports are only logged, not rejected; the send paths check the RTP transport
		// for null themselves.
		if (rtpTransport == null)
			__log.error("Null RTP transport argument.");

		if (rtcpTransport == null)
			__log.error("Null RTCP transport argument.");

		__rtpTransport = rtpTransport;
		__rtcpTransport = rtcpTransport;
	}

	/**
	 * Called to create a media frame from an RTP packet header, payload and format.
	 * @param rtpHeader The RTP header.
	 * @param rtpPayload The RTP payload.
	 * @param format The frame format.
	 */
	public abstract TFrame doCreateFrame(RtpPacketHeader rtpHeader, DataBuffer rtpPayload, TFormat format);

	/**
	 * Called to receive control frames from the transport.
	 * @param frames Received control frames.
	 */
	public void doReceiveControlFrames(MediaControlFrame[] frames)
	{
		raiseReceiveControlFrames(frames);
	}

	/**
	 * Called to receive a frame from the transport.
	 * @param frame Received frame.
	 */
	public void doReceiveFrame(TFrame frame)
	{
		raiseReceiveFrame(frame);
	}

	/**
	 * Called internally resend a previously sent RTP packet pair (which may include a keyframe.)
	 * @param packetPair RTP packet pair.
	 */
	public boolean doResendPacket(RtpPacketPair packetPair)
	{
		boolean result = false;
		DataBuffer encryptedDataBuffer = null;

		// Read the context once, because doStop can null the field while this runs.
		SrtpContext context = __context;

		if (context == null)
		{
			Log.error("Cannot send frame. No context set. Did you SetParameters and Start?");
		}
		else
		{
			try
			{
				// Same lock as encryptBuffer, so resends and new sends go through the context one
				// at a time.
				synchronized (__encryptRtpLock)
				{
					encryptedDataBuffer = context.encryptRtp(packetPair.getHeader(), packetPair.getPayload());
				}
			}
			catch (Exception ex)
			{
				Log.error(StringExtensions.format("Encrypt failed. Srtp transport cannot send: {0}", ex.getMessage()));
				return result;
			}

			if (encryptedDataBuffer == null)
			{
				Log.error("Encrypt failed. Srtp transport cannot send.");
			}
			else
			{
				// Returns false for no context, an exception, a null result, or a missing RTP
				// transport.
				result = sendEncryptedDataBuffer(encryptedDataBuffer);
			}
		}

		return result;
	}

	/**
	 * Called to send one or more control frames.
	 * @param frames Control frames to send
	 */
	public void doSendControlFrames(MediaControlFrame[] frames)
	{
		// RTCP is sent over the RTP transport
		Transport rtcpTransport = __rtpTransport;
		if (rtcpTransport != null)
		{
			RtcpPacket[] rtcpPackets = new RtcpPacket[ArrayExtensions.getLength(frames)];
			for (int i = 0; i < ArrayExtensions.getLength(frames); i++)
			{
				MediaControlFrame frame = frames[i];
				rtcpPackets[i] = new RtcpPacket(frame.getDataBuffer());
			}

			DataBuffer encryptedDataBuffer = null;

			try
			{
				encryptedDataBuffer = encryptRtcp(rtcpPackets);
			}
			catch (Exception ex)
			{
				__log.error("Could not encrypt RTCP packet.", ex);
			}

			// If encryption threw or there is no context, the frames are dropped without being
			// sent.
			if (encryptedDataBuffer != null)
			{
				rtcpTransport.send(encryptedDataBuffer);
			}
		}
	}

	/**
	 * Called to send a media frame.
	 * @param frame The frame to send.
	 * @return The status of the operation.
	 */
	public int doSendFrame(TFrame frame)
	{
		int result;

		// verify the context is ready
		if (__context == null)
		{
			__log.error("Cannot send frame. No context set. Did you SetParameters and Start?");

			result = MediaTransport.getSendFrameErrorNoEncryptionContext();
		}
		else
		{
			// look for an already encrypted packetized buffer
			TBuffer bufferToSend = frame.getBuffer(true, true);

			// if this buffer is null, we need to encrypt a packetized buffer
			if (bufferToSend == null)
			{
				// retrieve a packetized buffer
				TBuffer packetizedBuffer = frame.getBuffer(true);

				// if we could not locate a packetized buffer, log the error
				if (packetizedBuffer == null)
				{
					__log.error("Frame has no packetized buffers to send.");

					result = MediaTransport.getSendFrameErrorNoPacketizedBuffers();
				}
				else
				{
					result = MediaTransport.getSendFrameSuccess();

					// encrypt the packetized buffer
					bufferToSend = encryptBuffer(packetizedBuffer);

					// if the encryption failed, this will be null
					if (bufferToSend == null)
					{
						result = MediaTransport.getSendFrameErrorEncryptionFailed();
					}
					// add the successfully encrypted buffer to the frame
					else
					{
						// Stored on the frame so the lookup above finds it on the next send of
						// this frame.
						frame.addBuffer(bufferToSend);
					}
				}
			}
			else
			{
				result = MediaTransport.getSendFrameSuccess();
			}

			// The status reports only whether an encrypted buffer was found or made; the result of
			// each packet send is not folded in.
			if (bufferToSend != null)
			{
				// send the packets
				for (DataBuffer encryptedDataBuffer : bufferToSend.getDataBuffers())
				{
					sendEncryptedDataBuffer(encryptedDataBuffer);
				}
			}
		}

		return result;
	}

	/**
	 * Called internally to start the SRTP transport.
	 */
	public boolean doStart()
	{
		boolean result = false;

		// The context exists only after setProtectionParameters succeeds, so that call must come
		// first.
		if (__context == null)
		{
			__log.error("Parameters must be set prior to calling Start().");
		}
		else if (getRtpTransport().getIsClosed())
		{
			__log.error("Cannot start SRTP transport. Inner RTP transport is closed.");
		}
		else if (getRtcpTransport().getIsClosed())
		{
			__log.error("Cannot start SRTP transport. Inner RTCP transport is closed.");
		}
		else if (super.getParameters() == null)
		{
			__log.error("Cannot start SRTP transport. Parameters must be set.");
		}
		else if (getListener() == null)
		{
			__log.error("Cannot start SRTP transport. A Listener must be set.");
		}
		else
		{
			__timer = Timers.getDurationTimer("SRTP Encrypt");
			// Each call builds a new delegate, and only the id string ties it to earlier ones.
			// Removing before adding keeps a second start from leaving two handlers, provided the
			// listener matches by id.
			__listener.removeOnReceiveRtp(new IActionDelegate1<DataBuffer>()
			{
				public String getId()
				{
					return "fm.icelink.SrtpTransport<TFrame,TBuffer,TBufferCollection,TFormat,TFormatCollection>.processReceiveRtp";
				}
				public void invoke(DataBuffer rtpDataBuffer)
				{
					SrtpTransport.this.processReceiveRtp(rtpDataBuffer);
				}
			});
			__listener.addOnReceiveRtp(new IActionDelegate1<DataBuffer>()
			{
				public String getId()
				{
					return "fm.icelink.SrtpTransport<TFrame,TBuffer,TBufferCollection,TFormat,TFormatCollection>.processReceiveRtp";
				}
				public void invoke(DataBuffer rtpDataBuffer)
				{
					SrtpTransport.this.processReceiveRtp(rtpDataBuffer);
				}
			});
			__listener.removeOnReceiveRtcp(new IActionDelegate1<DataBuffer>()
			{
				public String getId()
				{
					return "fm.icelink.SrtpTransport<TFrame,TBuffer,TBufferCollection,TFormat,TFormatCollection>.processReceiveRtcp";
				}
				public void invoke(DataBuffer rtcpDataBuffer)
				{
					SrtpTransport.this.processReceiveRtcp(rtcpDataBuffer);
				}
			});
			__listener.addOnReceiveRtcp(new IActionDelegate1<DataBuffer>()
			{
				public String getId()
				{
					return "fm.icelink.SrtpTransport<TFrame,TBuffer,TBufferCollection,TFormat,TFormatCollection>.processReceiveRtcp";
				}
				public void invoke(DataBuffer rtcpDataBuffer)
				{
					SrtpTransport.this.processReceiveRtcp(rtcpDataBuffer);
				}
			});
			result = true;
		}

		return result;
	}
	/**
	 * Called internally to stop the SRTP transport.
	 */
	public boolean doStop()
	{
		// Expects a successful doStart: listener, context and timer are all used without null
		// checks.
		boolean result = true;

		__listener.removeOnReceiveRtp(new IActionDelegate1<DataBuffer>()
		{
			public String getId()
			{
				return "fm.icelink.SrtpTransport<TFrame,TBuffer,TBufferCollection,TFormat,TFormatCollection>.processReceiveRtp";
			}
			public void invoke(DataBuffer rtpDataBuffer)
			{
				SrtpTransport.this.processReceiveRtp(rtpDataBuffer);
			}
		});
		__listener.removeOnReceiveRtcp(new IActionDelegate1<DataBuffer>()
		{
			public String getId()
			{
				return "fm.icelink.SrtpTransport<TFrame,TBuffer,TBufferCollection,TFormat,TFormatCollection>.processReceiveRtcp";
			}
			public void invoke(DataBuffer rtcpDataBuffer)
			{
				SrtpTransport.this.processReceiveRtcp(rtcpDataBuffer);
			}
		});

		__context.destroy();
		__context = null;
		__localParameters = null;
		__remoteParameters = null;

		__timer.destroy();
		__timer = null;

		return result;
	}

	private TBuffer encryptBuffer(TBuffer packetizedBuffer)
	{
		DataBuffer encryptedDataBuffer;
		TBuffer encryptedBuffer = null;


		SrtpContext context = __context;
		if (context != null)
		{
			DataBuffer[] dataBuffers = packetizedBuffer.getDataBuffers();
			RtpPacketHeader[] rtpHeaders = packetizedBuffer.getRtpHeaders();

			DataBuffer[] encryptedDataBuffers = new DataBuffer[ArrayExtensions.getLength(dataBuffers)];

			// encrypt every packet in the frame
			for (int i = 0; i < ArrayExtensions.getLength(dataBuffers); i++)
			{
				// encrypt the current buffer
				RtpPacketHeader rtpHeader = rtpHeaders[i];
				// One missing header fails the whole frame, so a partial set of encrypted packets
				// is never sent.
				if (rtpHeader != null)
				{
					// force only one at a time
					try
					{
						synchronized (__encryptRtpLock)
						{
							try
							{
								// Ending the sample in finally keeps the timer balanced when
								// encryption throws.
								__timer.beginSample();
								encryptedDataBuffer = context.encryptRtp(rtpHeaders[i], dataBuffers[i]);
							}
							finally
							{
								__timer.endSample();
							}
						}
					}
					catch (Exception ex)
					{
						__log.error(StringExtensions.format("Encrypt failed. Srtp transport cannot send: {0}", ex.getMessage()));
						return null;
					}

					if (encryptedDataBuffer == null)
					{
						__log.error("Encrypt failed. Srtp transport cannot send.");
						return null;
					}
					else
					{
						encryptedDataBuffers[i] = encryptedDataBuffer;
					}
				}
				else
				{
					__log.error("Malformed RTP packet in frame. Transport cannot send.");
					return null;
				}
			}

			// clone the buffer and attach the encrypted data
			encryptedBuffer = (TBuffer)packetizedBuffer.clone();
			encryptedBuffer.getFormat().setIsEncrypted(true);
			encryptedBuffer.setDataBuffers(encryptedDataBuffers);
		}

		return encryptedBuffer;
	}

	private DataBuffer encryptRtcp(RtcpPacket[] rtcpPackets)
	{
		DataBuffer encryptedDataBuffer = null;

		SrtpContext context = __context;
		if (context != null)
		{
			synchronized (_encryptRtcpLock)
			{
				encryptedDataBuffer = context.encryptRtcp(rtcpPackets);
			}
		}

		return encryptedDataBuffer;
	}

	/**
	 * Generates a media frame.
	 * @param rtpHeader The RTP packet header.
	 * @param payloadDataBuffer The RTP packet payload.
	 * @param packetFormat The frame format.
	 * @return The media frame.
	 */
	public TFrame generateFrame(RtpPacketHeader rtpHeader, DataBuffer payloadDataBuffer, TFormat packetFormat)
	{
		TFrame frame = null;

		SrtpContext context = __context;
		// Without a context this returns null, and receiveDecryptedRtp then drops the packet.
		if (context == null)
		{
			frame = null;
		}
		else
		{
			frame = this.doCreateFrame(rtpHeader, payloadDataBuffer, packetFormat);

			// copy TS
			frame.setRtpTimestamp(rtpHeader.getTimestamp());
			frame.setTimestamp(getMediaFrameTimestamp(rtpHeader.getTimestamp()));

			// copy packet index
			frame.setRtpSequenceNumber(rtpHeader.getSequenceNumber());
			// The frame sequence number is the extended packet index from the context; the raw
			// 16-bit value is kept separately as the RTP sequence number.
			frame.setSequenceNumber(context.getRtpDecryptionPacketIndex(rtpHeader.getSequenceNumber()));
			frame.getBuffer().setSequenceNumber(frame.getSequenceNumber());

			// copy RTP information
			frame.setSynchronizationSource(rtpHeader.getSynchronizationSource());
			frame.setContributingSources(rtpHeader.getContributingSources());
		}

		return frame;
	}

	/**
	 * The SRTP parameter listener.
	 */
	public SrtpListener getListener()
	{
		return __listener;
	}

	/**
	 * The local SRTP protection parameters.
	 */
	public SrtpProtectionParameters getLocalParameters()
	{
		return __localParameters;
	}

	/**
	 * Gets the media frame timestamp using the given RTP timestamp.
	 * @param rtpTimestamp The RTP timestamp to use to compute the frame timestamp.
	 * @return The RTP timestamp extended by the rollover count.
	 */
	public long getMediaFrameTimestamp(long rtpTimestamp)
	{
		// Extends a 32-bit RTP timestamp to 64 bits by adding the wrap count times 2^32. The first
		// packet only sets the baseline and comes back unchanged.
		long totalRtpTimestamp = rtpTimestamp;

		if (_highestTimestamp == -1)
		{
			_highestTimestamp = rtpTimestamp;
		}
		else
		{
			long timestampRolloverCounter;

			// A jump of more than half the 32-bit range is read as crossing a wrap. Which
			// direction depends on whether the highest value seen is in the lower or upper half.
			if (_highestTimestamp < 0x80000000L)
			{
				// With counter 1 and highest 0x00000010, a timestamp of 0xFFFFFFF0 belongs before
				// the wrap: counter 0 is used, giving 0xFFFFFFF0.
				if (rtpTimestamp - _highestTimestamp > 0x80000000L)
				{
					// late packet from before the last rollover; the stored counter is left unchanged
					timestampRolloverCounter = (_timestampRolloverCounter - 1) % 0x100000000L;
				}
				else
				{
					timestampRolloverCounter = _timestampRolloverCounter;
					_highestTimestamp = MathAssistant.max(_highestTimestamp, rtpTimestamp);
				}
			}
			else
			{
				// Forward wrap: with highest 0xFFFFFF00 and counter 0, a timestamp of 0x00000100
				// raises the counter to 1 and gives 0x1_00000100.
				if (_highestTimestamp - 0x80000000L > rtpTimestamp)
				{
					timestampRolloverCounter = (_timestampRolloverCounter + 1) % 0x100000000L;
					// Reset rather than max, because the new wrap period starts at this low value.
					_highestTimestamp = rtpTimestamp;
					_timestampRolloverCounter = timestampRolloverCounter;
				}
				else
				{
					timestampRolloverCounter = _timestampRolloverCounter;
					_highestTimestamp = MathAssistant.max(_highestTimestamp, rtpTimestamp);
				}
			}

			totalRtpTimestamp += timestampRolloverCounter * 0x100000000L;
		}

		return totalRtpTimestamp;
	}

	/**
	 * The remote SRTP protection parameters.
	 */
	public SrtpProtectionParameters getRemoteParameters()
	{
		return __remoteParameters;
	}

	private Transport __rtcpTransport;
	/**
	 * Gets the RTCP transport.
	 */
	public Transport getRtcpTransport()
	{
		return __rtcpTransport;
	}

	/**
	 * Gets the RTP transport.
	 */
	public Transport getRtpTransport()
	{
		return __rtpTransport;
	}

	private IFunction1<DataBuffer, DataBuffer> _testReceivedRtpBuffer;
	/**
	 * Gets a method that should be raised when a RTP buffer is received.
	 */
	public IFunction1<DataBuffer, DataBuffer> getTestReceivedRtpBuffer()
	{
		return _testReceivedRtpBuffer;
	}

	private IFunction1<DataBuffer, DataBuffer> _testSendingRtpBuffer;
	/**
	 * Gets a method that should be raised when an RTP buffer is sending.
	 */
	public IFunction1<DataBuffer, DataBuffer> getTestSendingRtpBuffer()
	{
		return _testSendingRtpBuffer;
	}

	/**
	 * Packets arriving before parameters are set, or after stop, are ignored silently.
	 */
	private void processReceiveRtcp(DataBuffer dataBuffer)
	{
		SrtpContext context = __context;
		if (context != null)
		{
			// decrypt the data buffer
			RtcpPacket[] rtcpPackets = context.decryptRtcp(dataBuffer);

			// if the result is null, log a warning
			if (rtcpPackets == null)
				__log.warn("Could not decrypt SRTCP packet.");
			else
				// otherwise raise the decrypted packet to the transport
				receiveDecryptedRtcp(rtcpPackets);
		}
	}

	private void processReceiveRtp(DataBuffer dataBuffer)
	{
		SrtpContext context = __context;
		if (context != null)
		{
			IFunction1<DataBuffer, DataBuffer> testMethod = getTestReceivedRtpBuffer();

			// The test hook may replace the buffer before decryption, or return null to drop it.
			if (testMethod != null)
			{
				dataBuffer = testMethod.invoke(dataBuffer);
				if (dataBuffer == null)
					return;
			}

			// decrypt the data buffer
			RtpPacketPair packetPair = context.decryptRtp(dataBuffer);

			// if the result is null, log a warning
			if (packetPair == null)
			{
				__log.warn("Could not decrypt SRTP packet.");
			}
			else if (packetPair.getPayload() == null)
			{
				__log.debug(StringExtensions.format("Discarding RTP packet of length {0} and padding {1} due to payload length of 0.", IntegerExtensions.toString(packetPair.getCombinedSize()), IntegerExtensions.toString(packetPair.getHeader().getPaddingLength())));
			}
			else
			{
				// otherwise raise the decrypted packet to the transport
				receiveDecryptedRtp(packetPair.getHeader(), packetPair.getPayload());
			}
		}
	}

	private void receiveDecryptedRtcp(RtcpPacket[] rtcpPackets)
	{
		MediaControlFrame[] controlFrames = new MediaControlFrame[ArrayExtensions.getLength(rtcpPackets)];
		for (int i = 0; i < ArrayExtensions.getLength(rtcpPackets); i++)
		{
			RtcpPacket rtcpPacket = rtcpPackets[i];
			controlFrames[i] = MediaControlFrame.parse(rtcpPacket);
		}

		super.receiveControlFrames(controlFrames);
	}

	private void receiveDecryptedRtp(RtpPacketHeader rtpHeader, DataBuffer rtpPayload)
	{
		if (rtpHeader == null || rtpPayload == null)
		{
			__log.error("Null packet raised to SRTP transport.");
		}
		else
		{
			TFormat packetFormat = super.getNegotiatedFormat(rtpHeader.getPayloadType());

			// Payload types that were not negotiated are dropped without a log entry.
			if (packetFormat != null)
			{
				// clone the format
				packetFormat = (TFormat)packetFormat.clone();

				// the payload has been decrypted, so mark the cloned format as unencrypted
				packetFormat.setIsEncrypted(false);

				// generate the frame
				TFrame frame = this.generateFrame(rtpHeader, rtpPayload, packetFormat);

				if (frame != null)
				{
					super.receiveFrame(frame);
				}
			}
		}
	}

	private boolean sendEncryptedDataBuffer(DataBuffer encryptedDataBuffer)
	{
		boolean result = false;

		Transport transport = __rtpTransport;
		if (transport != null)
		{
			IFunction1<DataBuffer, DataBuffer> testMethod = getTestSendingRtpBuffer();

			// The test hook sees the already encrypted bytes and may swap them, or return null to
			// suppress the send, which reports false.
			if (testMethod != null)
			{
				encryptedDataBuffer = testMethod.invoke(encryptedDataBuffer);
				if (encryptedDataBuffer == null)
					return result;
			}

			transport.send(encryptedDataBuffer);
			result = true;
		}

		return result;
	}

	/**
	 * The SRTP parameter listener.
	 */
	public void setListener(SrtpListener value)
	{
		// Handlers are registered on the listener at start and removed from the current listener
		// at stop, so swapping it while started would leave the old handlers attached.
		if (__listener != null && Global.equals(__state, MediaTransportState.Started))
			throw new RuntimeException(new Exception("Cannot set new Listener when one has already been set and the transport has already been started."));

		__listener = value;
	}

	/**
	 * Sets the protection parameters.
	 */
	public boolean setProtectionParameters(SrtpProtectionParameters localParameters, SrtpProtectionParameters remoteParameters)
	{
		boolean result = false;

		// make sure they match
		if (!Global.equals(localParameters.getProtectionProfileString(), remoteParameters.getProtectionProfileString()))
		{
			__log.error("SRTP protection profiles do not match.");
		}
		else
		{
			__localParameters = localParameters;
			__remoteParameters = remoteParameters;

			// Local key and salt protect outgoing packets; remote key and salt are for incoming
			// ones.
			__context = new SrtpContext(
				localParameters.getProtectionProfileString(),
				__localParameters.getKey(),
				__localParameters.getSalt(),
				__remoteParameters.getKey(),
				__remoteParameters.getSalt());

			result = true;
		}

		return result;
	}

	/**
	 * Sets the RTCP transport.
	 */
	void setRtcpTransport(Transport value)
	{
		__rtcpTransport = value;
	}

	/**
	 * Sets a method that should be raised when a RTP buffer is received.
	 */
	public void setTestReceivedRtpBuffer(IFunction1<DataBuffer, DataBuffer> value)
	{
		_testReceivedRtpBuffer = value;
	}

	/**
	 * Sets a method that should be raised when an RTP buffer is sending.
	 */
	public void setTestSendingRtpBuffer(IFunction1<DataBuffer, DataBuffer> value)
	{
		_testSendingRtpBuffer = value;
	}

}
