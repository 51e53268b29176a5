/*
 * Decodes binary WebSocket messages from a relay port into typed packets and routes each one to
 * callbacks registered per stream id or connection id. Every event kind keeps two maps: a mutable
 * list of callbacks, changed only under the shared lock, and an array snapshot of that list. The
 * raise methods read the snapshot without locking, so delivery does not block registration.
 * onReceived depacketizes each message, updates per-stream byte and message counters, then picks a
 * raise method by packet type. Each callback runs through ManagedThread.dispatch inside its own
 * try/catch. close() unsubscribes from the port and empties the callback maps.
 */
package fm.liveswitch;

import java.util.ArrayList;

/**
 * Subclasses supply the port wiring through subscribe and unsubscribe, and media delivery through
 * raiseEncodedFrameReceived; every other packet type is routed by the methods here.
 */
abstract class WssDemuxerBase
{
    private static ILog __log = Log.getLogger(WssDemuxerBase.class);

    /**
     * Called by onReceived for media packets with the stream id as a decimal string; this class
     * keeps no media callbacks of its own.
     */
    protected abstract void raiseEncodedFrameReceived(String connectionId, WssMediaPacket packet);

    /**
     * Called from the constructor, before the subclass's own field initializers and constructor
     * body have run, so an override must not depend on subclass state.
     */
    public abstract void subscribe(RelayPort relayPort);

    public abstract void unsubscribe(RelayPort relayPort);

    /**
     * One shared placeholder value for __connectionIds, where only the presence of a key matters.
     */
    static Object __marker = new Object();
    /**
     * Guards every add, remove and close so that each list and its snapshot array are changed
     * together; the raise methods never take it.
     */
    Object __lock = new Object();

    /**
     * Mutable callback lists keyed by stream unique id; only the add and remove methods touch
     * them, always under __lock.
     */
    ManagedConcurrentDictionary<String, ArrayList<IAction0>> __keyFrameRequestReceivers = new ManagedConcurrentDictionary<String, ArrayList<IAction0>>();
    /**
     * Snapshot arrays rebuilt from the list after every change, so raiseKeyFrameRequestReceived
     * can iterate without a lock while registrations continue.
     */
    ManagedConcurrentDictionary<String, IAction0[]> __keyFrameRequestReceiversHash = new ManagedConcurrentDictionary<String, IAction0[]>();

    /**
     * Appends the action to the stream's list, creating the list on first use, then republishes
     * the snapshot. ArrayList accepts duplicates, so registering the same action twice makes it
     * fire twice per request.
     */
    public void addOnKeyFrameRequestReceived(String streamUniqueId, IAction0 action)
    {
        synchronized (__lock)
        {
            ArrayList<IAction0> receivers = null;
            boolean found;
            // The do/while(false) only scopes the Holder that tryGetValue fills on a hit.
            do
            {
                Holder<ArrayList<IAction0>> out = new Holder<ArrayList<IAction0>>(null);
                found = __keyFrameRequestReceivers.tryGetValue(streamUniqueId, out);
                receivers = out.getValue();
            }
            while (false);

            // The first registration for an id creates and stores the list; later ones reuse it.
            if (!found)
            {
                receivers = new ArrayList<IAction0>();
                __keyFrameRequestReceivers.tryAdd(streamUniqueId, receivers);
            }
            if (receivers != null)
            {
                receivers.add(action);
                // A fresh array replaces the old snapshot instead of being edited in place, so a
                // raise method already iterating the old array is unaffected. For example, after
                // two adds for "5" the snapshot for "5" holds two entries.
                __keyFrameRequestReceiversHash.addOrUpdate(streamUniqueId, receivers.toArray(new IAction0[0]));
            }
            else
            {
                // Reached only if a null list is stored under the key; the snapshot is then
                // dropped so nothing stale is dispatched.
                __keyFrameRequestReceiversHash.tryRemove(streamUniqueId);
            }
        }
    }

