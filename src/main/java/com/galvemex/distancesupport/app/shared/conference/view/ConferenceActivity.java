/*
 * Runs a conference session as a sequence of fragments in one container. After camera and
 * microphone permissions are granted, it creates the presenter and shows the waiting screen. When
 * the presenter reports that the host joined, it switches to the accept screen. Accepting shows
 * the conference screen with a loading overlay on top, and ending the call shows a thanks screen.
 * The presenter and the fragments report back through the callback interfaces implemented here,
 * and every analytics event carries the session id generated when the host joins.
 */
package com.galvemex.distancesupport.app.shared.conference.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import com.galvemex.distancesupport.app.shared.R;
import com.galvemex.distancesupport.app.shared.conference.ConferenceContract;
import com.galvemex.distancesupport.app.shared.conference.presenter.ConferenceActivityPresenter;
import com.galvemex.distancesupport.app.shared.ui.dialogs.DialogAlert;
import com.galvemex.distancesupport.app.shared.ui.permissions.Command;
import com.galvemex.distancesupport.app.shared.ui.permissions.EasyPermissionsActivity;
import com.galvemex.distancesupport.model.Factory;

import java.util.UUID;

public class ConferenceActivity extends EasyPermissionsActivity
        implements ConferenceContract.ActivityPresenterCallback, ConferenceContract.Activity.ThanksFragmentCallback,
        ConferenceContract.Activity.WaitFragmentCallback, ConferenceContract.Activity.AcceptFragmentCallback,
        ConferenceContract.Activity.ConferenceFragmentCallback, DialogAlert.DialogListener {

    /**
     * Created only in PostPermissionsGrantedCommand and set back to null by destroyPresenter, so
     * it is null before permissions are granted and after the call ends.
     */
    private ConferenceContract.ActivityPresenter presenter;
    private StartingVideoFragment startingVideoFragment;
    private String conferenceSessionId;
    private String sessionId;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_conference);

        // One instance is kept so that the fragment added in onAcceptButtonClicked is the same one
        // removed later in counterpartStarted.
        startingVideoFragment = new StartingVideoFragment_();

        grantPermissionCameraAndMicrophone(new PostPermissionsGrantedCommand());
    }

    /**
     * Returns an uncommitted transaction that replaces the container content, so callers can add
     * operations and choose how to commit; the tag is the runtime class name, which onBackPressed
     * relies on.
     */
    @SuppressLint("CommitTransaction")
    private FragmentTransaction navigateTo(Fragment fragment) {
        return getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName()); // use fragment class name as fragment tag, used e.g. for detecting ConferenceFragment being the current fragment
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyPresenter();
    }

    @Override
    public void onHostJoined(String sessionId) {
        this.sessionId = sessionId;
        // A new random id for each joined session; it is passed to the conference as a parameter
        // and tags every later analytics event.
        conferenceSessionId = UUID.randomUUID().toString();
        Factory.instance.getConference().setParameter("DSM_PARAM_CONFERENCE_SESSION_ID_KEY", conferenceSessionId);
        AcceptFragment acceptFragment = AcceptFragment_.builder()
                .setCaller(presenter.getCallerName())
                .setImageUrl(presenter.getImageUrl())
                .build();
        // Allowing state loss lets this presenter callback switch screens even after the activity
        // state was saved, where commit would throw IllegalStateException.
        navigateTo(acceptFragment).commitAllowingStateLoss();
    }

    @Override
    public void onAcceptButtonClicked() {

        logAnalytics("ConferenceUserAccepted");

        // show the conference fragment with the starting video fragment on top of it
        navigateTo(new ConferenceFragment_())
                .add(R.id.fragment_container, startingVideoFragment, startingVideoFragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    public void onDeclineButtonClicked() {
        logAnalytics("ConferenceUserDeclined");
        finish();
    }

    @Override
    public void counterpartStarted() {
        // Removes the loading overlay so that the conference fragment underneath shows; state loss
        // is allowed because this can arrive while the activity is not in front.
        getSupportFragmentManager()
                .beginTransaction()
                .remove(startingVideoFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void counterpartLeft() {
        // The field keeps a repeated counterpart-left report from opening a second dialog; it is
        // reset only when the user confirms.
        if (dialog == null) {
            dialog = getHcpLeftDialog();
            dialog.show();
        }
    }

    @Override
    public void callEnded() {

        logAnalytics("ConferenceUserStopped");
        // The presenter is released before the thanks screen appears; onDestroy calls
        // destroyPresenter again later, and the null check makes that a no-op.
        destroyPresenter();

        ThanksFragment thanksFragment = new ThanksFragment_();
        navigateTo(thanksFragment).commit();
    }

    @Override
    public void onHowDidWeDo() {

        logAnalytics("ConferenceUserRatingAccepted");

        String url = getResources().getString(R.string.settings_app_feedback_link);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);

        this.finish();
    }

    @Override
    public void onNoThanks() {

        logAnalytics("ConferenceUserRatingDeclined");

        this.finish();
    }

    @Override
    public void onCancelButtonClicked() {
        finish();
    }

    @Override
    public void onPositiveButtonClicked() {
        // Only the counterpart-left dialog uses this activity as its listener, so dialog is set
        // whenever this runs.
        dialog.dismiss();
        dialog = null;
        finish();
    }

    /**
     * The counterpart-left dialog has a single button, so there is no negative action to handle.
     */
    @Override
    public void onNegativeButtonClicked() {
    }

    private class PostPermissionsGrantedCommand implements Command {

        @Override
        public void execute() {
            initPresenter();
            navigateTo(new WaitFragment_()).commit();
        }

        private void initPresenter() {
            presenter = new ConferenceActivityPresenter(ConferenceActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        // The lookup uses ConferenceFragment_'s simple name because navigateTo tags by runtime
        // class and the conference screen is created as ConferenceFragment_.
        Fragment conferenceFragment = getSupportFragmentManager().findFragmentByTag(ConferenceFragment_.class.getSimpleName());
        if (conferenceFragment == null) {
            // we're not in conference fragment, so backpress is ok
            super.onBackPressed();
        }
        // else: back press is ignored while the conference fragment is shown
    }

    private void destroyPresenter() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    // alert dialog shown when the HCP left the call
    private AlertDialog getHcpLeftDialog() {
        DialogAlert dialogAlert = new DialogAlert(this, R.layout.dialog_alert_1_button_green, R.drawable.icon_warning, R.string.conference_hcp_left_title, R.string.conference_hcp_left_body, R.string.conference_hcp_left_ok_button, this);
        return dialogAlert.getDialog();
    }

    private void logAnalytics(String status) {
        Bundle b = new Bundle();
        b.putString("ConferenceSessionIdKey", conferenceSessionId);
        b.putString("ConferenceStatusKey", status);
        Factory.instance.getLogger().logEvent("Conference", b);
    }

}
