/*
 * Shows the hearing-diary feedback list together with a button for sending new feedback. A
 * FeedbackListPresenter, created in onCreateView, answers through
 * updateFeedbacksAndSubscriptionInfos. On success the fragment stores the feedback list, copies
 * each subscription's id and clinic name for the send button, sorts the entries, inserts age-group
 * header entries and shows them through FeedbackInfoAdapter, or it shows the empty layout when
 * there are no entries. A click opens either the hearing-goal screen or the message thread for
 * that entry. onDestroyView detaches the presenter so that late callbacks no longer reach this
 * fragment.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingdiary.addfeedback.SendFeedbackActivity;
import com.galvemex.phonak.dsapp.views.hearinggoals.HearingGoalActivity;
import com.galvemex.phonak.dsapp.views.helper.navigator.NavigationHelper;
import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.phonak.dsapp.views.menu.SettingsToolbarFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A fragment which is showing a list of all feedback for the hearing diary.
 */

public class FeedbackListFragment extends Fragment implements FeedbackListContract.View {

    public static final String HEARING_GOAL = "Hearing Goal";

    private View noFeedbackLayout;
    private Button createFeebackButton;
    private SpinnerDoubleTextView spinner;
    private ListView feedbacks;
    /**
     * This is the same list the adapter displays, header entries included, so a click position
     * indexes it directly.
     */
    private List<FeedbackInfo> feedbackInfos;
    private ArrayAdapter<FeedbackInfo> feedbackInfoAdapter;
    /**
     * subscriptionIds and subscriptionTitels are parallel lists, where index i of one matches
     * index i of the other; both stay empty until the first successful update.
     */
    private ArrayList<String> subscriptionIds;
    private ArrayList<String> subscriptionTitels;