    /**
     * Removes one occurrence of the action. An unknown id does nothing, and an action not in the
     * list leaves the list unchanged while the snapshot is rebuilt with the same contents.
     */
    public void removeOnKeyFrameRequestReceived(String streamUniqueId, IAction0 action)
    {
        synchronized (__lock)
        {
            ArrayList<IAction0> receivers = null;
            boolean found;
            do
            {
                Holder<ArrayList<IAction0>> out = new Holder<ArrayList<IAction0>>(null);
                found = __keyFrameRequestReceivers.tryGetValue(streamUniqueId, out);
                receivers = out.getValue();
            }
            while (false);

            if (found)
            {
                receivers.remove(action);
                // When the last action goes, both the list and the snapshot are dropped, so a
                // later request for this id finds no entry and is skipped without a warning.
                if (ArrayListExtensions.getCount(receivers) == 0)
                {
                    __keyFrameRequestReceivers.tryRemove(streamUniqueId);
                    __keyFrameRequestReceiversHash.tryRemove(streamUniqueId);
                }
                else
                {
                    __keyFrameRequestReceiversHash.addOrUpdate(streamUniqueId, receivers.toArray(new IAction0[0]));
                }
            }
        }
    }

    /**
     * Connection state callbacks keyed by connection id, paired with their snapshot arrays, using
     * the same list-plus-snapshot scheme as the key frame maps.
     */
    ManagedConcurrentDictionary<String, ArrayList<IAction1<ConnectionState>>> __stateUpdateReceivers = new ManagedConcurrentDictionary<String, ArrayList<IAction1<ConnectionState>>>();
    ManagedConcurrentDictionary<String, IAction1<ConnectionState>[]> __stateUpdateReceiversHash = new ManagedConcurrentDictionary<String, IAction1<ConnectionState>[]>();

    /**
     * Besides registering the callback, this records the connection id in __connectionIds.
     * removeOnConnectionStateUpdate never removes that record, so later updates for this id arrive
     * without a warning even after every listener is gone.
     */
    public void addOnConnectionStateUpdate(String connectionId, IAction1<ConnectionState> action)
    {
        synchronized (__lock)
        {
            __connectionIds.addOrUpdate(connectionId, __marker);

            ArrayList<IAction1<ConnectionState>> receivers = null;
            boolean found;
            do
            {
                Holder<ArrayList<IAction1<ConnectionState>>> out = new Holder<ArrayList<IAction1<ConnectionState>>>(null);
                found = __stateUpdateReceivers.tryGetValue(connectionId, out);
                receivers = out.getValue();
            }
            while (false);

            if (!found)
            {
                receivers = new ArrayList<IAction1<ConnectionState>>();
                __stateUpdateReceivers.tryAdd(connectionId, receivers);
            }
            if (receivers != null)
            {
                receivers.add(action);
                // The raw IAction1 array is needed because Java cannot create an array of a
                // generic type; the unchecked result is stored as the typed snapshot.
                __stateUpdateReceiversHash.addOrUpdate(connectionId, receivers.toArray(new IAction1[0]));
            }
            else
            {
                __stateUpdateReceiversHash.tryRemove(connectionId);
            }
        }
    }

    /**
     * Mirrors removeOnKeyFrameRequestReceived for connection state callbacks. The connection id
     * stays in __connectionIds.
     */
    public void removeOnConnectionStateUpdate(String connectionId, IAction1<ConnectionState> action)
    {
        synchronized (__lock)
        {
            ArrayList<IAction1<ConnectionState>> receivers = null;
            boolean found;
            do
            {
                Holder<ArrayList<IAction1<ConnectionState>>> out = new Holder<ArrayList<IAction1<ConnectionState>>>(null);
                found = __stateUpdateReceivers.tryGetValue(connectionId, out);
                receivers = out.getValue();
            }
            while (false);

            if (found)
            {
                receivers.remove(action);
                if (ArrayListExtensions.getCount(receivers) == 0)
                {
                    __stateUpdateReceivers.tryRemove(connectionId);
                    __stateUpdateReceiversHash.tryRemove(connectionId);
                }
                else
                {
                    __stateUpdateReceiversHash.addOrUpdate(connectionId, receivers.toArray(new IAction1[0]));
                }
            }
        }
    }

    /**
     * Signalling message callbacks keyed by connection id; raiseSignallingMessage looks them up by
     * the id carried in the message itself.
     */
    ManagedConcurrentDictionary<String, ArrayList<IAction1<Message>>> __signallingMessageReceivers = new ManagedConcurrentDictionary<String, ArrayList<IAction1<Message>>>();
    ManagedConcurrentDictionary<String, IAction1<Message>[]> __signallingMessageReceiversHash = new ManagedConcurrentDictionary<String, IAction1<Message>[]>();

