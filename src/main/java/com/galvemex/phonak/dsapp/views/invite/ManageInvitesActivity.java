/*
 * Hosts one fragment at a time in fragment_container. While fetching it shows a MY_INVITES
 * LoadInvitesFragment, then a ManageInvitesFragment built from the result. Logged-in users start
 * with the loading fragment. Users who are not logged in but have a rendezvous id go straight to a
 * list holding only that entry. Back navigation goes to Home.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManageInvitesActivity extends AppCompatActivity
        implements LoadInvitesFragment.Callback,
                   ManageInvitesFragment.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manage_invites);

        // When neither branch applies, no fragment is placed and the container stays empty.
        if (SetupProgress.isLoggedIn(this)) {
            reloadInvites();
        }
        else if (SetupProgress.hasRendezvousId()) {
            showInvites(Collections.emptyList());
        }
    }

    /**
     * A fresh fragment is built on every reload; the section must be set before showFragment,
     * because onCreateView reads it.
     */
    private void reloadInvites() {
        LoadInvitesFragment fragment = new LoadInvitesFragment();
        fragment.setCallback(this);
        fragment.setSection(LoadInvitesFragment.Section.MY_INVITES);

        showFragment(fragment);
    }

    /**
     * The rendezvous entry, when present, comes first. Example: a rendezvous id plus two
     * subscriptions gives three rows, with position 0 being the rendezvous entry.
     */
    private void showInvites(List<SubscriptionInfo> subscriptions) {
        List<Invite> invites = new ArrayList<>();
        if (SetupProgress.hasRendezvousId()) {
            invites.add(new Invite(true, null));
        }
        for (SubscriptionInfo subscription : subscriptions) {
            invites.add(new Invite(false, subscription));
        }

        ManageInvitesFragment fragment = new ManageInvitesFragment();
        fragment.setInvites(invites);

        showFragment(fragment);
    }

    @Override
    public void onInvitesLoaded(List<SubscriptionInfo> invites) {
        showInvites(invites);
    }

    /**
     * Triggered after an add or delete in the list; swaps back to the loading fragment to fetch
     * again.
     */
    @Override
    public void updateInvitations() {
        reloadInvites();
    }

    /**
     * replace removes whichever fragment is current, and nothing is added to the back stack, so
     * back presses reach onBackPressed.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Back always opens Home instead of returning to the previous screen.
        ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this);
    }
}
