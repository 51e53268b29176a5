/*
 * Runs the conference screen's media session. It binds the remote support service to the
 * fragment's video container and observes the conference's audio and video states. It forwards
 * those states to the view with the local video's window rectangle, and turns the camera and
 * microphone controls into conference calls. A phone-state receiver registered at construction
 * mutes the microphone and remote audio while an incoming call is answered, and restores them
 * afterwards. When the remote side reaches the conference state, the view is told the call
 * started. A stop is reported at once when it carries an error; without one, it is reported after
 * a short delay through a reachability check. Milestones are logged as Conference events.
 */
package com.galvemex.phonak.dsapp.views.conference.presenter;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.logger.LoggerManager;
import com.galvemex.distancesupport.model.logger.LoggerObserver;
import com.galvemex.distancesupport.model.reachability.ReachabilityObserver;
import com.galvemex.distancesupport.model.remotesupport.RemoteSupport;
import com.galvemex.phonak.dsapp.views.conference.ConferenceContract;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.model.conference.Conference;
import com.galvemex.remotesupport.model.conference.ConferenceAudioVideoObserver;
import com.galvemex.remotesupport.model.factory.Factory;
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportObserver;
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportStatus;

import java.util.Date;
import java.util.EnumSet;

public class ConferenceFragmentPresenter implements ConferenceContract.FragmentPresenter,
        RemoteSupportObserver, ConferenceAudioVideoObserver, ReachabilityObserver, LoggerObserver {
    private final static String TAG = "ConferenceFragmentPresenter";
    private ConferenceContract.FragmentPresenterCallback view;
    private Conference conference;
    /**
     * Holds the result of registering or unregistering the audio-video observer; audio and video
     * changes are dropped while it is false.
     */
    private boolean isRegisteredConference;
    /**
     * Holds the result of the remote support bind or unbind. Status changes and the delayed
     * reachability bind act only while it is true.
     */
    private boolean isBoundRemoteSupport;
    /**
     * The last known microphone state, which the phone-call handling reads to decide whether
     * muting is needed.
     */
    private ConferenceAudioVideoObserver.State audioState;
    /**
     * Set when the presenter muted the microphone for a phone call, so the call's end toggles it
     * back exactly once.
     */
    private boolean restoreAudioStateAfterPhoncall;
    private PhonecallReceiver phonecallReceiver;
    private boolean phoneCallActive;
    private boolean isBoundFitting;
    private RemoteSupport remoteSupport;
    /**
     * Kept so that audio changes, which bring no view, can still compute the overlay rectangle.
     */
    private View localVideoView;

    public ConferenceFragmentPresenter(ConferenceContract.FragmentPresenterCallback view) {
        this.view = view;
        conference = Factory.getConference();
        Factory.getFitting();
        remoteSupport = com.galvemex.distancesupport.model.factory.Factory.instance.getRemoteSupport();

        // The anonymous receiver works on this presenter's fields; only answered and ended
        // incoming calls change any state.
        phonecallReceiver = new PhonecallReceiver() {
            @Override
            protected void onIncomingCallReceived(Context context, Date start) {
                Log.i(TAG, "onIncomingCallReceived");
            }

            @Override
            protected void onIncomingCallAnswered(Context context, Date start) {
                Log.i(TAG, "onIncomingCallAnswered audioState:" + audioState);

                phoneCallActive = true;
                // Only an unmuted microphone is toggled, and the flag records that. If it was
                // already muted when the call was answered, nothing is restored when the call
                // ends.
                if (audioState == State.UNMUTED) {
                    restoreAudioStateAfterPhoncall = true;
                    Factory.getConference().toggleAudio();
                }
                view.setPhoneCallActive(phoneCallActive);

                // Remote audio is silenced for the length of the phone call, separately from the
                // microphone.
                Factory.getConference().muteRemoteAudio(true);

            }

            @Override
            protected void onIncomingCallEnded(Context context, Date start, Date end) {
                Log.i(TAG, "onIncomingCallEnded");
                phoneCallActive = false;

                if (restoreAudioStateAfterPhoncall) {
                    // toggleAudio flips the state, so restoring depends on the flag: one toggle
                    // when the call is answered, and one here.
                    Factory.getConference().toggleAudio();
                    restoreAudioStateAfterPhoncall = false;
                }
                view.setPhoneCallActive(phoneCallActive);
                Factory.getConference().muteRemoteAudio(false);
                // After the phone call, remote audio is unmuted and then output is set back to the
                // speaker.
                Factory.getConference().setSpeakerAsOutput();
            }

            @Override
            protected void onOutgoingCallStarted(Context context, Date start) {
            }

            @Override
            protected void onOutgoingCallEnded(Context context, Date start, Date end) {
            }

            @Override
            protected void onMissedCall(Context context, Date start) {
            }
        };

        // Registered at construction and unregistered in onDestroyView, so each presenter instance
        // pairs with exactly one onDestroyView.
        view.getContext().registerReceiver(phonecallReceiver,
                new IntentFilter("android.intent.action.PHONE_STATE"));
    }

    @Override
    public void onViewCreated(ViewGroup videoContainer) {
        Log.d(TAG, "onViewCreated() called with: videoContainer = [" + videoContainer + "]");
        // Both results gate later callbacks: status changes need isBoundRemoteSupport, and audio
        // and video changes need isRegisteredConference.
        isBoundRemoteSupport = remoteSupport.bindObserver(this, videoContainer);
        isRegisteredConference = conference.registerAudioVideoObserver(this);

        com.galvemex.distancesupport.model.factory.Factory.instance.getLogger().bindObserver(this);
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView() called");
        // Observers are removed before the receiver and the logger are released.
        isRegisteredConference = conference.unregisterAudioVideoObserver(this);
        isBoundRemoteSupport = remoteSupport.unbindObserver(this);
        view.getContext().unregisterReceiver(phonecallReceiver);

        com.galvemex.distancesupport.model.factory.Factory.instance.getLogger().unbindObserver(this);
    }

    @Override
    public void nextCamera() {
        Factory.getConference().useNextVideoDevice();
    }

    @Override
    public void resumeLocalVideo() {
        Factory.getConference().resumeLocalVideo();
    }

    @Override
    public void pauseLocalVideo() {
        Factory.getConference().pauseLocalVideo();
    }

    @Override
    public void toggleCamera() {
        Factory.getConference().toggleVideo();
    }

    @Override
    public void toggleMicrophone() {
        Factory.getConference().toggleAudio();
    }

    @Override
    public boolean initializeRemoteSupportStatus(RemoteSupportStatus status) {
        Log.d(TAG, "initializeConferenceState() status: " + status);
        return true;
    }

    @Override
    public void didChangeRemoteSupportStatus(RemoteSupportStatus status, RemoteSupportError e) {
        Log.d(TAG, "conferenceStateDidChange() called with: status = [" + status + "], error = [" + e + "]");

        // The remote support error is wrapped once, so the view and the analytics log share the
        // same IxsaRiaError.
        IxsaRiaError error = e == null ? null : new IxsaRiaError(e);

        if (isBoundRemoteSupport) {
            switch (status.getState()) {
                case CONFERENCE:
                    this.view.counterpartStarted();
                    // A start is logged to both analytics and FSR.
                    logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS, LoggerManager.LoggerType.FSR), "ConferenceStarted", error);
                    break;
                case STOPPING:
                    if (error == null) {
                        // Without an error, let the reachability check after a short delay
                        // decide how the stop is reported, unless the screen is gone by then
                        new Handler().postDelayed(() -> {
                                    // Checked again when the delay expires: if onDestroyView ran
                                    // within the 500 ms, nothing is bound and no stop is reported.
                                    if (isBoundRemoteSupport) {
                                        // initializeReachability below turns INTERRUPTED into an
                                        // error and any other reachability into a plain stop.
                                        com.galvemex.distancesupport.model.factory.Factory.instance.getReachability().bindObserver(this);
                                    }
                                }, 500);
                    } else {
                        // An error from the service is reported at once, without the reachability
                        // check.
                        notifyUIAboutConferenceStopped(error);
                    }
                default:
                    // do nothing
                    break;
            }
        }
    }

    @Override
    public boolean initialize(State audioState, State videoState, View localVideoView) {
        // The view is stored for later audio changes, which carry none.
        this.localVideoView = localVideoView;
        Rect size = windowRect(localVideoView);
        this.audioState = audioState;

        view.setAudioState(audioState, size);
        view.setVideoState(videoState, size);

        return true;
    }

    @Override
    public void didChangeAudioState(State audioState) {
        // The rectangle comes from the last video view seen, and is null before any has arrived.
        Rect size = windowRect(localVideoView);
        if (!isRegisteredConference) {
            Log.w(TAG, "isRegisteredConference=" + isRegisteredConference + " audioState=" + audioState);
            return;
        }

        this.audioState = audioState;
        view.setAudioState(audioState, size);

        // An unmute during an active phone call is undone at once and marked to be restored when
        // the call ends.
        if (phoneCallActive && audioState == State.UNMUTED) {
            Log.i(TAG, "didChangeAudioState and phonecall active");
            restoreAudioStateAfterPhoncall = true;
            Factory.getConference().toggleAudio();
        }
    }

    @Override
    public void didChangeVideoState(State videoState, View localVideoView, boolean flipped) {
        // Stored before the registration check, so even an ignored change refreshes the view used
        // for rectangles.
        this.localVideoView = localVideoView;
        Rect size = windowRect(localVideoView);
        if (!isRegisteredConference) {
            Log.w(TAG, "isRegisteredConference=" + isRegisteredConference + " videoState=" + videoState);
            return;
        }

        view.setVideoState(videoState, size);
    }

    /**
     * The local video view's rectangle in window coordinates, which the screen's mute overlays are
     * placed on; null without a view.
     */
    private static Rect windowRect(View view) {
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // A view at window position (10, 20) with size 100 by 50 gives Rect(10, 20, 110, 70).
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    @Override
    public void verificationCodeGenerated(String code) {
        // the conference screen shows no verification code
    }

    @Override
    public void dataOnlyStatus(boolean isDataOnly) {
        // the conference screen shows audio and video states only
    }

    /**
     * Both session ids are read from the configuration at call time; the error key is added only
     * when there is an error.
     */
    private void logAnalytics(EnumSet<LoggerManager.LoggerType> loggerTypes, String status, IxsaRiaError error) {
        String conferenceSessionId = com.galvemex.distancesupport.model.factory.Factory.instance.getConfiguration().getParameter("DSM_PARAM_CONFERENCE_SESSION_ID_KEY");
        String fittingSessionId = com.galvemex.distancesupport.model.factory.Factory.instance.getConfiguration().getParameter("FittingSessionReportingSessionIdKey");

        Bundle params = new Bundle();
        params.putString("FittingSessionReportingSessionIdKey", fittingSessionId);
        params.putString("ConferenceSessionIdKey", conferenceSessionId);
        params.putString("ConferenceStatusKey", status);
        if (error != null) {
            params.putString("ConferenceErrorKey", error.toString());
        }

        com.galvemex.distancesupport.model.factory.Factory.instance.getLogger().logEvent(loggerTypes, "Conference", params);
    }

    /**
     * Shorthand that logs to analytics only.
     */
    private void logAnalytics(String status, IxsaRiaError error) {
        logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS), status, error);
    }

    @Override
    public boolean initializeLoggerState(GeneralStatus.GeneralState state) {
        return true;
    }

    @Override
    public void didChangeLoggerState(GeneralStatus.GeneralState state, IxsaRiaError error) {
    }

    @Override
    public boolean initializeReachability(boolean isConnected, Reachability reachability) {
        final IxsaRiaError error;
        // Only an interrupted connection counts as an error; every other reachability reports a
        // normal stop.
        if (reachability == Reachability.INTERRUPTED) {
            error = new IxsaRiaError("InternetReachability " + reachability);
        } else {
            error = null;
        }
        notifyUIAboutConferenceStopped(error);
        return false;
    }

    /**
     * The view is told first. The event is then logged to analytics and FSR as ConferenceError or
     * ConferenceStopped, depending on whether an error is present.
     */
    private void notifyUIAboutConferenceStopped(IxsaRiaError error) {
        view.counterpartLeft(error);
        if (error != null) {
            logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS, LoggerManager.LoggerType.FSR), "ConferenceError", error);
        } else {
            logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS, LoggerManager.LoggerType.FSR), "ConferenceStopped", error);
        }
    }

    @Override
    public void didChangeBluetoothReachability(boolean isReachable) {
    }

    @Override
    public void didChangeInternetReachability(Reachability newReachability) {
    }
}