    /**
     * Same get-or-create-then-snapshot steps as the key frame registration, keyed by connection
     * id.
     */
    public void addOnSignallingMessage(String connectionId, IAction1<Message> action)
    {
        synchronized (__lock)
        {
            ArrayList<IAction1<Message>> receivers = null;
            boolean found;
            do
            {
                Holder<ArrayList<IAction1<Message>>> out = new Holder<ArrayList<IAction1<Message>>>(null);
                found = __signallingMessageReceivers.tryGetValue(connectionId, out);
                receivers = out.getValue();
            }
            while (false);

            if (!found)
            {
                receivers = new ArrayList<IAction1<Message>>();
                __signallingMessageReceivers.tryAdd(connectionId, receivers);
            }
            if (receivers != null)
            {
                receivers.add(action);
                __signallingMessageReceiversHash.addOrUpdate(connectionId, receivers.toArray(new IAction1[0]));
            }
            else
            {
                __signallingMessageReceiversHash.tryRemove(connectionId);
            }
        }
    }

    /**
     * Drops one occurrence of the action, and removes the id's entries entirely when its list
     * becomes empty.
     */
    public void removeOnSignallingMessage(String connectionId, IAction1<Message> action)
    {
        synchronized (__lock)
        {
            ArrayList<IAction1<Message>> receivers = null;
            boolean found;
            do
            {
                Holder<ArrayList<IAction1<Message>>> out = new Holder<ArrayList<IAction1<Message>>>(null);
                found = __signallingMessageReceivers.tryGetValue(connectionId, out);
                receivers = out.getValue();
            }
            while (false);

            if (found)
            {
                receivers.remove(action);
                if (ArrayListExtensions.getCount(receivers) == 0)
                {
                    __signallingMessageReceivers.tryRemove(connectionId);
                    __signallingMessageReceiversHash.tryRemove(connectionId);
                }
                else
                {
                    __signallingMessageReceiversHash.addOrUpdate(connectionId, receivers.toArray(new IAction1[0]));
                }
            }
        }
    }

    /**
     * Media parameter change request callbacks keyed by stream unique id as a string, matching the
     * decimal form that onReceived builds from the packet's stream id.
     */
    ManagedConcurrentDictionary<String, ArrayList<IAction1<WssChangeMediaParametersRequest>>> __changeRequestReceivers = new ManagedConcurrentDictionary<String, ArrayList<IAction1<WssChangeMediaParametersRequest>>>();
    ManagedConcurrentDictionary<String, IAction1<WssChangeMediaParametersRequest>[]> __changeRequestReceiversHash = new ManagedConcurrentDictionary<String, IAction1<WssChangeMediaParametersRequest>[]>();

    /**
     * Registers a change request callback; a callback added twice is dispatched twice.
     */
    public void addOnMediaChangeRequest(String streamUniqueId, IAction1<WssChangeMediaParametersRequest> action)
    {
        synchronized (__lock)
        {
            ArrayList<IAction1<WssChangeMediaParametersRequest>> receivers = null;
            boolean found;
            do
            {
                Holder<ArrayList<IAction1<WssChangeMediaParametersRequest>>> out = new Holder<ArrayList<IAction1<WssChangeMediaParametersRequest>>>(null);
                found = __changeRequestReceivers.tryGetValue(streamUniqueId, out);
                receivers = out.getValue();
            }
            while (false);

            if (!found)
            {
                receivers = new ArrayList<IAction1<WssChangeMediaParametersRequest>>();
                __changeRequestReceivers.tryAdd(streamUniqueId, receivers);
            }
            if (receivers != null)
            {
                receivers.add(action);
                __changeRequestReceiversHash.addOrUpdate(streamUniqueId, receivers.toArray(new IAction1[0]));
            }
            else
            {
                __changeRequestReceiversHash.tryRemove(streamUniqueId);
            }
        }
    }

