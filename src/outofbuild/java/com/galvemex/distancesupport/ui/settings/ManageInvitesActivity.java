/*
 * Shows the user's invitation subscriptions by clinic name and lets the user open one for deletion
 * or start a new invitation. Each resume creates a ManageInvitesPresenter, which starts a fetch,
 * and each pause detaches it so late results are dropped. While loading, the spinner is on and the
 * add button is disabled. finished then either shows the list and enables the button, or shows the
 * failure state. subscriptionInfos holds the last list received, and item clicks index into it by
 * position.
 */
package com.galvemex.distancesupport.ui.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import com.galvemex.distancesupport.model.SubscriptionInfo;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.invite.DeleteInviteActivity;
import com.galvemex.distancesupport.ui.invite.InviteActivity_;

import java.util.ArrayList;
import java.util.List;

public class ManageInvitesActivity extends AppCompatActivity implements ManageInvitesContract.View {

    private Button addNewInvitation;
    private ListView subscriptionIds;
    private ManageInvitesPresenter presenter;
    private List<SubscriptionInfo> subscriptionInfos;
    private SpinnerDoubleTextView spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_manage_invites);

        this.addNewInvitation = (Button) findViewById(R.id.button_add_new_invite);
        // Adding stays disabled until a fetch completes without error.
        this.addNewInvitation.setEnabled(false);

        this.subscriptionIds = (ListView) findViewById(R.id.subscription_ids);
        // Position maps straight into subscriptionInfos because the adapter is built from that
        // list in the same order.
        this.subscriptionIds.setOnItemClickListener((parent, view, position, id) -> {
            onSubscriptionItemClicked(this.subscriptionInfos.get(position));
        });

        this.spinner = (SpinnerDoubleTextView) findViewById(R.id.spinner);
        this.spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching the view makes the presenter log and drop any result that arrives after pause.
        this.presenter.destroyPresenter();
    }

    @Override
    protected void onResume() {
        this.spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        super.onResume();
        // A new presenter on each resume starts a new fetch, so returning from the delete or
        // invite screens reloads the list.
        this.presenter = new ManageInvitesPresenter(this);
        this.addNewInvitation.setEnabled(false);
    }

    private void onSubscriptionItemClicked(SubscriptionInfo subscriptionInfo) {
        // The last argument tells the delete screen whether this is the only subscription, for
        // example true when the list holds one entry.
        startActivity(DeleteInviteActivity.getStartActivityIntent(
                this,
                subscriptionInfo.getSubscriptionId(),
                subscriptionInfo.getClinicStreet(),
                subscriptionInfo.getClinicTown(),
                subscriptionInfo.getClinicStateCode(),
                subscriptionInfo.getClinicZip(),
                subscriptionInfo.getCountryCode(),
                subscriptionInfo.getClinicName(),
                subscriptionInfo.getClinicPhone(),
                subscriptionInfo.getClinicEmail(),
                subscriptionInfo.getInvitationDate(),
                this.subscriptionInfos.size() == 1)
        );
    }

    // region OnClick
    public void onAddInvitationClicked(View view) {
        InviteActivity_.intent(this).start();
    }
    // endregion

    // region ManageInvitesContract.View
    @Override
    public void updateSubscriptions(List<SubscriptionInfo> subscriptionInfos) {
        // The list is stored as given, even when it is null. A null list produces an empty
        // adapter, and a later item click would then index a null field.
        this.subscriptionInfos = subscriptionInfos;
        List<String> subIds = new ArrayList<>();

        if (subscriptionInfos != null) {
            for (SubscriptionInfo subscriptionInfo : subscriptionInfos) {
                subIds.add(subscriptionInfo.getClinicName());
            }
        }

        // The rows use the application context and the subscription_row layout, with the clinic
        // names as text.
        ArrayAdapter<String> subscriptionIdsAdapter = new ArrayAdapter<>(
                this.getApplicationContext(),
                R.layout.subscription_row, subIds);

        this.subscriptionIds.setAdapter(subscriptionIdsAdapter);
        this.subscriptionIds.setVisibility(View.VISIBLE);
    }

    @Override
    public void finished(IxsaRiaError error) {
        // With no error, the spinner is hidden and adding is enabled. With any error, the failure
        // spinner shows and both the add button and the list are hidden.
        if (error == null) {
            this.spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
            this.spinner.setVisibility(View.GONE);
            this.addNewInvitation.setVisibility(View.VISIBLE);
            this.addNewInvitation.setEnabled(true);
        } else {
            this.spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
            this.spinner.setVisibility(View.VISIBLE);
            this.addNewInvitation.setVisibility(View.INVISIBLE);
            this.addNewInvitation.setEnabled(false);
            this.subscriptionIds.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void finishDueToKnownReason() {
        // Clears the navigation stack before finishing, so the user does not return to earlier
        // screens.
        NavigationHelper.clearStack(this);
        finish();
    }
    // endregion
}
