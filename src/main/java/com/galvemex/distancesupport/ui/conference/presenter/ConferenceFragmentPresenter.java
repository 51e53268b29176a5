/*
 * Drives the conference fragment's audio, video and call-state handling. The constructor registers
 * a phone-state receiver, and onDestroyView unregisters it, so the two must be paired.
 * onViewCreated binds as conference delegate with the video container and registers for audio and
 * video updates. On conference STARTED it logs, tells the view and binds the fitting observer. On
 * STOPPING it unbinds fitting, tells the view and logs a stop or an error. The receiver and the
 * audio callbacks share audioState, phoneCallActive and restoreAudioStateAfterPhoncall. While an
 * answered incoming call lasts, the local microphone and remote audio are muted, and both are
 * restored afterwards.
 */
package com.galvemex.distancesupport.ui.conference.presenter;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.logger.LoggerManager;
import com.galvemex.distancesupport.model.conference.Conference;
import com.galvemex.distancesupport.model.conference.ConferenceAudioVideoObserver;
import com.galvemex.distancesupport.model.conference.ConferenceDelegate;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.fitting.Fitting;
import com.galvemex.distancesupport.model.fitting.FittingObserver;
import com.galvemex.distancesupport.model.logger.LoggerObserver;
import com.galvemex.distancesupport.ui.conference.ConferenceContract;

import java.util.Date;
import java.util.EnumSet;

/**
 * Conference fragment presenter, responsible to interact with the dsm-model and dsm-manager
 * <p>
 */
