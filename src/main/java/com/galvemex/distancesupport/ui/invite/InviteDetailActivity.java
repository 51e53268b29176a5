/*
 * Shows one subscription's clinic details and lets the user remove it. getStartActivityIntent
 * flattens a SubscriptionInfo into separate string extras, and onCreate rebuilds a three-row list
 * from them through a SimpleAdapter. The remove button opens a two-button MessageBox. Confirming
 * starts DeleteInviteActivity for a result, and a RESULT_OK from it is passed on to this
 * activity's own caller before this activity finishes.
 */
package com.galvemex.distancesupport.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteDetailActivity extends AppCompatActivity implements MessageBox.DialogListener
{
    private static final String SUBSCRIPTION_ID = "SUBSCRIPTION_ID";
    /**
     * Request code that ties onActivityResult back to the delete screen.
     */
    private static final int DELETE_INVITE_REQUEST = 999;
    private static final String STREET_ID = "STREET_ID";
    private static final String TOWN_ID = "TOWN_ID";
    private static final String STADE_CODE_ID = "STADE_CODE_ID";
    private static final String ZIP_ID = "ZIP_ID";
    private static final String COUNTRY_CODE_ID = "COUNTRY_CODE_ID";
    private static final String STORE_ID = "STORE_ID";
    private static final String PHONE_ID = "PHONE_ID";
    private static final String EMAIL_ID = "EMAIL_ID";
    private static final String DATE_ID = "DATE_ID";

    private ListView inviteInfo;
    private String subscriptionId;
    private AlertDialog dialog;

    /**
     * initInviteInfo reads each displayed extra back under the same key, so a field added here for
     * display must be read there too.
     */
    public static Intent getStartActivityIntent(Context context, SubscriptionInfo subscriptionInfo)
    {
        Intent intent = new Intent(context, InviteDetailActivity.class);
        intent.putExtra(SUBSCRIPTION_ID, subscriptionInfo.getSubscriptionId());
        intent.putExtra(STREET_ID, subscriptionInfo.getClinicStreet());
        intent.putExtra(TOWN_ID, subscriptionInfo.getClinicTown());
        intent.putExtra(STADE_CODE_ID, subscriptionInfo.getClinicStateCode());
        intent.putExtra(ZIP_ID, subscriptionInfo.getClinicZip());
        intent.putExtra(COUNTRY_CODE_ID, subscriptionInfo.getCountryCode());
        intent.putExtra(STORE_ID, subscriptionInfo.getClinicName());
        intent.putExtra(PHONE_ID, subscriptionInfo.getClinicPhone());
        intent.putExtra(EMAIL_ID, subscriptionInfo.getClinicEmail());
        intent.putExtra(DATE_ID, subscriptionInfo.getInvitationDate());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_detail);

        Intent requestIntent = getIntent();
        // Kept so that onPositiveButtonClicked can pass it to DeleteInviteActivity.
        this.subscriptionId = requestIntent.getExtras().getString(SUBSCRIPTION_ID);
        this.inviteInfo = findViewById(R.id.invite_info);

        initInviteInfo(requestIntent);
    }

    private void initInviteInfo(Intent intent)
    {
        Bundle extras = intent.getExtras();
        if (extras != null)
        {
            List<Map<String, ?>> list = new ArrayList<>();

            list.add(createInviteInfo(R.string.my_invitations_details_company_label, extras.getString(STORE_ID)));

            // The address row joins street, town, state code, zip, country code and phone with
            // newlines into one value. A missing extra appears as the text null.
            list.add(createInviteInfo(R.string.my_invitations_details_address_label,
                    extras.getString(STREET_ID) + '\n' +
                    extras.getString(TOWN_ID) + '\n' +
                    extras.getString(STADE_CODE_ID) + '\n' +
                    extras.getString(ZIP_ID) + '\n' +
                    extras.getString(COUNTRY_CODE_ID) + '\n' +
                    extras.getString(PHONE_ID)));

            list.add(createInviteInfo(R.string.my_invitations_details_invitation_date_label, extras.getString(DATE_ID)));

            // The keys title and value must match those set in createInviteInfo. They map each
            // row's strings to the title and value views of generic_list_row.
            SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.generic_list_row,
                    new String[]{"title", "value"}, new int[]{R.id.title, R.id.value});
            inviteInfo.setAdapter(adapter);
        }
    }

    private Map<String, String> createInviteInfo(int titleId, String value)
    {
        Map<String, String> item = new HashMap<>();
        item.put("title", getString(titleId));
        item.put("value", value);
        return item;
    }

    public void onRemoveButtonClicked(View view)
    {
        // The dialog is kept in a field so that both button callbacks can dismiss it.
        this.dialog = getRemoveInvitationDialog();
        this.dialog.show();
    }
    
    private AlertDialog getRemoveInvitationDialog()
    {
        return new MessageBox(this,
                R.layout.dialog_alert_2_button,
                R.drawable.icon_warning,
                R.string.my_invitations_remove_confirmation_dialog_title,
                R.string.my_invitations_remove_confirmation_dialog_body,
                R.string.my_invitations_remove_confirmation_dialog_remove_button,
                R.string.my_invitations_remove_confirmation_dialog_cancel_button,
                this).createDialog();
    }
    
    @Override
    public void onPositiveButtonClicked()
    {
        this.dialog.dismiss();

        Intent intent = DeleteInviteActivity.getStartActivityIntent(this, this.subscriptionId);
        // No animation, so the delete screen appears over this one without a transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, DELETE_INVITE_REQUEST);
    }

    @Override
    public void onNegativeButtonClicked()
    {
        this.dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any other result, such as the user backing out of a failed deletion, leaves this screen
        // open.
        if (requestCode == DELETE_INVITE_REQUEST && resultCode == RESULT_OK)
        {
            setResult(RESULT_OK);
            finish();
        }
    }
}
