/*
 * Shows one question of a hearing goal task as a list of selectable ratings and reports the chosen
 * ratings to the host activity. The question, the last-question flag and the position are read
 * from the arguments bundle each time they are used, so instances must come from newInstance. The
 * fragment keeps its own list of RatingEntry objects, filled from the question's ratings, and
 * hands it to the adapter. onNextClicked turns the selected entries back into the question's
 * Rating objects for the listener.
 */
package com.galvemex.phonak.dsapp.views.hearinggoals

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.galvemex.distancesupport.common.dto.Question
import com.galvemex.distancesupport.common.dto.QuestionKind
import com.galvemex.distancesupport.common.dto.Rating
import com.galvemex.phonak.dsapp.R

class GiveFeedbackFragment : Fragment() {

    private var listener: OnGiveFeedbackFragmentInteractionListener? = null
    /**
     * Each access reads from arguments again; with no arguments set, the !! throws.
     */
    private val question get() = arguments!!.getSerializable(QUESTION) as Question
    private val isLast get() = arguments!!.getBoolean(LAST)
    private val currentQuestionNumber get() = arguments!!.getInt(CURRENT_QUESTION_NUMBER)
    private val totalNumberOfQuestions get() = arguments!!.getInt(TOTAL_NUMBER_OF_QUESTIONS)
    /**
     * Entries are added in the same order as question.ratings, so an entry's index is also the
     * index of its Rating; onNextClicked depends on this. The list belongs to the fragment
     * instance, so it outlives a rebuilt view.
     */
    private val ratings = mutableListOf<RatingEntry>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_hearing_goal_feedback, container, false)

        val buttonText =
                if (isLast) context?.getString(R.string.em_hg_questions_button_finish)
                else context?.getString(R.string.em_hg_questions_button_next)
        val button = view.findViewById<Button>(R.id.button_next)
        button.text = buttonText
        // A GENEREAL question keeps Next disabled until some entry is selected; any other kind may
        // continue with nothing selected.
        button.isEnabled = question.questionType != QuestionKind.GENEREAL || ratings.any { it.isSelected }
        button.setOnClickListener { onNextClicked() }

        // For example, the second of five questions is shown as "2/5 " followed by the question
        // text.
        view.findViewById<TextView>(R.id.question_text).text = "$currentQuestionNumber/$totalNumberOfQuestions ${question.text}"

        // Filled only once, so selections made earlier survive when the host shows this same
        // instance again and the view is recreated.
        if (ratings.isEmpty()) {
            question.ratings.forEach { (_, _, text, kind) ->
                ratings.add(RatingEntry(text, false, kind))
            }
        }

        // GENEREAL questions get the single-select adapter, which also receives the button; all
        // other kinds get multi-select.
        val ratingsAdapter =
                if (question.questionType == QuestionKind.GENEREAL)
                    RatingsAdapterSingleSelect(context!!, ratings, button)
                else
                    RatingsAdapterMultiSelect(context!!, ratings)

        view.findViewById<ListView>(R.id.rating_list)!!.adapter = ratingsAdapter

        return view
    }

    private fun onNextClicked() {
        Log.d(TAG, "onNextClicked")
        // If entries 0 and 2 are selected, the listener gets question.ratings[0] and
        // question.ratings[2]. The list can be empty.
        listener?.onNext(ratings.withIndex().filter { it.value.isSelected }.map { question.ratings[it.index] })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement the listener interface, otherwise attaching fails with a
        // RuntimeException.
        val activity = context as? OnGiveFeedbackFragmentInteractionListener
                ?: throw RuntimeException("$context must implement OnFragmentInteractionListener")
        listener = activity
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnGiveFeedbackFragmentInteractionListener {
        fun onNext(result: List<Rating>)
    }

    companion object {

        private val TAG = GiveFeedbackFragment::class.java.simpleName
        private const val QUESTION = "QUESTION"
        private const val LAST = "LAST"
        private const val CURRENT_QUESTION_NUMBER = "CURRENT_QUESTION_NUMBER"
        private const val TOTAL_NUMBER_OF_QUESTIONS = "TOTAL_NUMBER_OF_QUESTIONS"

        fun newInstance(question: Question, last: Boolean, currentQuestionNumber: Int, totalNumberOfQuestions: Int) =
                GiveFeedbackFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(QUESTION, question)
                        putBoolean(LAST, last)
                        putInt(CURRENT_QUESTION_NUMBER, currentQuestionNumber)
                        putInt(TOTAL_NUMBER_OF_QUESTIONS, totalNumberOfQuestions)
                    }
                }
    }
}
