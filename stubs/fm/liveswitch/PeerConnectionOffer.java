// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

public class PeerConnectionOffer {
    private final ClientInfo remoteClientInfo;
    private final PeerConnection offerer;

    PeerConnectionOffer(ClientInfo remoteClientInfo, PeerConnection offerer) {
        this.remoteClientInfo = remoteClientInfo;
        this.offerer = offerer;
    }

    PeerConnection getOfferer() {
        return offerer;
    }

    public ClientInfo getRemoteClientInfo() {
        return remoteClientInfo;
    }

    public boolean getHasAudio() {
        return offerer.getAudioStream() != null;
    }

    public boolean getHasVideo() {
        return offerer.getVideoStream() != null;
    }
}
