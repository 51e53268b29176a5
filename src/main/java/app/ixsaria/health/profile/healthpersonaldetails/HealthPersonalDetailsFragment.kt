/*
 * Hosts the screen for editing health personal details: date of birth, gender, height and weight.
 * Three profile view models drive the age, height and weight pickers, and each value they confirm
 * is passed to the main view model. The main view model shows gender through its own picker dialog
 * and tracks whether any value has changed. While values differ, the injected back manager swaps
 * normal back navigation for an unsaved-data alert. Save and the alert's accept button reset that
 * behaviour before leaving.
 */
package app.ixsaria.health.profile.healthpersonaldetails

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.ixsaria.android.common.getCurrentLocale
import app.ixsaria.health.R
import app.ixsaria.health.databinding.HealthPersonalDetailsFragmentBinding
import app.ixsaria.health.pickerdialog.ValuePickerDialog
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.focusForAccessibility
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.showMaterialDialog
import app.ixsaria.ui.common.extensions.takeIfSupportedOrEnglish
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ixsaria.android.common.R as commonR

@AndroidEntryPoint
class HealthPersonalDetailsFragment : Hilt_HealthPersonalDetailsFragment(R.layout.health_personal_details_fragment) {

    /**
     * Hilt injects this before the fragment attaches. It holds the custom back handler set while
     * values are changed, so every exit in this class first calls resetBackBehaviour to stop the
     * handler catching its own navigation.
     */
    @Inject
    lateinit var backPressedManager: OnBackPressedManager

    private val viewBinding: HealthPersonalDetailsFragmentBinding by rootBinding()

