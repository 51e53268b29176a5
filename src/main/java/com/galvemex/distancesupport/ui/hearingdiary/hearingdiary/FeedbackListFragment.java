/*
 * Shows the user's feedback threads as a sectioned list, with a spinner while loading, a
 * placeholder when there are none, an error state on failure and a button to create new feedback.
 * A FeedbackListPresenter created in onCreateView loads the data and calls back through
 * updateFeedbacksAndSubscriptionInfos. That method sorts the entries, inserts section headers and
 * builds a FeedbackInfoAdapter over the same list. Clicks open the message list for the chosen
 * thread, and the presenter is released in onDestroyView.
 */
package com.galvemex.distancesupport.ui.hearingdiary.hearingdiary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.galvemex.common.ui.navigator.NavigationHelper;
import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.hearingdiary.addfeedback.SendFeedbackActivity;
import com.galvemex.distancesupport.ui.menu.SettingsToolbarFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedbackListFragment extends Fragment implements FeedbackListContract.View {

    private FeedbackListPresenter presenter;
    private ArrayAdapter<FeedbackInfo> feedbackInfoAdapter;
    private SpinnerDoubleTextView spinner;
    private ListView feedbacks;
    private Button createFeebackButton;
    /**
     * Same list object the adapter holds, headers included, so list positions index it directly.
     */
    private List<FeedbackInfo> feedbackInfos;
    /**
     * Filled together with subscriptionTitels, so index i of both lists describes the same
     * subscription.
     */
    private ArrayList<String> subscriptionIds;
    private ArrayList<String> subscriptionTitels;
    private View noFeedbackLayout;

    public FeedbackListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_list, container, false);

        feedbacks = (ListView)view.findViewById(R.id.feedbacks);
        // feedbackInfos is set only once data arrives; a header row's position maps to a header
        // entry, which onFeedbackItemClicked ignores.
        feedbacks.setOnItemClickListener((parent, v, position, id) -> onFeedbackItemClicked(feedbackInfos.get(position)));
        spinner = (SpinnerDoubleTextView)view.findViewById(R.id.spinner);
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        subscriptionIds = new ArrayList<>();
        subscriptionTitels = new ArrayList<>();
        noFeedbackLayout = view.findViewById(R.id.no_feedback_layout);
        createFeebackButton = (Button)view.findViewById(R.id.create_feedback);
        createFeebackButton.setOnClickListener(v -> {
            logAnalytics("SendFeedback");
            // Passes the subscriptions gathered by the latest successful update; before that both
            // lists are empty.
            startActivity(SendFeedbackActivity.getStartActivityIntent(getContext(), subscriptionIds, subscriptionTitels));
        });

        // The presenter binds to authentication and may start loading at once, so every view its
        // callbacks touch is looked up above.
        presenter = new FeedbackListPresenter(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the presenter's view keeps answers that arrive later from reaching this
        // destroyed view.
        presenter.destroyPresenter();
    }

    private void onFeedbackItemClicked(FeedbackInfo feedbackInfo) {
        // Header rows have a nonzero section id and do nothing when clicked.
        if (feedbackInfo.getSectionStringId() == 0)
        {
            // Threads with getStartedByHcp true pass rating 0, matching the rating image the
            // adapter shows for them.
            startActivity(MessageListActivity.getStartActivityIntent(getActivity(), feedbackInfo.getRelationshipId(),
                    feedbackInfo.getId(), (feedbackInfo.getStartedByHcp() ? 0 : feedbackInfo.getRating()),
                    feedbackInfo.getCreatedOn(), feedbackInfo.getTopic(), feedbackInfo.getThreadTopic(),
                    feedbackInfo.getSituation(), feedbackInfo.getStartedByHcp(), feedbackInfo.getClinicName(), feedbackInfo.getLocked()));
            // Clearing the count and refreshing redraws the row without the new-messages icon.
            feedbackInfo.resetMessagesCount();
            feedbackInfoAdapter.notifyDataSetChanged();
        }
    }

    private void showErrorScreen() {
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        spinner.setVisibility(View.VISIBLE);
        feedbacks.setVisibility(View.INVISIBLE);
    }

    /**
     * Inserts up to three header entries into the sorted list, each directly before the first
     * entry of its age band: older than a month, between a week and a month, and within the last
     * week. Each loop rescans from 0 and stops after one insert, so a band with no entries gets no
     * header. Example: with entries r, r, w, m, m the first loop inserts the month header at index
     * 3, the second the week header at 2 and the third the recent header at 0, giving H0, r, r,
     * H1, w, H2, m, m.
     */
    private void filterAndAddSections(List<FeedbackInfo> sortedlist) {
        int c;

        for(c = 0; sortedlist.size() > c; c++)
        {
            if (sortedlist.get(c).isOlderThan1Month())
            {
                // The header copies the creation date of the entry it precedes.
                sortedlist.add(c, new FeedbackInfo(R.string.em_hd_list_section_2_label, sortedlist.get(c).getCreatedOn()));
                break;
            }
        }
        for( c = 0; sortedlist.size() > c; c++)
        {
            if (sortedlist.get(c).isOlderThan1week() && !sortedlist.get(c).isOlderThan1Month())
            {
                sortedlist.add(c, new FeedbackInfo(R.string.em_hd_list_section_1_label, sortedlist.get(c).getCreatedOn()));
                break;
            }
        }
        for( c = 0; sortedlist.size() > c; c++)
        {
            if (!sortedlist.get(c).isOlderThan1week())
            {
                sortedlist.add(c, new FeedbackInfo(R.string.em_hd_list_section_0_label, sortedlist.get(c).getCreatedOn()));
                break;
            }
        }
    }

    @Override
    public void updateFeedbacksAndSubscriptionInfos(List<FeedbackInfo> feedbackInfos, List<SubscriptionInfo> subscriptionInfos, IxsaRiaError error) {
        // On error the stored feedbackInfos and subscription lists are left as they were.
        if (error == null) {

            // Save the feedbackInfos in order to use them if a click on a item occures
            this.feedbackInfos = feedbackInfos;

            // Collect all subscription information from clinics, to be able to send feedback to clinic
            subscriptionIds.clear();
            subscriptionTitels.clear();
            for (SubscriptionInfo info : subscriptionInfos) {
                subscriptionIds.add(info.getSubscriptionId());
                subscriptionTitels.add(info.getClinicName());
            }

            // We received something we can hand over to adapter
            spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
            spinner.setVisibility(View.GONE);

            // Creating feedback stays possible even when the list is empty.
            createFeebackButton.setVisibility(View.VISIBLE);
            if (feedbackInfos.size() == 0) {
                // There are no feedbacks in the list, so we show only a placeholder page
                noFeedbackLayout.setVisibility(View.VISIBLE);
                feedbacks.setVisibility(View.INVISIBLE);
                logAnalytics("HearingDiaryHistoryNotAvailable");
            } else {
                // The feedbacks were loaded, so the list is shown
                Collections.sort(feedbackInfos, Collections.reverseOrder());
                filterAndAddSections(feedbackInfos);
                // A new adapter is built for each update over the same list, so feedbackInfos and
                // the rows stay aligned.
                feedbackInfoAdapter = new FeedbackInfoAdapter(getActivity(), feedbackInfos);
                feedbacks.setAdapter(feedbackInfoAdapter);
                feedbacks.setVisibility(View.VISIBLE);
                logAnalytics("HearingDiaryHistoryAvailable");
            }
            SettingsToolbarFragment.ignoreReachability(getActivity(), R.id.toolbarfragment);
        } else {
            // Something went wrong ....
            showErrorScreen();
            logAnalytics("HearingDiaryHistoryNotAvailable");
        }
    }

    @Override
    public void finishDueToKnownReason() {
        // Called by the presenter for privacy or password errors; clears the navigation stack and
        // closes the activity.
        NavigationHelper.clearStack(getActivity());
        getActivity().finish();
    }

    /**
     * Every event is logged under the HearingDiary name with its detail in HearingDiaryHistoryKey.
     */
    private void logAnalytics(String event)
    {
        Bundle bundle = new Bundle();
        bundle.putString("HearingDiaryHistoryKey", event);
        Factory.instance.getLogger().logEvent("HearingDiary", bundle);
    }
}
