/*
 * Displays one coach mark page. create stores a CoachMarkData as a serializable argument,
 * onCreateView fills the title, text and Lottie animation from it, and onShow starts playback when
 * the page is displayed. The animation is paused when the view is destroyed.
 */
package com.galvemex.phonak.dsapp.commonui.coachmarks

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.galvemex.phonak.dsapp.R

class CoachMarksDetailFragment : Fragment(), CoachMarksDetail {

	/**
	 * Assigned only in onCreateView, so calling onShow or onDestroyView before the view exists
	 * throws UninitializedPropertyAccessException.
	 */
	private lateinit var animationView: LottieAnimationView

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val rootView = inflater.inflate(R.layout.fragment_coachmarks_details, container, false)

		// A missing or wrong-typed argument yields null, and the page then keeps the layout's
		// defaults and only logs an error.
		val data = (arguments?.getSerializable(DATA) as? CoachMarkData)
		val title = rootView.findViewById<TextView>(R.id.text_title)
		val details = rootView.findViewById<TextView>(R.id.text_details)
		animationView = rootView.findViewById(R.id.animation_view) as LottieAnimationView

		when (data) {
			null -> Log.e(TAG, "Unexpected data")
			else -> {
				title.setText(data.title)
				details.setText(data.text)
				// imageId is a raw resource id, which is passed to the Lottie view as its
				// animation source.
				animationView.setAnimation(data.imageId)
			}
		}

		return rootView
	}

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

		fun create(data: CoachMarkData) = CoachMarksDetailFragment().apply {
			val args = Bundle()
			args.putSerializable(DATA, data)
			arguments = args
		}
	}
}
