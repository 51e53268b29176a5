/*
 * Shares one WebSocket connection to a media server among many requesting connections that use the
 * same server URL, access token, application and channel, and tracks who is still using it.
 * getInstance checks a static registry under a shared lock: it reuses a live connection, queues
 * the caller if an open for that key is already under way, or starts a new open through
 * openConnectionToWms. When the open settles, the connection is registered and every queued caller
 * is resolved or rejected with the same outcome. relinquish removes one requester and closes the
 * socket once none remain. Messages leave through doSend and arrive through handleMessage, and
 * socket or stream failures tear the connection down through finalize; static helpers ask a
 * gateway for a WebSocket service and retry while none is available.
 */
package fm.liveswitch;

class WssServiceConnection {
    /**
     * Delay in milliseconds before the gateway request is retried; sendUseWebSocketService resets
     * it to 200 and the retry timer is started with it.
     */
    private static int __sendUseWebSocketsBackoff;
    /**
     * Timer for the pending gateway retry; each retry replaces it with a new timer.
     */
    private static TimeoutTimer __sendUseWebSocketsBackoffTimer;
    /**
     * Retry window in milliseconds taken from the open args; once it has elapsed, a "no servers
     * available" reply is final.
     */
    private static int __sendUseWebSocketsTimeout;
    /**
     * Stopwatch timestamp taken when the gateway request starts, measured in stopwatch ticks, not
     * milliseconds.
     */
    private static long __sendUseWebSocketsTimestamp;
    private static ILog __log;
    /**
     * Guards the registry dictionaries below and the socket open call, so lookup, queueing and
     * registration for one key never interleave.
     */
    private static Object __lock;
    /**
     * Live connections by connection key; an entry is removed only by the instance it points to.
     */
    private static ManagedConcurrentDictionary<String, WssServiceConnection> __connections;
    /**
     * Requester ids per connection key; a requester added twice stays until it has relinquished
     * twice, and the socket closes when the list empties.
     */
    private static ManagedConcurrentDictionary<String, java.util.ArrayList<String>> __requestingConnectionIdsForWebSocketServiceId;
    /**
     * Callers who asked for a key while its first open was still in progress; their promises
     * settle with that open.
     */
    private static ManagedConcurrentDictionary<String, java.util.ArrayList<WssConnectionOpenAwaitArgs>> __awaitingConnections;
    /**
     * Keys with an open in progress; only the key matters, the value is always the shared marker.
     */
    private static ManagedConcurrentDictionary<String, Object> __resolvingConnectionKeys;
    private static Object __resolvingMarker;
    /**
     * Wall-clock milliseconds of the last failed open or stream failure on any key; the delay
     * before new opens is based on it.
     */
    private static long __lastFailedConnectAttempt;
    private static int __minimumWmsConnectAttemptInterval;
    /**
     * These counters are static, so every instance adds to and reports process-wide totals rather
     * than per-connection values.
     */
    private static AtomicLong __messagesReceived = new AtomicLong(0);
    private static AtomicLong __messagesSent = new AtomicLong(0);
    private static AtomicLong __bytesReceived = new AtomicLong(0);
    private static AtomicLong __bytesSent = new AtomicLong(0);
    /**
     * Set at the start of finalize so a delayed openWebSocketNow can tell a teardown apart from a
     * socket that was never created.
     */
    private volatile boolean __closing;
    /**
     * Replaced by each relinquish call and resolved when cleanup finishes or the close handshake
     * completes.
     */
    protected Promise<WebSocketCloseCompleteArgs> __onClosePromise;
    /**
     * Kept so finalize can clear the callbacks and sender it holds once the connection is torn
     * down.
     */
    private WebSocketOpenArgs __openArgs;

    /**
     * Becomes true only after a successful open, letting doSend treat a later closed socket as a
     * failure rather than "not open yet".
     */
    private boolean __webSocketWasConnected;
    /**
     * Reads from port 1 of the message relay; the socket is given port 2 in open.
     */
    private WssDemuxer _demuxer;
    private String _id;

    // events
    private java.util.List<IAction1<Integer>> __onLatestRoundTripTime = new java.util.ArrayList<IAction1<Integer>>();
    private java.util.List<IAction1<WebSocketReceiveArgs>> __onMessageReceived = new java.util.ArrayList<IAction1<WebSocketReceiveArgs>>();
    private java.util.List<IAction1<Exception>> __onStreamingFailure = new java.util.ArrayList<IAction1<Exception>>();

    /**
     * Single dispatcher per event, created on the first add and set back to null when the last
     * listener is removed; null means nobody is listening.
     */
    private IAction1<Integer> _onLatestRoundTripTime = null;
    private IAction1<WebSocketReceiveArgs> _onMessageReceived = null;
    private IAction1<Exception> _onStreamingFailure = null;

    /**
     * Null values are ignored, and the same handler added twice is called twice per event because
     * the list keeps duplicates.
     */
    public void addOnLatestRoundTripTime(IAction1<Integer> value) {
        if (value != null) {
            if (_onLatestRoundTripTime == null) {
                _onLatestRoundTripTime = new IAction1<Integer>() {
                    public void invoke(Integer latency) {
                        for (IAction1<Integer> handler : new java.util.ArrayList<IAction1<Integer>>(__onLatestRoundTripTime)) {
                            handler.invoke(latency);
                        }
                    }
                };
            }
            try {
                __onLatestRoundTripTime.add(value);
            } catch (Exception ex) {
                Log.error("Could not attach event listener.", ex);
            }
        }
    }


