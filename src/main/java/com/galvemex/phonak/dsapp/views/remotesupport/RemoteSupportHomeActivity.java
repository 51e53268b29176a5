/*
 * Hosts the remote-support home screen in one fragment container. With a rendezvous id already set
 * up it shows the home fragment at once; otherwise it first shows an invite loader and swaps to
 * the home fragment when invites are loaded. Back always navigates to the Home activity.
 */
package com.galvemex.phonak.dsapp.views.remotesupport;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;
import com.galvemex.phonak.dsapp.views.invite.LoadInvitesFragment;
import com.galvemex.phonak.dsapp.views.menu.SettingsToolbarFragment;

import java.util.List;

public class RemoteSupportHomeActivity extends AppCompatActivity implements LoadInvitesFragment.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_remotesupport_home);

        // Both paths end in the same pair of calls, here and in onInvitesLoaded: reachability is
        // ignored in the toolbar, then the home fragment is shown.
        if (SetupProgress.hasRendezvousId()) {
            SettingsToolbarFragment.ignoreReachability(this, R.id.toolbar_fragment);
            this.showFragment(new RemoteSupportHomeFragment());
        } else {
            LoadInvitesFragment loadInvitesFragment = new LoadInvitesFragment();
            loadInvitesFragment.setCallback(this);
            loadInvitesFragment.setSection(LoadInvitesFragment.Section.REMOTE_SUPPORT);
            this.showFragment(loadInvitesFragment);
        }
    }

    @Override
    public void onInvitesLoaded(List<SubscriptionInfo> subscriptions) {
        SettingsToolbarFragment.ignoreReachability(this, R.id.toolbar_fragment);
        this.showFragment(new RemoteSupportHomeFragment());
    }

    private void showFragment(Fragment fragment) {
        // replace drops whatever fragment was in the container, so the invite loader is removed
        // when the home fragment arrives.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this);
    }
}
