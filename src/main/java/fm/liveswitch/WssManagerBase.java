/*
 * Connects one media connection to a media server over a WebSocket service connection, then
 * streams its local and remote media and reports statistics. The constructor asynchronously
 * obtains a WssServiceConnection. When it arrives, processConnectionToWmsAvailable runs on a
 * managed thread: it wires demuxer and round-trip callbacks for this connection's id and sends the
 * signalling request. The server's stream-info reply reaches processSignallingMessage, which
 * either fails the connection or registers change-response handlers and hands the assigned stream
 * ids to the connection. Change-media requests are serialized so only one is awaiting a response
 * at a time, and stop() tears everything down at most once; both rely on __lock together with the
 * volatile __stopping flag.
 */
package fm.liveswitch;

/**
 * The type parameters only carry the connection's stream, media and channel types through to the
 * __connection field; the manager itself never touches those types beyond that field and copies of
 * it.
 */
abstract class WssManagerBase<TConnection extends WssWebSocketConnectionBase<TConnection, TStream, TAudioStream, TVideoStream, TDataStream, TDataChannel>, TStream extends fm.liveswitch.StreamBase, TAudioStream extends fm.liveswitch.IAudioStream, TVideoStream extends fm.liveswitch.IVideoStream, TDataStream extends fm.liveswitch.IDataStream<TDataChannel>, TDataChannel extends fm.liveswitch.IDataChannel<TDataChannel>>
{
    private static fm.liveswitch.ILog __log;
    static
    {
        // The logger is obtained for WssManager rather than this class, so messages from every
        // subclass appear under that single logger name.
        WssManagerBase.__log = fm.liveswitch.Log.getLogger(fm.liveswitch.WssManager.class);
    }

    /**
     * Compared against the server's reported API version by isServerVersion, to refuse
     * change-media requests that this server version cannot handle.
     */
    private static java.lang.String _version_1_19_1 = "1.19.1";
    /**
     * Static, so one value is shared by every manager in the process: whichever manager most
     * recently received a stream-info message sets it, and it stays null until the first such
     * message.
     */
    private static java.lang.String _wmsVersion;
    /**
     * Registered round-trip-time listeners; _onRoundTripTime fans each value out to them and is
     * null whenever the list is empty.
     */
    private java.util.List<fm.liveswitch.IAction1<java.lang.Integer>> __onRoundTripTime;
    private fm.liveswitch.IAction1<java.lang.Integer> _onRoundTripTime;
    /**
     * Bitrates are stored by streamLocalMedia for subclasses; nothing in this class reads them.
     */
    protected int __audioBitrate;
    /**
     * Audio and video stream ids are written by both streamLocalMedia and streamRemoteMedia, so
     * whichever ran last decides the ids used for change requests and for handler removal in stop.
     */
    protected int __audioStreamId;
    /**
     * Guards the change-request slot and queue, the stopping transition, installation of the
     * service connection and demuxer, and streamer creation.
     */
    private java.lang.Object __lock;
    /**
     * Counters for key frame requests (PLIs) received from the server and sent to it; both only
     * ever increase.
     */
    private fm.liveswitch.AtomicLong __plisReceived;
    private fm.liveswitch.AtomicLong __plisRequested;
    /**
     * Change requests waiting for the one in flight to be answered, each paired with the promise
     * returned to its caller.
     */
    private fm.liveswitch.ManagedConcurrentQueue<fm.liveswitch.RequestPromisePair<fm.liveswitch.WssChangeMediaParametersRequest>> __cachedChangeMediaParamtersRequests;
    /**
     * The single change request awaiting a server response, or null when none is outstanding.
     */
    private fm.liveswitch.RequestPromisePair<fm.liveswitch.WssChangeMediaParametersRequest> __currentChangeMediaParamtersRequest;
    /**
     * Passed to relinquish when this manager gives up its use of the service connection.
     */
    private java.lang.String __requestingConnectionId;
    /**
     * Set by the first reported failure so later failures are not reported to the connection
     * again.
     */
    private volatile boolean __failedConnection;
    /**
     * Volatile so the unlocked pre-checks see stop's write; every such check is repeated inside
     * __lock before acting.
     */
    private volatile boolean __stopping;
    /**
     * Cleared by stop, so every reader copies it into a local and null-checks the copy.
     */
    WssWebSocketConnectionBase<TConnection, TStream, TAudioStream, TVideoStream, TDataStream, TDataChannel> __connection;
    /**
     * Null until processConnectionToWmsAvailable installs it and again after stop; every send path
     * checks it first.
     */
    private fm.liveswitch.WssServiceConnection __serviceConnection;
    protected fm.liveswitch.WssPacketizer __packetizer;
    private fm.liveswitch.WssDemuxer __demuxer;
    /**
     * Kept so stop can remove the exact key frame handler instance that streamLocalMedia
     * registered.
     */
    private fm.liveswitch.IActionDelegate0 __keyFrameRequestHandler;
    protected fm.liveswitch.WssLocalMediaStreamer __localMediaStreamer;
    protected fm.liveswitch.WssRemoteMediaStreamer __remoteMediaStreamer;
    protected int __videoBitrate;
    protected int __videoStreamId;
    /**
     * Per-stream send counters keyed by WebSocket stream id, created lazily by trackSendStats.
     */
    private fm.liveswitch.ManagedConcurrentDictionary<java.lang.Integer, fm.liveswitch.AtomicLong> _bytesSentPerStream;
    private fm.liveswitch.ManagedConcurrentDictionary<java.lang.Integer, fm.liveswitch.AtomicLong> _messagesSentPerStream;

