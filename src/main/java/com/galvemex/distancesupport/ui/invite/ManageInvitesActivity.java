/*
 * Hosts the invites screen in one fragment container, swapping between LoadInvitesFragment while
 * fetching and ManageInvitesFragment once a list is available. Logged-in users go through loading
 * first. Users who are not logged in but have a rendezvous id get a list holding only that invite;
 * otherwise the container stays empty. Both child fragments report back through callbacks
 * implemented here, and a reload request from the list starts the loading fragment again.
 */
package com.galvemex.distancesupport.ui.invite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.galvemex.common.ui.navigator.ActivityNavigator;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.distancesupport.ui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the invites of the user in a {@link ManageInvitesFragment}.
 * <p>
 * When logged in, a progress screen / spinner is first displayed by {@link LoadInvitesFragment}, which loads the invites and
 * passes them back through {@link LoadInvitesFragment.Callback}.
 */
public class ManageInvitesActivity extends AppCompatActivity implements LoadInvitesFragment.Callback, ManageInvitesFragment.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_invites);

        if (SetupProgress.isLoggedIn(this)) {
            //invites are shown once LoadInvitesFragment has loaded them
            reloadInvites();
        } else if (SetupProgress.hasRendezvousId()) {
            //there is nothing to load
            showInvites(Collections.emptyList());
        }
    }

    /**
     * A fresh loading fragment is built each time, with callback and section set before the
     * transaction so its onCreateView finds them.
     */
    private void reloadInvites() {
        LoadInvitesFragment loadInvitesFragment = new LoadInvitesFragment();
        loadInvitesFragment.setCallback(this);
        loadInvitesFragment.setSection(LoadInvitesFragment.Section.MY_INVITES);
        showFragment(loadInvitesFragment);
    }

    /**
     * Puts the rendezvous entry first (flagged true, with no subscription), then one entry per
     * subscription. For example, a rendezvous id plus two subscriptions gives three rows.
     */
    private void showInvites(List<SubscriptionInfo> subscriptions) {
        List<Invite> invites = new ArrayList<>();
        if (SetupProgress.hasRendezvousId()) {
            invites.add(new Invite(true, null));
        }
        for (SubscriptionInfo subscriptionInfo : subscriptions) {
            invites.add(new Invite(false, subscriptionInfo));
        }

        ManageInvitesFragment manageInvitesFragment = new ManageInvitesFragment();
        manageInvitesFragment.setInvites(invites);
        showFragment(manageInvitesFragment);
    }

    //LoadInvitesFragment.Callback - implementation
    @Override
    public void onInvitesLoaded(List<SubscriptionInfo> subscriptionInfoList) {
        showInvites(subscriptionInfoList);
    }

    //ManageInvitesFragment.Callback - implementation
    @Override
    public void updateInvitations() {
        reloadInvites();
    }

    private void showFragment(Fragment fragment) {
        // replace keeps only one child at a time; the replaced loading fragment's view is
        // destroyed, which detaches its presenter.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back always navigates to Home with a slide-in animation instead of finishing into the
        // previous screen.
        ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this, com.galvemex.distancesupport.ui.R.anim.slide_in_up);
    }
}
