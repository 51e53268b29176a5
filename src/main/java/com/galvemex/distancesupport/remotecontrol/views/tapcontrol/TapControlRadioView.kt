/*
 * Vertical compound view made of a title above a RecyclerView of radio rows. It owns a single
 * TapControlRadioAdapter, and its setters forward data, selection and listener to that adapter.
 */
package com.galvemex.distancesupport.remotecontrol.views.tapcontrol

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.galvemex.distancesupport.remotecontrol.R

class TapControlRadioView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    val title: TextView
    val list: RecyclerView
    val adapter: TapControlRadioAdapter

    /**
     * The layout is inflated into this view before the findViewById calls, so that tv_title and
     * list exist.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_tap_control_radio_view, this)
        orientation = LinearLayout.VERTICAL
        title = findViewById(R.id.tv_title)
        list = findViewById(R.id.list)
        // A LinearLayoutManager with default settings stacks the rows vertically.
        list.layoutManager = LinearLayoutManager(context)
        adapter = TapControlRadioAdapter()
        list.adapter = adapter
    }

    fun setTitle(title: String) { this.title.text = title }
    fun setDataList(list: List<TapControlDataItem>) { adapter.list = list }
    fun setOnItemSelectListener(itemSelectListener: ((View, TapControlDataItem) -> Unit)) { adapter.onItemSelectListener = itemSelectListener }
    /**
     * Takes a zero-based position. Any value that matches no row, such as -1, leaves every row
     * unchecked.
     */
    fun setSelected(position: Int) { adapter.selected = position }
}
