package com.galvemex.remotesupport.manager.ds.conference;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.ViewGroup;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.RoomType;
import com.galvemex.remotesupport.manager.conference.ConferenceListener;
import com.galvemex.remotesupport.manager.conference.ConferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every command is posted to one background HandlerThread and runs in post order. The listeners
 * list is only touched on that thread, so it needs no locking.
 */
public class ConferenceManagerDS implements ConferenceManager {

    private static final String TAG = "ConferenceManagerDS";

    private final List<ConferenceListener> listeners;
    private final Handler handler;
    private final App app;
    private String roomId;
  
    public ConferenceManagerDS(Context applicationContext) {

        // Create a background thread.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();

        // Create background handler. All commands are being processed in that background thread.
        handler = new Handler(thread.getLooper());

        listeners = new ArrayList<>();

        app = App.getInstance(applicationContext);
    }

    @Override
    public void addListener(ConferenceListener conferenceListener) {
        handler.post(() -> {

            Log.d(TAG, "addListener()");

            // Kept locally for state and mute callbacks, and also registered with App for its own
            // events.
            listeners.add(conferenceListener);

            app.addListener(conferenceListener);
        });
    }

    // Remote support enters rendezvous rooms only, so its start takes the RENDEZVOUS prefix.
    @Override
    public void start(Map<String, Object> configuration, Object globalContext, String platform,
                      String deviceId, ViewGroup container, boolean enableVideo, boolean isRemoteView) {
        start(configuration, globalContext, platform, deviceId, RoomType.RENDEZVOUS, container);
    }

    public void start(final Map<String, Object> headers,
                      final Object ionicContext,
                      final String sessionType,
                      final String roomId,
                      final RoomType roomType,
                      final ViewGroup viewGroup) {
        handler.post(() -> {

            notifyConferenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STARTING, null));

            this.roomId = roomId;

            // SUBSCRIPTION and RENDEZVOUS rooms read their prefix from different header keys.
            String sessionIDConfigKey = roomType == RoomType.SUBSCRIPTION?
                    "ESOL_SIGNALING_SESSION_ID_PREFIX":"ESOL_SIGNALING_RID_SESSION_ID_PREFIX";


            String conferenceId = sessionIDConfigKey;
            // The header must be a non-empty String. Otherwise the cast, null or substring throws
            // on the handler thread and App.start never runs.
            conferenceId = (String)headers.get(conferenceId);
            conferenceId = conferenceId.substring(1);
            // The first character of the prefix is dropped, then the room id is appended: "xabc" +
            // "42" gives "abc42".
            conferenceId = conferenceId + roomId;

            app.start(conferenceId, ionicContext, sessionType, roomId, roomType, viewGroup);
        });
    }

    @Override
    public void stop() {
        handler.post(app::stop);
    }

    @Override
    public void useNextVideoDevice() {
        handler.post(app::useNextVideoDevice);
    }

    @Override
    public void pauseLocalVideo() {
        handler.post(app::pauseLocalVideo);
    }

    @Override
    public void resumeLocalVideo() {
        handler.post(app::resumeLocalVideo);
    }

    @Override
    public void muteAudio(boolean toBeMuted) {
        handler.post(() -> {

            // Listeners get the local view frame that App returns after muting.
            Rect localViewFrame = app.setAudioMuted(toBeMuted);

            for (ConferenceListener conferenceListener : listeners) {
                conferenceListener.didMuteAudio(toBeMuted);
            }
        });
    }

    @Override
    public void setSpeakerAsOutput() {
        handler.post(app::setSpeakerAsOutput);
    }

    @Override
    public void muteRemoteAudio(boolean toBeMuted) {
        handler.post(() -> app.setRemoteAudioMuted(toBeMuted));
    }

    @Override
    public void muteVideo(boolean toBeMuted, boolean isRemoteInitiated) {
        handler.post(() -> {

            Rect localViewFrame = app.setVideoMuted(toBeMuted);

            // Listeners take a view, and App gives back only the local view's frame, so they get
            // none; the placeholder shows for a remote mute, as in the LiveSwitch manager.
            for (ConferenceListener conferenceListener : listeners) {
                conferenceListener.didMuteVideo(toBeMuted, null, isRemoteInitiated);
            }
        });
    }

    @Override
    public void muteRemoteVideo(boolean toBeMuted) {
        // App mutes remote audio only; it has no remote video to mute.
    }

    @Override
    public String verificationCodeFromConfiguration() {
        // A DS configuration brings no PIN code: the LiveSwitch manager's text for a missing one.
        return "No Code";
    }

    private void notifyConferenceStatus(final GeneralStatus status) {
        Log.i(TAG, "notifyGeneralStatus " + status.getState() + " ErrorMsg: " + status.getError());
        for (ConferenceListener listener : listeners) {
            // Only STARTING is told from here: no stop reason, INVALID as in the LiveSwitch manager.
            listener.didChangeState(status, GeneralStatus.StoppedReason.INVALID);
        }
    }
}