    /**
     * Works like addOnLatestRoundTripTime; the dispatcher created here is what handleMessage calls
     * for every incoming message.
     */
    public void addOnMessageReceived(IAction1<WebSocketReceiveArgs> value) {
        if (value != null) {
            if (_onMessageReceived == null) {
                _onMessageReceived = new IAction1<WebSocketReceiveArgs>() {
                    public void invoke(WebSocketReceiveArgs message) {
                        for (IAction1<WebSocketReceiveArgs> handler : new java.util.ArrayList<IAction1<WebSocketReceiveArgs>>(__onMessageReceived)) {
                            handler.invoke(message);
                        }
                    }
                };
            }
            try {
                __onMessageReceived.add(value);
            } catch (Exception ex) {
                Log.error("Could not attach event listener.", ex);
            }
        }
    }


    /**
     * Works like addOnLatestRoundTripTime; doSend and streamFailure report failures through the
     * dispatcher created here.
     */
    public void addOnStreamingFailure(IAction1<Exception> value) {
        if (value != null) {
            if (_onStreamingFailure == null) {
                _onStreamingFailure = new IAction1<Exception>() {
                    public void invoke(Exception error) {
                        for (IAction1<Exception> handler : new java.util.ArrayList<IAction1<Exception>>(__onStreamingFailure)) {
                            handler.invoke(error);
                        }
                    }
                };
            }
            try {
                __onStreamingFailure.add(value);
            } catch (Exception ex) {
                Log.error("Could not attach event listener.", ex);
            }
        }
    }


    // members
    private String __connectionKey = "";
    /**
     * Joins the socket and the demuxer: the socket is given port 2 and the demuxer reads port 1.
     */
    private WebSocketReceiverRelay __messageRelay = new WebSocketReceiverRelay();
    /**
     * Sent to the media server as the access_token header when the socket opens.
     */
    private String __accessToken;
    /**
     * Set to null by finalize; every reader copies it into a local first so a concurrent teardown
     * cannot null it between check and use.
     */
    protected IWebSocket __webSocket;
    /**
     * Settled by connectSuccess or connectFailure once the socket open completes, and returned by
     * open.
     */
    protected Promise<Object> __onOpenPromise;

    /**
     * The id is a new GUID with its hyphens removed. The factory builds the socket from the URL,
     * but nothing connects until open is called.
     */
    protected WssServiceConnection(String wmsUrl, String wmsAccessToken, IFunction1<String, IWebSocket> webSocketFactory) {
        this.setId(Guid.newGuid().toString().replace("-", ""));
        __accessToken = wmsAccessToken;
        __webSocket = webSocketFactory.invoke(wmsUrl);

        IWebSocket webSocket = __webSocket;
        // The delegate's id string matches the one used in finalize when the handler is removed,
        // so removal can find it by id rather than by instance.
        webSocket.addOnLatestRoundTripTime(new IActionDelegate1<Integer>() {
            @Override
            public String getId() {
                return "fm.liveswitch.WssServiceConnection.handleLatestRoundTripTime";
            }

            public void invoke(Integer latency) {
                handleLatestRoundTripTime(latency);
            }
        });

        __onOpenPromise = new Promise<Object>();
        // The demuxer lives as long as the connection; finalize closes it and sets it to null.
        this.setDemuxer(new WssDemuxer(__messageRelay.getPort1(), new WssDepacketizer()));
    }

    /**
     * Recording the failure time makes the next openConnectionToWms wait out the minimum interval;
     * rejecting the open promise runs the failure branch in openConnectionToWms, which rejects
     * every waiting caller.
     */
    private void connectFailure(WebSocketOpenFailureArgs args) {
        String connectionKey = this.getConnectionKey();

        __lastFailedConnectAttempt = UnixTimestamp.getUtcNowMillis();

        __log.error(connectionKey, StringExtensions.concat("WebSocket connection to a WebSocket Media Sever failed to open successfully. Status code: ", args.getStatusCode().toString()), args.getException());

        Promise<Object> promise = __onOpenPromise;
        if (promise != null) {
            promise.reject(args.getException());
        }
    }

    /**
     * The promise is settled only while it exists; the was-connected flag is set before resolving
     * so any sender woken by the resolution already sees it.
     */
    private void connectSuccess(WebSocketOpenSuccessArgs args) {
        String connectionKey = this.getConnectionKey();
        __log.debug(connectionKey, "WebSocket connection to a WebSocket Media Sever opened successfully.");

        Promise<Object> promise = __onOpenPromise;
        if (promise != null) {

            __webSocketWasConnected = true;

            promise.resolve(args);
        }
    }

    private ManagedConcurrentDictionary<String, String> createHeaders() {
        ManagedConcurrentDictionary<String, String> headers = new ManagedConcurrentDictionary<String, String>();
        headers.addOrUpdate("access_token", __accessToken);
        return headers;
    }