    /**
     * Removes one occurrence of the callback; an unknown id is ignored.
     */
    public void removeOnMediaChangeRequest(String streamUniqueId, IAction1<WssChangeMediaParametersRequest> action)
    {
        synchronized (__lock)
        {
            ArrayList<IAction1<WssChangeMediaParametersRequest>> receivers = null;
            boolean found;
            do
            {
                Holder<ArrayList<IAction1<WssChangeMediaParametersRequest>>> out = new Holder<ArrayList<IAction1<WssChangeMediaParametersRequest>>>(null);
                found = __changeRequestReceivers.tryGetValue(streamUniqueId, out);
                receivers = out.getValue();
            }
            while (false);

            if (found)
            {
                receivers.remove(action);
                if (ArrayListExtensions.getCount(receivers) == 0)
                {
                    __changeRequestReceivers.tryRemove(streamUniqueId);
                    __changeRequestReceiversHash.tryRemove(streamUniqueId);
                }
                else
                {
                    __changeRequestReceiversHash.addOrUpdate(streamUniqueId, receivers.toArray(new IAction1[0]));
                }
            }
        }
    }

    /**
     * Callbacks for media parameter change responses, keyed the same way as the request callbacks
     * above.
     */
    ManagedConcurrentDictionary<String, ArrayList<IAction1<WssChangeMediaParametersResponse>>> __changeResponseReceivers = new ManagedConcurrentDictionary<String, ArrayList<IAction1<WssChangeMediaParametersResponse>>>();
    ManagedConcurrentDictionary<String, IAction1<WssChangeMediaParametersResponse>[]> __changeResponseReceiversHash = new ManagedConcurrentDictionary<String, IAction1<WssChangeMediaParametersResponse>[]>();

    /**
     * Registers a change response callback and republishes the stream's snapshot.
     */
    public void addOnMediaChangeResponse(String streamUniqueId, IAction1<WssChangeMediaParametersResponse> action)
    {
        synchronized (__lock)
        {
            ArrayList<IAction1<WssChangeMediaParametersResponse>> receivers = null;
            boolean found;
            do
            {
                Holder<ArrayList<IAction1<WssChangeMediaParametersResponse>>> out = new Holder<ArrayList<IAction1<WssChangeMediaParametersResponse>>>(null);
                found = __changeResponseReceivers.tryGetValue(streamUniqueId, out);
                receivers = out.getValue();
            }
            while (false);

            if (!found)
            {
                receivers = new ArrayList<IAction1<WssChangeMediaParametersResponse>>();
                __changeResponseReceivers.tryAdd(streamUniqueId, receivers);
            }
            if (receivers != null)
            {
                receivers.add(action);
                __changeResponseReceiversHash.addOrUpdate(streamUniqueId, receivers.toArray(new IAction1[0]));
            }
            else
            {
                __changeResponseReceiversHash.tryRemove(streamUniqueId);
            }
        }
    }

    /**
     * Removes one occurrence of the callback and drops the stream's entries once none remain.
     */
    public void removeOnMediaChangeResponse(String streamUniqueId, IAction1<WssChangeMediaParametersResponse> action)
    {
        synchronized (__lock)
        {
            ArrayList<IAction1<WssChangeMediaParametersResponse>> receivers = null;
            boolean found;
            do
            {
                Holder<ArrayList<IAction1<WssChangeMediaParametersResponse>>> out = new Holder<ArrayList<IAction1<WssChangeMediaParametersResponse>>>(null);
                found = __changeResponseReceivers.tryGetValue(streamUniqueId, out);
                receivers = out.getValue();
            }
            while (false);

            if (found)
            {
                receivers.remove(action);
                if (ArrayListExtensions.getCount(receivers) == 0)
                {
                    __changeResponseReceivers.tryRemove(streamUniqueId);
                    __changeResponseReceiversHash.tryRemove(streamUniqueId);
                }
                else
                {
                    __changeResponseReceiversHash.addOrUpdate(streamUniqueId, receivers.toArray(new IAction1[0]));
                }
            }
        }
    }

    /**
     * Kept so that close() can unsubscribe from the same port that the constructor subscribed to.
     */
    RelayPort __relayPort;
    /**
     * Set to null by close(); onReceived treats null as closed and drops incoming messages.
     */
    WssDepacketizer __depacketizer;
    /**
     * Connection ids that have ever had a state listener; it only decides whether a missed state
     * update is logged as a warning.
     */
    ManagedConcurrentDictionary<String, Object> __connectionIds = new ManagedConcurrentDictionary<String, Object>();

