/*
 * Settings screen for the cleaning reminder, backed by the activity-scoped
 * CleaningReminderViewModel. The switch, the weeks label and the how-to link each get a listener;
 * switching on while system notifications are blocked shows a permission dialog and forces the
 * state back off. The week picker dialog lets the user choose 1 to 8 weeks and reschedules the
 * alarm on OK. The permission dialog can open this app's system settings page.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.cleaningreminder

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.databinding.FragmentCleaningReminderBinding
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.SettingsToolbarAttachingFragment
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.rootBinding

class CleaningReminderFragment :
    SettingsToolbarAttachingFragment(R.layout.fragment_cleaning_reminder) {
    /**
     * activityViewModels shares one view model instance with other fragments of the same activity.
     */
    private val viewModel by activityViewModels<CleaningReminderViewModel>()
    private val binding: FragmentCleaningReminderBinding by rootBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        // View Listeners
        binding.cleaningReminderNotificationSwt.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !viewModel.areNotificationsEnabled()) {
                // The user cannot turn the reminder on here; writing false also cancels any alarm
                // and clears the stored enabled flag.
                openNotificationDisabledDialog()
                viewModel.writeNotificationState(false)
            } else {
                viewModel.writeNotificationState(isChecked)
            }
        }
        binding.cleaningReminderWeeksTv.setOnClickListener {
            openWeekSelectionDialog()
        }
        binding.cleaningRemiderHowToLinkTv.setOnClickListener {
            openHowToLink()
        }

        // Initial configuration
        if (!viewModel.areNotificationsEnabled()) {
            viewModel.writeNotificationState(false)
            openNotificationDisabledDialog()
        }
    }

    private fun openWeekSelectionDialog() {
        val dialog = Dialog(requireContext()).apply {
            setContentView(R.layout.dialog_number_picker)
        }
        val numberPicker = dialog.findViewById<NumberPicker>(R.id.number_picker_np)
        // These bounds must stay within the 1–8 range that the view model maps to weeks text.
        numberPicker.maxValue = MAX_NUMBER_OF_WEEKS
        numberPicker.minValue = MIN_NUMBER_OF_WEEKS
        numberPicker.value = viewModel.getStoredFrequency()
        // Without this, scrolling past 8 would wrap around to 1.
        numberPicker.wrapSelectorWheel = false

        dialog.findViewById<TextView>(R.id.number_picker_ok_tv).also { okButton ->
            okButton.setOnClickListener {
                // OK stores the picked interval and schedules a new alarm counted from now.
                viewModel.updateFrequencyAndSetNewAlarm(numberPicker.value)
                dialog.dismiss()
            }
        }
        dialog.findViewById<TextView>(R.id.number_picker_cancel_tv).also { cancelButton ->
            cancelButton.setOnClickListener {
                // Cancel closes the dialog without changing the stored interval.
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    private fun openHowToLink() {
        startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse(getString(R.string.cleanremind_link))))
    }

    private fun openNotificationDisabledDialog() {
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        AlertDialog.Builder(requireContext()).let { builder ->
            builder.also { conf ->
                conf.setCancelable(false)
                // The title is passed through HtmlCompat so that the bold tag is rendered as
                // formatting instead of shown as text.
                conf.setTitle(HtmlCompat.fromHtml(BOLD + getString(R.string.cleanremind_permission_title) + "<b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY))
                conf.setMessage(R.string.cleanremind_permission_body)
                conf.setPositiveButton(R.string.cleanremind_permission_settings) { _, _ ->
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A "package:" URI with this app's package name opens the app's own
                        // details page in system settings.
                        data = Uri.fromParts(PACKAGE, requireActivity().packageName, null)
                    }.run(::startActivity)
                }
                // The negative button has an empty handler; it only closes the dialog.
                conf.setNegativeButton(R.string.cleanremind_permission_cancel) { _, _ -> }
            }
            builder.create()
        }.show()
    }

    companion object {
        private const val BOLD = "<b>"
        private const val PACKAGE = "package"
        private const val MIN_NUMBER_OF_WEEKS = 1
        private const val MAX_NUMBER_OF_WEEKS = 8
    }
}
