/*
 * Runs the hearing goal questionnaire: it loads the task through the presenter, shows an overview,
 * then one GiveFeedbackFragment per question, then a summary, and finally sends the answers. The
 * fragments list is a hand-made back stack: each new screen is appended and shown with replace,
 * and back removes the last entry and shows the one before it. currentQuestionNumber is 1-based
 * while a question is on screen and must stay in step with that list. Answers gather in results,
 * keyed by question id, until send passes them to the presenter, whose callbacks open a follow-up
 * activity.
 */
package com.galvemex.phonak.dsapp.views.hearinggoals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.galvemex.distancesupport.common.dto.HearingGoalTask
import com.galvemex.distancesupport.common.dto.Rating
import com.galvemex.distancesupport.common.error.IxsaRiaError
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.hearingdiary.ShowSpinnerFragment
import com.galvemex.phonak.dsapp.views.hearingdiary.ThankYouSurveyActivity
import com.galvemex.phonak.dsapp.views.hearingdiary.ThankyouActivity
import com.galvemex.common.ui.spinners.SpinnerDoubleTextView
import com.galvemex.common.ui.spinners.SpinnerTextView
import com.galvemex.phonak.dsapp.views.menu.SettingsToolbarFragment

class HearingGoalActivity : AppCompatActivity(),
        HearingGoalContract.View,
        HearingGoalOverviewFragment.OnHearingGoalFragmentInteractionListener,
        GiveFeedbackFragment.OnGiveFeedbackFragmentInteractionListener,
        HearingGoalSummaryFragment.OnSummaryFragmentInteractionListener {

    private lateinit var presenter: HearingGoalPresenter
    /**
     * While true, onResume does not put the last listed fragment back, so the sending spinner
     * stays on screen.
     */
    private var backendCallRunning = false
    private lateinit var spinner: SpinnerDoubleTextView
    /**
     * 0 before the first question; getCurrentQuestion subtracts 1 to get a list index.
     */
    private var currentQuestionNumber = 0
    private lateinit var taskId: String
    private lateinit var relationshipId: String
    private lateinit var explorationPeriodId: String
    private lateinit var hearingGoalTask: HearingGoalTask
    private val fragments = mutableListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hearing_goal)

        spinner = findViewById(R.id.spinner)
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON)
        spinner.visibility = View.VISIBLE

        // Each of the three ids is required; a missing extra stops creation with an
        // IllegalStateException.
        taskId = intent.getStringExtra(TASK_ID) ?: throw IllegalStateException("String extra $TASK_ID is required")
        relationshipId = intent.getStringExtra(RELATIONSHIP_ID)
                ?: throw IllegalStateException("String extra $RELATIONSHIP_ID is required")
        explorationPeriodId = intent.getStringExtra(EXPLORATION_PERIOD_ID)
                ?: throw IllegalStateException("String extra $EXPLORATION_PERIOD_ID is required")

        results.clear()

        presenter = HearingGoalPresenter(this)

        overrideBackClickInToolbar()

        // hearingGoalTask is lateinit and is set only in getTaskDetailsCompleted, so question and
        // summary screens work only after that callback succeeds.
        presenter.getTaskDetails(relationshipId, explorationPeriodId, taskId)
    }

    override fun onResume() {
        super.onResume()

        // Shows the top screen again after resume. This is skipped while a send is running and
        // before the task has loaded.
        if (!backendCallRunning && !fragments.isEmpty()) {
            setFragment(fragments.last())
        }
    }

    override fun onNext(result: List<Rating>) {
        val questionId = getCurrentQuestion().id
        // Stores the selected rating ids. Going back and answering a question again overwrites its
        // earlier entry.
        results[questionId] = result.map { it.id }.toList()

        if (isLastQuestion()) {
            showSummary()
        } else {
            showNextQuestion()
        }
    }

    override fun onStartTask() {
        // Acceptance is requested only when isTaskAccepted returns false for the task's status.
        if (!isTaskAccepted(hearingGoalTask.status)) {
            presenter.acceptTask(relationshipId, explorationPeriodId, taskId)
        }

        presenter.readAndSendHiState(taskId)

        // Reset so that starting from the overview always begins at question 1. Answers from an
        // earlier pass stay in results until they are overwritten.
        currentQuestionNumber = 0
        showNextQuestion()
    }

    private fun showNextQuestion() {
        // The number is raised before the lookup, so going from 0 to 1 selects questions[0]. With
        // three questions, the third call marks the fragment as last.
        currentQuestionNumber++
        val question = getCurrentQuestion()
        val isLast = isLastQuestion()
        val fragment = GiveFeedbackFragment.newInstance(question, isLast, currentQuestionNumber, hearingGoalTask.questions.size)
        fragments.add(fragment)
        setFragment(fragment)
    }

    private fun showSummary() {
        val fragment = HearingGoalSummaryFragment.newInstance(results, hearingGoalTask)
        fragments.add(fragment)
        setFragment(fragment)
    }

    /**
     * The spinner fragment is not added to fragments, so it is not part of back navigation.
     */
    override fun send() {
        backendCallRunning = true
        presenter.acceptTaskFeedback(relationshipId, explorationPeriodId, taskId, results)
        val showSpinnerFragment = ShowSpinnerFragment()
        showSpinnerFragment.arguments = Bundle().apply { putInt("SPINNER_TITLES_RESOURCE", R.array.send_feedback_spinner_titles) }
        setFragment(showSpinnerFragment)
    }

    override fun onBackPressed() {
        // With only the overview, or nothing, in the list, back leaves the activity.
        if (fragments.size <= 1) {
            super.onBackPressed()
        } else {
            with(fragments.last()) {
                if (this is GiveFeedbackFragment) {
                    // Step back one question so the number matches the fragment shown next.
                    // Removing the summary leaves the number on the last question, which is the
                    // screen shown again.
                    currentQuestionNumber--
                }
                fragments.remove(this)
            }

            setFragment(fragments.last())
        }
    }

    override fun getTaskDetailsCompleted(hearingGoalTask: HearingGoalTask?, error: IxsaRiaError?) {
        if (error == null) {
            spinner.visibility = View.INVISIBLE
            // A null error is taken to mean the task is present; a null task here throws.
            this.hearingGoalTask = hearingGoalTask!!
            val fragment = HearingGoalOverviewFragment.newInstance(hearingGoalTask)
            fragments.add(fragment)
            setFragment(fragment)
        } else {
            spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL)
        }
    }

    override fun acceptTaskFeedbackCompleted(error: IxsaRiaError?) {
        backendCallRunning = false
        // Success opens the survey thank-you screen; any error opens the generic thank-you screen
        // with the failure texts.
        intent = if (error == null) {
            Intent(this, ThankYouSurveyActivity::class.java)
        } else {
            ThankyouActivity.getThankyouActivityIntent(this,
                    R.string.em_hd_title,
                    getString(R.string.em_fb_sent_error_failure_subtitle),
                    getString(R.string.em_fb_sent_error_failure_body),
                    R.drawable.icon_warning, true, false)
        }

        startActivity(intent)
    }

    override fun finishDueToKnownReason() {
        // intentionally left blank
    }

    override fun finishedBecauseOffline() {
        backendCallRunning = false
        startActivity(ThankyouActivity.getThankyouActivityIntent(this,
                R.string.em_hd_title,
                getString(R.string.em_fb_sent_error_offline_subtitle),
                getString(R.string.em_fb_sent_error_offline_body),
                R.drawable.icon_warning, true, false))
    }

    /**
     * Maps each question id to the ids of the ratings chosen for it.
     */
    private val results = mutableMapOf<String, List<String>>()

    /**
     * Sends the toolbar's left button through the same back logic as the system back key.
     */
    private fun overrideBackClickInToolbar() {
        val fragment = supportFragmentManager.findFragmentById(R.id.toolbar_fragment) as SettingsToolbarFragment
        val button = fragment.view?.findViewById<View>(R.id.left_button)
        button?.setOnClickListener { onBackPressed() }
    }

    /**
     * Replace is used without addToBackStack, so back navigation depends only on the fragments
     * list.
     */
    private fun setFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
    }

    /**
     * Valid only while currentQuestionNumber is within 1 to questions.size.
     */
    private fun getCurrentQuestion() = hearingGoalTask.questions[currentQuestionNumber - 1]

    private fun isLastQuestion() = currentQuestionNumber == hearingGoalTask.questions.size

    companion object {
        private const val TASK_ID = "TASK_ID"
        private const val RELATIONSHIP_ID = "RELATIONSHIP_ID"
        private const val EXPLORATION_PERIOD_ID = "EXPLORATION_PERIOD_ID"
        /**
         * Builds the only intent form onCreate accepts; all three ids are required.
         */
        fun getStartActivityIntent(
                context: Context,
                taskId: String,
                relationshipId: String,
                explorationPeriodId: String
        ): Intent {
            val intent = Intent(context, HearingGoalActivity::class.java)
            intent.putExtra(TASK_ID, taskId)
            intent.putExtra(RELATIONSHIP_ID, relationshipId)
            intent.putExtra(EXPLORATION_PERIOD_ID, explorationPeriodId)

            return intent
        }
    }
}
