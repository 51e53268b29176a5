/*
 * Binding adapters for two-way TabView selection, a toolbar title set through a contained
 * SettingsToolbarFragment, text from string resources, and checking a RadioGroup child by index.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.fragment.app.FragmentContainerView

import com.galvemex.phonak.dsapp.commonui.modeselection.TabView
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.fragment
import com.galvemex.phonak.dsapp.views.menu.SettingsToolbarFragment

/**
 * Reports each TabView selection change so data binding reads it back through getSelection.
 */
@BindingAdapter("selectionAttrChanged")
fun setListener(view: TabView, selectionAttrChanged: InverseBindingListener?) {
    selectionAttrChanged?.run {
        view.setSelectionChangeListener { selectionAttrChanged.onChange() }
    }
}

@BindingAdapter("selection")
fun setSelection(view: TabView, newValue: Int) {
    // Skipping equal values stops a two-way write-back from setting the same selection again.
    if (view.selection != newValue) {
        view.selection = newValue
    }
}

@InverseBindingAdapter(attribute = "selection", event = "selectionAttrChanged")
fun getSelection(view: TabView): Int {
    return view.selection
}

@BindingAdapter("toolbar_title")
fun setToolbarTitle(fragmentContainerView: FragmentContainerView, @StringRes resId: Int) {
    fragmentContainerView.`fragment`<SettingsToolbarFragment>().setTitle(resId)
}

@BindingAdapter("android:text")
fun setText(view: TextView, @StringRes resId: Int) {
    // Resource id 0 means no string, so the text is cleared.
    if (resId != 0) {
        view.setText(resId)
    } else {
        view.text = ""
    }
}

/**
 * An index with no child leaves the group unchanged; checking a RadioButton makes its RadioGroup
 * uncheck the others.
 */
@BindingAdapter("android:selectionIndex")
fun setSelection(radioGroup: RadioGroup, radioButtonIndex: Int) {
    (radioGroup.getChildAt(radioButtonIndex) as RadioButton?)?.isChecked = true
}
