package com.galvemex.distancesupport.ui.conference;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.conference.ConferenceAudioVideoObserver;

/**
 * Contract interfaces for the conference activity and fragment.
 */
@SuppressWarnings({ "WeakerAccess", "unused" })
public interface ConferenceContract
{
    /**
     * Presenter responsible for interaction with the Model component for the conference activity.
     */
    public interface ActivityPresenter
    {
        /**
         * Callback executed when the activity is being destroyed.
         */
        void onDestroy();

        /**
         * Returns the name of the remote partner.
         *
         * @return The name of the call partner.
         */
        String getCallerName();

        /**
         * Returns the URL for the remote partner's profile picture.
         *
         * @return The remote partner's URL.
         */
        String getImageUrl();
    }

    /**
     * Interfaces implemented by the conference activity.
     */
    public interface Activity
    {
        /**
         * Callback interface for the presenter to communicate events to the conference activity.
         */
        public interface ActivityPresenterCallback
        {
            /**
             * Called when the counterpart has disconnected.
             *
             * @param  error The {@link IxsaRiaError} that occurred.
             */
            void counterpartLeft( IxsaRiaError error );

            /**
             * Returns the current context, may be used, for example, to get an activity context.
             */
            Context getContext();

            /**
             * Callback executed when a warning about using a mobile network should be shown.
             */
            void showMobileNetworkWarning();

            /**
             * Called by the presenter when a host joined the conference.
             *
             * @param hostName  The name of the host that joined the conference
             */
            void onHostJoined(String hostName);

            /**
             * Convenience callback executed by the presenter when the activity should exit for a known
             * reason.
             */
            void finishDueToKnownReason();
        }

        /**
         * Callbacks for the wait fragment, which inform the parent of events
         * which need to be processed.
         */
        public interface WaitFragmentCallback
        {
            /**
             * Called by the wait fragment when its cancel button is clicked. The parent decides
             * how to leave the waiting state.
             */
            void onCancelButtonClicked();
        }

        /**
         * Callbacks for the accept / decline fragment, which inform the parent of events
         * which need to be processed.
         */
        public interface AcceptFragmentCallback
        {
            /**
             * Called by the accept / decline fragment when the user accepts.
             */
            void onAcceptButtonClicked();

            /**
             * Called by the accept / decline fragment when the user declines.
             */
            void onDeclineButtonClicked();
        }

        /**
         * Callbacks for the conference fragment, which inform the parent of events
         * which need to be processed.
         */
        public interface ConferenceFragmentCallback
        {
            /**
             * Called when the local side ended the call, as opposed to counterpartLeft, which
             * reports the remote side leaving.
             */
            void callEndedByUs();

            /**
             * Called when the remote partner disconnected. The error carries the reason, as in
             * ActivityPresenterCallback.counterpartLeft.
             */
            void counterpartLeft( IxsaRiaError error );

            /**
             * Lets the fragment pass FragmentPresenterCallback.counterpartStarted up to its
             * parent.
             */
            void counterpartStarted();
        }

        /**
         * Callbacks for the thank you view.
         */
        public interface ThanksFragmentCallback
        {
            /**
             * Called when the user picks the feedback option on the thank you view.
             */
            void onHowDidWeDo();

            /**
             * Called when the user dismisses the feedback offer on the thank you view.
             */
            void onNoThanks();
        }
    }

    /**
     * Presenter associated with the conference fragment.
     */
    public interface FragmentPresenter
    {
        /**
         * Toggles the camera (front / back).
         */
        void toggleCamera();

        /**
         * Toggles microphone muted or not muted.
         */
        void toggleMicrophone();

        /**
         * Resumes the local video view, also called when fragment instance is about to become visible.
         */
        void resumeLocalVideo();

        /**
         * Pauses the local video view, also called when fragment instance is about to become hidden.
         */
        void pauseLocalVideo();

        /**
         * Callback executed when the view has been initialized.
         *
         * @param view The fragment view currently being rendered.
         */
        void onViewCreated( ViewGroup view );

        /**
         * Callback executed when the fragment's view is getting destroyed.
         */
        void onDestroyView();

		/**
         * Switches to the next available camera.
         */
        void nextCamera();
    }

    /**
     * Callback interface for the presenter to communicate events to the conference fragment.
     */
    public interface FragmentPresenterCallback
    {
        /**
         * Called when a call session has started, e.g. to update the UI.
         */
        void counterpartStarted();

        /**
         * Called when the counterpart has disconnected.
         */
        void counterpartLeft( IxsaRiaError error );

        /**
         * Sets the state of the remote camera.
         *
         * @param videoState       The new remote camera state.
         * @param cameraDimensions The camera dimensions.
         */
        void setVideoState( ConferenceAudioVideoObserver.State videoState, Rect cameraDimensions );

        /**
         * Sets the state of the remote microphone.
         *
         * @param audioState       The new state of the remote microphone.
         * @param cameraDimensions The camera dimensions.
         */
        void setAudioState( ConferenceAudioVideoObserver.State audioState, Rect cameraDimensions );

        /**
         * Called when any phone call activity has begun or has ended.
         *
         * @param phoneCallActive Whether there is phone call activity we are aware of.
         */
        void setPhoneCallActive( boolean phoneCallActive );

        /**
         * Returns the current context, may be used, for example, to get an activity context.
         */
        Context getContext();
    }
}