    /**
     * Under __lock, detaches from the port, stops decoding and empties every callback map.
     * __connectionIds and the per-stream counters are not cleared, so bytesReceived and
     * messagesReceived still report totals after close.
     */
    public void close()
    {
        synchronized (__lock)
        {
            // Unsubscribing first stops new messages from this port before the maps are emptied.
            unsubscribe(__relayPort);

            __depacketizer = null;

            __keyFrameRequestReceivers.clear();
            __keyFrameRequestReceiversHash.clear();

            __stateUpdateReceivers.clear();
            __stateUpdateReceiversHash.clear();

            __signallingMessageReceivers.clear();
            __signallingMessageReceiversHash.clear();

            __changeRequestReceivers.clear();
            __changeRequestReceiversHash.clear();

            __changeResponseReceivers.clear();
            __changeResponseReceiversHash.clear();
        }
    }

    /**
     * subscribe runs before __depacketizer is assigned, so any message delivered during subscribe
     * finds a null depacketizer and is dropped.
     */
    public WssDemuxerBase(RelayPort relayPort, WssDepacketizer depacketizer)
    {
        __relayPort = relayPort;
        subscribe(__relayPort);

        __depacketizer = depacketizer;
    }

    /**
     * Entry point for each WebSocket message. The message is decoded, counted against its stream,
     * and routed by packet type. Media, key frame and change packets are keyed by the stream id as
     * a decimal string (stream 7 becomes "7"); state updates use the packet's connection id, and
     * signalling messages use the message's connection id.
     */
    protected void onReceived(WebSocketReceiveArgs e)
    {
        // Local copy, since close() may clear the field concurrently.
        WssDepacketizer depacketizer = __depacketizer;
        if (depacketizer != null)
        {
            WssPacket packet = depacketizer.processBytes(e.getBinaryMessage());

            // Every decoded packet is counted, not just media, and counting happens before any
            // callback is dispatched.
            trackStats(packet.getStreamId(), e);

            if (Global.equals(packet.getPacketType(), WssPacketType.WssMediaPacket))
            {
                raiseEncodedFrameReceived(IntegerExtensions.toString(((WssMediaPacket)packet).getStreamId()), (WssMediaPacket)packet);
            }
            else if (Global.equals(packet.getPacketType(), WssPacketType.KeyFrameRequest))
            {
                raiseKeyFrameRequestReceived(IntegerExtensions.toString(packet.getStreamId()));
            }
            else if (Global.equals(packet.getPacketType(), WssPacketType.ConnectionStateUpdate))
            {
                WssConnectionStateUpdate connectionStateUpdate = (WssConnectionStateUpdate)packet;
                raiseConnectionStateUpdate(connectionStateUpdate.getConnectionId(), connectionStateUpdate.getState());
            }
            else if (Global.equals(packet.getPacketType(), WssPacketType.SignallingMessage))
            {
                WssSignallingMessage signallingMessage = (WssSignallingMessage)packet;
                raiseSignallingMessage(signallingMessage.getMessage());
            }
            else if (Global.equals(packet.getPacketType(), WssPacketType.ChangeMediaParametersRequest))
            {
                raiseMediaChangeRequest(IntegerExtensions.toString(packet.getStreamId()), (WssChangeMediaParametersRequest)packet);
            }
            else if (Global.equals(packet.getPacketType(), WssPacketType.ChangeMediaParametersResponse))
            {
                raiseMediaChangeResponse(IntegerExtensions.toString(packet.getStreamId()), (WssChangeMediaParametersResponse)packet);
            }
            else
            {
                // Packet types with no branch are logged and dropped.
                __log.warn(StringExtensions.format("Unexepcted packet type {0}", packet.getPacketType().toString()));
            }
        }
    }

