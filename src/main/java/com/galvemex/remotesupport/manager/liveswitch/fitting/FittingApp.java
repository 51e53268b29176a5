package com.galvemex.remotesupport.manager.liveswitch.fitting;

import fm.liveswitch.DataChannel;
import fm.liveswitch.DataStream;

/**
 * The fitting side of a conference: the data stream (with its data channels to the mobile app and
 * to the fitting app) that each peer connection carries, and the connection info sent to the peer.
 */
public interface FittingApp {
    void setDataStreamEnabled(boolean enabled);

    DataChannel getDataChannel(String label);

    void resetDataStream();

    DataStream createAnswerDataStream();

    DataStream createOfferDataStream();

    void sendMessage(String connectionInfo);

    void sendPendingConnectionInfoMessage(String userId);
}
