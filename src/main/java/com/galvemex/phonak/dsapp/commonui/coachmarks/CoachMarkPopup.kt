/*
 * Shows a list of coach marks in a dialog sized as a fraction of the screen. newInstance flattens
 * each CoachMarkData into three consecutive ints of one IntArray and stores the width and height
 * fractions in the arguments. onCreate rebuilds the list from those triples and reads the
 * fractions back. onCreateView hosts the list in a CoachMarksSlider with this fragment as its
 * callback, resize applies the fractions to the dialog window on every resume, and onFinish
 * dismisses the dialog.
 */
package com.galvemex.phonak.dsapp.commonui.coachmarks

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galvemex.phonak.dsapp.R

/**
 * CoachMarks shown as a popup.
 */
class CoachMarkPopup : DialogFragment(), CoachMarksSlider.Callback {

    /**
     * Filled only in onCreate from the arguments, so it stays empty when the fragment has no
     * arguments.
     */
    private val coachMarkData = ArrayList<CoachMarkData>()
    /**
     * Keeps this default only when arguments are absent; with arguments, getFloat overwrites it
     * and yields 0f if the key is missing.
     */
    private var screenWidthPercentage = DEFAULT_SCREEN_PERCENTAGE
    private var screenHeightPercentage = DEFAULT_SCREEN_PERCENTAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments ?: return

        // windowed(3, 3, false) regroups the flat array into (title, text, image) triples in the
        // order toArrayList wrote them, and drops an incomplete tail, e.g. 7 ints give 2 coach
        // marks.
        args.getIntArray(COACH_MARK_DATA)
            ?.toList()
            ?.windowed(3, 3, false)
            ?.map { CoachMarkData(Triple(it[0], it[1], it[2])) }
            ?.forEach {
                coachMarkData.add(
                    CoachMarkData(
                        title = it.title,
                        text = it.text,
                        imageId = it.imageId
                    )
                )
            }

        screenWidthPercentage = args.getFloat(SCREEN_WIDTH_PERCENTAGE)
        screenHeightPercentage = args.getFloat(SCREEN_HEIGHT_PERCENTAGE)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CoachMarksSlider(context!!)
            .apply {
                val sliderData = CoachMarksSlider.Initializer(
                    fm = childFragmentManager,
                    data = coachMarkData,
                    callback = this@CoachMarkPopup,
                    shouldShowSlideshow = false,
                    previousButtonTitle = R.string.rc_coachmarks_previous,
                    nextButtonTitle = R.string.rc_coachmarks_next,
                    doneButtonTitle = R.string.rc_coachmarks_close
                )
                initialize(sliderData)

                sizeType = 1
                resize()
            }
    }

    override fun onFinish() {
        dismiss()
    }

    companion object {

        const val COACH_MARK_DATA = "COACH_MARK_DATA"
        const val SCREEN_WIDTH_PERCENTAGE = "SCREEN_WIDTH_PERCENTAGE"
        const val SCREEN_HEIGHT_PERCENTAGE = "SCREEN_HEIGHT_PERCENTAGE"

        private const val DEFAULT_SCREEN_PERCENTAGE = 0.9f

        fun newInstance(
            coachMarks: List<CoachMarkData>,
            screenWidthPercentage: Float = DEFAULT_SCREEN_PERCENTAGE,
            screenHeightPercentage: Float = DEFAULT_SCREEN_PERCENTAGE
        ): CoachMarkPopup {

            // The capacity of 3 matches the three keys stored below.
            val args = Bundle(3)

            // Add all Data to single IntArray
            val coachMarkDataIntList =
                arrayListOf<Int>().apply { coachMarks.forEach { this.addAll(it.toArrayList()) } }
            // Two marks (t1,x1,i1) and (t2,x2,i2) become [t1,x1,i1,t2,x2,i2], which onCreate
            // splits back into threes.
            val coachMarkDataList: IntArray = coachMarkDataIntList.toIntArray()


            args.putIntArray(COACH_MARK_DATA, coachMarkDataList)
            args.putFloat(SCREEN_WIDTH_PERCENTAGE, screenWidthPercentage)
            args.putFloat(SCREEN_HEIGHT_PERCENTAGE, screenHeightPercentage)

            val popup = CoachMarkPopup()
            popup.arguments = args
            return popup
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied again on every resume, so the window size is recomputed from the current display
        // metrics each time.
        resize()
    }

    /**
     * Resize the given dialog reusing the sizes provided as arguments.
     */
    private fun resize() {
        val metrics = context?.resources?.displayMetrics ?: return
        val screenHeight = metrics.heightPixels
        val screenWidth = metrics.widthPixels

        // A 1080x1920 display at the default 0.9 gives a width of 972 and a height of 1728; toInt
        // truncates any fraction.
        val height = (screenHeight * screenHeightPercentage).toInt()
        val width = (screenWidth * screenWidthPercentage).toInt()

        // Does nothing when the fragment has no dialog or the dialog has no window yet.
        dialog?.window?.let {
            it.setLayout(width, height)
            it.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        }
    }
}