    /**
     * Looks up the stream's snapshot array without locking and dispatches each non-null receiver
     * separately. An id with no entry is skipped without logging; the warning fires only when an
     * entry exists but its array is null.
     */
    protected void raiseKeyFrameRequestReceived(String streamUniqueId)
    {
        __log.debug(StringExtensions.concat("Receiving keyframe request for stream Id ", streamUniqueId , "."));

        IAction0[] receivers = null;
        boolean found;
        do
        {
            Holder<IAction0[]> out = new Holder<IAction0[]>(null);
            found = __keyFrameRequestReceiversHash.tryGetValue(streamUniqueId, out);
            receivers = out.getValue();
        }
        while (false);
        if (found)
        {
            if (receivers != null)
            {
                for (final IAction0 receiver : receivers)
                {
                    if (receiver != null)
                    {
                        // Each receiver gets its own dispatched action with its own try/catch, so
                        // an exception thrown by one receiver is logged there and does not affect
                        // the others.
                        ManagedThread.dispatch(new IAction0()
                        {
                            public void invoke()
                            {
                                try
                                {
                                    receiver.invoke();
                                }
                                catch (Exception ex)
                                {
                                    __log.error(StringExtensions.concat("Exception raising key frame request for stream Id", streamUniqueId, "."), ex);
                                }
                            }
                        });
                    }
                }
            }
            else
            {
                __log.warn(StringExtensions.concat("Cannot find a listener for the keyframe request for stream Id ", streamUniqueId, "."));
            }
        }
    }

    /**
     * Dispatches the new state to every receiver registered for the connection. With no entry, a
     * warning is logged only for ids never seen by addOnConnectionStateUpdate; ids that once had a
     * listener stay silent.
     */
    protected void raiseConnectionStateUpdate(String connectionId, ConnectionState state)
    {
        __log.debug(StringExtensions.concat(new String[] { "Receiving state update for connection ", connectionId, " to state ", state.toString(), "." }));

        IAction1<ConnectionState>[] receivers = null;
        boolean found;
        do
        {
            Holder<IAction1<ConnectionState>[]> out = new Holder<IAction1<ConnectionState>[]>(null);
            found = __stateUpdateReceiversHash.tryGetValue(connectionId, out);
            receivers = out.getValue();
        }
        while (false);
        if (found)
        {
            if (receivers != null)
            {
                for (final IAction1<ConnectionState> receiver : receivers)
                {
                    if (receiver != null)
                    {
                        ManagedThread.dispatch(new IAction0()
                        {
                            public void invoke()
                            {
                                try
                                {
                                    // The captured state parameter is effectively final, so the
                                    // anonymous action can read it.
                                    receiver.invoke(state);
                                }
                                catch (Exception ex)
                                {
                                    __log.error("Exception dispatching connection state.", ex);
                                }
                            }
                        });
                    }
                }
            }
        }
        else
        {
            // Only the presence of the id matters here; the stored value is always the shared
            // marker.
            Object value = null;
            boolean knownConnection;
            do
            {
                Holder<Object> out = new Holder<Object>(null);
                knownConnection = __connectionIds.tryGetValue(connectionId, out);
                value = out.getValue();
            }
            while (false);

            if (!knownConnection)
            {
                __log.warn(StringExtensions.concat("Cannot find a listener for the connection state update for connection Id ", connectionId, "."));
            }
        }
    }