    /**
     * Returns before the service connection is available; all wiring happens later in
     * processConnectionToWmsAvailable, or the connection is failed through processWebSocketFailure
     * if obtaining it fails.
     */
    public WssManagerBase(fm.liveswitch.WssServiceOpenArgs openArgs, WssWebSocketConnectionBase<TConnection, TStream, TAudioStream, TVideoStream, TDataStream, TDataChannel> connection, fm.liveswitch.IFunction1<java.lang.String, fm.liveswitch.IWebSocket> createWebSocket)
    {
        this.__onRoundTripTime = new java.util.ArrayList<fm.liveswitch.IAction1<java.lang.Integer>>();
        this._onRoundTripTime = null;
        this.__lock = new java.lang.Object();
        this.__plisReceived = new fm.liveswitch.AtomicLong(0L);
        this.__plisRequested = new fm.liveswitch.AtomicLong(0L);
        this.__cachedChangeMediaParamtersRequests = new fm.liveswitch.ManagedConcurrentQueue<fm.liveswitch.RequestPromisePair<fm.liveswitch.WssChangeMediaParametersRequest>>();
        this.__failedConnection = false;
        this._bytesSentPerStream = new fm.liveswitch.ManagedConcurrentDictionary<java.lang.Integer, fm.liveswitch.AtomicLong>();
        this._messagesSentPerStream = new fm.liveswitch.ManagedConcurrentDictionary<java.lang.Integer, fm.liveswitch.AtomicLong>();
        this.__connection = connection;
        // Captured as final so the asynchronous callback can send this same request message once
        // the service connection is ready.
        final fm.liveswitch.Message wmsRequestMessage = openArgs.getWmsRequestMessage();
        this.__requestingConnectionId = openArgs.getRequestingConnectionId();
        final fm.liveswitch.IAction1<java.lang.Exception> onWssConnectionFailed = new fm.liveswitch.IAction1<java.lang.Exception>()
        {
            public void invoke(java.lang.Exception exception)
            {
                WssManagerBase.this.processWebSocketFailure(exception);
            }
        };
        // The service connection is looked up by the request's application, user, device and
        // client ids together with the open arguments and WebSocket factory.
        fm.liveswitch.WssServiceConnection.getInstance(wmsRequestMessage.getApplicationId(), wmsRequestMessage.getUserId(), wmsRequestMessage.getDeviceId(), wmsRequestMessage.getClientId(), openArgs, createWebSocket).then(new fm.liveswitch.IAction1<fm.liveswitch.WssServiceConnection>()
        {
            public void invoke(final fm.liveswitch.WssServiceConnection serviceConnection)
            {
                // Setup is handed to a managed thread, so it does not run inside the promise's own
                // callback.
                fm.liveswitch.ManagedThread.dispatch(new fm.liveswitch.IAction0()
                {
                    public void invoke()
                    {
                        WssManagerBase.this.processConnectionToWmsAvailable(serviceConnection, wmsRequestMessage);
                    }
                });
            }
        }).fail(onWssConnectionFailed);
    }

    /**
     * Null values are ignored. The fan-out action is built lazily on the first listener and
     * iterates over a copy of the list, so a listener may add or remove listeners while being
     * invoked without disturbing the current round.
     */
    public void addOnRoundTripTime(fm.liveswitch.IAction1<java.lang.Integer> value)
    {
        if (value != null)
        {
            if (_onRoundTripTime == null)
            {
                this._onRoundTripTime = new fm.liveswitch.IAction1<java.lang.Integer>()
                {
                    public void invoke(java.lang.Integer item)
                    {
                        for (fm.liveswitch.IAction1<java.lang.Integer> _onRoundTripTimeAction : new java.util.ArrayList<fm.liveswitch.IAction1<java.lang.Integer>>(__onRoundTripTime))
                        {
                            _onRoundTripTimeAction.invoke(item);
                        }
                    }
                };
            }
            try
            {
                __onRoundTripTime.add(value);
            }
            catch (java.lang.Exception __ex__)
            {
                fm.liveswitch.Log.error("Could not attach event listener.", __ex__);
            }
        }
    }

    /**
     * Reads the demuxer's own receive counter for the stream, so it reflects data routed through
     * the shared service connection's demuxer.
     */
    public long bytesReceivedForStream(int streamId)
    {
        return __demuxer.bytesReceived(streamId);
    }

    /**
     * tryGetValue fills the holder as an out parameter; a stream that has never had a packet sent
     * through trackSendStats reports 0.
     */
    public long bytesSentForStream(int streamId)
    {
        fm.liveswitch.AtomicLong atomicLong = new fm.liveswitch.AtomicLong();
        fm.liveswitch.Holder<fm.liveswitch.AtomicLong> __atomicLong = new fm.liveswitch.Holder<fm.liveswitch.AtomicLong>(atomicLong);
        boolean __result = _bytesSentPerStream.tryGetValue(streamId, __atomicLong);
        atomicLong = __atomicLong.getValue();
        if (__result)
        {
            return atomicLong.getValue();
        }
        return 0L;
    }

    /**
     * Invoked by the demuxer with state updates addressed to this connection's id. For Failing,
     * the error is set before the state changes so observers of the state change can already read
     * why.
     */
    public void connectionStateUpdate(fm.liveswitch.ConnectionState state)
    {
        WssWebSocketConnectionBase<TConnection, TStream, TAudioStream, TVideoStream, TDataStream, TDataChannel> connection = __connection;

        if (connection != null)
        {
            if (fm.liveswitch.Global.equals(state, fm.liveswitch.ConnectionState.Failing))
            {
                connection.setError(new fm.liveswitch.Error(fm.liveswitch.ErrorCode.WebSocketMediaServerToMediaServerError, "Media server reported stream failure."));
            }

            connection.setState(state);
        }
    }

    /**
     * Serializes change requests: with none in flight the request is sent at once, otherwise it is
     * queued. The returned promise resolves only when handleWssChangeMediaParametersResponse sees
     * a response for it. For example, with requests A then B, A is sent and B queued; A's response
     * resolves A and sends B.
     */
    protected fm.liveswitch.Promise<java.lang.Object> dispatchChangeMediaParametersRequest(fm.liveswitch.WssChangeMediaParametersRequest request)
    {
        final fm.liveswitch.Promise<Object> promise = new fm.liveswitch.Promise<Object>();
        final fm.liveswitch.RequestPromisePair<fm.liveswitch.WssChangeMediaParametersRequest> newPair = new fm.liveswitch.RequestPromisePair<fm.liveswitch.WssChangeMediaParametersRequest>(request, promise);

        synchronized (__lock)
        {
            if (__currentChangeMediaParamtersRequest == null)
            {
                __currentChangeMediaParamtersRequest = newPair;

                if (__log.getIsDebugEnabled())
                {
                    __log.debug(fm.liveswitch.StringExtensions.format("Dispatching change request for streamId {0}", fm.liveswitch.IntegerExtensions.toString(request.getStreamId())));
                }

                // Sent while holding __lock, so a response handled on another thread cannot clear
                // the slot before it has been filled.
                dispatchEncodedPacket(request);
            }
            else
            {
                __cachedChangeMediaParamtersRequests.enqueue(newPair);
            }
        }

        return promise;
    }

