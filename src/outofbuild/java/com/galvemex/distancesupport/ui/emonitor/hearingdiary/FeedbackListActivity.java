/*
 * Shows the feedback history as a sectioned list and opens the message thread of a tapped entry.
 * onCreate creates a FeedbackListPresenter, which calls back updateFeedbacks with either a list or
 * an error. The activity sorts that list, inserts section header items into it in place, and hands
 * the same list to FeedbackInfoAdapter and to the click handler, so list positions line up. The
 * spinner shows loading, is hidden on success and switches to a failure state on error. onDestroy
 * calls destroyPresenter to drop the authentication binding.
 */
package com.galvemex.distancesupport.ui.emonitor.hearingdiary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.emonitor.FeedbackInfo;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.settings.SettingsToolbarFragment;

import java.util.Collections;
import java.util.List;

public class FeedbackListActivity extends AppCompatActivity implements FeedbackListContract.View {
    private SpinnerDoubleTextView spinner;
    private FeedbackListPresenter presenter;
    private ListView feedbacks;
    /**
     * The same list object the adapter shows, headers included; it is only assigned on a
     * successful update.
     */
    private List<FeedbackInfo> feedbackInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);

        feedbacks = (ListView) findViewById(R.id.feedbacks);
        // Position i indexes feedbackInfos directly, which works because the adapter was built on
        // this exact list after the headers were inserted.
        feedbacks.setOnItemClickListener((adapterView, view, i, l) -> onFeedbackItemClicked(feedbackInfos.get(i)));
        spinner = (SpinnerDoubleTextView) findViewById(R.id.spinner);
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);

        presenter = new FeedbackListPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroyPresenter();
    }

    private void onFeedbackItemClicked(FeedbackInfo feedbackInfo) {
        // Header rows have a non-zero section id and open nothing.
        if (feedbackInfo.getSectionStringId() != 0) {
            return;
        }

        // Entries for which getStartedByHcp is true pass rating 0, matching the rating-0 image the
        // adapter shows for them.
        Intent myIntent = MessageListActivity.getStartActivityIntent(
                this,
                feedbackInfo.getRelationshipId(),
                feedbackInfo.getId(),
                (feedbackInfo.getStartedByHcp() ? 0 : feedbackInfo.getRating()),
                feedbackInfo.getCreatedOn(),
                feedbackInfo.getTopic(),
                feedbackInfo.getThreadTopic(),
                feedbackInfo.getSituation(),
                feedbackInfo.getStartedByHcp(),
                feedbackInfo.getClinicName(),
                feedbackInfo.getLocked()
        );
        startActivity(myIntent);
    }

    @Override
    public void updateFeedbacks(List<FeedbackInfo> feedbackInfos, IxsaRiaError error) {
        if (error == null) {
            spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
            spinner.setVisibility(View.GONE);
            this.feedbackInfos = feedbackInfos;

            // An empty list shows the no-feedback layout and OK button, and clears and hides the list.
            if (feedbackInfos.size() == 0) {
                // Dropping the adapter keeps rows from an earlier update from staying bound while
                // the list is hidden.
                feedbacks.setAdapter(null);
                feedbacks.setVisibility(View.GONE);
                findViewById(R.id.no_feedback_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.button_ok).setVisibility(View.VISIBLE);
                logAnalytics("HearingDiaryHistoryNotAvailable");
            } else {
                findViewById(R.id.content_layout).setBackgroundColor(getColor(R.color.phAreaColor));
                // Sorting happens before sections are added, because each header pass inserts
                // before the first matching row it meets.
                Collections.sort(feedbackInfos, Collections.reverseOrder());
                // Mutates feedbackInfos in place, so both the adapter below and later clicks see
                // the inserted headers.
                filterAndAddSections(feedbackInfos);
                ArrayAdapter<FeedbackInfo> feedbackInfoAdapter = new FeedbackInfoAdapter(this, feedbackInfos);
                feedbacks.setAdapter(feedbackInfoAdapter);
                feedbacks.setVisibility(View.VISIBLE);
                logAnalytics("HearingDiaryHistoryAvailable");
            }

            SettingsToolbarFragment.ignoreReachability(this, R.id.toolbarfragment);
        } else {
            // On error the adapter is left as it was, but the list is hidden behind the failure
            // spinner.
            showErrorScreen();
            logAnalytics("HearingDiaryHistoryNotAvailable");
        }
    }

    @Override
    public void finishDueToKnownReason() {
        NavigationHelper.clearStack(this);
        finish();
    }

    public void onOkClicked(View view) {
        finish();
    }

    private void showErrorScreen() {
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        spinner.setVisibility(View.VISIBLE);
        feedbacks.setVisibility(View.INVISIBLE);
    }

    /**
     * Adds up to three header items, one per age band, each placed just before the first row of
     * its band and dated like that row. Trace with rows A, B, C where only C is older than a month
     * and only B is older than a week but not a month: pass one gives A, B, H2, C; pass two gives
     * A, H1, B, H2, C; pass three gives H0, A, H1, B, H2, C. A band with no rows gets no header.
     */
    private void filterAndAddSections(List<FeedbackInfo> feedbackInfos) {
        for (int i = 0; feedbackInfos.size() > i; ++i) {
            if (feedbackInfos.get(i).isOlderThan1Month()) {
                feedbackInfos.add(i,
                        new FeedbackInfo(R.string.em_hd_list_section_2_label, feedbackInfos.get(i).getCreatedOn()));
                // The break limits each band to one header and stops the loop from revisiting the
                // row that just shifted one place down.
                break;
            }
        }

        for (int i = 0; feedbackInfos.size() > i; ++i) {
            if (feedbackInfos.get(i).isOlderThan1week() && !feedbackInfos.get(i).isOlderThan1Month()) {
                feedbackInfos.add(i,
                        new FeedbackInfo(R.string.em_hd_list_section_1_label, feedbackInfos.get(i).getCreatedOn()));
                break;
            }
        }

        for (int i = 0; feedbackInfos.size() > i; ++i) {
            if (!feedbackInfos.get(i).isOlderThan1week()) {
                feedbackInfos.add(i,
                        new FeedbackInfo(R.string.em_hd_list_section_0_label, feedbackInfos.get(i).getCreatedOn()));
                break;
            }
        }
    }

    private void logAnalytics(String avability) {
        Bundle params =  new Bundle();
        params.putString("HearingDiaryHistoryKey", avability);
        Factory.instance.getLogger().logEvent("HearingDiary", params);
    }
}
