/*
 * Tab-style subclass of ModifierTemplateSelection: a left click sets selection to -1 and a right
 * click sets it to 1, and each then notifies any listener and redraws.
 */
package com.galvemex.phonak.dsapp.commonui.modeselection

import android.content.Context
import android.util.AttributeSet

class TabView : ModifierTemplateSelection
{
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, style: Int) : super(context, attributes, style)

    // The listener sees the new value before the views are refreshed. A null listener only skips
    // the notification.
    override fun leftClick() {
        selection = -1
        selectionChangeListener?.onChange(selection)
        updateViews()
    }

    override fun rightClick() {
        selection = 1
        selectionChangeListener?.onChange(selection)
        updateViews()
    }
}