    /**
     * All four view models are scoped to this fragment, so they survive configuration changes but
     * not leaving the screen.
     */
    private val healthPersonalDetailsViewModel: HealthPersonalDetailsViewModel by viewModels()
    private val profileAgeViewModel: ProfileAgeViewModel by viewModels()
    private val profileHeightViewModel: ProfileHeightViewModel by viewModels()
    private val profileWeightViewModel: ProfileWeightViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Dismiss a picker dialog left over from an earlier instance, if one is found by tag.
        val valuePickerDialog = parentFragmentManager.findFragmentByTag(TAG_VALUE_PICKER_DIALOG)
        val genderPickerDialog = parentFragmentManager.findFragmentByTag(TAG_GENDER_PICKER_DIALOG)
        // Only one branch runs. If both tags are found, only the value picker is dismissed. The
        // fallback dismisses every DialogFragment in the parent manager, not only ones with these
        // tags.
        when {
            valuePickerDialog is ValuePickerDialog -> valuePickerDialog.dismissAllowingStateLoss()
            genderPickerDialog is GenderPickerDialog -> genderPickerDialog.dismissAllowingStateLoss()
            else -> {
                // Otherwise dismiss any dialog fragments still attached to the parent fragment manager.
                parentFragmentManager.fragments
                    .filterIsInstance<DialogFragment>()
                    .forEach { orphanedDialog ->
                        orphanedDialog.dismissAllowingStateLoss()
                    }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resolves the locale once, falling back to English when the current one is unsupported,
        // and hands it to all three pickers before their observers can open a dialog.
        val currentLocale = view.context.getCurrentLocale().takeIfSupportedOrEnglish()
        profileAgeViewModel.refreshLocale(currentLocale)
        profileHeightViewModel.refreshLocale(currentLocale)
        profileWeightViewModel.refreshLocale(currentLocale)

        // The age view model emits a confirmed year, which the main view model records as the new
        // date of birth.
        profileAgeViewModel.confirmedDateOfBirthLD.observe(viewLifecycleOwner) { year ->
            healthPersonalDetailsViewModel.onAgeSelected(year)
        }
        profileAgeViewModel.showAgePickerLE.observe(viewLifecycleOwner) {
            ValuePickerDialog().showAgePicker(childFragmentManager, TAG_VALUE_PICKER_DIALOG)
        }

        // A null emission carries no selection and is skipped. Otherwise the value is forwarded in
        // its base unit together with the measurement system the user picked.
        profileHeightViewModel.onSelectionConfirmedLE.observe(viewLifecycleOwner) { result -> result ?: return@observe
            healthPersonalDetailsViewModel.onHeightSelected(result.valueInBaseUnit, result.measurementSystem)
        }
        profileHeightViewModel.showNumberPickerLE.observe(viewLifecycleOwner) {
            ValuePickerDialog().showHeightPicker(childFragmentManager, TAG_VALUE_PICKER_DIALOG)
        }

        profileWeightViewModel.onSelectionConfirmedLE.observe(viewLifecycleOwner) { result -> result ?: return@observe
            healthPersonalDetailsViewModel.onWeightSelected(result.valueInBaseUnit, result.measurementSystem)
        }
        profileWeightViewModel.showNumberPickerLE.observe(viewLifecycleOwner) {
            ValuePickerDialog().showWeightPicker(childFragmentManager, TAG_VALUE_PICKER_DIALOG)
        }

        // Binds all four view models to the data-binding layout, which reads section texts and
        // click handling from them.
        viewBinding.run {
            viewModel = healthPersonalDetailsViewModel
            ageViewModel = profileAgeViewModel
            heightViewModel = profileHeightViewModel
            weightViewModel = profileWeightViewModel

            // Replaces any existing accessibility delegate on each section's group view with an
            // empty AccessibilityDelegateCompat.
            healthPersonalDetailsDateOfBirthSection.accessibilityGroup.applyAccessibilityFix()
            healthPersonalDetailsGenderSection.accessibilityGroup.applyAccessibilityFix()
            healthPersonalDetailsWeightSection.accessibilityGroup.applyAccessibilityFix()
            healthPersonalDetailsHeightSection.accessibilityGroup.applyAccessibilityFix()

            // Moves accessibility focus to the toolbar title when the screen opens.
            focusForAccessibility(healthPersonalDetailsToolbar.toolbarTitleTv)
        }

        // Sends the toolbar back click through the activity dispatcher, so it meets the same
        // custom back behaviour as the system back button.
        healthPersonalDetailsViewModel.toolbarManager.backClickedLE.observe(viewLifecycleOwner) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The gender text is a value that needs a Context to become a displayed string.
        healthPersonalDetailsViewModel.genderTextLD.observe(viewLifecycleOwner) { genderText ->
            viewBinding.healthPersonalDetailsGenderSection.setText(genderText.toString(requireContext()))
        }
        // Shows the gender picker on the parent fragment manager under the tag that onAttach looks
        // for. The choice goes back to the main view model.
        healthPersonalDetailsViewModel.genderClickLE.observe(viewLifecycleOwner) {
            GenderPickerDialog()
                .setSelectListener { genderType ->
                    healthPersonalDetailsViewModel.onGenderSelected(genderType)
                }
                .show(parentFragmentManager, TAG_GENDER_PICKER_DIALOG)
        }

        // Resets the back behaviour before navigating back, so the unsaved-data alert does not
        // appear after saving.
        healthPersonalDetailsViewModel.saveClickLE.observe(viewLifecycleOwner) {
            backPressedManager.resetBackBehaviour()
            navigateBack()
        }
        // Asks for confirmation first. Only accepting navigates to the data-deleting screen, and
        // declining leaves the screen unchanged.
        healthPersonalDetailsViewModel.clearDataClickLE.observe(viewLifecycleOwner) {
            showMaterialDialog(
                titleResId = commonR.string.personaldetails_healthprofile_alert_confirmclear_title,
                messageResId = commonR.string.personaldetails_healthprofile_alert_confirmclear_message,
                acceptButtonNameResId = commonR.string.personaldetails_healthprofile_alert_confirmclear_primarybutton,
                onAccept = { _, _ ->
                    navigate(HealthPersonalDetailsFragmentDirections
                        .actionHealthPersonalDetailsFragmentToHealthPersonalDetailsDataDeletingFragment())
                },
                declineButtonNameResId = commonR.string.personaldetails_healthprofile_alert_confirmclear_cancelbutton,
            )
        }

        // True installs the unsaved-data alert as the back action, and false restores default back
        // behaviour. Each emission replaces the previous setting.
        healthPersonalDetailsViewModel.areValuesChanged.observe(viewLifecycleOwner) {
            if (it) {
                backPressedManager.setCustomBackBehaviour {
                    showUnsavedDataAlertDialog()
                }
            } else {
                backPressedManager.resetBackBehaviour()
            }
        }
    }

    /**
     * Accepting discards the edits: it resets back behaviour, leaves the screen and closes the
     * dialog. Declining only closes the dialog, so the custom back handler stays active.
     */
    private fun showUnsavedDataAlertDialog() {
        showMaterialDialog(
            titleResId = commonR.string.personaldetails_healthprofile_alert_confirmunsaved_title,
            messageResId = commonR.string.personaldetails_healthprofile_alert_confirmunsaved_message,
            acceptButtonNameResId = commonR.string.personaldetails_healthprofile_alert_confirmunsaved_primarybutton,
            onAccept = { dialog, _ ->
                backPressedManager.resetBackBehaviour()
                navigateBack()
                dialog.dismiss()
            },
            declineButtonNameResId = commonR.string.personaldetails_healthprofile_alert_confirmunsaved_cancelbutton,
            onDecline = { dialog, _ ->
                dialog.dismiss()
            },
        )
    }

    private fun View.applyAccessibilityFix() {
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {})
    }

    /**
     * The tags are prefixed with the class name so that the lookups in onAttach match only dialogs
     * this fragment shows.
     */
    companion object {
        const val TAG_GENDER_PICKER_DIALOG = "HealthPersonalDetailsFragment.GENDER_PICKER_DIALOG"
        const val TAG_VALUE_PICKER_DIALOG = "HealthPersonalDetailsFragment.VALUE_PICKER_DIALOG"
    }
}
