/*
 * Shows a summary of a hearing goal task's answers and lets the user send them. newInstance stores
 * a map from question id to chosen rating ids, plus the task, in the arguments. onCreateView looks
 * each rating id up in the task, sorts the ratings into good, not good and overall, and fills the
 * views. The host must implement OnSummaryFragmentInteractionListener, whose send() the send
 * button calls.
 */
package com.galvemex.phonak.dsapp.views.hearinggoals

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvemex.distancesupport.common.dto.HearingGoalTask
import com.galvemex.distancesupport.common.dto.QuestionKind
import com.galvemex.distancesupport.common.dto.Rating
import com.galvemex.distancesupport.common.dto.RatingKind
import com.galvemex.phonak.dsapp.R

class HearingGoalSummaryFragment : Fragment() {
    /**
     * Both properties read the arguments on every access, so they work only after newInstance has
     * set them; without arguments the !! throws.
     */
    @Suppress("UNCHECKED_CAST")
    private val results get() = arguments!!.getSerializable(RESULTS) as Map<String, List<String>>
    private val hearingGoalTask get() = arguments!!.getSerializable(HEARING_GOAL_TASK) as HearingGoalTask

    companion object {
        private val TAG = GiveFeedbackFragment::class.java.simpleName
        private const val RESULTS = "RESULTS"
        private const val HEARING_GOAL_TASK = "HEARING_GOAL_TASK"

        /**
         * The fields are set only here, in the arguments Bundle, so a fragment that the system
         * rebuilds still has them.
         */
        fun newInstance(results: Map<String, List<String>>, hearingGoalTask: HearingGoalTask): HearingGoalSummaryFragment {
            val fragment = HearingGoalSummaryFragment()
            fragment.arguments = Bundle().apply {
                // Copied into a HashMap because putSerializable needs a Serializable value, which
                // the Map interface does not guarantee.
                putSerializable(RESULTS, HashMap(results))
                putSerializable(HEARING_GOAL_TASK, hearingGoalTask)
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_hearing_goal_summary, container, false)
        view.findViewById<Button>(R.id.button_send).setOnClickListener {
            onSendClicked()
        }

        var wasGoodResults = ""
        var wasNotGoodResults = ""
        var overallResults = ""
        // Kept when no general-question rating is found; the icon is then hidden below.
        var overallResultsType = RatingKind.POSITIVE

        // Ratings of the general question form the overall result; all others are grouped by kind
        for (questionResults in results) {
            for (ratingKey in questionResults.value) {
                val rating = findRating(ratingKey)
                // A general question's rating overwrites any earlier one, so the last one wins and
                // never enters the other lists. Unknown keys are skipped. Example: {"q1": ["r1",
                // "r2"]}, q1 not general, r1 positive "Clear", r2 negative "Noisy" gives "Clear\n"
                // and "Noisy\n".
                if (rating != null && isGeneralQuestion(questionResults.key)) {
                    overallResults = rating.text
                    overallResultsType = rating.type
                } else if (rating != null && rating.type == RatingKind.NEGATIVE) {
                    wasNotGoodResults += rating.text + "\n"
                } else if (rating != null && rating.type == RatingKind.POSITIVE) {
                    wasGoodResults += rating.text + "\n"
                }
            }
        }
        val wasGoodResultsTextView = view.findViewById<TextView>(R.id.summary_was_good_text)
        // Drops the trailing newline, so "Clear\n" shows as "Clear"; an empty string stays empty.
        wasGoodResultsTextView.text = wasGoodResults.dropLast(1)
        val wasNotGoodResultsTextView = view.findViewById<TextView>(R.id.summary_was_not_good_text)
        wasNotGoodResultsTextView.text = wasNotGoodResults.dropLast(1)
        val overallResultsTextView = view.findViewById<TextView>(R.id.summary_satisfaction_text)
        overallResultsTextView.text = overallResults
        val overallIconResultsImageView = view.findViewById<ImageView>(R.id.satisfaction_icon)
        overallIconResultsImageView.setImageDrawable(overallIconResultsImageView.context!!.getDrawable(overallResultsType.resourceId))
        // Invisible rather than gone, so the layout keeps the icon's space when there is no
        // overall result.
        overallIconResultsImageView.visibility = if (overallResults == "") View.INVISIBLE else View.VISIBLE

        return view
    }

    /**
     * Uses the first question with a matching id; an id not in the task counts as not general.
     */
    private fun isGeneralQuestion(questionId: String): Boolean{
        for (question in hearingGoalTask.questions) {
            if (question.id == questionId) {
                return question.questionType == QuestionKind.GENEREAL
            }
        }
        return false
    }

    /**
     * Searches every question in order and returns the first match, whatever question the rating
     * was answered under.
     */
    private fun findRating(ratingId: String): Rating? {
        for (question in hearingGoalTask.questions) {
            for (rating in question.ratings
                .filter { rating -> rating.id == ratingId }) {
                return rating
            }
        }
        return null
    }

    /**
     * Set in onAttach and cleared in onDetach, so a click outside that span sends nothing.
     */
    private var listener: OnSummaryFragmentInteractionListener? = null

    private fun onSendClicked() {
        Log.d(TAG, "onNextClicked")
        listener?.send()
    }

    interface OnSummaryFragmentInteractionListener {
        fun send()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSummaryFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
