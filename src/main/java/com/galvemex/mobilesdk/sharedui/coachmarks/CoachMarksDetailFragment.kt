/*
 * Shows one coach-mark page with a title, a detail text and a Lottie animation, all read from the
 * CoachMarkData that create stores in the argument Bundle. onCreateView binds the views and loads
 * the animation but does not play it. Playback starts only when onShow is called and pauses in
 * onDestroyView. onShow must come after onCreateView, since animationView is lateinit and unset
 * until then.
 */
package com.galvemex.mobilesdk.sharedui.coachmarks

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.galvemex.mobilesdk.sharedui.R

class CoachMarksDetailFragment : Fragment(), CoachMarksDetail {

    lateinit var animationView: LottieAnimationView

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val fragmentView = inflater.inflate(R.layout.fragment_coachmarks_details, container, false)
        // A missing argument or one of another type gives null here, which is logged below instead
        // of crashing.
        val data = arguments?.getSerializable(DATA) as? CoachMarkData
        val title = fragmentView.findViewById<TextView>(R.id.text_title)!!
        val details = fragmentView.findViewById<TextView>(R.id.text_details)!!
        animationView = fragmentView.findViewById(R.id.animation_view)!!
        // The scale is applied before the animation is loaded, using a factor derived from the
        // current context.
        val scaleFactor = ScreenResolutionHelper.getScaleFactor(context)
        animationView.setScale(scaleFactor)

        if (data != null) {
            title.setText(data.title)
            details.setText(data.text)
            animationView.setAnimation(data.imageId)
        } else {
            // Without data the text views keep their layout defaults and the animation view has
            // nothing loaded, so onShow plays nothing.
            Log.e(TAG, "Unexpected data")
        }

        return fragmentView
    }

    /**
     * Reached through CoachMarksDetail when the pager reports this position as shown.
     */
    override fun onShow() {
        animationView.playAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        animationView.pauseAnimation()
    }

    companion object {

        private val TAG = CoachMarksDetailFragment::class.java.simpleName
        private const val DATA = "data"

        /**
         * The data goes into the arguments rather than a constructor, so it survives when the
         * framework recreates the fragment.
         */
        fun create(data: CoachMarkData): CoachMarksDetailFragment {
            val coachMarksDetailFragment = CoachMarksDetailFragment()
            val args = Bundle()
            args.putSerializable(DATA, data)
            coachMarksDetailFragment.arguments = args

            return coachMarksDetailFragment
        }
    }
}
