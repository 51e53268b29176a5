/*
 * Shows a full-screen dialog that walks the user through four remote-control tips, each with a
 * title, a description and a raw animation resource. The companion's show() creates the fragment
 * and hands it to the given FragmentManager. onCreateView builds a CoachMarksView, gives it the
 * tip list and this fragment as its callback, and returns it as the dialog's content. When the
 * view reports it is done through onFinish, the dialog dismisses itself.
 */
package com.galvemex.distancesupport.remotecontrol.views.coachmarks

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.mobilesdk.sharedui.coachmarks.CoachMarkData
import com.galvemex.mobilesdk.sharedui.coachmarks.CoachMarksView

class CoachMarkPopup : DialogFragment(), CoachMarksView.Callback {
    companion object {
        fun show(fragmentManager: FragmentManager) {
            // The tag is the fixed text "javaClass", so every instance shown this way is
            // registered under that same tag.
            CoachMarkPopup().show(fragmentManager, "javaClass")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // context!! throws if the fragment is not attached, but onCreateView runs only while it is
        // attached. The child fragment manager passed below belongs to this dialog, so whatever
        // the view adds to it goes away with the dialog. The list order is the order the tips are
        // paged through.
        return CoachMarksView(context!!).also {
            it.initialize(
                CoachMarksView.Initializer(
                    childFragmentManager,
                    listOf(
                        CoachMarkData(
                            R.string.rc_coach_volumechange_title,
                            R.string.rc_coach_volumechange_description,
                            R.raw.rc_coach_volumechange
                        ),
                        CoachMarkData(
                            R.string.rc_coach_independentvolume_title,
                            R.string.rc_coach_independentvolume_description,
                            R.raw.rc_coach_independentvolume
                        ),
                        CoachMarkData(
                            R.string.rc_coach_programchange_title,
                            R.string.rc_coach_programchange_description,
                            R.raw.rc_coach_programchange
                        ),
                        CoachMarkData(
                            R.string.rc_coach_advancedsettings_title,
                            R.string.rc_coach_advancedsettings_description,
                            R.raw.rc_coach_advancedsettings
                        )
                    ),
                    this,
                    false,
                    R.string.rc_coachmarks_previous,
                    R.string.rc_coachmarks_next,
                    R.string.rc_coachmarks_close
                )
            )
        }.also { it.sizeType = 1 }
    }

    /**
     * The view calls this because this fragment was passed as its callback. Dismissing here is the
     * only way the tour closes itself.
     */
    override fun onFinish() {
        dismiss()
    }

}
