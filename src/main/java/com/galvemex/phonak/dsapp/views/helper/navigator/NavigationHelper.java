/*
 * Restarts the app's task at NavigationActivity, optionally carrying a target screen name as an
 * extra, and maps a running activity to the ActivityNavigatorName that stands for it. Together,
 * these let a caller restart the task at NavigationActivity with the screen it came from as the
 * target: take the name from mapActivity, then pass it to clearStack. mapActivity falls back to
 * Home for any activity it does not recognise.
 */
package com.galvemex.phonak.dsapp.views.helper.navigator;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galvemex.phonak.dsapp.NavigationActivity;
import com.galvemex.phonak.dsapp.views.aboutapp.AboutActivity;
import com.galvemex.phonak.dsapp.views.bluetoothclassicpairing.BluetoothClassicPairingSettingsActivity;
import com.galvemex.phonak.dsapp.views.conference.view.ConferenceActivity;
import com.galvemex.phonak.dsapp.views.datacollection.LegalAnalyticsActivity;
import com.galvemex.phonak.dsapp.views.discoverpair.DiscoveryThenPairingActivity;
import com.galvemex.phonak.dsapp.views.faq.FAQActivity;
import com.galvemex.phonak.dsapp.views.feedbackweb.FeedbackActivity;
import com.galvemex.phonak.dsapp.views.healthyliving.HealthyLivingActivity;
import com.galvemex.phonak.dsapp.views.hearingaids.HearingAidsActivity;
import com.galvemex.phonak.dsapp.views.hearingdiary.addfeedback.SendFeedbackActivity;
import com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary.FeedbackListActivity;
import com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary.ReplyMessageActivity;
import com.galvemex.phonak.dsapp.views.invite.ManageInvitesActivity;
import com.galvemex.phonak.dsapp.views.license.LicenseAgreementsActivity;
import com.galvemex.phonak.dsapp.views.privacypolicy.PrivacyPolicyActivity;
import com.galvemex.phonak.dsapp.views.profile.ProfileActivity;
import com.galvemex.phonak.dsapp.views.remotesupport.RemoteSupportHomeActivity;

public class NavigationHelper
{
    /**
     * Key under which clearStack stores the enum; the receiving side must read it back as a
     * Serializable extra, because enums are passed that way.
     */
    public static final String EXTRA_ACTIVITY_NAME = "EXTRA_ACTIVITY_NAME";

    public static void clearStack(Context context)
    {
        // Passing null means no extra is added, so NavigationActivity gets no target name.
        clearStack(context, null);
    }

    public static void clearStack(Context context, ActivityNavigatorName activityNavigatorName)
    {
        Log.d(NavigationHelper.class.getSimpleName(), "clearStack() activityNavigatorName=" + activityNavigatorName);

        Intent intent = new Intent(context, NavigationActivity.class);
        // TaskStackBuilder.startActivities also sets FLAG_ACTIVITY_NEW_TASK on the first intent,
        // and that flag is what makes CLEAR_TASK take effect. The existing task is then wiped, so
        // NavigationActivity becomes its only activity, and a context that is not an activity can
        // also start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (activityNavigatorName != null)
        {
            intent.putExtra(EXTRA_ACTIVITY_NAME, activityNavigatorName);
        }

        // A builder holding a single intent just starts that one activity as the new root of the
        // task.
        TaskStackBuilder.create(context)
            .addNextIntent(intent)
            .startActivities();
    }

    public static ActivityNavigatorName mapActivity(Activity activity)
    {
        // The conference screen maps to the same name as the remote support home, so both count as
        // one navigation area.
        if(activity instanceof RemoteSupportHomeActivity || activity instanceof ConferenceActivity)
        {
            return ActivityNavigatorName.RemoteSupportHome;
        }
        else if(activity instanceof HearingAidsActivity)
        {
            return ActivityNavigatorName.HearingAid;
        }
        else if(activity instanceof BluetoothClassicPairingSettingsActivity)
        {
            return ActivityNavigatorName.BluetoothClassic;
        }
        else if(activity instanceof DiscoveryThenPairingActivity)
        {
            return ActivityNavigatorName.DiscoverAndPair;
        }
        else if(activity instanceof FeedbackListActivity || activity instanceof SendFeedbackActivity || activity instanceof ReplyMessageActivity)
        {
            return ActivityNavigatorName.HearingDiary;
        }
        else if(activity instanceof HealthyLivingActivity)
        {
            return ActivityNavigatorName.HealthyLiving;
        }
        else if(activity instanceof ProfileActivity)
        {
            return ActivityNavigatorName.Profile;
        }
        else if(activity instanceof ManageInvitesActivity)
        {
            return ActivityNavigatorName.ManageInvite;
        }
        else if(activity instanceof FAQActivity)
        {
            return ActivityNavigatorName.Faq;
        }
        else if(activity instanceof FeedbackActivity)
        {
            return ActivityNavigatorName.Feedback;
        }
        else if(activity instanceof AboutActivity)
        {
            return ActivityNavigatorName.AboutApp;
        }
        else if(activity instanceof PrivacyPolicyActivity)
        {
            return ActivityNavigatorName.PrivacyNotice;
        }
        else if(activity instanceof LegalAnalyticsActivity)
        {
            return ActivityNavigatorName.DataCollection;
        }
        else if(activity instanceof LicenseAgreementsActivity)
        {
            return ActivityNavigatorName.LicenseAgreements;
        }

        // Reached for every unmatched activity, including a null argument, since instanceof is
        // false for null.
        return ActivityNavigatorName.Home;
    }
}