    protected abstract fm.liveswitch.WssLocalMediaStreamer createWssLocalMediaStreamer(fm.liveswitch.LocalMedia audio, fm.liveswitch.LocalMedia video);

    protected abstract fm.liveswitch.WssRemoteMediaStreamer createWssRemoteMediaStreamer(fm.liveswitch.RemoteMedia remoteMedia, fm.liveswitch.WssDemuxer demuxer, int audioStreamId, int videoStreamId, fm.liveswitch.MediaStreamInfo mediaStreamInfo);

    /**
     * Packets are dropped without error when no service connection is installed; otherwise the
     * byte length actually sent is recorded under the packet's own stream id.
     */
    protected void dispatchEncodedPacket(fm.liveswitch.WssPacket encodedPacket)
    {
        final fm.liveswitch.WssServiceConnection serviceConnection = this.__serviceConnection;

        if (serviceConnection != null)
        {
            byte[] data = encodedPacket.getBuffer().toBytes();

            serviceConnection.sendBinaryData(data);

            trackSendStats(encodedPacket.getStreamId(), fm.liveswitch.ArrayExtensions.getLength(data));
        }
    }

    /**
     * Jitter and frame-rate getters read the remote streamer and return 0 until streamRemoteMedia
     * has created one.
     */
    public long getAudioJitter()
    {
        WssRemoteMediaStreamer streamer = this.__remoteMediaStreamer;

        if (streamer != null)
        {
            return streamer.getAudioJitter();
        }

        return 0L;
    }

    public int getAudioStreamId()
    {
        return this.__audioStreamId;
    }

    /**
     * Connection-wide totals come from the service connection and read 0 before it is installed or
     * after stop clears it.
     */
    public long getBytesReceived()
    {
        WssServiceConnection connection = this.__serviceConnection;

        if (connection != null)
        {
            return connection.getBytesReceived();
        }

        return 0L;
    }

    public long getBytesSent()
    {
        WssServiceConnection connection = this.__serviceConnection;

        if (connection != null)
        {
            return connection.getBytesSent();
        }

        return 0L;
    }

    public long getMessagesReceived()
    {
        WssServiceConnection connection = this.__serviceConnection;

        if (connection != null)
        {
            return connection.getMessagesReceived();
        }

        return 0L;
    }

    public long getMessagesSent()
    {
        WssServiceConnection connection = this.__serviceConnection;

        if (connection != null)
        {
            return connection.getMessagesSent();
        }

        return 0L;
    }

    public long getPlisReceived()
    {
        return this.__plisReceived.getValue();
    }

    public long getPlisRequested()
    {
        return this.__plisRequested.getValue();
    }

    public long getRemoteAudioFrameRate()
    {
        WssRemoteMediaStreamer streamer = this.__remoteMediaStreamer;

        if (streamer != null)
        {
            return streamer.getAudioFrameRate();
        }

        return 0L;
    }

    public long getRemoteVideoFrameRate()
    {
        WssRemoteMediaStreamer streamer = this.__remoteMediaStreamer;

        if (streamer != null)
        {
            return streamer.getVideoFrameRate();
        }

        return 0L;
    }

    /**
     * Returns the service connection's most recent round-trip measurement, or 0 when there is no
     * service connection.
     */
    public int getRoundTripTime()
    {
        WssServiceConnection connection = this.__serviceConnection;

        if (connection != null)
        {
            return connection.getLastRoundTripTime();
        }

        return 0;
    }

    /**
     * Null before the service connection is available and after stop.
     */
    public java.lang.String getServiceConnectionId()
    {
        WssServiceConnection connection = this.__serviceConnection;

        if (connection != null)
        {
            return connection.getId();
        }

        return null;
    }

    public long getVideoJitter()
    {
        WssRemoteMediaStreamer streamer = this.__remoteMediaStreamer;

        if (streamer != null)
        {
            return streamer.getVideoJitter();
        }

        return 0L;
    }

    public int getVideoStreamId()
    {
        return this.__videoStreamId;
    }

    /**
     * Registered on the demuxer for the local video stream id; the actual key frame production is
     * left to the subclass's requestKeyFrame, and each call counts one PLI received.
     */
    public void handleKeyFrameRequest()
    {
        requestKeyFrame();
        __plisReceived.increment();
    }

    private void handleLatestRoundTripTime(int roundTripTime)
    {
        // Copies the field first because removeOnRoundTripTime can set it to null concurrently.
        fm.liveswitch.IAction1<java.lang.Integer> onRoundTripTime = _onRoundTripTime;

        if (onRoundTripTime != null)
        {
            onRoundTripTime.invoke(roundTripTime);
        }
    }

    /**
     * The response's contents are not inspected: any response completes whichever request is in
     * flight, in dispatch order. The promise is resolved before the slot is cleared, then the next
     * queued request, if any, becomes current and is sent, all under __lock.
     */
    private void handleWssChangeMediaParametersResponse(fm.liveswitch.WssChangeMediaParametersResponse response)
    {
        synchronized (__lock)
        {
            if (__currentChangeMediaParamtersRequest != null)
            {
                __currentChangeMediaParamtersRequest.getFulfillmentPromise().resolve(null);
                __currentChangeMediaParamtersRequest = null;

                // The holder acts as an out parameter for tryDequeue; the slot was just set to
                // null, so that is its starting value.
                fm.liveswitch.Holder<fm.liveswitch.RequestPromisePair<fm.liveswitch.WssChangeMediaParametersRequest>> holder = new fm.liveswitch.Holder<fm.liveswitch.RequestPromisePair<fm.liveswitch.WssChangeMediaParametersRequest>>(__currentChangeMediaParamtersRequest);
                boolean dequeued = __cachedChangeMediaParamtersRequests.tryDequeue(holder);
                __currentChangeMediaParamtersRequest = holder.getValue();

                if (dequeued)
                {
                    if (__log.getIsDebugEnabled())
                    {
                        __log.debug(fm.liveswitch.StringExtensions.format("Dispatching next change reqeust for streamId {0}", fm.liveswitch.IntegerExtensions.toString(__currentChangeMediaParamtersRequest.getRequest().getStreamId())));
                    }

                    dispatchEncodedPacket(__currentChangeMediaParamtersRequest.getRequest());
                }
            }
            else
            {
                // Reached when a response arrives with nothing outstanding, for instance after
                // stop has already drained and cleared the slot.
                __log.warn(fm.liveswitch.StringExtensions.format("A response was received for a WssChangeMediaParamtersRequest with no active request"));
            }
        }
    }

