/*
 * Decides which screen follows each first-run setup step and launches screens by enum name, each
 * into a cleared task. navigateFrom asks getNextActivityNavigatorName for the follow-up screen and
 * force-launches it. navigateTo skips repeating the last launched screen unless forced, and sends
 * guarded screens to Profile when no credentials are set. It then maps the name to an activity
 * intent. The last launched name is the only state, and it drives both the duplicate skip and when
 * notification registration runs.
 */
package com.galvemex.phonak.dsapp.navigation;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galvemex.distancesupport.common.preferences.FeedbackPreferences;
import com.galvemex.distancesupport.model.setup.AuthenticationHelper;
import com.galvemex.distancesupport.model.setup.CoachMarksPreferences;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.phonak.dsapp.MainActivity;
import com.galvemex.phonak.dsapp.views.aboutapp.AboutActivity;
import com.galvemex.phonak.dsapp.views.bluetoothclassicpairing.BluetoothClassicPairingSettingsActivity;
import com.galvemex.phonak.dsapp.views.coachmarks.CoachMarksActivity;
import com.galvemex.phonak.dsapp.views.coachmarks.CoachMarksDiscoverActivity;
import com.galvemex.phonak.dsapp.views.datacollection.LegalAnalyticsActivity;
import com.galvemex.phonak.dsapp.views.discoverpair.DiscoveryThenPairingActivity;
import com.galvemex.phonak.dsapp.views.faq.FAQActivity;
import com.galvemex.phonak.dsapp.views.feedbackweb.FeedbackActivity;
import com.galvemex.phonak.dsapp.views.healthyliving.HealthyLivingActivity;
import com.galvemex.phonak.dsapp.views.hearingaids.HearingAidsActivity;
import com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary.FeedbackListActivity;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;
import com.galvemex.phonak.dsapp.views.introduction.IntroductionActivity;
import com.galvemex.phonak.dsapp.views.invite.InviteActivity;
import com.galvemex.phonak.dsapp.views.invite.ManageInvitesActivity;
import com.galvemex.phonak.dsapp.views.license.LicenseAgreementsActivity;
import com.galvemex.phonak.dsapp.views.privacypolicy.PrivacyPolicyActivity;
import com.galvemex.phonak.dsapp.views.profile.ProfileActivity;
import com.galvemex.phonak.dsapp.views.remotecontrol.RemoteControlActivity;
import com.galvemex.phonak.dsapp.views.remotesupport.RemoteSupportHomeActivity;

public class AppActivityNavigator extends ActivityNavigator {

  /**
   * Name of the screen last launched. It is null before the first launch and after a redirect to
   * Profile, so the next navigateTo is never skipped and registers for notifications again.
   */
  private ActivityNavigatorName currentActivityNavigatorName = null;