    private FeedbackListPresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback_list, container, false);

        feedbacks = rootView.findViewById(R.id.feedbacks);
        // The lambda reads the field at click time, so it always uses the latest list; header
        // positions never arrive here because the adapter disables them.
        feedbacks.setOnItemClickListener((parent, view, position, id) -> onFeedbackItemClicked(feedbackInfos.get(position)));

        spinner = rootView.findViewById(R.id.spinner);
        // The spinner stays ON until the presenter answers, and then switches to SUCCESS and
        // hides, or to FAIL and stays visible.
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);

        subscriptionIds = new ArrayList<>();
        subscriptionTitels = new ArrayList<>();

        noFeedbackLayout = rootView.findViewById(R.id.no_feedback_layout);
        createFeebackButton = rootView.findViewById(R.id.create_feedback);
        createFeebackButton.setOnClickListener(view -> {
            logAnalytics("SendFeedback");
            // The button hands over the current subscription lists, which are empty if it is
            // tapped before a successful update.
            startActivity(SendFeedbackActivity.getStartActivityIntent(getContext(), subscriptionIds, subscriptionTitels));
        });

        // The presenter is created after every view is looked up, because its callbacks touch
        // these views.
        presenter = new FeedbackListPresenter(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter unbinds from authentication and drops its view reference, so any callback
        // that arrives later is ignored.
        presenter.destroyPresenter();
    }

    private void onFeedbackItemClicked(FeedbackInfo feedbackInfo) {
        if (feedbackInfo.isTask()) {
            startActivity(HearingGoalActivity.Companion.getStartActivityIntent(
                    getContext(), feedbackInfo.getId(),
                    feedbackInfo.getRelationshipId(),
                    feedbackInfo.getExplorationPeriodId()));
        } else {
            startActivity(MessageListActivity.getStartActivityIntent(getActivity(),
                    feedbackInfo.getRelationshipId(),
                    feedbackInfo.getId(),
                    feedbackInfo.getStartedByHcp() ? 0 : feedbackInfo.getRating(),
                    feedbackInfo.getCreatedOn(),
                    feedbackInfo.getTopic(),
                    feedbackInfo.getThreadTopic(),
                    feedbackInfo.getSituation(),
                    feedbackInfo.getStartedByHcp(),
                    feedbackInfo.getClinicName(),
                    feedbackInfo.getLocked()
            ));

            // Clearing the count and refreshing rebuilds the row, and the adapter then skips the
            // new-messages icon because the count is no longer positive.
            feedbackInfo.resetMessagesCount();
            feedbackInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Presenter callback implementation
     * Called when feedbacks has been received.
     */
    @Override
    public void updateFeedbacksAndSubscriptionInfos(List<FeedbackInfo> feedbackInfos,
                                                    List<SubscriptionInfo> subscriptionInfos,
                                                    IxsaRiaError error) {
        if (error == null) {
            // The list is kept by reference and then changed in place by the sort and by the
            // header insertion below.
            this.feedbackInfos = feedbackInfos;
            subscriptionIds.clear();
            subscriptionTitels.clear();

            for (SubscriptionInfo subscriptionInfo : subscriptionInfos) {
                subscriptionIds.add(subscriptionInfo.getSubscriptionId());
                subscriptionTitels.add(subscriptionInfo.getClinicName());
            }

            spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
            spinner.setVisibility(View.GONE);
            createFeebackButton.setVisibility(View.VISIBLE);

            // With no entries no adapter is set, so the list is hidden and the empty-state layout
            // shows instead.
            if (feedbackInfos.size() == 0) {
                    noFeedbackLayout.setVisibility(View.VISIBLE);
                    feedbacks.setVisibility(View.INVISIBLE);
                    logAnalytics("HearingDiaryHistoryNotAvailable");
            } else {
                // Sorting must happen before the headers are added, because each header is placed
                // in front of the first entry of its age group.
                Collections.sort(feedbackInfos, Collections.reverseOrder());
                // For example, a sorted list [a 3 days, b 10 days, c 40 days] becomes [H0, a, H1,
                // b, H2, c].
                filterAndAddSections(feedbackInfos);
                feedbackInfoAdapter = new FeedbackInfoAdapter(getActivity(), feedbackInfos);
                feedbacks.setAdapter(feedbackInfoAdapter);
                feedbacks.setVisibility(View.VISIBLE);
                logAnalytics("HearingDiaryHistoryAvailable");
            }

            SettingsToolbarFragment.ignoreReachability(getActivity(), R.id.toolbar_fragment);
        } else {
            // On error the spinner shows FAIL, and the create button and empty layout keep their
            // previous state.
            showErrorScreen();
            logAnalytics("HearingDiaryHistoryNotAvailable");
        }
    }

    @Override
    public void finishDueToKnownReason() {
        // The presenter calls this for privacy-not-accepted or wrong-password errors; it clears
        // the navigation stack and then closes the host activity.
        NavigationHelper.clearStack(getActivity());
        getActivity().finish();
    }

    private void showErrorScreen() {
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        spinner.setVisibility(View.VISIBLE);
        feedbacks.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs three passes, for over a month, one week to one month, and under a week. Each pass
     * inserts at most one header before the first matching entry and then breaks, so an inserted
     * element is never matched twice in the same pass. Example: [a, b, c] aged 3, 10 and 40 days
     * becomes [a, b, H2, c], then [a, H1, b, H2, c], then [H0, a, H1, b, H2, c]. An age group with
     * no entries gets no header.
     */
    private void filterAndAddSections(List<FeedbackInfo> feedbackInfos) {
        for (int i = 0; feedbackInfos.size() > i; i++) {
            if (feedbackInfos.get(i).isOlderThan1Month()) {
                feedbackInfos.add(i, new FeedbackInfo(R.string.em_hd_list_section_2_label, feedbackInfos.get(i).getCreatedOn()));
                break;
            }
        }

        for (int i = 0; feedbackInfos.size() > i; i++) {
            if (feedbackInfos.get(i).isOlderThan1week() && !feedbackInfos.get(i).isOlderThan1Month()) {
                feedbackInfos.add(i, new FeedbackInfo(R.string.em_hd_list_section_1_label, feedbackInfos.get(i).getCreatedOn()));
                break;
            }
        }

        for (int i = 0; feedbackInfos.size() > i; i++) {
            if (!feedbackInfos.get(i).isOlderThan1week()) {
                feedbackInfos.add(i, new FeedbackInfo(R.string.em_hd_list_section_0_label, feedbackInfos.get(i).getCreatedOn()));
                break;
            }
        }
    }

    /**
     * Each call logs a "HearingDiary" event whose single parameter carries the given key.
     */
    private void logAnalytics(String key) {
        Bundle params = new Bundle();
        params.putString("HearingDiaryHistoryKey", key);

        Factory.instance.getLogger().logEvent("HearingDiary", params);
    }
}