    /**
     * Routes the message by its own connection id, so one receiver list can serve several packets
     * for that connection. Without a registered receiver, the message is dropped silently.
     */
    protected void raiseSignallingMessage(final Message message)
    {
        IAction1<Message>[] receivers = null;
        boolean found;
        do
        {
            Holder<IAction1<Message>[]> out = new Holder<IAction1<Message>[]>(null);
            found = __signallingMessageReceiversHash.tryGetValue(message.getConnectionId(), out);
            receivers = out.getValue();
        }
        while (false);
        if (found && receivers != null)
        {
            for (final IAction1<Message> receiver : receivers)
            {
                if (receiver != null)
                {
                    ManagedThread.dispatch(new IAction0()
                    {
                        public void invoke()
                        {
                            try
                            {
                                receiver.invoke(message);
                            }
                            catch (Exception ex)
                            {
                                __log.error("Exception dispatching signalling message.", ex);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Delivers a change request to every receiver registered for the stream id; an unknown id
     * drops the request without logging.
     */
    protected void raiseMediaChangeRequest(final String streamUniqueId, final WssChangeMediaParametersRequest request)
    {
        IAction1<WssChangeMediaParametersRequest>[] receivers = null;
        boolean found;
        do
        {
            Holder<IAction1<WssChangeMediaParametersRequest>[]> out = new Holder<IAction1<WssChangeMediaParametersRequest>[]>(null);
            found = __changeRequestReceiversHash.tryGetValue(streamUniqueId, out);
            receivers = out.getValue();
        }
        while (false);
        if (found && receivers != null)
        {
            for (final IAction1<WssChangeMediaParametersRequest> receiver : receivers)
            {
                if (receiver != null)
                {
                    ManagedThread.dispatch(new IAction0()
                    {
                        public void invoke()
                        {
                            try
                            {
                                receiver.invoke(request);
                            }
                            catch (Exception ex)
                            {
                                __log.error("Exception dispatching signalling message.", ex);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Delivers a change response to the stream's receivers the same way; the error text logged on
     * failure is shared with the other dispatchers.
     */
    protected void raiseMediaChangeResponse(final String streamUniqueId, final WssChangeMediaParametersResponse response)
    {
        IAction1<WssChangeMediaParametersResponse>[] receivers = null;
        boolean found;
        do
        {
            Holder<IAction1<WssChangeMediaParametersResponse>[]> out = new Holder<IAction1<WssChangeMediaParametersResponse>[]>(null);
            found = __changeResponseReceiversHash.tryGetValue(streamUniqueId, out);
            receivers = out.getValue();
        }
        while (false);
        if (found && receivers != null)
        {
            for (final IAction1<WssChangeMediaParametersResponse> receiver : receivers)
            {
                if (receiver != null)
                {
                    ManagedThread.dispatch(new IAction0()
                    {
                        public void invoke()
                        {
                            try
                            {
                                receiver.invoke(response);
                            }
                            catch (Exception ex)
                            {
                                __log.error("Exception dispatching signalling message.", ex);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Running totals keyed by the integer stream id, unlike the string keys of the callback maps;
     * close() leaves them in place.
     */
    ManagedConcurrentDictionary<Integer, AtomicLong> _bytesReceivedPerStream = new ManagedConcurrentDictionary<Integer, AtomicLong>();
    ManagedConcurrentDictionary<Integer, AtomicLong> _messagesReceivedPerStream = new ManagedConcurrentDictionary<Integer, AtomicLong>();

    /**
     * Gets or creates each counter, then adds the message's byte count and one message. For
     * example, messages of 100 and 60 bytes on stream 3 leave 160 bytes and 2 messages for stream
     * 3.
     */
    protected void trackStats(int streamId, WebSocketReceiveArgs e)
    {
        AtomicLong bytesReceived = null;
        boolean foundBytes;
        do
        {
            Holder<AtomicLong> out = new Holder<AtomicLong>(null);
            foundBytes = _bytesReceivedPerStream.tryGetValue(streamId, out);
            bytesReceived = out.getValue();
        }
        while (false);
        // The first packet on a stream creates its counter; later packets reuse the stored
        // instance.
        if (!foundBytes)
        {
            bytesReceived = new AtomicLong();
            _bytesReceivedPerStream.tryAdd(streamId, bytesReceived);
        }

        bytesReceived.add(e.getByteCount());

        AtomicLong messagesReceivedPerStream = null;
        boolean foundMessages;
        do
        {
            Holder<AtomicLong> out = new Holder<AtomicLong>(null);
            foundMessages = _messagesReceivedPerStream.tryGetValue(streamId, out);
            messagesReceivedPerStream = out.getValue();
        }
        while (false);
        if (!foundMessages)
        {
            messagesReceivedPerStream = new AtomicLong();
            _messagesReceivedPerStream.tryAdd(streamId, messagesReceivedPerStream);
        }

        messagesReceivedPerStream.increment();
    }

    /**
     * Returns the stream's byte total, or 0 for a stream that has never had a packet. The
     * AtomicLong placed in the Holder is only a default that tryGetValue replaces on a hit.
     */
    public long bytesReceived(int streamUniqueId)
    {
        Holder<AtomicLong> result = new Holder<AtomicLong>(new AtomicLong());
        return (_bytesReceivedPerStream.tryGetValue(streamUniqueId, result) ? result.getValue().getValue() : 0);
    }

    /**
     * Returns the stream's message count, or 0 when no packet has been seen for that stream id.
     */
    public long messagesReceived(int streamUniqueId)
    {
        Holder<AtomicLong> result = new Holder<AtomicLong>(new AtomicLong());
        return (_messagesReceivedPerStream.tryGetValue(streamUniqueId, result) ? result.getValue().getValue() : 0);
    }
}