    /**
     * Called only from relinquish, once the last requester has left.
     */
    private void disconnect() {
        String connectionKey = this.getConnectionKey();
        __log.info(connectionKey, "No other connection requires WebSocket media connection to WebSocket Media Server. Closing the media WebSocket.");

        this.finalize();
    }

    /**
     * Counters change only after a send that did not throw; a throwing send is logged and not
     * rethrown. With no open socket the message is dropped, and if listeners exist they are told
     * why: a socket that had connected is torn down first, one that never connected is only
     * reported. With no listeners the drop is silent.
     */
    protected void doSend(WebSocketSendArgs args) {
        IWebSocket webSocket = __webSocket;
        if (webSocket != null && webSocket.getIsOpen()) {
            try {
                webSocket.send(args);
                __messagesSent.increment();
                __bytesSent.add(args.getByteCount());
            } catch (Exception ex) {
                String connectionKey = this.getConnectionKey();
                __log.warn(connectionKey, "Issue while dispatching on the WebSocket Service Connection: ", ex);
            }
        } else {
            IAction1<Exception> onStreamingFailure = _onStreamingFailure;
            if (onStreamingFailure != null) {
                if (__webSocketWasConnected) {
                    // Teardown happens before listeners hear of it, so a handler that checks
                    // getIsOpen already sees false.
                    this.fail();
                    onStreamingFailure.invoke(new Exception(StringExtensions.concat(this.getConnectionKey(), " WebSocket connection to the WebSocket Media Server is down.")));
                } else {
                    onStreamingFailure.invoke(new Exception(StringExtensions.concat(this.getConnectionKey(), " WebSocket connection to the WebSocket Media Server is not open.")));
                }
            }
        }
    }

    /**
     * Takes an untyped argument because the retry timer calls it back with the same open args as
     * its state.
     */
    private static void doSendUseWebSocketService(Object userState) {
        final WssServiceOpenArgs openArgs = (WssServiceOpenArgs)userState;
        Future<Message> messageFuture = openArgs.getSendToGateway().invoke(openArgs.getGatewayRequestMessage());
        messageFuture.then(new IAction1<Message>() {
            public void invoke(Message message) {
                if (message == null) {
                    __log.warn("Could not process Gateway response when sending a request to use WebSockets for media. Are you trying to connect to an older gateway?");

                    openArgs.getPromise().reject(new Exception("Could not process Gateway response when sending a request to use WebSockets for media. Are you trying to connect to an older gateway?"));
                } else if (Global.equals(message.getType(), MessageType.getUseWebSocketService())) {
                    openArgs.getPromise().resolve(message);
                } else if (message.isError(ErrorType.getServerNoWebSocketMediaServersAvailable()) && (ManagedStopwatch.getTimestamp() - __sendUseWebSocketsTimestamp) < (__sendUseWebSocketsTimeout * Constants.getTicksPerMillisecond())) {
                    openArgs.getRaiseNoWebSocketMediaServersAvailable().invoke(new NoWebSocketMediaServersAvailableEventArgs(__sendUseWebSocketsBackoff));

                    __log.warn(openArgs.getRequestingConnectionId(), StringExtensions.format("No WebSocket Media Servers are available to use for streaming media. Trying again after {0} milliseconds...", IntegerExtensions.toString(__sendUseWebSocketsBackoff)));

                    // A new timer is created for each retry and hands the same open args back to
                    // this method.
                    __sendUseWebSocketsBackoffTimer = new TimeoutTimer(new IActionDelegate1<Object>() {
                        @Override
                        public String getId() {
                            return "fm.liveswitch.WssServiceConnection.doSendUseWebSocketService";
                        }

                        public void invoke(Object timeoutState) {
                            doSendUseWebSocketService(timeoutState);
                        }
                    }, openArgs);
                    __sendUseWebSocketsBackoffTimer.start(__sendUseWebSocketsBackoff);
                } else if (message.isError(ErrorType.getServerNoWebSocketMediaServersAvailable())) {
                    openArgs.getRaiseNoWebSocketMediaServersAvailable().invoke(new NoWebSocketMediaServersAvailableEventArgs(__sendUseWebSocketsBackoff));

                    __log.warn(openArgs.getRequestingConnectionId(), "No WebSocket Media Servers are available to use for streaming media. Will not retry.");
                    openArgs.getPromise().reject(new Exception("No WebSocket Media Servers are available to use for streaming media. Will not retry."));
                } else if (message.isError(ErrorType.getWebSocketServiceForbidden())) {
                    openArgs.getRaiseNoWebSocketMediaServersAvailable().invoke(new NoWebSocketMediaServersAvailableEventArgs(__sendUseWebSocketsBackoff));

                    __log.warn(openArgs.getRequestingConnectionId(), "WebSocket service is forbidden for this configuration.");
                    openArgs.getPromise().reject(new Exception("WebSocket service is forbidden for this configuration."));
                } else {
                    openArgs.getRaiseNoWebSocketMediaServersAvailable().invoke(new NoWebSocketMediaServersAvailableEventArgs(__sendUseWebSocketsBackoff));

                    String message2 = StringExtensions.concat("Invalid response received from gateway, cannot proceed establishing connection to the WebSocket Media Server: ", message.toString());
                    __log.warn(openArgs.getRequestingConnectionId(), message2);
                    openArgs.getPromise().reject(new Exception(message2));
                }
            }
        }, new IAction1<Exception>() {
            // A failed gateway call rejects the caller's promise with that exception and is not
            // retried.
            public void invoke(Exception ex) {
                __log.warn(openArgs.getRequestingConnectionId(), "Could not get server response to request to use WebSockets for media. Cannot proceed.", ex);
                openArgs.getPromise().reject(ex);
            }
        });
    }

