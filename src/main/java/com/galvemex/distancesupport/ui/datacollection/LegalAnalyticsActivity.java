/*
 * Hosts the analytics consent screen. While the preferences say the decision is still pending, the
 * toolbar is hidden and Back sends the task to the background, so the screen can only be left by
 * continuing. Once the decision is recorded, Back goes to Home.
 */
package com.galvemex.distancesupport.ui.datacollection;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galvemex.common.ui.navigator.ActivityNavigator;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.common.ui.navigator.NavigationHelper;
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.loginregister.register.AnalyticsFragment;

public class LegalAnalyticsActivity extends AppCompatActivity implements AnalyticsFragment.Callback
{
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_legal_analytics);

      if (AnalyticsPreferences.isAnalyticsDecisionNeedsToBeDone(this))
      {
         findViewById(R.id.toolbarfragment).setVisibility(View.GONE);
      }
   }

   @Override
   public void onAnalyticsContinue()
   {
      // Recorded before leaving, so later visits show the toolbar and Back navigates instead of
      // sending the task to the background.
      AnalyticsPreferences.setAnalyticsDecisionDone(this);

      // Clears the navigation stack so that finishing does not return to screens opened before the
      // decision.
      NavigationHelper.clearStack(getApplicationContext());
      finish();
   }

   @Override
   public void onBackPressed()
   {
      if (AnalyticsPreferences.isAnalyticsDecisionNeedsToBeDone(this))
      {
         moveTaskToBack(true);
      }
      else
      {
         ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this, R.anim.slide_in_up);
      }
   }
}