    /**
     * Prefix comparison against the static server version; false until a stream-info message has
     * recorded a version.
     */
    private static boolean isServerVersion(java.lang.String version)
    {
        java.lang.String wmsVersion = _wmsVersion;
        return wmsVersion != null && wmsVersion.startsWith(version);
    }

    public long messagesReceivedForStream(int streamId)
    {
        return __demuxer.messagesReceived(streamId);
    }

    /**
     * Reads the lazily created message counter; 0 for a stream that has never sent a packet
     * through trackSendStats.
     */
    public long messagesSentForStream(int streamId)
    {
        fm.liveswitch.AtomicLong atomicLong = new fm.liveswitch.AtomicLong();
        fm.liveswitch.Holder<fm.liveswitch.AtomicLong> __atomicLong = new fm.liveswitch.Holder<fm.liveswitch.AtomicLong>(atomicLong);
        boolean __result = _messagesSentPerStream.tryGetValue(streamId, __atomicLong);
        atomicLong = __atomicLong.getValue();
        if (__result)
        {
            return atomicLong.getValue();
        }
        return 0L;
    }

    /**
     * If the connection is gone, terminating or the manager is stopping, the service connection is
     * released immediately. Otherwise __stopping is checked again under __lock, because stop may
     * have run since the first check, and the fields and handlers are installed only if it has
     * not.
     */
    private void processConnectionToWmsAvailable(final fm.liveswitch.WssServiceConnection serviceConnection, fm.liveswitch.Message wmsRequestMessage)
    {
        final WssWebSocketConnectionBase<TConnection, TStream, TAudioStream, TVideoStream, TDataStream, TDataChannel> connection = __connection;

        if (connection == null || connection.isTerminatingOrTerminated() || __stopping)
        {
            serviceConnection.relinquish(__requestingConnectionId);
        }
        else
        {
            // Serialized before taking the lock so that work is not done while holding it.
            byte[] data = new fm.liveswitch.WssSignallingMessage(wmsRequestMessage).getInternalBuffer().toBytes();

            synchronized (__lock)
            {
                if (!__stopping && connection != null)
                {
                    this.__serviceConnection = serviceConnection;
                    this.__demuxer = serviceConnection.getDemuxer();

                    if (__demuxer != null)
                    {
                        // Handlers are keyed by this connection's id. stop removes them with new
                        // delegates returning the same id strings, so the strings here and in stop
                        // must stay identical.
                        __demuxer.addOnSignallingMessage(connection.getId(), new fm.liveswitch.IActionDelegate1<fm.liveswitch.Message>()
                        {
                            public java.lang.String getId()
                            {
                                return "fm.liveswitch.WssManagerBase<TConnection,TStream,TAudioStream,TVideoStream,TDataStream,TDataChannel>.processSignallingMessage";
                            }

                            public void invoke(fm.liveswitch.Message message)
                            {
                                processSignallingMessage(message);
                            }
                        });
                        __demuxer.addOnConnectionStateUpdate(connection.getId(), new fm.liveswitch.IActionDelegate1<fm.liveswitch.ConnectionState>()
                        {
                            public java.lang.String getId()
                            {
                                return "fm.liveswitch.WssManagerBase<TConnection,TStream,TAudioStream,TVideoStream,TDataStream,TDataChannel>.connectionStateUpdate";
                            }

                            public void invoke(fm.liveswitch.ConnectionState state)
                            {
                                connectionStateUpdate(state);
                            }
                        });

                        // The packetizer, like the streaming-failure handler, is only created when
                        // the service connection supplied a demuxer.
                        __packetizer = new fm.liveswitch.WssPacketizer();

                        serviceConnection.addOnStreamingFailure(new fm.liveswitch.IActionDelegate1<java.lang.Exception>()
                        {
                            public java.lang.String getId()
                            {
                                return "fm.liveswitch.WssManagerBase<TConnection,TStream,TAudioStream,TVideoStream,TDataStream,TDataChannel>.processWebSocketFailure";
                            }

                            public void invoke(java.lang.Exception exception)
                            {
                                processWebSocketFailure(exception);
                            }
                        });
                    }

                    // Registered even when the demuxer is null, so round-trip times are still
                    // reported in that case.
                    __serviceConnection.addOnLatestRoundTripTime(new fm.liveswitch.IActionDelegate1<java.lang.Integer>()
                    {
                        public java.lang.String getId()
                        {
                            return "fm.liveswitch.WssManagerBase<TConnection,TStream,TAudioStream,TVideoStream,TDataStream,TDataChannel>.handleLatestRoundTripTime";
                        }

                        public void invoke(java.lang.Integer roundTripTime)
                        {
                            handleLatestRoundTripTime(roundTripTime);
                        }
                    });
                }
                else
                {
                    serviceConnection.relinquish(__requestingConnectionId);
                    return;
                }
            }

            // Sent after the lock is released and after the demuxer handlers are in place, so the
            // server's reply to this request can be routed to processSignallingMessage.
            serviceConnection.sendBinaryData(data);
        }
    }

