/*
 * Runs the whole conference flow in one fragment container: camera and microphone permission, a
 * waiting screen, the incoming-call screen, the live conference and a closing thanks screen. After
 * permission is granted, a presenter is created and drives the flow through the callback methods
 * here. Each step swaps the fragment in the container through navigateTo, which tags it with its
 * class's simple name. The session ids set in onHostJoined are shared state attached to each
 * analytics event. The presenter, logger observer and connection listener are released when the
 * call ends and again when the activity is destroyed.
 */
package com.galvemex.distancesupport.ui.conference.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.galvemex.common.ui.navigator.NavigationHelper;
import com.galvemex.common.ui.permissions.EasyPermissionsActivity;
import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.ConferencePreferences;
import com.galvemex.distancesupport.manager.logger.LoggerManager;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.logger.LoggerObserver;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.conference.ConferenceContract;
import com.galvemex.distancesupport.ui.conference.presenter.ConferenceActivityPresenter;
import com.galvemex.distancesupport.ui.connectioninformation.ConnectionInfoListener;
import com.galvemex.distancesupport.ui.helper.CleanupService;
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;

import java.util.EnumSet;
import java.util.UUID;

public class ConferenceActivity extends EasyPermissionsActivity implements LoggerObserver, ConferenceContract.Activity.ActivityPresenterCallback,
        ConferenceContract.Activity.ThanksFragmentCallback, ConferenceContract.Activity.WaitFragmentCallback,
        ConferenceContract.Activity.AcceptFragmentCallback, ConferenceContract.Activity.ConferenceFragmentCallback {

    private static final String TAG = ConferenceActivity.class.getSimpleName();

    /**
     * Created only in permissionGranted and cleared by destroyPresenter. It is null before
     * permission is granted and after the call ends, which onHostJoined checks for.
     */
    private ConferenceContract.ActivityPresenter presenter;

    /**
     * Listening starts in onHostJoined and is stopped both when the call ends and in onDestroy.
     */
    private ConnectionInfoListener connectionInfoCollector;

    /**
     * One instance is kept so that counterpartStarted removes the same overlay that
     * onAcceptButtonClicked added.
     */
    private StartingVideoFragment startingVideoFragment;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference);
        startingVideoFragment = new StartingVideoFragment();
        // No fragment is placed until permissionGranted runs; permissionDenied finishes the
        // activity instead.
        grantPermissionCameraAndMicrophone();
        connectionInfoCollector = new ConnectionInfoListener();
        // Registered as a LoggerObserver here and unbound in onDestroy.
        Factory.instance.getLogger().bindObserver(this);
        Intent cleanupServiceIntent = new Intent(getBaseContext(), CleanupService.class);
        startService(cleanupServiceIntent);
    }

    @Override
    protected void permissionGranted() {
        presenter = new ConferenceActivityPresenter(this);
        // WaitFragment is the first screen. The onHostJoined callback later replaces it with the
        // accept screen.
        navigateTo(new WaitFragment()).commit();
    }

    @Override
    protected void permissionDenied() {
        finish();
    }

    /**
     * Returns an uncommitted replace transaction, so callers can add more steps and choose between
     * commit and commitAllowingStateLoss. The tag is the fragment's simple class name, which
     * onBackPressed uses to find ConferenceFragment.
     */
    private FragmentTransaction navigateTo(final Fragment nextFragment) {
        return getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, nextFragment, nextFragment.getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Does nothing if callEnded already destroyed the presenter.
        destroyPresenter();
        Factory.instance.getLogger().unbindObserver(this);
        connectionInfoCollector.stopListening();
    }

    /**
     * Host session id passed to onHostJoined. It is null until then and is attached to each logged
     * event.
     */
    private String sessionId;

    /**
     * A fresh random UUID is made in every onHostJoined, so each offered call gets its own
     * conference id.
     */
    private String conferenceSessionId;

    // ---------------------------------- Navigation ---------------------------------- //
    // ---------------------------- with ConferenceContract callbacks ----------------------------//

    @Override
    public void onHostJoined(String sessionId) {

        // Without a presenter there is no caller name or image to show, so the event is dropped
        // with a warning and no ids are set.
        if (presenter == null) {
            Log.w(TAG, "The present is null in onHostJoined");
            return;
        }
        this.sessionId = sessionId;

        conferenceSessionId  = UUID.randomUUID().toString();

        // Both ids are stored in the shared configuration under these keys, as well as in the
        // fields used by logAnalytics.
        Factory.instance.getConfiguration().setParameter("DSM_PARAM_CONFERENCE_SESSION_ID_KEY", conferenceSessionId);
        Factory.instance.getConfiguration().setParameter("FittingSessionReportingSessionIdKey", this.sessionId);

        AcceptFragment fragment = new AcceptFragment();

        Bundle args = new Bundle();
        args.putString(AcceptFragment.CALLER, presenter.getCallerName());
        args.putString(AcceptFragment.IMAGE_URL, presenter.getImageUrl());

        fragment.setArguments(args);
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved, instead of throwing.
        navigateTo(fragment).commitAllowingStateLoss();
        // Connection info is collected only once a call has been offered.
        connectionInfoCollector.startListening(this);
    }

    @Override
    public void onAcceptButtonClicked() {
        logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS,
                LoggerManager.LoggerType.FSR), "ConferenceUserAccepted");
        // Replaces the accept screen with ConferenceFragment and stacks startingVideoFragment on
        // top of it in the same container, all in one transaction. counterpartStarted later
        // removes the overlay.
        navigateTo(new ConferenceFragment()).add(R.id.fragment_container, startingVideoFragment, startingVideoFragment.getClass().getSimpleName()).commit();
    }

    @Override
    public void onDeclineButtonClicked() {
        logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS,
                LoggerManager.LoggerType.FSR), "ConferenceUserDeclined");
        finish();
    }

    @Override
    public void counterpartStarted() {
        // Removes the overlay added on accept and uncovers the conference view.
        getSupportFragmentManager().beginTransaction().remove(startingVideoFragment).commitAllowingStateLoss();
    }

    /**
     * Makes counterpartLeft act only on its first call. Nothing resets it.
     */
    private boolean counterpartLeftCalled;

    @Override
    public void counterpartLeft(IxsaRiaError error) {

        // A second report of the counterpart leaving, with or without an error, is ignored.
        if (!counterpartLeftCalled) {
            counterpartLeftCalled = true;
            // Conference warning handling
            if (error != null) {
                // A non-null error shows the failure dialog, whose button finishes the activity. A
                // null error is a normal hang-up and leads to the thanks screen with CALL_ENDED
                // set to true.
                showConnectionClosedDialog();
            } else {
                callEnded(true);
            }
        }
    }

    @Override
    public void showMobileNetworkWarning() {
        // The dialog's second button sets this preference off, so the warning stops appearing for
        // later calls.
        if (ConferencePreferences.showMobileNetwork_warning(this)) {
            showMobileNetworkWarningDialog();
        }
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

    // ---------------------------- with ThanksFragment ---------------------------- //

    @Override
    public void onHowDidWeDo() {
        // Goes to analytics only, through the single-argument overload, unlike the accept, decline
        // and stop events, which also go to FSR.
        logAnalytics("ConferenceUserRatingAccepted");
        String url = getResources().getString(R.string.conference_rating_link);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // The rating link opens in whatever app handles ACTION_VIEW for it, and this activity
        // finishes right after.
        startActivity(i);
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
        // While ConferenceFragment is in the container, found by the tag navigateTo gave it, the
        // back key does nothing, so back cannot leave a running call.
        if (getSupportFragmentManager().findFragmentByTag(ConferenceFragment.class.getSimpleName()) == null) {
            super.onBackPressed();
        }
    }

    @Override
    public void callEndedByUs() {
        // A hang-up from this side passes false. The counterpart leaving without an error passes
        // true. ThanksFragment receives the value as CALL_ENDED.
        callEnded(false);
    }

    /**
     * Tears the call down in order: hides the status view, stops the connection listener, logs the
     * stop, destroys the presenter, then shows ThanksFragment with the flag under CALL_ENDED.
     */
    private void callEnded(boolean takeActionOnFree) {
        findViewById(R.id.status_view).setVisibility(View.GONE);
        connectionInfoCollector.stopListening();
        logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS,
                LoggerManager.LoggerType.FSR), "ConferenceUserStopped");
        destroyPresenter();
        ThanksFragment fragment = new ThanksFragment();
        Bundle args = new Bundle();
        args.putBoolean("CALL_ENDED", takeActionOnFree);
        fragment.setArguments(args);
        navigateTo(fragment).commitAllowingStateLoss();
    }

    /**
     * Running it twice is harmless, because after the first call presenter is null and later calls
     * do nothing. Both callEnded and onDestroy call it.
     */
    private void destroyPresenter() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    /**
     * Each event is logged under the name Conference, with both session ids and the status string.
     * The ids are null if onHostJoined has not run.
     */
    private void logAnalytics(EnumSet<LoggerManager.LoggerType> loggerTypes, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("FittingSessionReportingSessionIdKey", sessionId);
        bundle.putString("ConferenceSessionIdKey", conferenceSessionId);
        bundle.putString("ConferenceStatusKey", status);
        Factory.instance.getLogger().logEvent(loggerTypes, "Conference", bundle);
    }

    /**
     * Overload for events sent to analytics only.
     */
    private void logAnalytics(String status) {
        logAnalytics(EnumSet.of(LoggerManager.LoggerType.ANALYTICS), status);
    }

    /**
     * Non-null while the failure dialog exists, which stops a second one from being built.
     */
    private AlertDialog connectionClosedDialog;

    private void showConnectionClosedDialog() {
        // Only one failure dialog at a time. The field is cleared only by its button, which also
        // finishes the activity.
        if (connectionClosedDialog == null) {
            MessageBox messageBox = new MessageBox(this, R.layout.dialog_alert_1_button_green,
                    R.drawable.icon_warning,
                    R.string.conference_failed_subtitle,
                    R.string.conference_failed_body,
                    R.string.conference_failed_button, new MessageBox.DialogListener() {
                @Override
                public void onPositiveButtonClicked() {
                    connectionClosedDialog.dismiss();
                    connectionClosedDialog = null;
                    finish();
                }

                @Override
                public void onNegativeButtonClicked() {
                }
            });
            connectionClosedDialog = messageBox.createDialog();
            // The dialog is built but not shown if the activity is already finishing. The field
            // stays set, so no later dialog is built either.
            if (!isFinishing()) {
                connectionClosedDialog.show();
            }
        }
    }

    private AlertDialog mobileNetworkWarningDialog;

    private void showMobileNetworkWarningDialog() {
        // Uses the same single-instance guard as the failure dialog. Here both buttons dismiss the
        // dialog and clear the field.
        if (mobileNetworkWarningDialog == null) {
            MessageBox messageBox = new MessageBox(this, R.layout.dialog_alert_2_button_green,
                    R.drawable.icon_warning,
                    R.string.conference_mobile_network_warning_title,
                    R.string.conference_mobile_network_warning_body,
                    R.string.conference_mobile_network_warning_ok_button,
                    R.string.conference_mobile_network_warning_noshowagain, new MessageBox.DialogListener() {
                @Override
                public void onPositiveButtonClicked() {
                    mobileNetworkWarningDialog.dismiss();
                    mobileNetworkWarningDialog = null;
                }

                @Override
                public void onNegativeButtonClicked() {
                    // Stores the opt-out, so showMobileNetworkWarning skips the dialog from now
                    // on.
                    ConferencePreferences.disableMobileNetwork_Warning(ConferenceActivity.this);
                    mobileNetworkWarningDialog.dismiss();
                    mobileNetworkWarningDialog = null;
                }
            });
            mobileNetworkWarningDialog = messageBox.createDialog();
            if (!isFinishing()) {
                mobileNetworkWarningDialog.show();
            }
        }
    }

    @Override
    public boolean initializeLoggerState(com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState loggerState) {
        // Accepts any initial logger state without looking at it.
        return true;
    }

    @Override
    public void didChangeLoggerState(com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState loggerState, IxsaRiaError error) {

    }
}
