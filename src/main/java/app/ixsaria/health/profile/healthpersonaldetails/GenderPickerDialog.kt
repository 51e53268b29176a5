/*
 * Shows a dialog with three gender choices, and tapping one passes the matching Gender to the
 * callback set through setSelectListener, then dismisses the dialog. The callback starts as a
 * no-op, so a dialog shown without one simply closes on a tap. setSelectListener returns the
 * dialog itself so it can be chained before showing, and the callback is held only in a field.
 */
package app.ixsaria.health.profile.healthpersonaldetails

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.ixsaria.domain.models.healthprofile.Gender
import app.ixsaria.health.R
import app.ixsaria.health.databinding.LayoutGenderSelectionDialogFragmentBinding
import app.ixsaria.ui.common.extensions.focusForAccessibility

class GenderPickerDialog : DialogFragment(R.layout.layout_gender_selection_dialog_fragment) {

    override fun getTheme(): Int = android.R.style.ThemeOverlay_Material_Dialog_Alert

    /**
     * Replaced by setSelectListener; every click handler reads this field at click time.
     */
    private var selectionListener: (Gender) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply { setTitle("") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LayoutGenderSelectionDialogFragmentBinding.bind(view).apply {
            this@GenderPickerDialog.focusForAccessibility(root)
            setupCaloriesGenderFemale.setOnClickListener {
                selectionListener(Gender.FEMALE)
                dismiss()
            }
            setupCaloriesGenderMale.setOnClickListener {
                selectionListener(Gender.MALE)
                dismiss()
            }
            // The third option reports Gender.UNDEFINED rather than a separate value.
            setupCaloriesGenderNogender.setOnClickListener {
                selectionListener(Gender.UNDEFINED)
                dismiss()
            }
        }
    }


    fun setSelectListener(selectionListener: (Gender) -> Unit) = apply {
        this.selectionListener = selectionListener
    }
}