    /**
     * Handles the media server's stream-info reply; any other message type is only logged as an
     * error.
     */
    private void processSignallingMessage(fm.liveswitch.Message message)
    {
        if (fm.liveswitch.Global.equals(message.getType(), fm.liveswitch.MessageType.getWebSocketMediaStreamInfo()))
        {
            // Logs only when the reported version changes, and stores it in the static field
            // shared by all managers.
            if (_wmsVersion == null || !fm.liveswitch.Global.equals(_wmsVersion, message.getApiVersion()))
            {
                _wmsVersion = message.getApiVersion();
                __log.info(fm.liveswitch.StringExtensions.concat("Websocket Media Server version is ", _wmsVersion, "."));
            }

            fm.liveswitch.ConnectionInfo connectionInfo = fm.liveswitch.ConnectionInfo.fromJson(message.getPayload());
            // A missing audio or video stream is treated as the Unassigned sentinel rather than as
            // an error.
            int audioSwid = connectionInfo.getAudioStream() != null ? connectionInfo.getAudioStream().getWebSocketStreamId() : fm.liveswitch.WssStreamAssignment.getUnassigned();
            int videoSwid = connectionInfo.getVideoStream() != null ? connectionInfo.getVideoStream().getWebSocketStreamId() : fm.liveswitch.WssStreamAssignment.getUnassigned();

            // Terminal rejection is checked first, so if audio is terminally rejected and video is
            // rejected for capacity, the connection fails with the terminal error code.
            if (audioSwid == fm.liveswitch.WssStreamAssignment.getTerminallyRejected() || videoSwid == fm.liveswitch.WssStreamAssignment.getTerminallyRejected())
            {
                rejectConnection(new fm.liveswitch.Error(fm.liveswitch.ErrorCode.WebSocketMediaServerRejectedConnectionTerminally, "WebSocket Media Server terminally rejected connection."));
            }
            else if (audioSwid == fm.liveswitch.WssStreamAssignment.getRejectedChannelVideoStreamsAtCapacity() || videoSwid == fm.liveswitch.WssStreamAssignment.getRejectedChannelVideoStreamsAtCapacity())
            {
                rejectConnection(new fm.liveswitch.Error(fm.liveswitch.ErrorCode.WebSocketMediaServerChannelVideoStreamCapacityReached, "WebSocket Media Server rejected Connection due to a capacity policy."));
            }
            else if (!__stopping)
            {
                synchronized (__lock)
                {
                    if (!__stopping && __connection != null)
                    {
                        // Change responses are subscribed under both stream ids, even when one is
                        // the Unassigned sentinel; both route to the same handler.
                        __demuxer.addOnMediaChangeResponse(fm.liveswitch.IntegerExtensions.toString(audioSwid), new fm.liveswitch.IActionDelegate1<fm.liveswitch.WssChangeMediaParametersResponse>()
                        {
                            public java.lang.String getId()
                            {
                                return "fm.liveswitch.WssManagerBase<TConnection,TStream,TAudioStream,TVideoStream,TDataStream,TDataChannel>.handleWssChangeMediaParametersResponse";
                            }

                            public void invoke(fm.liveswitch.WssChangeMediaParametersResponse response)
                            {
                                handleWssChangeMediaParametersResponse(response);
                            }
                        });
                        __demuxer.addOnMediaChangeResponse(fm.liveswitch.IntegerExtensions.toString(videoSwid), new fm.liveswitch.IActionDelegate1<fm.liveswitch.WssChangeMediaParametersResponse>()
                        {
                            public java.lang.String getId()
                            {
                                return "fm.liveswitch.WssManagerBase<TConnection,TStream,TAudioStream,TVideoStream,TDataStream,TDataChannel>.handleWssChangeMediaParametersResponse";
                            }

                            public void invoke(fm.liveswitch.WssChangeMediaParametersResponse response)
                            {
                                handleWssChangeMediaParametersResponse(response);
                            }
                        });
                        // Hands the server-assigned ids and the video stream details to the
                        // connection, which is expected to start streaming through this manager.
                        __connection.streamOverWebSocket(audioSwid, videoSwid, connectionInfo.getVideoStream());
                    }
                }
            }

        }
        else
        {
            __log.error(fm.liveswitch.StringExtensions.concat("Unrecognized signalling message ", message.getType(), "."));
        }
    }

    /**
     * Only the first failure is logged and reported; later calls return without doing anything.
     */
    private void processWebSocketFailure(java.lang.Exception exception)
    {
        if (!this.__failedConnection)
        {
            this.__failedConnection = true;

            fm.liveswitch.Error error = new fm.liveswitch.Error(fm.liveswitch.ErrorCode.WebSocketMediaClientFailure, exception);
            __log.error("Could not use WebSocket service connection in WssManager: ", exception);

            WssWebSocketConnectionBase<TConnection, TStream, TAudioStream, TVideoStream, TDataStream, TDataChannel> connection = this.__connection;

            if (connection != null)
            {
                connection.fail(error);
            }
        }
    }

    /**
     * The error is set first and the state is then moved through Failing to Failed, so observers
     * see both transitions in order with the error already available.
     */
    private void rejectConnection(fm.liveswitch.Error error)
    {
        WssWebSocketConnectionBase<TConnection, TStream, TAudioStream, TVideoStream, TDataStream, TDataChannel> connection = this.__connection;

        if (connection != null)
        {
            connection.setError(error);
            connection.setState(ConnectionState.Failing);
            connection.setState(ConnectionState.Failed);
        }
    }

    /**
     * For a delegate, the registered listener with the same id is removed, so a fresh delegate
     * with a matching id can unsubscribe one added earlier; otherwise the given instance itself is
     * removed.
     */
    public void removeOnRoundTripTime(fm.liveswitch.IAction1<java.lang.Integer> value)
    {
        fm.liveswitch.IActionDelegate1<java.lang.Integer> d_value = value instanceof fm.liveswitch.IActionDelegate1 ? (fm.liveswitch.IActionDelegate1<java.lang.Integer>)value : null;

        if (d_value != null)
        {
            value = fm.liveswitch.Global.findIActionDelegate1WithId(__onRoundTripTime, ((fm.liveswitch.IActionDelegate1<java.lang.Integer>)value).getId());

            if (value == null)
            {
                value = d_value;
            }
        }

        try
        {
            __onRoundTripTime.remove(value);
        }
        catch (java.lang.Exception __ex__)
        {

        }

        // Clearing the fan-out action when no listeners remain lets handleLatestRoundTripTime skip
        // the invocation entirely.
        if (__onRoundTripTime.size() == 0)
        {
            this._onRoundTripTime = null;
        }
    }

    /**
     * Sends the request and records its size under the remote stream id when connected; the
     * requested-PLI counter is incremented even when no service connection exists and nothing is
     * sent.
     */
    public void requestRemoteKeyFrame(int remoteStreamId)
    {
        fm.liveswitch.WssKeyFrameRequest keyFrameRequest = new fm.liveswitch.WssKeyFrameRequest(remoteStreamId);

        WssServiceConnection serviceConnection = this.__serviceConnection;

        if (serviceConnection != null)
        {
            byte[] data = keyFrameRequest.getBuffer().toBytes();

            serviceConnection.sendBinaryData(keyFrameRequest.getBuffer().toBytes());

            trackSendStats(remoteStreamId, fm.liveswitch.ArrayExtensions.getLength(data));
        }

        __plisRequested.increment();
    }

    protected abstract void requestKeyFrame();

