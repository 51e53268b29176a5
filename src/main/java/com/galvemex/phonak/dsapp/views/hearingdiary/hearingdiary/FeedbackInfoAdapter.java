/*
 * Renders the hearing-diary list, in which an entry with a nonzero section string id is a header
 * row and every other entry is a feedback thread or a hearing-goal task. getView picks the row
 * layout from that id, and isEnabled makes header rows unclickable. setFeedbackUIInfo fills a
 * normal row's widgets in one of three ways: for a task, for a thread started by the HCP, or for
 * the user's own rated feedback. getStautsText supplies the status label shown on task rows.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.phonak.dsapp.R;

import java.util.List;

public class FeedbackInfoAdapter extends ArrayAdapter<FeedbackInfo> {
    /**
     * Obtained from the activity passed to the constructor and used for both row layouts.
     */
    private LayoutInflater mInflater;

    public FeedbackInfoAdapter(Activity context, List<FeedbackInfo> feedbackInfos) {
        super(context, R.layout.feedback_list_row, feedbackInfos);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        // A section id of 0 marks a normal entry; any other value is a string resource id whose
        // text becomes the header label.
        int sectionStringId = getItem(position).getSectionStringId();

        // A row is inflated on every call and convertView is not read, so the two layouts never
        // receive a recycled view of the other kind.
        if (sectionStringId == 0) {
            rowView = mInflater.inflate(R.layout.feedback_list_row, parent, false);
            setFeedbackUIInfo(getItem(position), rowView);
        } else {
            rowView = mInflater.inflate(R.layout.feedback_list_section_row, parent, false);
            ((TextView) rowView.findViewById(R.id.feedback_section_ame)).setText(
                 getContext().getResources().getString(sectionStringId));
        }

        return rowView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows report themselves as disabled, so the list does not deliver item clicks for
        // them and the fragment's click handler only receives real entries.
        return getItem(position).getSectionStringId() == 0;
    }

    private void setFeedbackUIInfo(FeedbackInfo feedbackInfo, View row) {
        TextView topic = row.findViewById(R.id.feedback_topic);
        TextView situation = row.findViewById(R.id.feedback_situation);
        ImageView rating = row.findViewById(R.id.feedback_rating);

        // Task rows show the goal text and a "task - status" line, and they skip the rating,
        // situation and pending-message widgets.
        if (feedbackInfo.isTask()) {
            topic.setText(feedbackInfo.getGoalText());
            situation.setText(getContext().getString(R.string.em_hg_list_task) + " - " + getStautsText(feedbackInfo.getStatus()));
            rating.setImageDrawable(getContext().getDrawable(R.drawable.hearing_goal_icon));
        } else {
            if (feedbackInfo.getStartedByHcp()) {
                // Rating 0 makes HearingDiaryHelper return the HCP rating image rather than a
                // score image.
                rating.setImageDrawable(HearingDiaryHelper.getRatingImage(getContext(), 0));
                topic.setText(feedbackInfo.getThreadTopic());
                situation.setText(R.string.em_hd_list_hcp_label);
            } else {
                rating.setImageDrawable(HearingDiaryHelper.getRatingImage(getContext(),
                        feedbackInfo.getRating()));
                topic.setText(HearingDiaryHelper.getTopicString(getContext(),
                        feedbackInfo.getTopic()));
                // When the situation is None, the situation line is removed from the row instead
                // of showing the empty string that HearingDiaryHelper returns for None.
                if (feedbackInfo.getSituation() == FeedbackInfo.SituationEnum.None) {
                    situation.setVisibility(View.GONE);
                } else {
                    situation.setText(HearingDiaryHelper.getSituationString(getContext(),
                            feedbackInfo.getSituation()));
                }
            }
            // The new-messages icon is only set when the count is positive; otherwise the layout's
            // default image stays.
            if (feedbackInfo.getMessagesCount() > 0) {
                ImageView messagesCount = row.findViewById(R.id.feedback_pending);
                messagesCount.setImageDrawable(getContext().getDrawable(R.drawable.em_hd_new_messages));
            }
        }

        ImageView select = row.findViewById(R.id.feedback_select);
        select.setImageDrawable(getContext().getDrawable(R.drawable.right_chevron_dark));
    }

    private String getStautsText(FeedbackInfo.StatusEnum status) {
        // NotSent, Sent and Accepted share one label, Completed has its own, and Rejected and any
        // other value return fixed text that is not a resource.
        switch (status) {
            case NotSent:
                return getContext().getString(R.string.em_hg_list_task_new);
            case Sent:
                return getContext().getString(R.string.em_hg_list_task_new);
            case Accepted:
                return getContext().getString(R.string.em_hg_list_task_new);
            case Rejected:
                return "Rejected";
            case Completed:
                return getContext().getString(R.string.em_hg_list_task_done);
            default:
                return "Unknown";
        }
    }
}
