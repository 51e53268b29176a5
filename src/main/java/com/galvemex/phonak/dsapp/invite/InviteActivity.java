/*
 * Hosts the invite flow in a single fragment container. The first screen is an entry form for the
 * code. A SubscriptionFragment then carries out the acceptance, using either the typed code or a
 * signed subscription id passed as an intent extra. Each subscription screen is added to the back
 * stack, so popping it brings the entry form back. On success the activity returns RESULT_OK and
 * clears the stored invite code preferences.
 */
package com.galvemex.phonak.dsapp.invite;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.navigation.InviteCodePreferences;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@SuppressLint("Registered")
@EActivity(R.layout.activity_invite)
public class InviteActivity extends AppCompatActivity implements EnterDetailsFragment.Callback, SubscriptionFragment.Callback {

    @Extra
    String signedSubscriptionId;

    @AfterViews
    void init() {
        // If the container already holds a fragment, as when the activity is recreated with saved
        // state, the initial fragments are not added again.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, new EnterDetailsFragment_())
                .commit();

        // With a signed id the entry form is replaced right away. It stays underneath on the back
        // stack, so Try again or Back returns to it.
        if (!TextUtils.isEmpty(signedSubscriptionId)) {
            SubscriptionFragment subFrag = SubscriptionFragment_.builder()
                    .setSignedSubscriptionId(signedSubscriptionId)
                    .build();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, subFrag)
                    .addToBackStack(SubscriptionFragment.class.getName())
                    .commit();
        }
    }

    @Override
    public void onContinue(String inviteCode) {
        SubscriptionFragment subFrag = SubscriptionFragment_.builder()
                .setInviteCode(inviteCode)
                .build();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, subFrag)
                .addToBackStack(SubscriptionFragment.class.getName())
                .commit();
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void subscriptionAccepted() {
        // RESULT_OK tells the caller that the invite was accepted. The saved invite code is then
        // cleared.
        setResult(RESULT_OK);
        InviteCodePreferences.clear(getApplicationContext());
        finish();
    }

    @Override
    public void onTryAgain() {
        // Removes the subscription screen and shows the entry form again.
        getSupportFragmentManager().popBackStack();
    }
}