    /**
     * Tells the server this connection is closed, only when the service connection is installed
     * and open and the connection has an id; otherwise nothing is sent.
     */
    private void sendCloseConnectionStateUpdate()
    {
        final fm.liveswitch.WssServiceConnection serviceConnection = this.__serviceConnection;

        if (serviceConnection != null && serviceConnection.getIsOpen())
        {
            WssWebSocketConnectionBase<TConnection, TStream, TAudioStream, TVideoStream, TDataStream, TDataChannel> connection = this.__connection;

            if (connection != null)
            {
                java.lang.String id = connection.getId();

                if (id != null)
                {
                    __log.debug(fm.liveswitch.StringExtensions.format("Sending close state update for connection Id {0}", id));

                    serviceConnection.sendBinaryData(new fm.liveswitch.WssConnectionStateUpdate(id, fm.liveswitch.ConnectionState.Closed).getBuffer().toBytes());
                }
            }
        }
    }

    /**
     * Each update flag decides whether its paired value is applied; a value whose flag is false is
     * ignored. Local mute and disable changes need a local streamer, and remote disable changes
     * need a remote streamer. For example, updateMuteLocalAudio and muteLocalAudio true plus
     * updateDisableRemoteVideo true, with both streamers present, yields two requests: audio with
     * mute set and video with disable set.
     */
    public void sendConnectionUpdate(final fm.liveswitch.Promise<java.lang.Object> promise, boolean updateMuteLocalAudio, boolean muteLocalAudio, boolean updateDisableLocalAudio, boolean disableLocalAudio, boolean updateDisableRemoteAudio, boolean disableRemoteAudio, boolean updateMuteLocalVideo, boolean muteLocalVideo, boolean updateDisableLocalVideo, boolean disableLocalVideo, boolean updateDisableRemoteVideo, boolean disableRemoteVideo)
    {
        if (__log.getIsVerboseEnabled())
        {
            __log.verbose(fm.liveswitch.StringExtensions.format("Connection Update Audio: updateMuteLocalAudio {0}, muteLocalAudio {1}, updateDisableLocalAudio {2}, disableLocalAudio {3}, updateDisableRemoteAudio {4}, disableRemoteAudio {5}", fm.liveswitch.BooleanExtensions.toString(updateMuteLocalAudio), fm.liveswitch.BooleanExtensions.toString(muteLocalAudio), fm.liveswitch.BooleanExtensions.toString(updateDisableLocalAudio), fm.liveswitch.BooleanExtensions.toString(disableLocalAudio), fm.liveswitch.BooleanExtensions.toString(updateDisableRemoteAudio), fm.liveswitch.BooleanExtensions.toString(disableRemoteAudio)));
            __log.verbose(fm.liveswitch.StringExtensions.format("Connection Update Video: updateMuteLocalVideo {0}, muteLocalVideo {1}, updateDisableLocalVideo {2}, disableLocalVideo {3}, updateDisableRemoteVideo {4}, disableRemoteVideo {5}", fm.liveswitch.BooleanExtensions.toString(updateMuteLocalVideo), fm.liveswitch.BooleanExtensions.toString(muteLocalVideo), fm.liveswitch.BooleanExtensions.toString(updateDisableLocalVideo), fm.liveswitch.BooleanExtensions.toString(disableLocalVideo), fm.liveswitch.BooleanExtensions.toString(updateDisableRemoteVideo), fm.liveswitch.BooleanExtensions.toString(disableRemoteVideo)));
        }

        // WMS 1.19.1 does not support change media requests, so reject the update request
        if (WssManagerBase.isServerVersion(WssManagerBase._version_1_19_1))
        {
            promise.reject(new java.lang.Exception("The 1.19.1 server does not support change media parameters requests"));
        }
        else
        {
            // At most four requests are built, one per stream id and direction; audio local and
            // remote requests both use __audioStreamId, and video both use __videoStreamId.
            java.util.ArrayList<fm.liveswitch.WssChangeMediaParametersRequest> pendingUpdates = new java.util.ArrayList<fm.liveswitch.WssChangeMediaParametersRequest>();

            if (__localMediaStreamer != null)
            {
                if (updateMuteLocalAudio || updateDisableLocalAudio)
                {
                    fm.liveswitch.WssChangeMediaParametersRequest update = new fm.liveswitch.WssChangeMediaParametersRequest(__audioStreamId);

                    if (updateMuteLocalAudio)
                    {
                        update.setMuteRequested(muteLocalAudio);
                    }

                    if (updateDisableLocalAudio)
                    {
                        update.setDisableRequested(disableLocalAudio);
                    }

                    pendingUpdates.add(update);
                }

                if (updateMuteLocalVideo || updateDisableLocalVideo)
                {
                    fm.liveswitch.WssChangeMediaParametersRequest update = new fm.liveswitch.WssChangeMediaParametersRequest(__videoStreamId);

                    if (updateMuteLocalVideo)
                    {
                        update.setMuteRequested(muteLocalVideo);
                    }

                    if (updateDisableLocalVideo)
                    {
                        update.setDisableRequested(disableLocalVideo);
                    }

                    pendingUpdates.add(update);
                }
            }

            if (__remoteMediaStreamer != null)
            {
                if (updateDisableRemoteAudio)
                {
                    fm.liveswitch.WssChangeMediaParametersRequest update = new fm.liveswitch.WssChangeMediaParametersRequest(__audioStreamId);

                    update.setDisableRequested(disableRemoteAudio);

                    pendingUpdates.add(update);
                }

                if (updateDisableRemoteVideo)
                {
                    fm.liveswitch.WssChangeMediaParametersRequest update = new fm.liveswitch.WssChangeMediaParametersRequest(__videoStreamId);

                    update.setDisableRequested(disableRemoteVideo);

                    pendingUpdates.add(update);
                }
            }

            // The caller's promise resolves once every dispatched request is answered and is
            // rejected if any of them is rejected; with no requests it resolves immediately.
            if (fm.liveswitch.ArrayListExtensions.getCount(pendingUpdates) > 0)
            {
                java.util.ArrayList<fm.liveswitch.Promise<java.lang.Object>> fulfillmentPromises = new java.util.ArrayList<fm.liveswitch.Promise<java.lang.Object>>();

                if (__log.getIsDebugEnabled())
                {
                    __log.debug(fm.liveswitch.StringExtensions.format("Submitting {0} change media requests ", fm.liveswitch.IntegerExtensions.toString(fm.liveswitch.ArrayListExtensions.getCount(pendingUpdates))));
                }

                for (fm.liveswitch.WssChangeMediaParametersRequest request : pendingUpdates)
                {
                    // Each request is queued behind any in-flight one, so they reach the server
                    // one at a time in list order.
                    fulfillmentPromises.add(dispatchChangeMediaParametersRequest(request));
                }

                final fm.liveswitch.IAction1<java.lang.Object> onWaitAllCompleted = new fm.liveswitch.IAction1<java.lang.Object>()
                {
                    public void invoke(java.lang.Object r)
                    {
                        promise.resolve(null);
                    }
                };

                fm.liveswitch.PromiseBase.all(fulfillmentPromises.toArray(new fm.liveswitch.Promise[0])).then(onWaitAllCompleted).fail(new fm.liveswitch.IAction1<java.lang.Exception>()
                {
                    public void invoke(java.lang.Exception exception)
                    {
                        promise.reject(exception);
                    }
                });
            }
            else
            {
                promise.resolve(null);
            }
        }
    }