public class ConferenceFragmentPresenter implements LoggerObserver, ConferenceContract.FragmentPresenter, ConferenceDelegate,
        ConferenceAudioVideoObserver, FittingObserver {

    private static final String TAG = ConferenceFragmentPresenter.class.getSimpleName();

    private Conference conference;
    private Fitting fitting;
    private ConferenceContract.FragmentPresenterCallback view;
    /**
     * True only while the presenter itself has muted the microphone for a phone call. It is
     * cleared once the call ends and the microphone is toggled back.
     */
    private boolean restoreAudioStateAfterPhoncall;
    private boolean phoneCallActive;
    /**
     * Last audio state from initialize or didChangeAudioState. The receiver reads it when a call
     * is answered to decide whether to mute.
     */
    private State audioState;
    private PhonecallReceiver phonecallReceiver;
    /**
     * These three flags hold the return values of the latest bind, register and unbind calls. The
     * matching callbacks return early while their flag is false.
     */
    private boolean isBoundConference;
    private boolean isRegisteredConference;
    private boolean isBoundFitting;

    public ConferenceFragmentPresenter(ConferenceContract.FragmentPresenterCallback conferenceVideoPresenterCallback) {
        view = conferenceVideoPresenterCallback;
        conference = Factory.instance.getConference();
        fitting = Factory.instance.getFitting();

        // Its call-state fields are static in PhonecallReceiver, so the call tracking it inherits
        // is shared with any other instance.
        phonecallReceiver = new PhonecallReceiver() {

            @Override
            protected void onIncomingCallReceived(Context ctx, Date start) {
                Log.i(TAG, "onIncomingCallReceived");
            }

            @Override
            protected void onIncomingCallAnswered(Context ctx, Date start) {
                Log.i(TAG, "onIncomingCallAnswered audioState:" + audioState);
                phoneCallActive = true;
                // Only an unmuted microphone is toggled, and the flag records that it must be
                // toggled back when the call ends.
                if (audioState == State.UNMUTED) {
                    restoreAudioStateAfterPhoncall = true;
                    Factory.instance.getConference().toggleAudio();
                }
                view.setPhoneCallActive(phoneCallActive);
                Factory.instance.getConference().muteRemoteAudio(true);
            }

            @Override
            protected void onIncomingCallEnded(Context ctx, Date start, Date end) {
                Log.i(TAG, "onIncomingCallEnded");
                phoneCallActive = false;
                // A microphone the user had muted before the call was never toggled here, so it
                // stays muted afterwards.
                if (restoreAudioStateAfterPhoncall) {
                    Factory.instance.getConference().toggleAudio();
                    restoreAudioStateAfterPhoncall = false;
                }

                view.setPhoneCallActive(phoneCallActive);
                // Remote audio comes back, and output returns to the speaker once the call is
                // over.
                Factory.instance.getConference().muteRemoteAudio(false);
                Factory.instance.getConference().setSpeakerAsOutput();
            }

            @Override
            protected void onOutgoingCallStarted(Context ctx, Date start) {
            }

            @Override
            protected void onOutgoingCallEnded(Context ctx, Date start, Date end) {
            }

            @Override
            protected void onMissedCall(Context ctx, Date start) {
            }
        };
        // Uses the same view context that onDestroyView unregisters from; only phone-state
        // broadcasts are delivered.
        view.getContext().registerReceiver(phonecallReceiver, new IntentFilter("android.intent.action.PHONE_STATE"));
    }

    @Override
    public void onViewCreated(ViewGroup videoContainer) {
        Log.d(TAG, "onViewCreated() called with: videoContainer = [" + videoContainer + "]");
        // Both results are kept, and the callbacks check them to ignore events after unbinding.
        isBoundConference = conference.bindDelegate(this, videoContainer);
        isRegisteredConference = conference.registerAudioVideoObserver(this);
        Factory.instance.getLogger().bindObserver(this);
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView() called");
        // Fitting may have been bound in conferenceStateDidChange, so it is released here along
        // with the conference bindings.
        isBoundFitting = fitting.unbindObserver(this);
        isRegisteredConference = conference.unregisterAudioVideoObserver(this);
        isBoundConference = conference.unbindDelegate(this);
        view.getContext().unregisterReceiver(phonecallReceiver);
        Factory.instance.getLogger().unbindObserver(this);
    }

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

    // =======================================================ConferenceDelegate===================================================

    @Override
    public boolean initializeConferenceState(GeneralStatus.GeneralState generalState) {
        Log.d(TAG, "initializeConferenceState() generalState: " + generalState);
        return true;
    }

    @Override
    public void conferenceStateDidChange(GeneralStatus.GeneralState generalState, IxsaRiaError error) {
        Log.d(TAG, "conferenceStateDidChange() called with: generalState = [" + generalState + "], error = [" + error + "]");

        // State changes are ignored unless the delegate bind succeeded.
        if (!isBoundConference) {
            return;
        }
        if (generalState == GeneralStatus.GeneralState.STARTED) {
            logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS, LoggerManager.LoggerType.FSR), "ConferenceStarted", error);
            view.counterpartStarted();
            // Fitting is observed only once the conference has started. Fitting events before that
            // are dropped by isBoundFitting.
            isBoundFitting = fitting.bindObserver(this);
        } else if (generalState == GeneralStatus.GeneralState.STOPPING) {
            isBoundFitting = fitting.unbindObserver(this);
            view.counterpartLeft(error);
            // An error with STOPPING is logged as "ConferenceError", and a normal stop as
            // "ConferenceStopped". Both go to the analytics and FSR loggers.
            if (error != null) {
                logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS, LoggerManager.LoggerType.FSR), "ConferenceError", error);
            } else {
                logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS, LoggerManager.LoggerType.FSR), "ConferenceStopped", error);
            }
        }
    }

    // =======================================================ConferenceAudioVideoObserver===================================================

    @Override
    public boolean initialize(State audioState, State videoState, Rect rendererSizes) {
        // Unlike the change callbacks, the initial state is applied without checking
        // isRegisteredConference.
        this.audioState = audioState;
        view.setAudioState(audioState, rendererSizes);
        view.setVideoState(videoState, rendererSizes);
        return true;
    }

    @Override
    public void didChangeAudioState(State audioState, Rect rendererSizes) {

        if (!isRegisteredConference) {
            Log.w(TAG, "isRegisteredConference=" + isRegisteredConference + " audioState=" + audioState);
            return;
        }
        this.audioState = audioState;
        view.setAudioState(audioState, rendererSizes);
        // If the microphone is unmuted during an active call, it is muted again and flagged for
        // restore. For example, a call is answered while muted, so the flag stays false. The user
        // then unmutes, and this branch mutes again and sets the flag. When the call ends,
        // onIncomingCallEnded toggles the microphone back on.
        if (phoneCallActive && audioState == State.UNMUTED) {
            Log.i(TAG, "didChangeAudioState and phonecall active");
            restoreAudioStateAfterPhoncall = true;
            Factory.instance.getConference().toggleAudio();
        }
    }

    @Override
    public void didChangeVideoState(State videoState, Rect rendererSizes) {
        if (!isRegisteredConference) {
            Log.w(TAG, "isRegisteredConference=" + isRegisteredConference + " videoState=" + videoState);
            return;
        }
        view.setVideoState(videoState, rendererSizes);
    }

    // =======================================================FittingObserver===================================================

    @Override
    public boolean initializeFittingState(GeneralStatus.GeneralState generalState) {
        Log.d(TAG, "initializeFittingState() generalState: " + generalState);

        return true;
    }

    @Override
    public void didChangeFittingState(GeneralStatus.GeneralState generalState, IxsaRiaError error) {
        if (!isBoundFitting) {
            return;
        }
        Log.d(TAG, "fittingStateDidChange() generalState: " + generalState);
        // Only STOPPED counts as the counterpart leaving. Other fitting states are only logged.
        if (generalState == GeneralStatus.GeneralState.STOPPED) {
            view.counterpartLeft(error);
        }

    }

    // =======================================================Private===================================================

    private void logAnalytics(EnumSet<LoggerManager.LoggerType> loggerTypes, String status, IxsaRiaError error) {
        // Both ids are read from configuration at log time. The error key is added only when an
        // error exists. The event is logged under "Conference" to the given logger types.
        String conferenceId = Factory.instance.getConfiguration().getParameter("DSM_PARAM_CONFERENCE_SESSION_ID_KEY");
        String sessionId = Factory.instance.getConfiguration().getParameter("FittingSessionReportingSessionIdKey");

        Bundle args = new Bundle();
        args.putString("FittingSessionReportingSessionIdKey", sessionId);
        args.putString("ConferenceSessionIdKey", conferenceId);
        args.putString("ConferenceStatusKey", status);
        if (error != null) {
            args.putString("ConferenceErrorKey", error.toString());
        }
        Factory.instance.getLogger().logEvent(loggerTypes, "Conference", args);
    }

    /**
     * Shorthand that logs to the analytics logger alone.
     */
    private void logAnalytics(String status, IxsaRiaError error) {
        logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS), status, error);
    }

    // =======================================================LoggerObserver===================================================

    @Override
    public boolean initializeLoggerState(com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState generalState) {
        return true;
    }

    @Override
    public void didChangeLoggerState(com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState generalState, IxsaRiaError error) {

    }
}
