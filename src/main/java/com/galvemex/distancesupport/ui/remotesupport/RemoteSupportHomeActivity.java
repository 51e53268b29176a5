/*
 * Shows the remote-support home screen, but only once invites are settled. If setup already has a
 * rendezvous id, the home fragment is shown at once. Otherwise an invite-loading fragment for the
 * remote-support section is shown first, and its callback swaps in the home fragment. Back leaves
 * for the Home activity instead of popping anything.
 */
package com.galvemex.distancesupport.ui.remotesupport;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.galvemex.common.ui.navigator.ActivityNavigator;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.invite.LoadInvitesFragment;
import com.galvemex.distancesupport.ui.menu.SettingsToolbarFragment;

import java.util.List;

public class RemoteSupportHomeActivity extends AppCompatActivity implements LoadInvitesFragment.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remotesupport_home);

        // Both branches end with the same toolbar call and home fragment, and the invite path just
        // delays them until onInvitesLoaded fires.
        if (SetupProgress.hasRendezvousId()) {
            SettingsToolbarFragment.ignoreReachability(this, R.id.toolbarfragment);
            showFragment(new RemoteSupportHomeFragment());
        } else {
            LoadInvitesFragment fragment = new LoadInvitesFragment();
            fragment.setCallback(this);
            fragment.setSection(LoadInvitesFragment.Section.REMOTE_SUPPORT);
            showFragment(fragment);
        }
    }

    @Override
    public void onInvitesLoaded(List<SubscriptionInfo> subscriptions) {
        // The loaded subscriptions list is not used here; the callback only acts as the signal to
        // continue.
        SettingsToolbarFragment.ignoreReachability(this, R.id.toolbarfragment);
        showFragment(new RemoteSupportHomeFragment());
    }

    private void showFragment(Fragment fragment) {
        // replace, not add, so the container holds one fragment at a time and the loader is
        // dropped when the home fragment arrives.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back always goes through the navigator to Home
        // with a slide-in-up animation rather than finishing this activity.
        ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this, R.anim.slide_in_up);
    }
}
