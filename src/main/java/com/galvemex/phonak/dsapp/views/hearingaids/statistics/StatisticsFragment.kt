/*
 * Shows average daily wearing time: the view model is handed to the layout binding, and its
 * wearing time string is observed and drawn with a smaller unit suffix.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.statistics

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.fragment.app.viewModels
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.databinding.FragmentStatisticsBinding
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.SettingsToolbarAttachingFragment
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.rootBinding

class StatisticsFragment : SettingsToolbarAttachingFragment(R.layout.fragment_statistics) {

    private val binding: FragmentStatisticsBinding by rootBinding()
    private val viewModel by viewModels<StatisticsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        // Observing with viewLifecycleOwner stops updates once the view is destroyed; the first
        // value seen is the "_._" placeholder until the read completes.
        viewModel.wearingTimeString.observe(viewLifecycleOwner) {
            binding.statisticsWearingtimeBodyTextView.text =
                getSpannable(it, getString(R.string.ha_my_statistics_wearingtime_unit))
        }
    }

    // Shows the value at full size and the unit at a reduced size.
    private fun getSpannable(value: String, unit: String): Spannable =
        "$value$unit".run {
            val formatted = SpannableString(this)
            formatted.setSpan(RelativeSizeSpan(1.0f), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // This span runs from the end of the value to the end of the string, so for "7.5" plus
            // a unit it starts at index 3; an empty unit gives a zero-length span.
            formatted.setSpan(RelativeSizeSpan(0.3f), value.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            formatted
        }
}
