/*
 * Declares the contracts that tie the conference screens to their presenters: the callbacks the
 * activity and its fragments implement, and the presenter operations those views call.
 * ConferenceActivityPresenter reports back through ActivityPresenterCallback.
 * ConferenceFragmentPresenter reports back through FragmentPresenterCallback, and each view must
 * supply a Context.
 */
package com.galvemex.phonak.dsapp.views.conference;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.remotesupport.model.conference.ConferenceAudioVideoObserver;

public interface ConferenceContract {
    interface Activity {
        /**
         * Implemented by the conference activity. The activity presenter calls it on a stop, on
         * losing the counterpart, on a privacy or password refusal, on a mobile-data connection,
         * and when the host's state reaches calling.
         */
        interface ActivityPresenterCallback {
            Context getContext();
            void onStopped(IxsaRiaError error);
            void counterpartLeft(IxsaRiaError error);
            void finishDueToKnownReason();
            void showMobileNetworkWarning();
            void onHostJoined(String sessionId);
        }

        interface AcceptFragmentCallback {
            /**
             * Called when the accept button is pressed
             */
            void onAcceptButtonClicked();

            /**
             * Called when the decline button is pressed
             */
            void onDeclineButtonClicked();
        }

        interface WaitFragmentCallback {
            /**
             * Called when the cancel button is pressed
             */
            void onCancelButtonClicked();
        }

        interface ConferenceFragmentCallback {
            /**
             * Called if the call is disconnected.
             * @param ixsaRiaError description of the error
             */
            void counterpartLeft(IxsaRiaError ixsaRiaError);

            /**
             * Called when the call starts.
             */
            void counterpartStarted();

            /**
             * Called when our user ended the call.
             */
            void callEndedByUs();
        }

        interface ThanksFragmentCallback {
            void onHowDidWeDo();

            void onNoThanks();
        }
    }

    /**
     * The activity calls onDestroy so the presenter detaches from remote support and ignores setup
     * results that arrive later.
     */
    interface ActivityPresenter {
        void onDestroy();
        String getCallerName();
        String getImageUrl();
    }

    /**
     * onViewCreated and onDestroyView bracket the fragment's view. The first binds observers to
     * the given video container; the second releases them and the phone-call receiver.
     */
    interface FragmentPresenter {
        void onViewCreated(ViewGroup videoContainer);
        void onDestroyView();
        void nextCamera();
        void resumeLocalVideo();
        void pauseLocalVideo();
        void toggleCamera();
        void toggleMicrophone();
    }

    /**
     * The size passed with each audio or video state is the local video view's rectangle in window
     * coordinates, or null when there is no view.
     */
    interface FragmentPresenterCallback {
        Context getContext();
        void counterpartLeft(IxsaRiaError ixsaRiaError);
        void counterpartStarted();
        void setAudioState(ConferenceAudioVideoObserver.State audioState, Rect size);
        void setVideoState(ConferenceAudioVideoObserver.State videoState, Rect size);
        void setPhoneCallActive(boolean phoneCallActive);
    }
}
