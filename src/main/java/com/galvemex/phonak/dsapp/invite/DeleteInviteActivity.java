/*
 * Shows the details of one subscription, taken from the launching intent's extras, and removes it
 * after the user confirms in a two-button dialog. A DeleteInvitePresenter created in onCreate
 * keeps a subscription observer registered until onDestroy. Confirming calls deleteSubscription,
 * and the outcome returns through deleteInviteSuccessfull or deleteInviteFailed, both of which
 * dismiss the dialog. When the intent marks the subscription as the last entry, the dialog shows
 * the reset-app texts. In that case a successful removal also logs out and clears the navigation
 * stack before the activity finishes.
 */
package com.galvemex.phonak.dsapp.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import com.galvemex.phonak.dsapp.settings.view.SettingsToolbarFragment;

public class DeleteInviteActivity extends AppCompatActivity implements MessageBox.DialogListener, DeleteInviteContract.View, SettingsToolbarFragment.ToolbarFragmentInfo {

    /**
     * Intent extra keys. Whoever starts this activity must put its values under these same
     * strings.
     */
    private static final String SUBSCRIPTION_ID = "SUBSCRIPTION_ID";
    private static final String DATE_ID = "DATE_ID";
    private static final String STORE_ID = "STORE_ID";
    private static final String STREET_ID = "STREET_ID";
    private static final String TOWN_ID = "TOWN_ID";
    private static final String EMAIL_ID = "EMAIL_ID";
    private static final String PHONE_ID = "PHONE_ID";
    private static final String LAST_ENTRY = "LAST_ENTRY";

    private TextView textViewDate;
    private TextView textViewStore;
    private TextView textViewStreet;
    private TextView textViewTown;
    private TextView textViewEmail;
    private TextView textViewPhone;

    private DeleteInvitePresenter deleteInvitePresenter;
    private String subscriptionId;
    /**
     * Set by onRemoveButtonClicked and dismissed by the negative button and by both result
     * callbacks, so those callbacks expect a dialog to have been shown first.
     */
    private AlertDialog dialog;

    /**
     * True when the intent marks this subscription as the last entry, and false when the extra is
     * absent. It chooses the dialog texts and whether a successful delete also logs out.
     */
    private boolean lastEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_delete_invites);

        Intent intent = getIntent();

        // getExtras() must not be null here, so the activity has to be started with its extras
        // set.
        subscriptionId = intent.getExtras().getString(SUBSCRIPTION_ID);

        textViewStore = findViewById(R.id.subscriptionid_to_delete_store);
        textViewStore.setText(intent.getExtras().getString(STORE_ID));

        textViewStreet = findViewById(R.id.subscriptionid_to_delete_street);
        textViewStreet.setText(intent.getExtras().getString(STREET_ID));

        textViewTown = findViewById(R.id.subscriptionid_to_delete_town);
        textViewTown.setText(intent.getExtras().getString(TOWN_ID));

        textViewPhone = findViewById(R.id.subscriptionid_to_delete_phone);
        textViewPhone.setText(intent.getExtras().getString(PHONE_ID));

        textViewEmail = findViewById(R.id.subscriptionid_to_delete_email);
        textViewEmail.setText(intent.getExtras().getString(EMAIL_ID));

        textViewDate = findViewById(R.id.subscriptionid_to_delete_invitedate);
        textViewDate.setText(intent.getExtras().getString(DATE_ID));

        lastEntry = intent.getBooleanExtra(LAST_ENTRY, false);

        // Created last. Its constructor binds a subscription observer that stays registered until
        // onDestroy unbinds it.
        deleteInvitePresenter = new DeleteInvitePresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the presenter's observer, so delete results are no longer routed to this
        // finished activity.
        deleteInvitePresenter.destroyPresenter();
    }

    public void onRemoveButtonClicked(View view) {
        // A new dialog is built on each click and stored in the field, so the callbacks below act
        // on the most recently shown dialog.
        dialog = getRemoveInvitationDialog();
        dialog.show();
    }

    private AlertDialog getRemoveInvitationDialog() {
        MessageBox dialogAlert;

        // For the last entry the dialog uses the reset-app title, text and confirm label.
        // Otherwise it uses the remove-invite texts. The cancel label is the same in both cases.
        if (lastEntry) {
            dialogAlert = new MessageBox(
                    this,
                    R.layout.dialog_alert_2_button,
                    R.drawable.icon_warning,
                    R.string.reset_app_title,
                    R.string.reset_app_text,
                    R.string.reset_app_button,
                    R.string.settings_app_manage_your_invites_remove_confirmation_dialog_cancel_button,
                    this);
        } else {
            dialogAlert = new MessageBox(
                    this,
                    R.layout.dialog_alert_2_button,
                    R.drawable.icon_warning,
                    R.string.settings_app_manage_your_invites_remove_confirmation_dialog_title,
                    R.string.settings_app_manage_your_invites_remove_confirmation_dialog_body,
                    R.string.settings_app_manage_your_invites_remove_confirmation_dialog_remove_button,
                    R.string.settings_app_manage_your_invites_remove_confirmation_dialog_cancel_button,
                    this);
        }

        // Both branches pass this activity as the DialogListener, so its buttons lead to
        // onPositiveButtonClicked and onNegativeButtonClicked.
        return dialogAlert.createDialog();
    }


    @Override
    public void onPositiveButtonClicked() {
        // Only starts the delete. The dialog stays open until the observer reports success or
        // failure.
        deleteInvitePresenter.deleteSubscription(subscriptionId);
    }

    @Override
    public void onNegativeButtonClicked() {
        dialog.dismiss();
    }

    @Override
    public void deleteInviteSuccessfull() {
        dialog.dismiss();
        // For the last entry, credentials and the onboarding flag are cleared, and the navigation
        // stack is cleared before finish().
        if (lastEntry) {
            deleteInvitePresenter.logout();
            NavigationHelper.clearStack(this);
        }
        finish();
    }

    @Override
    public Context getContext() {
        // The application context is what the presenter's logout uses to clear credentials.
        return getApplicationContext();
    }

    @Override
    public void deleteInviteFailed(String errorMsg) {
        // The error text is shown in a short toast. The activity stays open, so Remove can be
        // pressed again.
        Toast.makeText(getApplicationContext(), "Failed to delete subscription: " + errorMsg, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public int getTitleRes() {
        // Title resource that the settings toolbar reads through ToolbarFragmentInfo.
        return R.string.settings_app_manage_your_invites_title;
    }
}
