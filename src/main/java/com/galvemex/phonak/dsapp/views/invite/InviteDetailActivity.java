/*
 * Shows the details of one invitation and lets the user remove it. The SubscriptionInfo fields are
 * copied into intent extras one by one and shown as three rows: company, a multi-line address
 * block and the invitation date. Remove opens a confirmation dialog. Confirming starts
 * DeleteInviteActivity for a result, and only a RESULT_OK reply makes this screen also return
 * RESULT_OK and close.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.dialog.Popup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteDetailActivity extends AppCompatActivity implements Popup.DialogListener {

    /**
     * Matched in onActivityResult to recognise the reply from DeleteInviteActivity.
     */
    private static final int DELETE_INVITE_REQUEST = 999;

    /**
     * These keys only need to match between getStartActivityIntent and initInviteInfo in this
     * class.
     */
    private static final String SUBSCRIPTION_ID = "SUBSCRIPTION_ID";
    private static final String STREET_ID = "STREET_ID";
    private static final String TOWN_ID = "TOWN_ID";
    private static final String STATE_CODE_ID = "STADE_CODE_ID";
    private static final String ZIP_ID = "ZIP_ID";
    private static final String COUNTRY_CODE_ID = "COUNTRY_CODE_ID";
    private static final String STORE_ID = "STORE_ID";
    private static final String PHONE_ID = "PHONE_ID";
    private static final String EMAIL_ID = "EMAIL_ID";
    private static final String DATE_ID = "DATE_ID";

    private ListView inviteInfo;

    private AlertDialog dialog;

    private String subscriptionId;

    /**
     * Each value goes under its own key. Only the subscription id is used for deletion; the rest
     * is display data.
     */
    public static Intent getStartActivityIntent(Context context, SubscriptionInfo subscriptionInfo) {
        Intent intent = new Intent(context, InviteDetailActivity.class);
        intent.putExtra(SUBSCRIPTION_ID, subscriptionInfo.getSubscriptionId());
        intent.putExtra(STREET_ID, subscriptionInfo.getClinicStreet());
        intent.putExtra(TOWN_ID, subscriptionInfo.getClinicTown());
        intent.putExtra(STATE_CODE_ID, subscriptionInfo.getClinicStateCode());
        intent.putExtra(ZIP_ID, subscriptionInfo.getClinicZip());
        intent.putExtra(COUNTRY_CODE_ID, subscriptionInfo.getCountryCode());
        intent.putExtra(STORE_ID, subscriptionInfo.getClinicName());
        intent.putExtra(PHONE_ID, subscriptionInfo.getClinicPhone());
        intent.putExtra(EMAIL_ID, subscriptionInfo.getClinicEmail());
        intent.putExtra(DATE_ID, subscriptionInfo.getInvitationDate());

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_detail);

        Intent intent = getIntent();
        // Kept in a field because onPositiveButtonClicked needs it later to start the deletion.
        subscriptionId = intent.getExtras().getString(SUBSCRIPTION_ID);
        inviteInfo = findViewById(R.id.invite_info);

        initInviteInfo(intent);
    }

    private void initInviteInfo(Intent intent) {
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            List<Map<String, String>> inviteInfoContent = new ArrayList<>();

            inviteInfoContent.add(createInviteInfo(R.string.my_invitations_details_company_label, extras.getString(STORE_ID)));
            // The six values are joined with newlines into one row. Java string concatenation
            // turns any missing extra into the text "null".
            inviteInfoContent.add(createInviteInfo(R.string.my_invitations_details_address_label,
                    extras.getString(STREET_ID) + "\n" + extras.getString(TOWN_ID) + "\n" + extras.getString(STATE_CODE_ID) + "\n" + extras.getString(ZIP_ID) + "\n" + extras.getString(COUNTRY_CODE_ID) + "\n" + extras.getString(PHONE_ID)));
            inviteInfoContent.add(createInviteInfo(R.string.my_invitations_details_invitation_date_label, extras.getString(DATE_ID)));

            // The "title" and "value" keys must match those written by createInviteInfo; they fill
            // R.id.title and R.id.value in each generic_list_row.
            SimpleAdapter simpleAdapter = new SimpleAdapter(this, inviteInfoContent, R.layout.generic_list_row, new String[]{"title", "value"}, new int[]{R.id.title, R.id.value});
            inviteInfo.setAdapter(simpleAdapter);
        }
    }

    /**
     * The title is resolved from a string resource id; the value is stored as given, including
     * null.
     */
    private Map<String, String> createInviteInfo(int title, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("title", getString(title));
        map.put("value", value);

        return map;
    }

    /**
     * Public with a single View parameter, the signature an XML onClick handler needs.
     */
    public void onRemoveButtonClicked(View view) {
        // Stored so that both dialog button callbacks can dismiss this same dialog.
        dialog = getRemoveInvitationDialog();
        dialog.show();
    }

    /**
     * Passes this activity as the listener, so the dialog buttons lead to onPositiveButtonClicked
     * and onNegativeButtonClicked.
     */
    private AlertDialog getRemoveInvitationDialog() {
        return new Popup(this, R.layout.dialog_alert_2_button, R.drawable.icon_warning,
                R.string.my_invitations_remove_confirmation_dialog_title,
                R.string.my_invitations_remove_confirmation_dialog_body,
                R.string.my_invitations_remove_confirmation_dialog_remove_button,
                R.string.my_invitations_remove_confirmation_dialog_cancel_button,
                this).createDialog();
    }

    @Override
    public void onPositiveButtonClicked() {
        dialog.dismiss();
        Intent intent = DeleteInviteActivity.getStartActivityIntent(this, subscriptionId);
        // Opens the deletion screen without a transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, DELETE_INVITE_REQUEST);
    }

    @Override
    public void onNegativeButtonClicked() {
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a back press on the deletion screen, leaves this screen open.
        if(requestCode == DELETE_INVITE_REQUEST && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
