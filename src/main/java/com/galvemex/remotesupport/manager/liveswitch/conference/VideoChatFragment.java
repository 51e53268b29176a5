/*
 * Methods a video chat screen implements for the LiveSwitch conference code: fetching a token
 * through a callback, registering context menus for local and remote encodings, handling local
 * audio and video mute, reacting to peer connection changes, and exposing its view container and
 * Activity.
 */
package com.galvemex.remotesupport.manager.liveswitch.conference;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import fm.liveswitch.ConnectionState;
import fm.liveswitch.EncodingInfo;
import fm.liveswitch.VideoEncodingConfig;

public interface VideoChatFragment {
    void fetchToken(String debugToken, TokenCallback callback);
    void registerLocalContextMenu(View localContainer, VideoEncodingConfig[] videoEncodingLevels);
    void registerRemoteContextMenu(View remoteContainer, EncodingInfo[] encodingInfos);
    void localMuteAudio(Boolean mute);
    void localMuteVideo(Boolean mute, View view, boolean isRemoteOrFallback);

    void onDidChangePeerConnection(ConnectionState connectionStateString, String s,
                                   boolean outgoing, String arg4, Boolean videoMuted, DataOnlyCallState dataOnlyCallState);

    ViewGroup getContainer();
    Activity getActivity();
}
