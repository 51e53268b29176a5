/*
 * Hosts the hearing-diary list screen in a single fragment container. It first shows a
 * LoadInvitesFragment for the HEARING_DIARY section and, once that fragment reports back through
 * onInvitesLoaded, swaps in a FeedbackListFragment. Back navigates to the home screen with a
 * slide-in animation.
 */
package com.galvemex.distancesupport.ui.hearingdiary.hearingdiary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.galvemex.common.ui.navigator.ActivityNavigator;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.invite.LoadInvitesFragment;

import java.util.List;

public class FeedbackListActivity extends AppCompatActivity implements LoadInvitesFragment.Callback{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback_list);

        LoadInvitesFragment loadInvitesFragment = new LoadInvitesFragment();
        // Registers this activity so the loading fragment reports to onInvitesLoaded here.
        loadInvitesFragment.setCallback(this);
        loadInvitesFragment.setSection(LoadInvitesFragment.Section.HEARING_DIARY);
        showFragment(loadInvitesFragment);
    }

    @Override
    public void onInvitesLoaded(List<SubscriptionInfo> subscriptionInfos) {
        // The loaded subscriptions are not passed on; FeedbackListFragment fetches its own through
        // its presenter.
        showFragment(new FeedbackListFragment());
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace removes whatever fragment was in the container, so the loading fragment is
        // dropped when the list is shown.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }


    @Override
    public void onBackPressed() {
        ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this, R.anim.slide_in_up);
    }
}
