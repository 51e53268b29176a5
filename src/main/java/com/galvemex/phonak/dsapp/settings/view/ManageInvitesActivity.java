/*
 * Shows the clinics of the user's invitations and opens a delete screen for a tapped one. A
 * ManageInvitesPresenter is created on each resume and torn down on each pause; it pushes the list
 * back through updateSubscriptions and ends loading through finished. The refresh indicator and
 * the add-invitation button are reset on every resume, and the button is enabled only once a list
 * has arrived.
 */
package com.galvemex.phonak.dsapp.settings.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.galvemex.distancesupport.model.SubscriptionInfo;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.invite.DeleteInviteActivity;
import com.galvemex.phonak.dsapp.invite.InviteActivity_;

import java.util.ArrayList;
import java.util.List;

public class ManageInvitesActivity extends AppCompatActivity implements ManageInvitesContract.View, SettingsToolbarFragment.ToolbarFragmentInfo {

    /**
     * Extra keys for the Intent sent to DeleteInviteActivity; the receiving screen has to read the
     * same strings.
     */
    private static final String SUBSCRIPTION_ID = "SUBSCRIPTION_ID";
    private static final String STREET_ID = "STREET_ID";
    private static final String TOWN_ID = "TOWN_ID";
    private static final String STORE_ID = "STORE_ID";
    private static final String PHONE_ID = "PHONE_ID";
    private static final String EMAIL_ID = "EMAIL_ID";
    private static final String DATE_ID = "DATE_ID";
    private static final String LAST_ENTRY = "LAST_ENTRY";
    private Button addNewInvitation;
    private ListView subscriptionIds;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ManageInvitesPresenter presenter;
    /**
     * Latest list from the presenter; a tapped row's position indexes into it, so it has to stay
     * in step with the adapter built from it.
     */
    private List<SubscriptionInfo> subscriptionInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_manage_invites);

        addNewInvitation = (Button) findViewById(R.id.button_add_new_invite);
        // Stays disabled until updateSubscriptions delivers a list.
        addNewInvitation.setEnabled(false);

        subscriptionIds = (ListView) findViewById(R.id.subscription_ids);
        // subscriptionInfos is null until the first update, but the list has no rows before then,
        // so a click can only come after one.
        subscriptionIds.setOnItemClickListener((parent, view, position, id) -> onSubscriptionItemClicked(subscriptionInfos.get(position)));

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setRefreshing(true);
        // Pulling to refresh only stops the indicator; fetching is driven by the presenter created
        // in onResume.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unbinds the presenter's observer so no callbacks reach the paused activity; onResume
        // creates a new presenter to replace it.
        presenter.destroyPresenter();
    }

    @Override
    protected void onResume() {
        // Shows the loading indicator again for the fetch the new presenter starts; finished turns
        // it off.
        swipeRefreshLayout.setRefreshing(true);
        super.onResume();
        presenter = new ManageInvitesPresenter(this);
        addNewInvitation.setEnabled(false);
    }

    private void onSubscriptionItemClicked(SubscriptionInfo subscriptionInfo) {
        Intent deleteInviteActivityIntent = new Intent(this, DeleteInviteActivity.class);
        deleteInviteActivityIntent.putExtra(SUBSCRIPTION_ID, subscriptionInfo.getSubscriptionId());
        deleteInviteActivityIntent.putExtra(STREET_ID, subscriptionInfo.getClinicStreet());
        // Town and zip travel as one value joined by a space, e.g. a town of Bern and a zip of
        // 3000 become "Bern 3000".
        deleteInviteActivityIntent.putExtra(TOWN_ID, subscriptionInfo.getClinicTown() + " " + subscriptionInfo.getClinicZip());
        deleteInviteActivityIntent.putExtra(STORE_ID, subscriptionInfo.getClinicName());
        deleteInviteActivityIntent.putExtra(PHONE_ID, subscriptionInfo.getClinicPhone());
        deleteInviteActivityIntent.putExtra(EMAIL_ID, subscriptionInfo.getClinicEmail());
        deleteInviteActivityIntent.putExtra(DATE_ID, subscriptionInfo.getInvitationDate());
        // Tells the delete screen whether this is the only invitation left.
        deleteInviteActivityIntent.putExtra(LAST_ENTRY, subscriptionInfos.size() == 1);
        startActivity(deleteInviteActivityIntent);
    }

    public void onAddInvitationClicked(View view) {
        InviteActivity_.intent(this).start();
    }

    @Override
    public void updateSubscriptions(List<SubscriptionInfo> subscriptionInfos) {
        this.subscriptionInfos = subscriptionInfos;
        ArrayList<String> subIds = new ArrayList<String>();
        // A null list is shown as an empty one, and the add button is still enabled.
        if (subscriptionInfos != null) {
            for (SubscriptionInfo subscriptionInfo : subscriptionInfos) {
                subIds.add(subscriptionInfo.getClinicName());
            }
        }
        // Each row shows only the clinic name; positions line up with subscriptionInfos because
        // names are added in list order.
        ArrayAdapter<String> subscriptionIdsAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.subscription_row, subIds);
        subscriptionIds.setAdapter(subscriptionIdsAdapter);
        addNewInvitation.setEnabled(true);
    }

    @Override
    public void finished(String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        // A null error means success and only stops the indicator; otherwise a short toast shows
        // the message.
        if (errorMsg != null) {
            Toast.makeText(
                    getApplicationContext(),
                    "Failed to get subscription list: " + errorMsg,
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.settings_app_manage_your_invites_title;
    }
}
