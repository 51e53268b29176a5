/*
 * Runs a conference call as a sequence of fragments in one container. A waiting screen appears
 * once camera and microphone permission is granted. An accept/decline screen appears when the host
 * joins, the conference screen with a starting-video overlay follows acceptance, and a thanks
 * screen or an error dialog ends the call. The presenter exists only from permission grant until
 * the call ends or the activity is destroyed, and it drives the flow through the presenter
 * callbacks. Fragments call back through the other interfaces this activity implements. The
 * session ids set on host join go into each analytics event, and counterpartLeftCalled limits
 * end-of-call handling to once.
 */
package com.galvemex.phonak.dsapp.views.conference.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.ConferencePreferences;
import com.galvemex.distancesupport.manager.logger.LoggerManager;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.logger.LoggerObserver;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.dialog.Popup;
import com.galvemex.phonak.dsapp.views.conference.ConferenceContract;
import com.galvemex.phonak.dsapp.views.conference.presenter.ConferenceActivityPresenter;
import com.galvemex.phonak.dsapp.views.connectioninformation.ConnectionInfoListener;
import com.galvemex.phonak.dsapp.views.helper.CleanupService;
import com.galvemex.phonak.dsapp.views.helper.navigator.NavigationHelper;
import com.galvemex.phonak.dsapp.views.helper.permissions.EasyPermissionsActivity;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

import java.util.EnumSet;
import java.util.UUID;