  /**
   * When a step is already done, this method recurses as if coming from that step, so one call
   * skips every finished stage. Example: from Main with the introduction shown, coach marks done,
   * privacy accepted, analytics decided and nothing paired, the chain reaches BluetoothClassic and
   * returns DiscoverAndPair once classic Bluetooth is accepted. Unlisted sources such as Home
   * yield null.
   */
  private ActivityNavigatorName getNextActivityNavigatorName(ActivityNavigatorName sourceName, Context context) {
    switch(sourceName) {
      case Main: {
        if (SetupProgress.isIntroductionAlreadyShown(context)) {
          return getNextActivityNavigatorName(ActivityNavigatorName.Introduction, context);
        }

        return ActivityNavigatorName.Introduction;
      }

      case Introduction: {
        if (!CoachMarksPreferences.isCoachMarksDone(context)) {
          return ActivityNavigatorName.CoachMarksDiscover;
        }

        return getNextActivityNavigatorName(ActivityNavigatorName.CoachMarksDiscover, context);
      }

      // Finishing either coach-mark screen leads to the same privacy check.
      case CoachMarks:
      case CoachMarksDiscover: {
        if (SetupProgress.isPrivacyNeedToBeAccepted(context)) {
          return ActivityNavigatorName.PrivacyNotice;
        }

        return getNextActivityNavigatorName(ActivityNavigatorName.PrivacyNotice, context);
      }

      case PrivacyNotice: {
        if (!SetupProgress.isAnalyticsDecisionNeedsToBeDone(context)) {
          return getNextActivityNavigatorName(ActivityNavigatorName.DataCollection, context);
        }

        return ActivityNavigatorName.DataCollection;
      }

      // A paired user with an accepted invite who is not logged in goes to Profile first.
      // Otherwise notification registration runs before Home is returned. An unpaired user
      // continues to the Bluetooth step.
      case DataCollection: {
        if (SetupProgress.isPaired()) {
          if (SetupProgress.isInviteAccepted() && !SetupProgress.isLoggedIn(context)) {
            return ActivityNavigatorName.Profile;
          }

          registerForNotifications();

          return ActivityNavigatorName.Home;
        } else {
          return getNextActivityNavigatorName(ActivityNavigatorName.BluetoothClassic, context);
        }
      }

      case BluetoothClassic: {
        // Returns BluetoothClassic itself until classic Bluetooth is accepted, so the forced
        // launch reopens that settings screen instead of moving on.
        return SetupProgress.isClassicBluetoothAccepted(context) ? ActivityNavigatorName.DiscoverAndPair : ActivityNavigatorName.BluetoothClassic;
      }
    }

    return null;
  }

  /**
   * Only logs when no rule applies. Otherwise it forces the launch, so the target opens even if it
   * is already recorded as current.
   */
  @Override
  public void navigateFrom(ActivityNavigatorName sourceName, Context context) {
    ActivityNavigatorName targetName = getNextActivityNavigatorName(sourceName, context);
    if (targetName != null) {
      Log.d(AppActivityNavigator.class.getName(), String.format("Navigating from '%s' to '%s'", sourceName.name(), targetName.name()));
      forceNavigateTo(targetName, context);
    } else {
      Log.d(AppActivityNavigator.class.getName(), "There is no navigation rule defined to navigate from " + sourceName.name());
    }
  }

  @Override
  public void navigateTo(ActivityNavigatorName targetName, Context context) {
    navigateTo(targetName, context, false);
  }

  @Override
  public void forceNavigateTo(ActivityNavigatorName targetName, Context context) {
    navigateTo(targetName, context, true);
  }

  private void navigateTo(ActivityNavigatorName targetName, Context context, boolean force) {
    if (!force && this.currentActivityNavigatorName == targetName) return;

    Log.d(AppActivityNavigator.class.getName(), "Navigating to: " + targetName.name());

    // Registration runs on the first launch and on any launch that leaves Profile. It reads the
    // previous name, so it must come before the assignment below.
    if (this.currentActivityNavigatorName == null || this.currentActivityNavigatorName == ActivityNavigatorName.Profile) {
      registerForNotifications();
    }

    this.currentActivityNavigatorName = targetName;

    Intent intent;
    // Guarded screens open Profile instead, carrying the intended activity's class name in
    // FROM_ACTIVITY_ID. The current name is cleared because the guarded screen was not shown.
    if (requiresLogin(targetName)) {
      intent = intentForActivityNavigatorName(ActivityNavigatorName.Profile, context);
      if (intent != null) {
        intent.putExtra("FROM_ACTIVITY_ID", stringForActivityNavigatorName(targetName));
      }
      this.currentActivityNavigatorName = null;
    } else {
      // Feedback preferences are cleared each time Home opens, forced or not, before its intent is
      // built.
      if (targetName == ActivityNavigatorName.Home) {
        FeedbackPreferences.clear(context);
      }
      intent = intentForActivityNavigatorName(targetName, context);
    }

    if (intent != null) {
      startActivity(context, intent);
    } else {
      Log.e(AppActivityNavigator.class.getName(), "Navigating to: " + targetName.name() + " failed");
    }
  }

  /**
   * Opens the invite screen straight from a signature code without the login check. It records
   * ManageInvite as current, so a later non-forced navigateTo(ManageInvite) is skipped.
   */
  @Override
  public void startInviteActivityWith(String signatureCode, Context context) {
    this.currentActivityNavigatorName = ActivityNavigatorName.ManageInvite;
    Intent intent = InviteActivity.getStartActivityIntent(context, signatureCode);
    startActivity(context, intent);
  }

