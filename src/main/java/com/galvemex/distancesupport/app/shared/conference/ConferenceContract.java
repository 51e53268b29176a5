package com.galvemex.distancesupport.app.shared.conference;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.galvemex.distancesupport.model.ConferenceAudioVideoObserver;

/**
 * Contracts between the conference activity, its fragments and their presenters.
 */
public interface ConferenceContract {

    /**
     * Presenter behind the conference activity. It supplies the caller's name and image.
     */
    interface ActivityPresenter {

        /**
         * Notification that the presenter can be destroyed as its corresponding view died.
         * */
        void onDestroy();

        /**
         *  The name of the caller.
         * */
        String getCallerName();

        String getImageUrl();

    }

    /**
     * Calls from the activity presenter back to the activity.
     */
    interface ActivityPresenterCallback {

        /**
         * Notification that the counterpart has left the conference.
         * */
        void counterpartLeft();

        void onHostJoined(String hostName);
    }

    /**
     * Presenter behind the conference video fragment. onViewCreated hands it the layout to put the
     * video views in.
     */
    interface FragmentPresenter {

        /**
         * Notification that the visually belonging view has been created.
         * */
        void onViewCreated(ViewGroup wrapperLayout);

        /**
         * Notification that the corresponding view has been destroyed.
         * */
        void onDestroyView();

        /**
         * Notification that the call is interrupted by the cellular network.
         * */
        void pauseLocalVideo();


        /**
         * Notification that the call is active again.
         * */
        void resumeLocalVideo();

        void toggleCamera();

        void toggleMicrophone();

        void nextCamera();

    }

    // Interface that implements callbacks from the Presenter
    interface FragmentPresenterCallback {

        /**
         * Besides the new state, buttonBounds passes the on-screen area of the button that belongs
         * to that state.
         */
        void setAudioState(ConferenceAudioVideoObserver.State newState, Rect buttonBounds);

        void setVideoState(ConferenceAudioVideoObserver.State newState, Rect buttonBounds);

        /**
         * Set the phone call active flag
         * */
        void setPhoneCallActive(boolean active);

        /**
         * Get the Context of the fragment
         * */
        Context getContext();

        /**
         * Notifies the activity that the counterpart has left the conference.
         * */
        void counterpartLeft();

        /**
         * Notifies the activity that the counterpart has entered the conference.
         * */
        void counterpartStarted();

    }

    // Interface that implements callbacks from the Fragment
    interface Activity {

        /**
         * Callbacks from the conference chosen by the Fragment via the Activity
         * */
        interface ConferenceFragmentCallback {

            void callEnded();

            void counterpartLeft();

            void counterpartStarted();

        }

        /**
         * Choices made on the screen shown after the call.
         */
        interface ThanksFragmentCallback  {

            void onHowDidWeDo();

            void onNoThanks();
        }

        /**
         * Lets the user leave while waiting for the other side.
         */
        interface WaitFragmentCallback {

            void onCancelButtonClicked();
        }

        /**
         * Accept or decline an incoming conference.
         */
        interface AcceptFragmentCallback {

            void onAcceptButtonClicked();

            void onDeclineButtonClicked();
        }

    }
}
