/*
 * Shows heart-rate info as a bottom-sheet dialog whose layout is bound to its own view model. Once
 * the view exists, the binding receives the view model, accessibility focus moves to the
 * heart-rate image, and observers attach to the view model's two click events. One click logs an
 * expand-resting-heart-rate event and the other navigates back. The observers use the view
 * lifecycle owner, so they detach when the view is destroyed.
 */
package app.ixsaria.health.heartrate

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import app.ixsaria.data.extensions.sendExpandRestHeartRateEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.health.R
import app.ixsaria.health.databinding.HeartRateInfoLayoutBinding
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.focusForAccessibility
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.ui.common.setupBottomSheet

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class HeartRateDetailsInfoBottomSheet : Hilt_HeartRateDetailsInfoBottomSheet() {

    /**
     * Hilt field-injects this before the fragment's lifecycle callbacks run, so the observers can
     * use it.
     */
    @Inject
    lateinit var eventLogger: EventLogger

    private val binding: HeartRateInfoLayoutBinding by rootBinding()
    private val viewModel: HeartRateDetailsInfoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.heart_rate_info_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's bound expressions read this view model. Observers are attached only after
        // it is set.
        binding.viewModel = viewModel
        focusForAccessibility(binding.heartRateInfoIv)
        setupObservers()
    }

    /**
     * The dialog built by the superclass is turned into a bottom sheet by setupBottomSheet before
     * it is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setupBottomSheet()
        }

    private fun setupObservers() {
        with(viewModel) {
            restingHeartRateClickedLE.observe(viewLifecycleOwner) {
                eventLogger.sendExpandRestHeartRateEvent()
            }
            closeClickedLE.observe(viewLifecycleOwner) {
                navigateBack()
            }
        }
    }
}
