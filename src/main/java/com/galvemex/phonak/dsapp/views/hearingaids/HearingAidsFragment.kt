/*
 * Drives the hearing-aids screen. It binds the activity-scoped HearingAidsViewModel into the
 * layout, hands each navTarget value to the navigation controller, and turns each hiImageName
 * value into a drawable looked up by name. The forget-devices button opens a two-button
 * confirmation popup. Confirming it tears down remote control, unpairs, resets the stored pairing
 * and analytics-sync state, opens DiscoverAndPair through NavigationHelper and finishes the host
 * activity.
 */
package com.galvemex.phonak.dsapp.views.hearingaids

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences
import com.galvemex.distancesupport.common.preferences.PairingPreferences
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.dialog.Popup
import com.galvemex.phonak.dsapp.databinding.FragmentHearingAidsBinding
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.rootBinding
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.helper.navigator.NavigationHelper
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RemoteControlManager
import com.galvemex.remotesupport.model.factory.Factory

class HearingAidsFragment : Fragment(R.layout.fragment_hearing_aids) {

    private var dialog: AlertDialog? = null

    private val binding: FragmentHearingAidsBinding by rootBinding()
    /**
     * activityViewModels scopes the view model to the host activity, so its state outlives this
     * fragment's view and is shared with other fragments of the same activity.
     */
    private val viewModel: HearingAidsViewModel by activityViewModels()

    companion object {
        val TAG: String = HearingAidsFragment::class.java.simpleName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.navigationLinksList.addItemDecoration(
            DividerItemDecoration( requireContext(), LinearLayoutManager.VERTICAL).apply {
                // The !! throws if the divider drawable cannot be loaded, so the resource must
                // exist.
                val drawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.recycle_view_divider
                )!!
                setDrawable(drawable)
            }
        )
        binding.btnHaForgetDevicesButton.setOnClickListener { showConfirmRemovalOfHIsDialog() }

        // Tied to viewLifecycleOwner, so values stop arriving once the view is destroyed; each
        // value is passed unchanged to navigate.
        viewModel.navTarget.observe(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        viewModel.hiImageName.observe(viewLifecycleOwner) {
            // The drawable is looked up by name at runtime, so an emitted value such as "abc"
            // resolves to the drawable named abc; getIdentifier returns 0 when no such drawable
            // exists.
            binding.ivHiType.setImageResource(
                requireActivity().resources.getIdentifier(
                    it, "drawable", requireActivity().packageName
                )
            )
        }
    }

    private fun showConfirmRemovalOfHIsDialog() {
        // Kept in a field so both listener callbacks can dismiss the same dialog instance.
        dialog = Popup(
            requireActivity(),
            R.layout.dialog_alert_2_button,
            R.drawable.icon_warning,
            R.string.ha_forget_devices_dialog_title,
            R.string.ha_forget_devices_dialog_body,
            R.string.ha_forget_devices_dialog_yes_button,
            R.string.ha_forget_devices_dialog_cancel_button,
            object : Popup.DialogListener {
                override fun onPositiveButtonClicked() {
                    dialog?.dismiss()
                    RemoteControlManager.instance.tearDown()
                    // The safe call skips unpairing when Factory.pairing is null, while the resets
                    // below still run.
                    Factory.pairing?.unpairAll()
                    AnalyticsPreferences.setIsAnalyticsBehaviouralDataCollectionSynchronizedWithHI(
                        requireActivity().applicationContext, false
                    )
                    PairingPreferences.clear(requireActivity().applicationContext)
                    RemoteControlManager.instance.clearDeviceRelatedData()
                    // context here is the fragment's nullable context, read before finish closes
                    // the activity.
                    NavigationHelper.clearStack(context, ActivityNavigatorName.DiscoverAndPair)
                    requireActivity().finish()
                }

                override fun onNegativeButtonClicked() {
                    dialog?.dismiss()
                }
            }).createDialog()
        dialog?.show()
    }
}
