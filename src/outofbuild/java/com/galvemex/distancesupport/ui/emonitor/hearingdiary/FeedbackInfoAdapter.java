/*
 * Renders the hearing-diary list, where each FeedbackInfo is either a section header or a feedback
 * entry. getView picks the row layout from getSectionStringId: zero means an entry, and any other
 * value is a string resource shown as the header title. Entry rows get topic, situation, rating
 * image, a new-messages marker and a chevron from setFeedbackUIInfo. Entries for which
 * getStartedByHcp is true are filled from different fields than the others.
 */
package com.galvemex.distancesupport.ui.emonitor.hearingdiary;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.distancesupport.model.emonitor.FeedbackInfo;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.ui.HearingDiaryHelper;

import java.util.List;

public class FeedbackInfoAdapter extends ArrayAdapter<FeedbackInfo> {

    private LayoutInflater mInflater;

    public FeedbackInfoAdapter(Activity cxt, List<FeedbackInfo> infos) {
        super(cxt, R.layout.feedback_list_row, infos);
        mInflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * convertView is never reused: every call inflates a new row, so a hidden situation or a
     * pending icon set for one entry cannot carry over to another row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;

        int sectionStringId = getItem(position).getSectionStringId();
        // Zero marks a real entry; header items are built with a string resource id, as
        // FeedbackListActivity does when it inserts sections.
        if (sectionStringId == 0) {
            rowView = mInflater.inflate(R.layout.feedback_list_row, parent, false);

            FeedbackInfo feedbackInfo = getItem(position);
            setFeedbackUIInfo(feedbackInfo, rowView);
        } else {
            rowView = mInflater.inflate(R.layout.feedback_list_section_row, parent, false);
            TextView title = (TextView) rowView.findViewById(R.id.feedback_section_ame);
            title.setText((getContext().getResources().getString(sectionStringId)));
        }

        return rowView;
    }

    private void setFeedbackUIInfo(FeedbackInfo feedbackInfo, View rowView) {
        TextView topic = (TextView) rowView.findViewById(R.id.feedback_topic);
        TextView situation = (TextView) rowView.findViewById(R.id.feedback_situation);
        final ImageView rating = (ImageView) rowView.findViewById(R.id.feedback_rating);

        // For these entries the rating image is requested for 0 regardless of getRating, the topic
        // text is the string form of getThreadTopic, and the situation field shows a fixed label.
        if (feedbackInfo.getStartedByHcp()) {
            rating.setImageDrawable(HearingDiaryHelper.getRatingImage(getContext(), 0));
            topic.setText(feedbackInfo.getThreadTopic().toString());
            situation.setText(R.string.em_hd_list_hcp_label);
        } else {
            rating.setImageDrawable(HearingDiaryHelper.getRatingImage(getContext(), feedbackInfo.getRating()));
            topic.setText(HearingDiaryHelper.getTopicString(getContext(), feedbackInfo.getTopic()));
            // A None situation hides the field rather than showing text for it.
            if (feedbackInfo.getSituation() == FeedbackInfo.SituationEnum.None) {
                situation.setVisibility(View.GONE);
            } else {
                situation.setText(HearingDiaryHelper.getSituationString(getContext(), feedbackInfo.getSituation()));
            }
        }

        // The pending icon is set only when messages exist; otherwise it keeps whatever the layout
        // defines.
        if (feedbackInfo.getMessagesCount() > 0) {
            final ImageView pending = (ImageView) rowView.findViewById(R.id.feedback_pending);
            pending.setImageDrawable(getContext().getDrawable(R.drawable.em_hd_new_messages_png));
        }

        final ImageView selected = (ImageView) rowView.findViewById(R.id.feedback_select);
        selected.setImageDrawable(getContext().getDrawable(R.drawable.right_chevron_dark));
    }
}