    /**
     * Shared teardown for doSend and streamFailure; logs at warn level, whereas disconnect logs at
     * info level.
     */
    private void fail() {
        String connectionKey = this.getConnectionKey();
        __log.warn(connectionKey, "WebSocket Service Connection Failed.");

        this.finalize();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void finalize() {
        __closing = true;

        IWebSocket webSocket = __webSocket;
        // Clearing the field first makes concurrent getIsOpen, doSend and openWebSocketNow see no
        // socket.
        __webSocket = null;

        String connectionKey = this.getConnectionKey();
        __log.debug(connectionKey, "Starting WebSocket connection cleanup...");

        WssDemuxer demuxer = this.getDemuxer();
        if (demuxer != null) {
            demuxer.close();
            this.setDemuxer(null);
        }

        Holder<WssServiceConnection> connectionHolder = new Holder<WssServiceConnection>(null);
        synchronized (__lock) {
            // The identity check keeps a newer connection stored under the same key from being
            // removed by an older instance.
            if (__connections.tryGetValue(this.getConnectionKey(), connectionHolder) && connectionHolder.getValue() == this) {
                __connections.tryRemove(this.getConnectionKey(), connectionHolder);
            }
        }
        WssServiceConnection connection = connectionHolder.getValue();

        connectionKey = this.getConnectionKey();
        __log.debug(connectionKey, "Cleaning up open args...");
        WebSocketOpenArgs openArgs = __openArgs;
        // Clearing the callbacks and sender drops the open args' references back to this
        // connection.
        if (openArgs != null) {
            openArgs.setOnSuccess(null);
            openArgs.setOnFailure(null);
            openArgs.setOnStreamFailure(null);
            openArgs.setHeaders(null);
            openArgs.setOnReceive(null);
            openArgs.setSender(null);
        }
        __openArgs = null;

        if (webSocket != null) {
            webSocket.removeOnLatestRoundTripTime(new IActionDelegate1<Integer>() {
                @Override
                public String getId() {
                    return "fm.liveswitch.WssServiceConnection.handleLatestRoundTripTime";
                }

                public void invoke(Integer latency) {
                    handleLatestRoundTripTime(latency);
                }
            });

            // Only an open socket is closed; its close completion is logged and resolves the close
            // promise in processWebSocketCloseComplete.
            if (webSocket.getIsOpen()) {
                WebSocketCloseArgs closeArgs = new WebSocketCloseArgs();
                closeArgs.setOnComplete(new IActionDelegate1<WebSocketCloseCompleteArgs>() {
                    @Override
                    public String getId() {
                        return "fm.liveswitch.WssServiceConnection.processWebSocketCloseComplete";
                    }

                    public void invoke(WebSocketCloseCompleteArgs status) {
                        processWebSocketCloseComplete(status);
                    }
                });
                __log.debug(connectionKey, "Closing WebSocket...");
                webSocket.close(closeArgs);
            }
        }

        // Runs after close has been requested, without waiting for the close to complete.
        Promise<WebSocketCloseCompleteArgs> promise = __onClosePromise;
        if (promise != null) {
            promise.resolve(null);
        }
    }

    public long getBytesReceived() {
        return __bytesReceived.getValue();
    }


    public long getBytesSent() {
        return __bytesSent.getValue();
    }


    /**
     * Empty until openConnectionToWms assigns the key right after construction.
     */
    protected String getConnectionKey() {
        return __connectionKey;
    }


    WssDemuxer getDemuxer() {
        return _demuxer;
    }


    public String getId() {
        return _id;
    }


    /**
     * Returns a promise that may already be resolved, when a connection for the key is live, or
     * that settles when a pending or new open finishes. Each caller is registered as a requester
     * and must later call relinquish with the same id.
     */
    public static Future<WssServiceConnection> getInstance(final String wmsUrl, final String wmsAccessToken, final String applicationId, final String channelId, WssServiceOpenArgs openArgs, final IFunction1<String, IWebSocket> webSocketFactory) {
        final Promise<WssServiceConnection> connectionPromise = new Promise<WssServiceConnection>();

        final String connectionKey = obtainKey(wmsUrl, wmsAccessToken, applicationId, channelId);
        final String requestingConnectionId = openArgs.getRequestingConnectionId();
        synchronized (__lock) {
            // see if we already have an existing connection
            Holder<WssServiceConnection> connectionHolder = new Holder<WssServiceConnection>(null);
            boolean exists = __connections.tryGetValue(connectionKey, connectionHolder);
            final WssServiceConnection connection = connectionHolder.getValue();
            // Reuse: only the requester id is recorded, because the connection is already in the
            // registry.
            if (exists) {
                registerConnection(connectionKey, requestingConnectionId, null);
                connectionPromise.resolve(connection);
            } else {
                // see if we are already resolving a connection
                if (__resolvingConnectionKeys.containsKey(connectionKey)) {
                    // still resolving a connection, put it into a queue to be added later
                    Holder<java.util.ArrayList<WssConnectionOpenAwaitArgs>> awaitHolder = new Holder<java.util.ArrayList<WssConnectionOpenAwaitArgs>>(null);
                    boolean exists2 = __awaitingConnections.tryGetValue(connectionKey, awaitHolder);
                    java.util.ArrayList<WssConnectionOpenAwaitArgs> awaitingConnectionArgs = awaitHolder.getValue();
                    if (!exists2) {
                        awaitingConnectionArgs = new java.util.ArrayList<WssConnectionOpenAwaitArgs>();

                        __awaitingConnections.addOrUpdate(connectionKey, awaitingConnectionArgs);
                    }

                    awaitingConnectionArgs.add(new WssConnectionOpenAwaitArgs(requestingConnectionId, connectionPromise));
                } else { // not resolving any existing connection
                    // mark connection as resolving
                    __resolvingConnectionKeys.addOrUpdate(connectionKey, __resolvingMarker);

                    // Called while holding the lock; openWebSocketNow takes the same lock again,
                    // which Java allows on the same thread.
                    openConnectionToWms(wmsUrl, wmsAccessToken, connectionKey, requestingConnectionId, connectionPromise, webSocketFactory);
                }
            }
        }

        return connectionPromise;
    }


    public boolean getIsOpen() {
        IWebSocket webSocket = __webSocket;
        return (webSocket != null && webSocket.getIsOpen());
    }


    /**
     * Returns 0 when the socket has been torn down.
     */
    public int getLastRoundTripTime() {
        IWebSocket webSocket = __webSocket;
        if (webSocket == null) {
            return 0;
        } else {
            return webSocket.getLastRoundTripTime();
        }
    }


    public long getMessagesReceived() {
        return __messagesReceived.getValue();
    }


    public long getMessagesSent() {
        return __messagesSent.getValue();
    }


    private void handleLatestRoundTripTime(int args) {
        IAction1<Integer> onLatestRoundTripTime = _onLatestRoundTripTime;
        if (onLatestRoundTripTime != null) {
            onLatestRoundTripTime.invoke(args);
        }
    }

    /**
     * Counts the message and its bytes even when no listener is attached.
     */
    private void handleMessage(WebSocketReceiveArgs args) {
        __messagesReceived.increment();
        __bytesReceived.add(args.getByteCount());

        IAction1<WebSocketReceiveArgs> onMessageReceived = _onMessageReceived;
        if (onMessageReceived != null) {
            onMessageReceived.invoke(args);
        }
    }

    /**
     * Joins the four parts with underscores, so obtainKey("u", "t", "a", "c") gives "u_t_a_c".
     */
    private static String obtainKey(String wmsUrl, String wmsAccessToken, String applicationId, String channelId) {
        return StringExtensions.concat(wmsUrl, "_", wmsAccessToken, "_", applicationId, "_", channelId);
    }

    /**
     * Routes the socket's callbacks to this instance and stores the open args before any open
     * starts, then opens now or after the given delay. A delay of zero or less opens at once, and
     * if the delayed call cannot be scheduled it also opens at once; the open promise is returned
     * in every case.
     */
    public Future<Object> open(long openDelay) {
        WebSocketOpenArgs openArgs = new WebSocketOpenArgs();
        openArgs.setOnSuccess(new IActionDelegate1<WebSocketOpenSuccessArgs>() {
            @Override
            public String getId() {
                return "fm.liveswitch.WssServiceConnection.connectSuccess";
            }

            public void invoke(WebSocketOpenSuccessArgs args) {
                connectSuccess(args);
            }
        });

        openArgs.setOnFailure(new IActionDelegate1<WebSocketOpenFailureArgs>() {
            @Override
            public String getId() {
                return "fm.liveswitch.WssServiceConnection.connectFailure";
            }

            public void invoke(WebSocketOpenFailureArgs args) {
                connectFailure(args);
            }
        });

        openArgs.setOnStreamFailure(new IActionDelegate1<WebSocketStreamFailureArgs>() {
            @Override
            public String getId() {
                return "fm.liveswitch.WssServiceConnection.streamFailure";
            }

            public void invoke(WebSocketStreamFailureArgs args) {
                streamFailure(args);
            }
        });

        openArgs.setOnReceive(new IActionDelegate1<WebSocketReceiveArgs>() {
            @Override
            public String getId() {
                return "fm.liveswitch.WssServiceConnection.handleMessage";
            }

            public void invoke(WebSocketReceiveArgs args) {
                handleMessage(args);
            }
        });

        openArgs.setHeaders(this.createHeaders());
        openArgs.setRelayPort(__messageRelay.getPort2());
        openArgs.setStreamTimeout(0);
        openArgs.setSender(this);
        openArgs.setKeepAliveInterval(1000);

        // Must be set before openWebSocketNow runs, since that method passes this field to the
        // socket.
        __openArgs = openArgs;
        if (openDelay > 0) {
            try {
                IAction1<Object> openAction = new IAction1<Object>() {
                    public void invoke(Object ignored) {

                        openWebSocketNow();
                    }
                };

                Future<Object> openPromise = ManagedThread.delay(openDelay);
                openPromise.then(openAction);
            } catch (Exception ignored) {
                openWebSocketNow();
            }
        } else {
            openWebSocketNow();
        }

        return __onOpenPromise;
    }

    /**
     * Builds and opens a new connection for the key, waiting out whatever remains of the 5000 ms
     * gap since the last failure; on success it registers the connection, and on failure it
     * rejects the original caller and every queued caller.
     */
    private static void openConnectionToWms(String wmsUrl, String wmsAccessToken, final String connectionKey, final String requestingConnectionId, final Promise<WssServiceConnection> resultPromise, IFunction1<String, IWebSocket> webSocketFactory) {
        // open a new connection
        __log.info(connectionKey, StringExtensions.concat("Establishing media connection to a WebSocket Media Server at ", wmsUrl, "..."));

        // Example: a failure 2000 ms ago gives 2000 − 5000 = −3000, so the open waits 3000 ms. The
        // initial −1 timestamp yields a large positive value and no delay.
        long sinceLastFailedAttempt = (UnixTimestamp.getUtcNowMillis() - __lastFailedConnectAttempt) - __minimumWmsConnectAttemptInterval;
        long minimumConnectAttemptInterval = 0;
        if (sinceLastFailedAttempt < 0) {
            minimumConnectAttemptInterval = -1 * sinceLastFailedAttempt;
        }

        final WssServiceConnection newConnection = new WssServiceConnection(wmsUrl, wmsAccessToken, webSocketFactory);

        newConnection.setConnectionKey(connectionKey);
        final WssServiceConnection newConnectionReference = newConnection;
        // Registration and queue draining happen under the lock, but promises are resolved after
        // it is released so their handlers never run while holding it.
        newConnection.open(minimumConnectAttemptInterval).then(new IAction1<Object>() {
            public void invoke(Object status) {
                Promise<WssServiceConnection>[] promises;
                synchronized (__lock) {
                    __log.info(connectionKey, "Established media connection to the WebSocket Media Server.");

                    registerConnection(connectionKey, requestingConnectionId, newConnectionReference);

                    promises = processResolveComplete(connectionKey);
                }

                // resolve for the original caller
                resultPromise.resolve(newConnectionReference);

                if (promises != null) {
                    // resolve for all original callers who were waiting in the queue
                    for (Promise<WssServiceConnection> promise : promises) {
                        promise.resolve(newConnectionReference);
                    }
                }
            }
        }).fail(new IAction1<Exception>() {
            public void invoke(Exception ex) {
                Promise<WssServiceConnection>[] promises;
                synchronized (__lock) {
                    // Records the failure so the next open for any key is delayed.
                    __lastFailedConnectAttempt = UnixTimestamp.getUtcNowMillis();

                    promises = processResolveFailed(connectionKey);
                }

                // The same exception, carrying the key and the cause's message, is given to the
                // original caller and to every queued caller.
                Exception exception = new Exception(StringExtensions.concat("Connection Key: ", connectionKey, ". Failed to connect to the WebSocket Media Server. ", ex.getMessage()));
                resultPromise.reject(exception);

                if (promises != null) {
                    // reject for all original callers who were waiting in the queue
                    for (Promise<WssServiceConnection> promise : promises) {
                        promise.reject(exception);
                    }
                }
            }
        });
    }

    /**
     * Runs under the shared lock; it opens only if the socket still exists, and logs only when no
     * teardown is in progress.
     */
    private void openWebSocketNow() {
        synchronized (__lock) {
            IWebSocket webSocket = __webSocket;
            if (webSocket != null) {
                webSocket.open(__openArgs);
            } else if (!__closing) {
                String connectionKey = this.getConnectionKey();
                __log.debug(connectionKey, "Could not open WebSocket. WebSocket not initialised.");
            }
        }
    }

    /**
     * Caller must hold the lock. Clears the resolving mark, registers each queued requester
     * against the connection already stored, and removes the queue. Returns an empty array when
     * nobody was waiting.
     */
    private static Promise<WssServiceConnection>[] processResolveComplete(String connectionKey) {
        // clear resolving connection key
        __resolvingConnectionKeys.tryRemove(connectionKey);

        // resolve pending callers
        java.util.ArrayList<WssConnectionOpenAwaitArgs> queuedAwaitingConnectionArgs = new java.util.ArrayList<WssConnectionOpenAwaitArgs>();
        java.util.ArrayList<Promise<WssServiceConnection>> queuedConnectionPromises = new java.util.ArrayList<Promise<WssServiceConnection>>();
        Holder<java.util.ArrayList<WssConnectionOpenAwaitArgs>> queueHolder = new Holder<java.util.ArrayList<WssConnectionOpenAwaitArgs>>(queuedAwaitingConnectionArgs);
        boolean exists2 = __awaitingConnections.tryGetValue(connectionKey, queueHolder);
        queuedAwaitingConnectionArgs = queueHolder.getValue();
        if (exists2) {
            for (WssConnectionOpenAwaitArgs args : queuedAwaitingConnectionArgs) {
                registerConnection(connectionKey, args.getRequestingConnectionId(), null);

                queuedConnectionPromises.add(args.getPromise());
            }

            queueHolder = new Holder<java.util.ArrayList<WssConnectionOpenAwaitArgs>>(queuedAwaitingConnectionArgs);
            __awaitingConnections.tryRemove(connectionKey, queueHolder);
            queuedAwaitingConnectionArgs = queueHolder.getValue();
        }

        return queuedConnectionPromises.toArray(new Promise[0]);
    }

    /**
     * Caller must hold the lock. Like processResolveComplete, but queued requesters are not
     * registered because no connection exists for them.
     */
    private static Promise<WssServiceConnection>[] processResolveFailed(String connectionKey) {
        // clear resolving connection key
        __resolvingConnectionKeys.tryRemove(connectionKey);

        // reject pending callers
        java.util.ArrayList<WssConnectionOpenAwaitArgs> queuedAwaitingConnectionArgs = new java.util.ArrayList<WssConnectionOpenAwaitArgs>();
        java.util.ArrayList<Promise<WssServiceConnection>> queuedConnectionPromises = new java.util.ArrayList<Promise<WssServiceConnection>>();
        Holder<java.util.ArrayList<WssConnectionOpenAwaitArgs>> queueHolder = new Holder<java.util.ArrayList<WssConnectionOpenAwaitArgs>>(queuedAwaitingConnectionArgs);
        boolean exists2 = __awaitingConnections.tryGetValue(connectionKey, queueHolder);
        queuedAwaitingConnectionArgs = queueHolder.getValue();
        if (exists2) {
            for (WssConnectionOpenAwaitArgs args : queuedAwaitingConnectionArgs) {
                queuedConnectionPromises.add(args.getPromise());
            }

            queueHolder = new Holder<java.util.ArrayList<WssConnectionOpenAwaitArgs>>(queuedAwaitingConnectionArgs);
            __awaitingConnections.tryRemove(connectionKey, queueHolder);
            queuedAwaitingConnectionArgs = queueHolder.getValue();
        }

        return queuedConnectionPromises.toArray(new Promise[0]);
    }

    /**
     * A null key is replaced with an empty string before logging. The close promise captured here
     * is the one set by the most recent relinquish.
     */
    private void processWebSocketCloseComplete(WebSocketCloseCompleteArgs status) {
        Promise<WebSocketCloseCompleteArgs> promise = __onClosePromise;

        String connectionKey = this.getConnectionKey();
        if (connectionKey == null) {
            connectionKey = "";
        }

        __log.info(connectionKey, StringExtensions.concat("WebSocket media connection to WebSocket Media Server closed. Status code: ", status.getStatusCode().toString()));

        if (promise != null) {
            promise.resolve(status);
        }
    }

    /**
     * Caller must hold the lock. A null connection means reuse, so only the requester id is
     * appended; ids are added without checking for duplicates.
     */
    private static void registerConnection(String connectionKey, String requestingConnectionId, WssServiceConnection newConnection) {
        if (newConnection != null) {
            __connections.addOrUpdate(connectionKey, newConnection);
        }

        // indicate that a particular requesting connection is using this WebSocket service connection
        Holder<java.util.ArrayList<String>> idHolder = new Holder<java.util.ArrayList<String>>(null);
        boolean exists = __requestingConnectionIdsForWebSocketServiceId.tryGetValue(connectionKey, idHolder);
        java.util.ArrayList<String> requestingConnectionIds = idHolder.getValue();
        if (exists) {
            requestingConnectionIds.add(requestingConnectionId);
        } else {
            requestingConnectionIds = new java.util.ArrayList<String>();
            requestingConnectionIds.add(requestingConnectionId);

            __requestingConnectionIdsForWebSocketServiceId.addOrUpdate(connectionKey, requestingConnectionIds);
        }
    }

    /**
     * Each call replaces the close promise. If other requesters remain it resolves at once with
     * null; otherwise the connection is torn down and the promise settles during cleanup.
     */
    protected Future<WebSocketCloseCompleteArgs> relinquish(String requestingConnectionId) {
        __onClosePromise = new Promise<WebSocketCloseCompleteArgs>();

        synchronized (__lock) {
            // if this is the last requesting connection id, disconnect from WMS
            if (unregisterConnection(this.getConnectionKey(), requestingConnectionId)) {
                this.disconnect();
            } else {
                __onClosePromise.resolve(null);
            }
        }

        return __onClosePromise;
    }


    /**
     * A delegate is matched by its id against the registered handlers, so a new delegate instance
     * with the same id removes the stored one.
     */
    public void removeOnLatestRoundTripTime(IAction1<Integer> value) {
        if (value instanceof IActionDelegate1) {
            IAction1<Integer> concreteHandler = (IAction1<Integer>)Global.findIActionDelegate1WithId(__onLatestRoundTripTime, ((IActionDelegate1<Integer>)value).getId());
            if (concreteHandler != null) {
                value = concreteHandler;
            }
        }
        try {
            __onLatestRoundTripTime.remove(value);
        } catch (Exception ignored) {
        }

        // Clearing the dispatcher makes dispatch a no-op, and the next add creates a new one.
        if (__onLatestRoundTripTime.size() == 0) {
            _onLatestRoundTripTime = null;
        }
    }


    public void removeOnMessageReceived(IAction1<WebSocketReceiveArgs> value) {
        if (value instanceof IActionDelegate1) {
            IAction1<WebSocketReceiveArgs> concreteHandler = (IAction1<WebSocketReceiveArgs>)Global.findIActionDelegate1WithId(__onMessageReceived, ((IActionDelegate1<WebSocketReceiveArgs>)value).getId());
            if (concreteHandler != null) {
                value = concreteHandler;
            }
        }
        try {
            __onMessageReceived.remove(value);
        } catch (Exception ignored) {
        }

        if (__onMessageReceived.size() == 0) {
            _onMessageReceived = null;
        }
    }


    public void removeOnStreamingFailure(IAction1<Exception> value) {
        if (value instanceof IActionDelegate1) {
            IAction1<Exception> concreteHandler = (IAction1<Exception>)Global.findIActionDelegate1WithId(__onStreamingFailure, ((IActionDelegate1<Exception>)value).getId());
            if (concreteHandler != null) {
                value = concreteHandler;
            }
        }
        try {
            __onStreamingFailure.remove(value);
        } catch (Exception ignored) {
        }

        if (__onStreamingFailure.size() == 0) {
            _onStreamingFailure = null;
        }
    }


    /**
     * Both send methods wrap the payload in send args and share doSend's failure handling.
     */
    public void sendBinaryData(byte[] data) {
        WebSocketSendArgs sendArgs = new WebSocketSendArgs();
        sendArgs.setBinaryMessage(data);
        this.doSend(sendArgs);
    }


    public void sendString(String message) {
        WebSocketSendArgs sendArgs = new WebSocketSendArgs();
        sendArgs.setTextMessage(message);
        this.doSend(sendArgs);
    }

    /**
     * Resets the shared retry state (200 ms backoff, timeout, start time), so concurrent requests
     * share one backoff and one window. Returns a promise that settles when
     * doSendUseWebSocketService gets a final answer.
     */
    private static Future<Message> sendUseWebSocketService(WssServiceOpenArgs openArgs) {
        Promise<Message> promise = new Promise<Message>();

        __sendUseWebSocketsBackoff = 200;
        __sendUseWebSocketsTimeout = openArgs.getNoWebSocketMediaServerTimeout();
        __sendUseWebSocketsTimestamp = ManagedStopwatch.getTimestamp();

        openArgs.setPromise(promise);

        doSendUseWebSocketService(openArgs);

        return promise;
    }

    protected void setConnectionKey(String value) {
        __connectionKey = value;
    }

    private void setDemuxer(WssDemuxer value) {
        _demuxer = value;
    }

    private void setId(String value) {
        _id = value;
    }

    /**
     * A stream failure also counts as a failed attempt, so the next open waits out the minimum
     * interval before connecting again.
     */
    private void streamFailure(WebSocketStreamFailureArgs args) {
        __lastFailedConnectAttempt = UnixTimestamp.getUtcNowMillis();
        __log.error(this.getConnectionKey(), StringExtensions.concat("WebSocket connection to a WebSocket Media Sever failed to stream successfully. Status code: ", args.getStatusCode().toString()), args.getException());

        this.fail();

        IAction1<Exception> onStreamingFailure = _onStreamingFailure;
        if (onStreamingFailure != null) {
            onStreamingFailure.invoke(args.getException());
        }
    }

    /**
     * Removes one occurrence of the id and returns true when the key's list is missing or now
     * empty, removing the entry. Example: with ["x", "y"], relinquishing "x" leaves ["y"] and
     * returns false; relinquishing "y" then returns true.
     */
    private static boolean unregisterConnection(String webSocketServiceId, String requestingConnectionId) {
        // remove the requesting connection id so we can tell when the last requestor is ending
        Holder<java.util.ArrayList<String>> idHolder = new Holder<java.util.ArrayList<String>>(null);
        boolean exists = __requestingConnectionIdsForWebSocketServiceId.tryGetValue(webSocketServiceId, idHolder);
        java.util.ArrayList<String> activeRequestingConnectionIds = idHolder.getValue();
        if (exists) {
            activeRequestingConnectionIds.remove(requestingConnectionId);
        }

        if (activeRequestingConnectionIds == null || ArrayListExtensions.getCount(activeRequestingConnectionIds) == 0) {
            idHolder = new Holder<java.util.ArrayList<String>>(activeRequestingConnectionIds);
            __requestingConnectionIdsForWebSocketServiceId.tryRemove(webSocketServiceId, idHolder);
            activeRequestingConnectionIds = idHolder.getValue();
            return true;
        }

        return false;
    }

    static {
        __log = Log.getLogger(WssServiceConnection.class);
        __lock = new Object();
        __connections = new ManagedConcurrentDictionary<String, WssServiceConnection>();
        __requestingConnectionIdsForWebSocketServiceId = new ManagedConcurrentDictionary<String, java.util.ArrayList<String>>();
        __awaitingConnections = new ManagedConcurrentDictionary<String, java.util.ArrayList<WssConnectionOpenAwaitArgs>>();
        __resolvingConnectionKeys = new ManagedConcurrentDictionary<String, Object>();
        __resolvingMarker = new Object();
        // Starting at −1 means the first open of the process never waits.
        __lastFailedConnectAttempt = -1;
        __minimumWmsConnectAttemptInterval = 5000;
    }
}
