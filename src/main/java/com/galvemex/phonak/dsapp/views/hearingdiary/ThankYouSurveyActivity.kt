/*
 * Shows a thank-you screen with two buttons. The survey button opens a link from a string resource
 * through an ACTION_VIEW intent, so the system picks the app that handles it. The done button and
 * the system back action both force navigation to the hearing diary through ActivityNavigator.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName

class ThankYouSurveyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thank_you_survey)
        setupButtons()
    }

    private fun setupButtons() {
        val surveyButton: Button = findViewById(R.id.button_survey)
        surveyButton.setOnClickListener { openSurvey() }

        val doneButton: Button = findViewById(R.id.button_done)
        doneButton.setOnClickListener { openHearingDiaryActivity() }
    }

    private fun openSurvey() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.em_hg_sent_feedback_link))))
    }

    /**
     * Back never just pops this activity. It follows the same path as the done button.
     */
    override fun onBackPressed() {
        openHearingDiaryActivity()
    }


    private fun openHearingDiaryActivity() {
        ActivityNavigator.sharedInstance.forceNavigateTo(ActivityNavigatorName.HearingDiary, this)
    }
}
