/*
 * Binds a list of presets to rows showing the name, an optional base name, an active marker and a
 * delete icon. Taps are passed to IDeletePresetCallback with the bound preset. The adapter never
 * signals data changes, so it shows the list it was built with.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.createpreset

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset

class PresetListAdapter(
	private val context: Context?,
	private val list: List<Preset>,
	private val callback: IDeletePresetCallback
) : RecyclerView.Adapter<PresetListAdapter.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
		val view = LayoutInflater.from(context).inflate(
			R.layout.programs_list_row,
			parent, false
		)
		return ViewHolder(view)
	}

	override fun getItemCount(): Int {
		return list.size
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val preset = list[position]
		val active = preset.active
		// Only deletable, inactive presets can be tapped, for example deletable=true, active=true
		// gives false, so the icon is hidden and the row is disabled.
		val isClickable = preset.deletable && !active
		holder.tvPresetName.text = preset.displayName
		holder.tvPresetType.text = preset.basePresetName
		// An empty base name hides the type line with GONE, so it takes no space.
		holder.tvPresetType.visibility =
			if (preset.basePresetName.isNotEmpty()) View.VISIBLE
			else View.GONE
		holder.imImage.visibility = if (isClickable) View.VISIBLE else View.GONE
		holder.active.visibility =
			if (!active) View.GONE
			else View.VISIBLE
		// A disabled view does not perform clicks, so the listener below fires only for clickable
		// rows.
		holder.itemView.isEnabled = isClickable

		// Each bind sets a new listener, so a recycled row reports its current preset.
		holder.itemView.setOnClickListener {
			callback.deletePreset(preset)
		}
	}

	inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row) {
		val tvPresetName: TextView = itemView.findViewById(R.id.preset_name)
		val tvPresetType: TextView = itemView.findViewById(R.id.preset_type)
		var imImage: ImageView = itemView.findViewById(R.id.image_icon)
		var active: TextView = itemView.findViewById(R.id.active)
	}

	/**
	 * Implemented by DeleteCustomPresetFragment, which receives the tapped preset.
	 */
	interface IDeletePresetCallback {
		fun deletePreset(preset: Preset)
	}
}