    /**
     * Runs the teardown at most once: a second call, checked both before and inside __lock, gets
     * an already-resolved future. The order matters: listeners are removed and streamers stopped,
     * the close update is sent while __serviceConnection is still set, the service connection is
     * relinquished, demuxer handlers are removed, pending change promises are rejected, and only
     * then are the fields cleared.
     */
    public fm.liveswitch.Future<fm.liveswitch.WebSocketCloseCompleteArgs> stop()
    {
        if (__stopping)
        {
            return fm.liveswitch.PromiseBase.resolveNow(new fm.liveswitch.WebSocketCloseCompleteArgs());
        }

        synchronized (__lock)
        {
            if (__stopping)
            {
                return fm.liveswitch.PromiseBase.resolveNow(new fm.liveswitch.WebSocketCloseCompleteArgs());
            }

            // Set under the lock so that the locked re-checks in the other methods see stopping
            // and stop installing new state.
            __stopping = true;

            WssWebSocketConnectionBase<TConnection, TStream, TAudioStream, TVideoStream, TDataStream, TDataChannel> connection = __connection;
            WssServiceConnection serviceConnection = __serviceConnection;
            WssLocalMediaStreamer localStreamer = __localMediaStreamer;
            WssRemoteMediaStreamer remoteStreamer = __remoteMediaStreamer;
            WssDemuxer demuxer = __demuxer;
            fm.liveswitch.Future<fm.liveswitch.WebSocketCloseCompleteArgs> relinquishFuture = null;

            // Failures while stopping streamers are logged rather than thrown, so the close update
            // and relinquish below still run.
            try
            {
                if (serviceConnection != null)
                {
                    serviceConnection.removeOnStreamingFailure(new fm.liveswitch.IActionDelegate1<java.lang.Exception>()
                    {
                        public java.lang.String getId()
                        {
                            return "fm.liveswitch.WssManagerBase<TConnection,TStream,TAudioStream,TVideoStream,TDataStream,TDataChannel>.processWebSocketFailure";
                        }

                        public void invoke(java.lang.Exception exception)
                        {
                            processWebSocketFailure(exception);
                        }
                    });
                    serviceConnection.removeOnLatestRoundTripTime(new fm.liveswitch.IActionDelegate1<java.lang.Integer>()
                    {
                        public java.lang.String getId()
                        {
                            return "fm.liveswitch.WssManagerBase<TConnection,TStream,TAudioStream,TVideoStream,TDataStream,TDataChannel>.handleLatestRoundTripTime";
                        }

                        public void invoke(java.lang.Integer roundTripTime)
                        {
                            handleLatestRoundTripTime(roundTripTime);
                        }
                    });
                }

                if (localStreamer != null)
                {
                    localStreamer.stop();
                }

                if (remoteStreamer != null)
                {
                    remoteStreamer.stop();
                }
            }
            catch (java.lang.Exception __ex__)
            {
                __log.error("Exception when stopping WssManager", __ex__);
            }

            try
            {
                sendCloseConnectionStateUpdate();
            }
            catch (java.lang.Exception __ex__)
            {
                __log.error("Exception when sending stream close update in WssManager", __ex__);
            }

            // The returned future completes when the service connection has been relinquished;
            // without a service connection it is already resolved.
            if (serviceConnection != null)
            {
                relinquishFuture = serviceConnection.relinquish(__requestingConnectionId);
            }
            else
            {
                relinquishFuture = fm.liveswitch.PromiseBase.resolveNow(new fm.liveswitch.WebSocketCloseCompleteArgs());
            }

            if (demuxer != null)
            {
                // Removes the exact handler instance stored by streamLocalMedia, keyed by the
                // video stream id in effect now.
                demuxer.removeOnKeyFrameRequestReceived(fm.liveswitch.IntegerExtensions.toString(__videoStreamId), __keyFrameRequestHandler);
                demuxer.removeOnMediaChangeResponse(fm.liveswitch.IntegerExtensions.toString(__audioStreamId), new fm.liveswitch.IActionDelegate1<fm.liveswitch.WssChangeMediaParametersResponse>()
                {
                    public java.lang.String getId()
                    {
                        return "fm.liveswitch.WssManagerBase<TConnection,TStream,TAudioStream,TVideoStream,TDataStream,TDataChannel>.handleWssChangeMediaParametersResponse";
                    }

                    public void invoke(fm.liveswitch.WssChangeMediaParametersResponse response)
                    {
                        handleWssChangeMediaParametersResponse(response);
                    }
                });
                demuxer.removeOnMediaChangeResponse(fm.liveswitch.IntegerExtensions.toString(__videoStreamId), new fm.liveswitch.IActionDelegate1<fm.liveswitch.WssChangeMediaParametersResponse>()
                {
                    public java.lang.String getId()
                    {
                        return "fm.liveswitch.WssManagerBase<TConnection,TStream,TAudioStream,TVideoStream,TDataStream,TDataChannel>.handleWssChangeMediaParametersResponse";
                    }

                    public void invoke(fm.liveswitch.WssChangeMediaParametersResponse response)
                    {
                        handleWssChangeMediaParametersResponse(response);
                    }
                });

                if (connection != null)
                {
                    demuxer.removeOnSignallingMessage(connection.getId(), new fm.liveswitch.IActionDelegate1<fm.liveswitch.Message>()
                    {
                        public java.lang.String getId()
                        {
                            return "fm.liveswitch.WssManagerBase<TConnection,TStream,TAudioStream,TVideoStream,TDataStream,TDataChannel>.processSignallingMessage";
                        }

                        public void invoke(fm.liveswitch.Message message)
                        {
                            processSignallingMessage(message);
                        }
                    });
                    demuxer.removeOnConnectionStateUpdate(connection.getId(), new fm.liveswitch.IActionDelegate1<fm.liveswitch.ConnectionState>()
                    {
                        public java.lang.String getId()
                        {
                            return "fm.liveswitch.WssManagerBase<TConnection,TStream,TAudioStream,TVideoStream,TDataStream,TDataChannel>.connectionStateUpdate";
                        }

                        public void invoke(fm.liveswitch.ConnectionState state)
                        {
                            connectionStateUpdate(state);
                        }
                    });
                }
            }

            /* Flush the change media pending request queue to avoid never resolving the promise */
            if (__currentChangeMediaParamtersRequest != null)
            {
                // Rejected with a null exception, so callers' failure handlers must cope with a
                // null argument.
                __currentChangeMediaParamtersRequest.getFulfillmentPromise().reject(null);
                __currentChangeMediaParamtersRequest = null;
            }

            // Drains the queue, rejecting every waiting request's promise the same way so none is
            // left pending after stop.
            fm.liveswitch.Holder<fm.liveswitch.RequestPromisePair<fm.liveswitch.WssChangeMediaParametersRequest>> holder = new fm.liveswitch.Holder<fm.liveswitch.RequestPromisePair<fm.liveswitch.WssChangeMediaParametersRequest>>(__currentChangeMediaParamtersRequest);
            boolean dequeued = __cachedChangeMediaParamtersRequests.tryDequeue(holder);
            __currentChangeMediaParamtersRequest = holder.getValue();

            while (dequeued)
            {
                __currentChangeMediaParamtersRequest.getFulfillmentPromise().reject(null);
                __currentChangeMediaParamtersRequest = null;

                holder = new fm.liveswitch.Holder<fm.liveswitch.RequestPromisePair<fm.liveswitch.WssChangeMediaParametersRequest>>(__currentChangeMediaParamtersRequest);
                dequeued = __cachedChangeMediaParamtersRequests.tryDequeue(holder);
                __currentChangeMediaParamtersRequest = holder.getValue();
            }

            // Cleared last, after the close update and handler removal above have read these
            // fields.
            __connection = null;
            __packetizer = null;
            __serviceConnection = null;

            return relinquishFuture;
        }
    }

