/*
 * Hosts the hearing-diary screen in two steps. It first shows a LoadInvitesFragment for the
 * HEARING_DIARY section, and when that fragment reports through onInvitesLoaded, it replaces it
 * with FeedbackListFragment in the same container. The reported subscription list is not passed
 * on, because the list fragment's presenter fetches its own. Pressing back always navigates to
 * Home instead of using the default back behaviour.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;
import com.galvemex.phonak.dsapp.views.invite.LoadInvitesFragment;

import java.util.List;

public class FeedbackListActivity extends AppCompatActivity implements LoadInvitesFragment.Callback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);

        LoadInvitesFragment loadInvitesFragment = new LoadInvitesFragment();
        // The callback must be set before the fragment is shown so that its completion reaches
        // onInvitesLoaded.
        loadInvitesFragment.setCallback(this);
        loadInvitesFragment.setSection(LoadInvitesFragment.Section.HEARING_DIARY);
        showFragment(loadInvitesFragment);
    }

    @Override
    public void onInvitesLoaded(List<SubscriptionInfo> subscriptionInfos) {
        Fragment fragment = new FeedbackListFragment();
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        // Both steps use replace on one container, so only one of the two fragments is attached at
        // a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this);
    }
}
