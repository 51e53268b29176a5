/*
 * Shows one hearing-goal task, which is read from the fragment arguments, either as a finished
 * summary or as an open task that the user can start. onCreateView fills the shared fields and
 * then branches on status: a done task gets a summary built from its selected ratings, and any
 * other task gets a start button. Pressing that button opens a two-button Popup whose callbacks
 * come back to this fragment. On confirm, the host activity that was captured in onAttach is told
 * to start the task. The host must implement the listener interface before the fragment attaches,
 * or attaching fails.
 */
package com.galvemex.phonak.dsapp.views.hearinggoals

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.galvemex.distancesupport.common.dto.HearingGoalTask
import com.galvemex.distancesupport.common.dto.QuestionKind
import com.galvemex.distancesupport.common.dto.RatingKind
import com.galvemex.distancesupport.common.utils.DateFormatTool
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.dialog.Popup
import com.galvemex.distancesupport.ui.conference.DownloadImageTask

/**
 * A fragment representing a single Detail screen.
 */
class HearingGoalOverviewFragment : Fragment(), Popup.DialogListener{

    /**
     * Holds the Popup dialog so its button callbacks can dismiss it; it stays null until the start
     * button is pressed, and until then dismiss calls do nothing.
     */
    private var dialog: AlertDialog? = null
    // Kept by newInstance in the arguments, so a fragment that the system rebuilds still has it.
    private val hearingGoalTask get() = arguments!!.getSerializable(HEARING_GOAL_TASK) as HearingGoalTask
    /**
     * Set in onAttach and cleared in onDetach, so a confirm after detach reaches no host.
     */
    private var listener: OnHearingGoalFragmentInteractionListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_hearing_goal_overview,
                container, false)

        // The image loads asynchronously from imageUrl into task_image, while the text fields
        // below are set at once.
        DownloadImageTask(rootView.findViewById<ImageView>(R.id.task_image)).execute(hearingGoalTask.imageUrl)
        rootView.findViewById<TextView>(R.id.hearing_goal_date).text = DateFormatTool.getDate(hearingGoalTask.createdAt)
        rootView.findViewById<TextView>(R.id.hearing_goal_hcp).text = "${hearingGoalTask.hcpFirstName} ${hearingGoalTask.hcpLastName}"
        rootView.findViewById<TextView>(R.id.hearing_goal_text).text = hearingGoalTask.goalText
        rootView.findViewById<TextView>(R.id.hearing_goal_task_desciption).text = hearingGoalTask.taskText

        // Status 4 is the done state in getTaskStatusText, so the summary shows and the feedback
        // area and start button are hidden.
        if (hearingGoalTask.status == 4) {
            rootView.findViewById<View>(R.id.hearing_goal_feedback).visibility = View.GONE
            rootView.findViewById<View>(R.id.hearing_goal_button_start).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.hearing_goal_status).text = getTaskStatusText(context!!, hearingGoalTask.status)
            rootView.findViewById<TextView>(R.id.hearing_goal_status).setTextColor(context!!.getColor(R.color.colorPrimary))

            // summary screen
            var summaryWasGood = ""
            var summaryWasNotGood = ""
            var summarySatisfaction = ""
            var satisfactionRatingKind = RatingKind.POSITIVE

            // Only selected ratings count. For the general question the last selected rating wins,
            // and for other questions positive and negative texts are each collected one per line,
            // while neutral ones are dropped. Example: a selected positive rating "Clear" and a
            // negative one "Noisy" give "Clear\n" and "Noisy\n".
            hearingGoalTask.questions.forEach {
                it.ratings.forEach { rating ->
                    if (rating.isSelected) {
                        when (it.questionType) {
                            QuestionKind.GENEREAL -> {
                                summarySatisfaction = rating.text
                                satisfactionRatingKind = rating.type
                            }
                            else -> when (rating.type) {
                                        RatingKind.POSITIVE -> summaryWasGood += "${rating.text}\n"
                                        RatingKind.NEGATIVE -> summaryWasNotGood += "${rating.text}\n"
                                        else -> {
                                            // ignore
                                        }
                                    }
                        }
                    }
                }
            }

            // dropLast(1) strips the trailing newline, e.g. "Clear\n" becomes "Clear", and an
            // empty string stays empty.
            rootView.findViewById<TextView>(R.id.summary_was_good_text).text = summaryWasGood.dropLast(1)
            rootView.findViewById<TextView>(R.id.summary_was_not_good_text).text = summaryWasNotGood.dropLast(1)
            rootView.findViewById<TextView>(R.id.summary_satisfaction_text).text = summarySatisfaction
            rootView.findViewById<ImageView>(R.id.satisfaction_icon).apply {
                setImageDrawable(context.getDrawable(satisfactionRatingKind.resourceId))
                // INVISIBLE rather than GONE keeps the icon's space in the layout when no general
                // rating was selected.
                visibility = if (summarySatisfaction == "") View.INVISIBLE else View.VISIBLE
            }
        } else {
            // Any status other than 4, including rejected and unknown, hides the summary and lets
            // the start button open the confirmation dialog.
            rootView.findViewById<View>(R.id.summary_layout).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.hearing_goal_status).text = getTaskStatusText(context!!, hearingGoalTask.status)
            rootView.findViewById<View>(R.id.hearing_goal_button_start).setOnClickListener {
                onReplyClicked()
            }
            rootView.findViewById<View>(R.id.hearing_goal_feedback).visibility = View.VISIBLE
        }
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement the listener; otherwise attaching throws, so the
        // fragment never runs without a host to notify.
        if(context is OnHearingGoalFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Each click builds a new dialog and replaces the stored reference.
     */
    private fun onReplyClicked() {
        Log.d(TAG, "onReplyClicked")
        dialog = getAskGiveFeedbackDialog()
        dialog?.show()
    }

    override fun onNegativeButtonClicked() {
        dialog?.dismiss()
    }

    /**
     * Dismisses first, then tells the host to start the task, which does nothing if the fragment
     * is detached.
     */
    override fun onPositiveButtonClicked() {
        dialog?.dismiss()
        listener?.onStartTask()
    }

    /**
     * Passing this as the DialogListener routes the Popup's two buttons to onPositiveButtonClicked
     * and onNegativeButtonClicked; activity and context must be non-null, so this runs only while
     * attached.
     */
    private fun getAskGiveFeedbackDialog() : AlertDialog {
        return Popup(activity!!,
                R.layout.dialog_alert_2_button_green,
                R.drawable.icon_info,
                context!!.getString(R.string.em_hg_details_popup_title),
                context!!.getString(R.string.em_hg_details_popup_body),
                context!!.getString(R.string.em_hg_details_popup_button1),
                context!!.getString(R.string.em_hg_details_popup_button2),
                this).createDialog()
    }

    /**
     * The host activity implements this, and onStartTask is called only after the user confirms
     * the popup.
     */
    interface OnHearingGoalFragmentInteractionListener {
        fun onStartTask()
    }

    companion object {
        private val TAG = HearingGoalOverviewFragment::class.java.simpleName
        private const val HEARING_GOAL_TASK = "HEARING_GOAL_TASK"

        /**
         * The task goes into the arguments bundle as a Serializable, which is what the
         * hearingGoalTask getter reads back.
         */
        fun newInstance(hearingGoalTask: HearingGoalTask): HearingGoalOverviewFragment {
            return HearingGoalOverviewFragment().also {
                it.arguments = Bundle().apply { putSerializable(HEARING_GOAL_TASK, hearingGoalTask) }
            }
        }
    }
}