  /**
   * CLEAR_TASK removes the existing activities, so Back from the new screen does not return to
   * earlier setup screens. TaskStackBuilder starts the intent as the root of a new task, which
   * CLEAR_TASK requires.
   */
  private void startActivity(Context context, Intent intent) {
    // Clear the existing task before starting the activity
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

    TaskStackBuilder.create(context)
      .addNextIntent(intent)
      .startActivities();
  }

  /**
   * Login is required only while no credentials are set. In that case HearingDiary and Feedback
   * always need it, and ManageInvite and RemoteSupportHome need it only when no rendezvous id
   * exists.
   */
  private boolean requiresLogin(ActivityNavigatorName targetName) {
    return !AuthenticationHelper.areCredentialsSet() &&
      ((targetName == ActivityNavigatorName.ManageInvite && !SetupProgress.hasRendezvousId()) ||
      targetName  == ActivityNavigatorName.HearingDiary ||
        (targetName  == ActivityNavigatorName.RemoteSupportHome && !SetupProgress.hasRendezvousId()) ||
        targetName == ActivityNavigatorName.Feedback);
  }

  private String stringForActivityNavigatorName(ActivityNavigatorName targetName) {
    Class<?> clazz = classForActivityNavigatorName(targetName);
    if (clazz != null) {
      return clazz.getName();
    }
    return "";
  }

  /**
   * Returns null when the name has no mapped class, and navigateTo then only logs the failure.
   * CleaningReminder differs from HearingAid only by the LAUNCH_CLEANING_REMINDER extra.
   */
  private Intent intentForActivityNavigatorName(ActivityNavigatorName targetName, Context context) {
    Class<?> clazz = classForActivityNavigatorName(targetName);

    if (clazz != null) {
      Intent intent = new Intent(context, clazz);
      if (targetName == ActivityNavigatorName.CleaningReminder) {
        intent.putExtra("LAUNCH_CLEANING_REMINDER", true);
      }
      return intent;
    }

    return null;
  }

  /**
   * Feedback and FeedbackWeb share FeedbackActivity, and HearingAid and CleaningReminder share
   * HearingAidsActivity. Any unlisted name returns null.
   */
  private Class<?> classForActivityNavigatorName(ActivityNavigatorName targetName) {
    switch(targetName) {
      case AboutApp: return AboutActivity.class;
      case Main: return MainActivity.class;
      case BluetoothClassic: return BluetoothClassicPairingSettingsActivity.class;
      case DataCollection: return LegalAnalyticsActivity.class;
      case DiscoverAndPair: return DiscoveryThenPairingActivity.class;
      case Feedback: return FeedbackActivity.class;
      case FeedbackWeb: return FeedbackActivity.class;
      case HearingAid: return HearingAidsActivity.class;
      case Faq: return FAQActivity.class;
      case HealthyLiving: return HealthyLivingActivity.class;
      case HearingDiary: return FeedbackListActivity.class;
      case Home: return RemoteControlActivity.class;
      case ManageInvite: return ManageInvitesActivity.class;
      case CleaningReminder: return HearingAidsActivity.class;
      case CoachMarks: return CoachMarksActivity.class;
      case CoachMarksDiscover: return CoachMarksDiscoverActivity.class;
      case Introduction: return IntroductionActivity.class;
      case PrivacyNotice: return PrivacyPolicyActivity.class;
      case Profile: return ProfileActivity.class;
      case RemoteSupportHome: return RemoteSupportHomeActivity.class;
      case LicenseAgreements: return LicenseAgreementsActivity.class;
    }

    return null;
  }

  /**
   * A fresh FcmTokenHelper handles each call, so no registration state carries over between calls.
   * Nothing happens without credentials.
   */
  private void registerForNotifications() {
    if (AuthenticationHelper.areCredentialsSet()) {
      new FcmTokenHelper().checkFcmTokenAndUpdate();
    }
  }
}