public class ConferenceActivity extends EasyPermissionsActivity
        implements LoggerObserver,
        ConferenceContract.Activity.ActivityPresenterCallback,
        ConferenceContract.Activity.ThanksFragmentCallback,
        ConferenceContract.Activity.WaitFragmentCallback,
        ConferenceContract.Activity.AcceptFragmentCallback,
        ConferenceContract.Activity.ConferenceFragmentCallback {

    private static final String TAG = ConferenceActivity.class.getSimpleName();

    private ConferenceContract.ActivityPresenter presenter;

    private AlertDialog connectionClosedDialog;
    private AlertDialog mobileNetworkWarningDialog;
    private String conferenceSessionId;
    private String sessionId;
    private StartingVideoFragment startingVideoFragment;
    private ConnectionInfoListener connectionInfoCollector;
    /**
     * Set by the first counterpartLeft call; later calls do nothing, and onStopped no longer
     * finishes the activity, so the thanks screen or dialog stays visible.
     */
    private boolean counterpartLeftCalled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_conference);

        // One instance is kept so that counterpartStarted can remove the same overlay that
        // onAcceptButtonClicked added.
        startingVideoFragment = new StartingVideoFragment();

        // The result arrives through permissionGranted or permissionDenied; until then presenter
        // is null, which the null checks in onHostJoined and destroyPresenter allow for.
        grantPermissionCameraAndMicrophone();

        connectionInfoCollector = new ConnectionInfoListener();

        // Bound here and unbound in onDestroy, so logger state changes reach this activity only
        // while it exists.
        Factory.instance.getLogger().bindObserver(this);

        startService(new Intent(this, CleanupService.class));


    }

    @Override
    protected void permissionGranted() {
        presenter = new ConferenceActivityPresenter(this);
        navigateTo(new WaitFragment()).commit();
    }

    @Override
    protected void permissionDenied() {
        finish();
    }

    private FragmentTransaction navigateTo(Fragment newFragment) {
        return getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, newFragment, newFragment.getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyPresenter();
        Factory.instance.getLogger().unbindObserver(this);
        connectionInfoCollector.stopListening();
    }

    @Override
    public void onHostJoined(String sessionId) {
        // Ignores a host join that arrives while the presenter is null, that is, before permission
        // was granted or after the call ended.
        if (presenter == null) {
            Log.w(TAG, "The present is null in onHostJoined");
            return;
        }

        this.sessionId = sessionId;
        // A fresh random id for each join; both ids are stored in the configuration and attached
        // to each later analytics event.
        conferenceSessionId = UUID.randomUUID().toString();
        Factory.instance.getConfiguration().setParameter("DSM_PARAM_CONFERENCE_SESSION_ID_KEY", conferenceSessionId);
        Factory.instance.getConfiguration().setParameter("FittingSessionReportingSessionIdKey", this.sessionId);
        AcceptFragment newFragment = new AcceptFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AcceptFragment.CALLER, presenter.getCallerName());
        bundle.putString(AcceptFragment.IMAGE_URL, presenter.getImageUrl());
        newFragment.setArguments(bundle);
        // commitAllowingStateLoss lets this callback replace the screen even after the activity
        // state was saved, where a plain commit would throw IllegalStateException.
        navigateTo(newFragment).commitAllowingStateLoss();

        connectionInfoCollector.startListening(this);
    }

    @Override
    public void onStopped(IxsaRiaError ixsaRiaError) {
        // Once the counterpart has left, the activity stays open to show the thanks screen or
        // error dialog instead of closing. A stop during the call is the counterpart leaving, also
        // when it comes before the conference screen's own (delayed) report of it.
        if (getSupportFragmentManager().findFragmentByTag(ConferenceFragment.class.getSimpleName()) != null) {
            counterpartLeft(ixsaRiaError);
        } else if (!counterpartLeftCalled) {
            // Before the conference screen exists, a stop closes the activity, unless
            // counterpartLeft already ran and its result must stay on screen.
            finish();
        }
    }

    @Override
    public void onAcceptButtonClicked() {
        logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS, LoggerManager.LoggerType.FSR), "ConferenceUserAccepted");
        // In one transaction, replace puts the conference screen in the container and add stacks
        // the starting-video overlay above it; the overlay stays until counterpartStarted removes
        // it.
        navigateTo(new ConferenceFragment())
                .add(R.id.fragment_container, startingVideoFragment, startingVideoFragment.getClass().getSimpleName())
                .commit();

    }

    @Override
    public void onDeclineButtonClicked() {
        logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS, LoggerManager.LoggerType.FSR), "ConferenceUserDeclined");
        finish();
    }

    @Override
    public void counterpartStarted() {
        getSupportFragmentManager().beginTransaction().remove(startingVideoFragment).commitAllowingStateLoss();
    }

    @Override
    public void counterpartLeft(IxsaRiaError ixsaRiaError) {
        // Example: onStopped during the call calls this with an error and shows the dialog; the
        // conference screen's later report of the departure then finds the flag set and does
        // nothing.
        if (!counterpartLeftCalled) {
            counterpartLeftCalled = true;
            // An error shows the connection-closed dialog, whose button finishes the activity; no
            // error shows the thanks screen with CALL_ENDED true.
            if (ixsaRiaError != null) {
                showConnectionClosedDialog();
            } else {
                callEnded(true);
            }
        }
    }

    @Override
    public void showMobileNetworkWarning() {
        // This preference is turned off by the warning dialog's negative button.
        boolean shouldDisplayWarning = ConferencePreferences.showMobileNetwork_warning(this);
        if (shouldDisplayWarning)
            showMobileNetworkWarningDialog();
    }

    @Override
    public void finishDueToKnownReason() {
        NavigationHelper.clearStack(this);
        finish();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void didChangeLoggerState(GeneralStatus.GeneralState generalState, IxsaRiaError ixsaRiaError) {}

    @Override
    public boolean initializeLoggerState(GeneralStatus.GeneralState generalState) {
        return true;
    }

    @Override
    public void callEndedByUs() {
        // false tells the thanks screen through CALL_ENDED that this side ended the call;
        // counterpartLeft passes true.
        callEnded(false);
    }

    @Override
    public void onHowDidWeDo() {
        logAnalytics("ConferenceUserRatingAccepted");

        String url = getResources().getString(R.string.conference_rating_link);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
        // The rating link opens in another activity, and this screen closes as it opens.
        finish();
    }

    @Override
    public void onNoThanks() {
        logAnalytics("ConferenceUserRatingDeclined");
        finish();
    }

    @Override
    public void onCancelButtonClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // While the conference screen is showing, back presses are ignored; on other screens the
        // default handling applies.
        if (getSupportFragmentManager().findFragmentByTag(ConferenceFragment.class.getSimpleName()) == null) {
            super.onBackPressed();
        }
    }

    private void callEnded(boolean ended) {
        findViewById(R.id.status_view).setVisibility(View.GONE);
        connectionInfoCollector.stopListening();
        logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS, LoggerManager.LoggerType.FSR), "ConferenceUserStopped");
        // Clearing the presenter here makes later onHostJoined calls return early and makes the
        // call in onDestroy do nothing.
        destroyPresenter();
        ThanksFragment newFragment = new ThanksFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("CALL_ENDED", ended);
        newFragment.setArguments(bundle);
        navigateTo(newFragment).commitAllowingStateLoss();
    }

    private void destroyPresenter() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    private void logAnalytics(EnumSet<LoggerManager.LoggerType> loggerType, String eventName) {
        Bundle bundle = new Bundle();
        // Both ids are null until onHostJoined runs.
        bundle.putString("FittingSessionReportingSessionIdKey", sessionId);
        bundle.putString("ConferenceSessionIdKey", conferenceSessionId);
        bundle.putString("ConferenceStatusKey", eventName);
        Factory.instance.getLogger().logEvent(loggerType, "Conference", bundle);
    }

    private void logAnalytics(String eventName) {
        // Events from this overload go only to ANALYTICS, while accept, decline and stop events
        // also go to FSR.
        logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS), eventName);
    }

    private void showConnectionClosedDialog() {
        // The field is reset only by the positive button, so calls made while the dialog exists
        // create no second dialog.
        if (connectionClosedDialog == null) {
            Popup.DialogListener dialogListener = new Popup.DialogListener() {
                @Override
                public void onPositiveButtonClicked()
                {
                    connectionClosedDialog.dismiss();
                    connectionClosedDialog = null;
                    finish();
                }

                @Override
                public void onNegativeButtonClicked()
                {
                    //no negative button exists
                }
            };

            connectionClosedDialog = new Popup(this, R.layout.dialog_alert_1_button_green,
                    R.drawable.icon_warning,
                    R.string.conference_failed_subtitle,
                    R.string.conference_failed_body,
                    R.string.conference_failed_button,
                    dialogListener).createDialog();
            // If the activity is finishing, the dialog is built but not shown, and the field stays
            // set.
            if (! isFinishing())
                connectionClosedDialog.show();
        }
    }

    private void showMobileNetworkWarningDialog() {
        if (mobileNetworkWarningDialog == null) {
            Popup.DialogListener dialogListener = new Popup.DialogListener() {
                @Override
                public void onPositiveButtonClicked()
                {
                    mobileNetworkWarningDialog.dismiss();
                    mobileNetworkWarningDialog = null;
                }

                @Override
                public void onNegativeButtonClicked()
                {
                    // Stores the opt-out that showMobileNetworkWarning checks, so later warnings
                    // are skipped.
                    ConferencePreferences.disableMobileNetwork_Warning(ConferenceActivity.this);

                    mobileNetworkWarningDialog.dismiss();
                    mobileNetworkWarningDialog = null;

                }
            };

             mobileNetworkWarningDialog = new Popup(this, R.layout.dialog_alert_2_button_green,
                R.drawable.icon_warning,
                R.string.conference_mobile_network_warning_title,
                R.string.conference_mobile_network_warning_body,
                R.string.conference_mobile_network_warning_ok_button,
                R.string.conference_mobile_network_warning_noshowagain,
                dialogListener).createDialog();
            if (! isFinishing()) {
                mobileNetworkWarningDialog.show();
            }
        }
    }
}
