/*
 * Hosts the invitation flow, starting with code entry in EnterDetailsFragment and then showing a
 * SubscriptionFragment. That fragment gets either the code the user typed or a signed subscription
 * id taken from the launch intent. The activity receives the callbacks of both fragments and moves
 * between them with the fragment back stack. When it finishes after acceptance it returns
 * RESULT_OK, and when it was started with a signed id it first calls NavigationHelper.clearStack.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;
import com.galvemex.phonak.dsapp.views.helper.navigator.NavigationHelper;

public class InviteActivity extends AppCompatActivity implements EnterDetailsFragment.Callback, SubscriptionFragment.Callback {

    private static final String SIGNED_SUBSCRIPTION_ID = "SIGNED_SUBSCRIPTION_ID";

    private String signedSubscriptionId;

    public static Intent getStartActivityIntent(Context context, String signedSubscriptionId) {
        Intent intent = new Intent(context, InviteActivity.class);
        intent.putExtra(SIGNED_SUBSCRIPTION_ID, signedSubscriptionId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        // May be null or empty; hasSignedSubscriptionId treats both the same.
        signedSubscriptionId = getIntent().getStringExtra(SIGNED_SUBSCRIPTION_ID);

        // After recreation the FragmentManager restores the earlier fragments, and adding them
        // again would stack duplicates.
        if (savedInstanceState != null) {
            return;
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The entry fragment is added without a back-stack entry, so it is the base that popping
        // returns to.
        fragmentManager.beginTransaction().add(R.id.fragment_container, new EnterDetailsFragment()).commit();
        // With a signed id the flow goes straight to SubscriptionFragment, still above the entry
        // fragment, so going back shows code entry.
        if (hasSignedSubscriptionId()) {
            Fragment f = new SubscriptionFragment();
            Bundle args = new Bundle();
            args.putString(SIGNED_SUBSCRIPTION_ID, signedSubscriptionId);
            f.setArguments(args);
            fragmentManager.beginTransaction().replace(R.id.fragment_container, f).addToBackStack(SubscriptionFragment.class.getName()).commit();
        }
    }

    private boolean hasSignedSubscriptionId() {
        return !TextUtils.isEmpty(signedSubscriptionId);
    }

    @Override
    public void onContinue(String inviteCode) {
        Fragment fragment = new SubscriptionFragment();
        Bundle args = new Bundle();
        // The code goes under "INVITE_CODE" and a signed id goes under SIGNED_SUBSCRIPTION_ID, so
        // the fragment gets one argument or the other.
        args.putString("INVITE_CODE", inviteCode);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(SubscriptionFragment.class.getName())
                .commit();
    }

    @Override
    public void subscriptionAccepted() {
        setResult(RESULT_OK);
        if (hasSignedSubscriptionId()) {
            NavigationHelper.clearStack(InviteActivity.this, SetupProgress.isLoggedIn(this) ? ActivityNavigatorName.ManageInvite : ActivityNavigatorName.Profile);
        }
        finish();
    }

    @Override
    public void finishDueToKnownReason() {
        NavigationHelper.clearStack(InviteActivity.this, ActivityNavigatorName.ManageInvite);
        finish();
    }

    @Override
    public void onTryAgain() {
        // Pops the SubscriptionFragment entry, so the user is back at code entry with the fields
        // they left.
        getSupportFragmentManager().popBackStack();
    }
}