    /**
     * Creates the local streamer through the subclass and records ids and bitrates, unless
     * stopping. A key frame request handler is registered for the video stream only when the
     * streamer can send video and the demuxer already exists.
     */
    public void streamLocalMedia(fm.liveswitch.LocalMedia audioMedia, fm.liveswitch.LocalMedia videoMedia, final int audioStreamId, final int videoStreamId, int audioBitrate, int videoBitrate)
    {
        if (!__stopping)
        {
            synchronized (__lock)
            {
                if (!__stopping)
                {
                    fm.liveswitch.WssLocalMediaStreamer streamer = this.__localMediaStreamer = createWssLocalMediaStreamer(audioMedia, videoMedia);

                    this.__audioStreamId = audioStreamId;
                    this.__videoStreamId = videoStreamId;
                    this.__audioBitrate = audioBitrate;
                    this.__videoBitrate = videoBitrate;

                    if (streamer.canStreamVideo())
                    {
                        if (__demuxer != null)
                        {
                            __demuxer.addOnKeyFrameRequestReceived(fm.liveswitch.IntegerExtensions.toString(videoStreamId), __keyFrameRequestHandler = new fm.liveswitch.IActionDelegate0()
                            {
                                public java.lang.String getId()
                                {
                                    return "fm.liveswitch.WssManagerBase<TConnection,TStream,TAudioStream,TVideoStream,TDataStream,TDataChannel>.handleKeyFrameRequest";
                                }

                                public void invoke()
                                {
                                    handleKeyFrameRequest();
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the stream ids, then creates and starts the remote streamer only if the demuxer
     * exists; before the service connection is ready, only the ids are stored.
     */
    public void streamRemoteMedia(fm.liveswitch.RemoteMedia remoteMedia, int audioStreamId, int videoStreamId, fm.liveswitch.MediaStreamInfo mediaInfo)
    {
        if (!__stopping)
        {
            synchronized (__lock)
            {
                if (!__stopping)
                {
                    this.__audioStreamId = audioStreamId;
                    this.__videoStreamId = videoStreamId;

                    fm.liveswitch.WssDemuxer demuxer = this.__demuxer;

                    if (demuxer != null)
                    {
                        fm.liveswitch.WssRemoteMediaStreamer streamer = this.__remoteMediaStreamer = createWssRemoteMediaStreamer(remoteMedia, demuxer, audioStreamId, videoStreamId, mediaInfo);
                        streamer.start();
                    }
                }
            }
        }
    }

    /**
     * Creates a stream's counters the first time it sends, then adds the packet's byte length and
     * one message. For example, a first 1200-byte packet on stream 3 leaves 1200 bytes and 1
     * message recorded for stream 3.
     */
    private void trackSendStats(int wssStreamId, long dataLength)
    {
        fm.liveswitch.AtomicLong atomicLong1 = new fm.liveswitch.AtomicLong();
        fm.liveswitch.Holder<fm.liveswitch.AtomicLong> _atomicLong1 = new fm.liveswitch.Holder<fm.liveswitch.AtomicLong>(atomicLong1);
        boolean byteCounterFound = _bytesSentPerStream.tryGetValue(wssStreamId, _atomicLong1);
        atomicLong1 = _atomicLong1.getValue();

        if (!byteCounterFound)
        {
            atomicLong1 = new fm.liveswitch.AtomicLong();
            _bytesSentPerStream.tryAdd(wssStreamId, atomicLong1);
        }

        atomicLong1.add(dataLength);

        // The message counter is kept in its own map but created and updated in the same way as
        // the byte counter above.
        fm.liveswitch.AtomicLong atomicLong2 = new fm.liveswitch.AtomicLong();
        fm.liveswitch.Holder<fm.liveswitch.AtomicLong> _atomicLong2 = new fm.liveswitch.Holder<fm.liveswitch.AtomicLong>(atomicLong2);
        boolean msgCounterFound = _messagesSentPerStream.tryGetValue(wssStreamId, _atomicLong2);
        atomicLong2 = _atomicLong2.getValue();

        if (!msgCounterFound)
        {
            atomicLong2 = new fm.liveswitch.AtomicLong();
            _messagesSentPerStream.tryAdd(wssStreamId, atomicLong2);
        }

        atomicLong2.increment();
    }
}
