/*
 * Sends a feedback entry through the emonitor obtained from Factory and turns the result into
 * calls on the view. sendFeedback builds a FeedbackInfo stamped with the current time, but only
 * when isOfflineAndDidNotifyView returns false. On completion an error is logged as an analytics
 * event and routed to one of three view outcomes. On success the entry is recorded in
 * LastFeedbackPreferences and the view gets finished(null).
 */
package com.galvemex.distancesupport.ui.hearingdiary.addfeedback;

import android.os.Bundle;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.LastFeedbackPreferences;
import com.galvemex.distancesupport.model.emonitor.SendFeedbackCallback;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.ui.utils.offlineHandling.ReachabilityPresenter;

import java.util.Date;

public class SendFeedbackPresenter extends ReachabilityPresenter implements SendFeedbackCallback
{
	private static final String TAG = "SendFeedbackPresenter";

	private SendFeedbackContract.View view;

	public SendFeedbackPresenter(final SendFeedbackContract.View v)
	{
		super(v);
		this.view = v;
		// Registers with reachability, which is what the offline check relies on.
		Factory.instance.getReachability().bindObserver(this);
	}

	public void sendFeedback(String subscriptionId, int rating, FeedbackInfo.TopicEnum topic, FeedbackInfo.SituationEnum situation,
	                         String comment)
	{
		if (!isOfflineAndDidNotifyView())
		{
			// The first constructor argument is passed as null, and the creation time is the
			// moment of sending.
			FeedbackInfo info = new FeedbackInfo(null, subscriptionId, rating, new Date(), topic, situation, comment);
			Factory.instance.getEmonitor().sendFeedback(info, this);
		}
	}

	@Override
	public void sendFeedbackCompleted(final FeedbackInfo info, final IxsaRiaError e)
	{
		if (e != null)
		{
			Log.e(TAG, "finished: " + e.toString());
			this.logAnalytics("FeedbackSendError", info);
			// Privacy not accepted and wrong password share one view outcome. A missing invite
			// code has its own, and any other error is passed on as is.
			if ((e.isPrivacyNotAccepted() || e.isWrongPassword()))
			{
				this.view.finishDueToKnownReason();
			}
			else if (e.isInviteCodeMissing())
			{
				this.view.finishedBecauseMissingInvite();
			}
			else
			{
				this.view.finished(e);
			}
		}
		else
		{
			this.logAnalytics("FeedbackSendSuccess", info);

			if (info != null)
			{
				LastFeedbackPreferences.set(this.view.getContext(), info.getTopic().toString(), info.getSituation().toString(), info.getRating(), info.getCreatedOn());
			}
			else
			{
				Log.e(TAG, "FeedbackInfo is null !");
			}

			// e is null on this path, so the view receives finished(null) as the success signal.
			this.view.finished(e);
		}
	}

	/**
	 * Only whether the comment is empty goes into the analytics event, never the comment text
	 * itself.
	 */
	private void logAnalytics(String status, FeedbackInfo info)
	{
		Bundle bundle = new Bundle();
		bundle.putString("FeedbackStatusKey", status);
		if (info != null)
		{
			bundle.putInt("FeedbackRatingKey", info.getRating());
			bundle.putString("FeedbackTopicKey", info.getTopic().toString());
			bundle.putString("FeedbackSituationKey", info.getSituation().toString());
			bundle.putString("FeedbackTextKey", info.getComment().isEmpty() ? "FeedbackTextEmpty" : "FeedbackTextEntered");
		}

		Factory.instance.getLogger().logEvent("Feedback", bundle);
	}

}
