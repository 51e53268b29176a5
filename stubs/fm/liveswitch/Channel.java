// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** One client's membership of a channel on the gateway. */
public class Channel {
    private final String id;
    private final Gateway gateway;
    private final Client client;
    private final List<IAction1<ClientInfo>> onRemoteClientJoin = new CopyOnWriteArrayList<>();
    private final List<IAction1<ClientInfo>> onRemoteClientLeave = new CopyOnWriteArrayList<>();
    private final List<IAction1<ConnectionInfo>> onRemoteUpstreamConnectionClose = new CopyOnWriteArrayList<>();
    private final List<IAction1<PeerConnectionOffer>> onPeerConnectionOffer = new CopyOnWriteArrayList<>();
    private final List<IAction2<ClientInfo, String>> onMessage = new CopyOnWriteArrayList<>();
    private final List<IAction2<ClientInfo, String>> onUserMessage = new CopyOnWriteArrayList<>();
    private final List<PeerConnection> connections = new CopyOnWriteArrayList<>();

    Channel(String id, Gateway gateway, Client client) {
        this.id = id;
        this.gateway = gateway;
        this.client = client;
    }

    public String getId() {
        return id;
    }

    Client getClient() {
        return client;
    }

    public ClientInfo[] getRemoteClientInfos() {
        List<ClientInfo> infos = new ArrayList<>();
        for (Channel member : gateway.members(id)) {
            if (member != this) {
                infos.add(member.client.getInfo());
            }
        }
        return infos.toArray(new ClientInfo[0]);
    }

    public void addOnRemoteClientJoin(IAction1<ClientInfo> handler) {
        onRemoteClientJoin.add(handler);
    }

    public void addOnRemoteClientLeave(IAction1<ClientInfo> handler) {
        onRemoteClientLeave.add(handler);
    }

    public void addOnRemoteUpstreamConnectionClose(IAction1<ConnectionInfo> handler) {
        onRemoteUpstreamConnectionClose.add(handler);
    }

    public void addOnPeerConnectionOffer(IAction1<PeerConnectionOffer> handler) {
        onPeerConnectionOffer.add(handler);
    }

    public void addOnMessage(IAction2<ClientInfo, String> handler) {
        onMessage.add(handler);
    }

    public void addOnUserMessage(IAction2<ClientInfo, String> handler) {
        onUserMessage.add(handler);
    }

    public void removeOnUserMessage(IAction2<ClientInfo, String> handler) {
        onUserMessage.remove(handler);
    }

    /** To every other client of the channel. */
    public Future<Object> sendMessage(String message) {
        return deliver(null, message);
    }

    /** To the clients of the channel with this user id. */
    public Future<Object> sendUserMessage(String userId, String message) {
        return deliver(userId, message);
    }

    /**
     * In this stub a message never leaves the process. On the gateway thread it goes straight to
     * the handlers of every other membership that gateway.members returns for this channel id, and
     * the promise resolves once they have all run. LiveSwitch itself sends messages through its
     * server.
     */
    private Future<Object> deliver(String userId, String message) {
        Promise<Object> promise = new Promise<>();
        ClientInfo sender = client.getInfo();
        Gateway.post(() -> {
            for (Channel member : gateway.members(id)) {
                if (member == this) {
                    continue;
                }
                if (userId == null) {
                    for (IAction2<ClientInfo, String> handler : member.onMessage) {
                        handler.invoke(sender, message);
                    }
                } else if (userId.equals(member.client.getUserId())) {
                    for (IAction2<ClientInfo, String> handler : member.onUserMessage) {
                        handler.invoke(sender, message);
                    }
                }
            }
            promise.resolve(null);
        });
        return promise;
    }

    public PeerConnection createPeerConnection(ClientInfo remoteClientInfo, AudioStream audioStream,
                                               VideoStream videoStream, DataStream dataStream) {
        PeerConnection connection = new PeerConnection(this, remoteClientInfo, null, audioStream, videoStream, dataStream);
        connections.add(connection);
        return connection;
    }

    public PeerConnection createPeerConnection(PeerConnectionOffer offer, AudioStream audioStream,
                                               VideoStream videoStream, DataStream dataStream) {
        PeerConnection connection = new PeerConnection(this, offer.getRemoteClientInfo(), offer, audioStream, videoStream, dataStream);
        connections.add(connection);
        return connection;
    }

    /** Runs on the gateway thread: hands the offer to the remote client's membership. */
    void sendOffer(PeerConnection connection) {
        for (Channel member : gateway.members(id)) {
            if (member != this && member.client.getId().equals(connection.getRemoteClientInfo().getId())) {
                PeerConnectionOffer offer = new PeerConnectionOffer(client.getInfo(), connection);
                for (IAction1<PeerConnectionOffer> handler : member.onPeerConnectionOffer) {
                    handler.invoke(offer);
                }
                return;
            }
        }
        connection.closeLocally(false, true, new Error("remote client is not in the channel"));
    }

    List<PeerConnection> connectionsSnapshot() {
        return new ArrayList<>(connections);
    }

    void forget(PeerConnection connection) {
        connections.remove(connection);
    }

    /** Runs on the gateway thread. */
    void remoteJoined(ClientInfo info) {
        for (IAction1<ClientInfo> handler : onRemoteClientJoin) {
            handler.invoke(info);
        }
    }

    /** Runs on the gateway thread. */
    void remoteLeft(ClientInfo info) {
        for (IAction1<ClientInfo> handler : onRemoteClientLeave) {
            handler.invoke(info);
        }
    }

    public Future<Object> closeAll() {
        Promise<Object> promise = new Promise<>();
        Gateway.post(() -> {
            for (PeerConnection connection : connections) {
                connection.closeLocally(false, false, null);
            }
            promise.resolve(null);
        });
        return promise;
    }
}
