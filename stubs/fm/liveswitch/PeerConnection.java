// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

/**
 * A direct connection to one remote client of the channel. The offering end sends an offer through
 * the gateway; the connection comes up when the remote end answers it, and each data channel is then
 * linked to the remote data channel with the same label.
 */
public class PeerConnection extends ManagedConnection {
    private final Channel channel;
    private final ClientInfo remoteClientInfo;
    private final PeerConnectionOffer answeredOffer;
    private PeerConnection remote;
    private IceServer[] iceServers = new IceServer[0];
    private boolean disableAutomaticIceServers;

    PeerConnection(Channel channel, ClientInfo remoteClientInfo, PeerConnectionOffer answeredOffer,
                   AudioStream audioStream, VideoStream videoStream, DataStream dataStream) {
        super(audioStream, videoStream, dataStream);
        this.channel = channel;
        this.remoteClientInfo = remoteClientInfo;
        this.answeredOffer = answeredOffer;
    }

    public ClientInfo getRemoteClientInfo() {
        return remoteClientInfo;
    }

    public void setIceServers(IceServer[] iceServers) {
        this.iceServers = iceServers;
    }

    public IceServer[] getIceServers() {
        return iceServers;
    }

    public void setDisableAutomaticIceServers(boolean disable) {
        this.disableAutomaticIceServers = disable;
    }

    public Future<Object> open() {
        Promise<Object> promise = new Promise<>();
        Gateway.post(() -> {
            setState(ConnectionState.Initializing);
            setState(ConnectionState.Connecting);
            if (answeredOffer == null) {
                channel.sendOffer(this);
                promise.resolve(null);
                return;
            }
            PeerConnection offerer = answeredOffer.getOfferer();
            if (offerer.isEnded()) {
                closeLocally(true, false, new Error("the offer was withdrawn"));
                promise.reject(new Exception("the offer was withdrawn"));
                return;
            }
            this.remote = offerer;
            offerer.remote = this;
            link(this, offerer);
            link(offerer, this);
            offerer.setState(ConnectionState.Connected);
            setState(ConnectionState.Connected);
            promise.resolve(null);
        });
        return promise;
    }

    private static void link(PeerConnection from, PeerConnection to) {
        if (from.getDataStream() == null || to.getDataStream() == null) {
            return;
        }
        for (DataChannel channel : from.getDataStream().getChannels()) {
            for (DataChannel remoteChannel : to.getDataStream().getChannels()) {
                if (channel != null && remoteChannel != null && channel.getLabel().equals(remoteChannel.getLabel())) {
                    channel.link(remoteChannel);
                }
            }
        }
    }

    @Override
    void onClosed() {
        PeerConnection other = remote;
        remote = null;
        if (other != null) {
            other.remote = null;
            Gateway.post(() -> other.closeLocally(true, false, null));
        }
        channel.forget(this);
    }
}
