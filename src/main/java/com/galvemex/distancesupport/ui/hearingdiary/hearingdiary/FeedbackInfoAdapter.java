/*
 * Binds feedback entries to list rows, inflating one of two layouts per entry: entries with a
 * nonzero section string id become header rows showing that string, and all others become feedback
 * rows filled in by setFeedbackUIInfo. Rating, topic and situation text come from
 * HearingDiaryHelper, and feedback rows also get a chevron and, when messages are counted, a
 * new-messages icon.
 */
package com.galvemex.distancesupport.ui.hearingdiary.hearingdiary;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.helper.HearingDiaryHelper;

import java.util.List;

public class FeedbackInfoAdapter extends ArrayAdapter<FeedbackInfo> {

    private LayoutInflater mInflater;

    public FeedbackInfoAdapter (Activity host, List<FeedbackInfo> feedbackInfos) {
        super(host, R.layout.feedback_list_row, feedbackInfos);

        // The inflater is taken once from the host activity and reused for every row built in
        // getView.
        mInflater = (LayoutInflater)host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView = null;
        // A section id of 0 marks a real feedback; any other value is a string resource id for a
        // header, as inserted by FeedbackListFragment.filterAndAddSections.
        if (getItem(position).getSectionStringId() == 0)
        {
            // A fresh row is inflated on every call, so visibility and icons set below always
            // start from the layout defaults.
            currentView = mInflater.inflate(R.layout.feedback_list_row, parent, false);
            setFeedbackUIInfo(getItem(position), currentView);
        }
        else {
            currentView = mInflater.inflate(R.layout.feedback_list_section_row, parent, false);
            ((TextView) currentView.findViewById(R.id.feedback_section_ame)).setText(getContext().getResources().getString(getItem(position).getSectionStringId()));
        }
        return currentView;
    }

    private void setFeedbackUIInfo (FeedbackInfo feedbackInfo, View currentView)
    {
        TextView topic = (TextView)currentView.findViewById(R.id.feedback_topic);
        TextView situation = (TextView)currentView.findViewById(R.id.feedback_situation);
        ImageView rating = (ImageView) currentView.findViewById(R.id.feedback_rating);
        // Threads with getStartedByHcp true show rating image 0 and their thread topic instead of
        // a user rating and topic, and the situation line shows a fixed label.
        if (feedbackInfo.getStartedByHcp())
        {
            rating.setImageDrawable(HearingDiaryHelper.getRatingImage(getContext(), 0));
            topic.setText(feedbackInfo.getThreadTopic());
            situation.setText(R.string.em_hd_list_hcp_label);
        }
        else {
            rating.setImageDrawable(HearingDiaryHelper.getRatingImage(getContext(), feedbackInfo.getRating()));
            topic.setText(HearingDiaryHelper.getTopicString(getContext(), feedbackInfo.getTopic()));
            // SituationEnum.None hides the situation line entirely instead of showing empty text.
            if (feedbackInfo.getSituation() == FeedbackInfo.SituationEnum.None)
            {
                situation.setVisibility(View.GONE);
            }
            else {
                situation.setText(HearingDiaryHelper.getSituationString(getContext(), feedbackInfo.getSituation()));
            }
        }
        // The pending icon is set only when the message count is above 0; otherwise the row keeps
        // what the layout defines.
        if (feedbackInfo.getMessagesCount() > 0)
        {
            ((ImageView)currentView.findViewById(R.id.feedback_pending)).setImageDrawable(getContext().getDrawable(R.drawable.em_hd_new_messages));
        }
        ((ImageView)currentView.findViewById(R.id.feedback_select)).setImageDrawable(getContext().getDrawable(R.drawable.right_chevron_dark));
    }
}
