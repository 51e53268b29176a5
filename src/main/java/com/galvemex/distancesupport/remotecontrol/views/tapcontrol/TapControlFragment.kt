/*
 * Shows two titled radio lists and an about text. Views are inflated in onCreateView, and they are
 * populated in onActivityCreated. Each list gets its own data through TapControlRadioView. Only
 * the left list reports taps, by showing a toast.
 */
package com.galvemex.distancesupport.remotecontrol.views.tapcontrol

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.SwitchCompat
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.distancesupport.remotecontrol.common.delegates.FindViewByIdDelegate

class TapControlFragment: Fragment() {

    /**
     * These view properties are read only from onActivityCreated onward, after onCreateView has
     * inflated the layout.
     */
    private val tvAcceptBoth by FindViewByIdDelegate<TapControlFragment, TextView>()
    private val swAcceptBoth by FindViewByIdDelegate<TapControlFragment, SwitchCompat>()
    private val rgLeft by FindViewByIdDelegate<TapControlFragment, TapControlRadioView>()
    private val rgRight by FindViewByIdDelegate<TapControlFragment, TapControlRadioView>()
    private val tvAbout by FindViewByIdDelegate<TapControlFragment, TextView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_tap_control, container, false)

    /**
     * The init steps run after the view hierarchy exists. The about view's link handling is set
     * last, after initTapControls has assigned its text.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initAcceptBoth()
        initTapControls()
        initAbout()
    }

    /**
     * LinkMovementMethod makes links in the about text respond to taps.
     */
    private fun initAbout() {
        tvAbout.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initTapControls() {

        rgLeft.setTitle("Left")
        rgRight.setTitle("Right")

        // The listener is read from the adapter at click time, so registering it before the data
        // is set is fine.
        rgLeft.setOnItemSelectListener { _, item ->
            // Toast selected item
            Toast.makeText(activity, ("Selected ${item.title()}"), Toast.LENGTH_SHORT).show()
        }

        rgLeft.setDataList(arrayListOf(
                object : TapControlDataItem { override fun title() = "My Truth" },
                object : TapControlDataItem { override fun title() = "FALSE" }
        ))
        // Position 1 is the second item, "FALSE", so that row starts checked.
        rgLeft.setSelected(1)

        // No listener or selection is set for the right list. Its adapter keeps selected at -1, so
        // none of its ten rows starts checked.
        rgRight.setDataList(arrayListOf(
                object : TapControlDataItem { override fun title() = "1" },
                object : TapControlDataItem { override fun title() = "2" },
                object : TapControlDataItem { override fun title() = "3" },
                object : TapControlDataItem { override fun title() = "4" },
                object : TapControlDataItem { override fun title() = "5" },
                object : TapControlDataItem { override fun title() = "6" },
                object : TapControlDataItem { override fun title() = "7" },
                object : TapControlDataItem { override fun title() = "8" },
                object : TapControlDataItem { override fun title() = "9" },
                object : TapControlDataItem { override fun title() = "10" }
        ))

        tvAbout.text = ""
    }

    private fun initAcceptBoth() {}
}
