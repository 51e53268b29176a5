/*
 * Drives a conference fragment using the conference and fitting models taken from Factory. The
 * constructor registers a phone-state receiver, onViewCreated binds this presenter as conference
 * delegate and audio/video observer, and onDestroyView undoes all of these. Conference state
 * changes update the view, log analytics events and bind or unbind the fitting observer, while
 * audio and video state changes go to the view. While an answered incoming call is active, the
 * local mic is toggled off if it was unmuted and remote audio is muted. Both are restored when the
 * call ends.
 */
package com.galvemex.distancesupport.app.shared.conference.presenter;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ViewGroup;

import com.galvemex.distancesupport.app.shared.conference.ConferenceContract;
import com.galvemex.distancesupport.model.Conference;
import com.galvemex.distancesupport.model.ConferenceAudioVideoObserver;
import com.galvemex.distancesupport.model.ConferenceDelegate;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.Fitting;
import com.galvemex.distancesupport.model.FittingObserver;

import java.util.Date;

public class ConferenceFragmentPresenter
        implements ConferenceContract.FragmentPresenter,
        ConferenceDelegate,
        ConferenceAudioVideoObserver,
        FittingObserver {
    private static final String TAG = ConferenceFragmentPresenter.class.getSimpleName();

    private ConferenceContract.FragmentPresenterCallback view;
    private Conference conference;
    private Fitting fitting;
    private PhonecallReceiver phonecallReceiver;
    private boolean isBoundConference;
    private boolean isRegisteredConference;
    private boolean isBoundFitting;
    /**
     * Last audio state reported by the conference. The phone receiver compares it with UNMUTED
     * when a call is answered.
     */
    private State audioState;
    /**
     * True between an answered incoming call and its end, and mirrored to the view.
     */
    private boolean phoneCallActive;
    /**
     * Set when this presenter toggled the mic off for a phone call, so that the end handler
     * toggles it back once and then clears the flag.
     */
    private boolean restoreAudioStateAfterPhoncall;

    public ConferenceFragmentPresenter(ConferenceContract.FragmentPresenterCallback view) {
        this.view = view;
        conference = Factory.instance.getConference();
        fitting = Factory.instance.getFitting();
        // Only the incoming-answered and incoming-ended handlers change state. The received
        // handler only logs, and the outgoing and missed handlers are empty.
        phonecallReceiver = new PhonecallReceiver() {
            @Override
            protected void onIncomingCallReceived(Context ctx, String number, Date start) {
                Log.i(TAG, "onIncomingCallReceived");
            }

            @Override
            protected void onIncomingCallAnswered(Context ctx, String number, Date start) {
                Log.i(TAG, "onIncomingCallAnswered audioState:" + audioState);
                phoneCallActive = true;
                // toggleAudio is called only when the last known state is UNMUTED, and the flag
                // records that the mic must be toggled back at call end.
                if (audioState == State.UNMUTED) {
                    restoreAudioStateAfterPhoncall = true;
                    Factory.instance.getConference().toggleAudio();
                }
                view.setPhoneCallActive(phoneCallActive);
                Factory.instance.getConference().muteRemoteAudio(true);
            }

            @Override
            protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {
                Log.i(TAG, "onIncomingCallEnded");
                phoneCallActive = false;
                // Toggles back only if this presenter toggled the mic for the call. The flag is
                // then cleared so that a later call end does not toggle again.
                if (restoreAudioStateAfterPhoncall) {
                    Factory.instance.getConference().toggleAudio();
                    restoreAudioStateAfterPhoncall = false;
                }
                view.setPhoneCallActive(phoneCallActive);
                Factory.instance.getConference().muteRemoteAudio(false);
                // After the call, remote audio is unmuted and output is set back to the speaker.
                Factory.instance.getConference().setSpeakerAsOutput();
            }

            @Override
            protected void onOutgoingCallStarted(Context ctx, String number, Date start) {
            }

            @Override
            protected void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {
            }

            @Override
            protected void onMissedCall(Context ctx, String number, Date start) {
            }
        };
        // The receiver is registered on the view's context here and unregistered in onDestroyView,
        // so each presenter instance expects exactly one onDestroyView.
        view.getContext().registerReceiver(phonecallReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    // ******************
    //     life cycle
    // ******************
    @Override
    public void onViewCreated(ViewGroup videoContainer) {
        Log.d(TAG, "onViewCreated() called with: videoContainer = [" + videoContainer + "]");
        // isBoundConference gates conferenceStateDidChange, and isRegisteredConference gates the
        // audio and video change callbacks.
        isBoundConference = conference.bindDelegate(this, videoContainer);
        isRegisteredConference = conference.registerAudioVideoObserver(this);
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView() called");
        // The fitting observer is unbound first, then the audio/video observer and the delegate,
        // and finally the phone receiver. Each flag takes the result of its unbind call.
        isBoundFitting = fitting.unbindObserver(this);
        isRegisteredConference = conference.unregisterAudioVideoObserver(this);
        isBoundConference = conference.unbindDelegate(this);
        view.getContext().unregisterReceiver(phonecallReceiver);
    }

    // *******************************
    //   ConferenceContract.FragmentPresenter
    // *******************************

    // action callbacks
    @Override
    public void nextCamera() {
        Factory.instance.getConference().useNextVideoDevice();
    }

    @Override
    public void resumeLocalVideo() {
        Factory.instance.getConference().resumeLocalVideo();
    }

    @Override
    public void pauseLocalVideo() {
        Factory.instance.getConference().pauseLocalVideo();
    }

    @Override
    public void toggleCamera() {
        Factory.instance.getConference().toggleVideo();
    }

    @Override
    public void toggleMicrophone() {
        Factory.instance.getConference().toggleAudio();
    }

    // **********************
    //   ConferenceDelegate
    // **********************
    @Override
    public boolean initializeConferenceState(ConferenceState conferenceState) {
        Log.d(TAG, "initializeConferenceState() conferenceState: " + conferenceState);
        return true;
    }

    @Override
    public void conferenceStateDidChange(ConferenceState conferenceState, String error) {
        Log.d(TAG, "conferenceStateDidChange() called with: conferenceState = [" + conferenceState + "], error = [" + error + "]");
        // Ignores every conference state while the delegate is not bound.
        if (isBoundConference) {
            if (conferenceState == ConferenceState.STARTED) {
                logAnalytics("ConferenceStarted", error);
                view.counterpartStarted();
                // The fitting observer is bound only after the conference starts and unbound again
                // on STOPPING.
                isBoundFitting = fitting.bindObserver(this);
            } else if (conferenceState == ConferenceState.STOPPING) {
                isBoundFitting = fitting.unbindObserver(this);
                view.counterpartLeft();
            } else if (conferenceState == ConferenceState.STOPPED) {
                // With an error, STOPPED is logged as ConferenceError, otherwise as
                // ConferenceStopped. The STARTED event also passes error, which is added only if
                // non-null.
                if (error != null) {
                    logAnalytics("ConferenceError", error);
                } else {
                    logAnalytics("ConferenceStopped", error);
                }
            }
        }
    }

    // *********************************
    //   ConferenceAudioVideoObserver
    // *********************************
    @Override
    public boolean initialize(State audioState, State videoState, Rect localVideoViewRectOnWindow) {
        // Stores the initial audio state so a call answered before any change still sees it.
        this.audioState = audioState;
        view.setAudioState(audioState, localVideoViewRectOnWindow);
        view.setVideoState(videoState, localVideoViewRectOnWindow);
        return true;
    }

    @Override
    public void didChangeAudioState(State audioState, Rect localVideoViewRectOnWindow) {
        if (!isRegisteredConference) {
            Log.w(TAG, "isRegisteredConference=" + isRegisteredConference + " audioState=" + audioState);
        } else {
            this.audioState = audioState;
            view.setAudioState(audioState, localVideoViewRectOnWindow);
            // If the mic becomes unmuted while a call is active, it is toggled off again and
            // flagged so it comes back on when the call ends.
            if (phoneCallActive && audioState == State.UNMUTED) {
                Log.i(TAG, "didChangeAudioState and phonecall active");
                restoreAudioStateAfterPhoncall = true;
                Factory.instance.getConference().toggleAudio();
            }
        }
    }

    @Override
    public void didChangeVideoState(State videoState, Rect localVideoViewRectOnWindow) {
        if (!isRegisteredConference) {
            Log.w(TAG, "isRegisteredConference=" + isRegisteredConference + " videoState=" + videoState);
        } else {
            view.setVideoState(videoState, localVideoViewRectOnWindow);
        }
    }

    // ********************
    //   FittingObserver
    // ********************
    @Override
    public boolean initializeFittingState(FittingObserver.FittingState fittingState) {
        Log.d(TAG, "initializeFittingState() fittingState: " + fittingState);
        return true;
    }

    @Override
    public void didChangeFittingState(FittingObserver.FittingState fittingState, String error) {
        // Ignores changes unless bound after STARTED. Only STOPPED reaches the view.
        if (isBoundFitting) {
            Log.d(TAG, "fittingStateDidChange() fittingState: " + fittingState);
            if (fittingState == FittingObserver.FittingState.STOPPED) {
                view.counterpartLeft();
            }
        }
    }

    // *****************
    //     analytics
    // *****************
    private void logAnalytics(String status, String error) {
        // The session ID is read from the conference at logging time. The error key is added only
        // for a non-null error, and the event is sent through the Factory logger under
        // "Conference".
        String conferenceSessionId = Factory.instance.getConference().getParameter("DSM_PARAM_CONFERENCE_SESSION_ID_KEY");
        Bundle bundle = new Bundle();
        bundle.putString("ConferenceSessionIdKey", conferenceSessionId);
        bundle.putString("ConferenceStatusKey", status);
        if (error != null) {
            bundle.putString("ConferenceErrorKey", error);
        }
        Factory.instance.getLogger().logEvent("Conference", bundle);
    }
}
