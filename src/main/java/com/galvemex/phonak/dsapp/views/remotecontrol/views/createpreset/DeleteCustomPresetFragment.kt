/*
 * Lists custom presets from the view model and confirms before acting on one the user taps.
 * onViewCreated starts vm and gives it a popBackStack lambda. It then picks the message text and
 * attaches the list adapter. A row tap stores the preset id with setPresetToDelete, then opens a
 * two-button popup, and confirming calls navigateToCustomPresetEditView. vm must be set before the
 * view is created: if it is null, the second message shows and no adapter is attached. onDestroy
 * closes any open dialog before stopping vm.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.createpreset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.dialog.Popup
import com.galvemex.phonak.dsapp.views.remotecontrol.common.delegates.FindViewByIdDelegate
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.createpreset.DeleteCustomPresetViewModel
import com.galvemex.phonak.dsapp.views.remotecontrol.views.RemoteControlNavigator
import com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.RemoteControlFragment

class DeleteCustomPresetFragment : Fragment(), PresetListAdapter.IDeletePresetCallback {

	companion object {
		@JvmField
		val TAG: String = DeleteCustomPresetFragment::class.java.simpleName
	}

	private val recyclerView: RecyclerView by FindViewByIdDelegate()
	private val tvMessage: TextView by FindViewByIdDelegate(R.id.message_body)
	/**
	 * Held in a field so popBackStack and onDestroy can close it; each deletePreset call replaces
	 * it with a new dialog.
	 */
	private var deleteDialog: AlertDialog? = null
	private lateinit var presetAdapter: PresetListAdapter

	var vm: DeleteCustomPresetViewModel? = null

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(
			R.layout.fragment_replace_custom_program, container, false
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		vm?.start()
		// Lets the view model trigger navigation back; popBackStack casts activity to
		// RemoteControlNavigator, so a host activity of another type throws ClassCastException.
		vm?.popBackStack = { popBackStack() }
		initView()
	}

	private fun initView() {
		// Only HAS_REACHED_CUSTOM_PRESET_LIMIT selects the first text; any other mode, or a null
		// vm, selects the second.
		tvMessage.text =
			if (vm?.launchMode == DeleteCustomPresetViewModel.LaunchMode.HAS_REACHED_CUSTOM_PRESET_LIMIT) {
				getString(R.string.rc_delete_eadjust_info)
			} else {
				getString(R.string.rc_delete_eadjust_info2)
			}

		initializeRecyclerView()
	}

	/**
	 * Closing the dialog before dropping the reference means no popup stays on screen after the
	 * fragment ends.
	 */
	override fun onDestroy() {
		deleteDialog?.dismiss()
		deleteDialog = null
		vm?.stop()
		super.onDestroy()
	}

	private fun popBackStack() {
		// Closes an open confirmation first so it does not stay on screen while navigating back.
		if (deleteDialog?.isShowing == true) {
			deleteDialog?.dismiss()
		}
		(activity as RemoteControlNavigator).navigateBackTo(
			RemoteControlFragment.TAG)
	}

	private fun initializeRecyclerView() {
		recyclerView.setHasFixedSize(true)
		val linearLayoutManager = LinearLayoutManager(context)
		recyclerView.layoutManager = linearLayoutManager
		val dividerItemDecoration = DividerItemDecoration(
			recyclerView.context,
			DividerItemDecoration.VERTICAL
		)
		recyclerView.addItemDecoration(dividerItemDecoration)
		// With a null vm the lateinit presetAdapter stays uninitialized and the list stays empty.
		vm?.let {
			presetAdapter = PresetListAdapter(
				context, it.programList, this
			)
			recyclerView.adapter = presetAdapter
		}
	}

	private fun showDeleteProgramPopup() {
		deleteDialog = Popup(
			activity,
			R.layout.dialog_alert_2_button,
			R.drawable.icon_warning,
			R.string.rc_delete_preset_dialog_title,
			R.string.rc_delete_preset_dialog_body_mozart,
			R.string.rc_delete_preset_dialog_yes_button,
			R.string.rc_delete_preset_dialog_cancel_button,
			object : Popup.DialogListener {
				// Closes the popup before navigating, so it is not left over the next screen.
				override fun onPositiveButtonClicked() {
					deleteDialog?.dismiss()
					vm?.navigateToCustomPresetEditView()
				}

				override fun onNegativeButtonClicked() {
					deleteDialog?.dismiss()
				}
			}
		).createDialog()
		deleteDialog?.show()
	}

	/**
	 * The id is stored before the popup opens, so it is already set when the user confirms.
	 */
	override fun deletePreset(preset: Preset) {
		vm?.setPresetToDelete(preset.id)
		showDeleteProgramPopup()
	}
}
