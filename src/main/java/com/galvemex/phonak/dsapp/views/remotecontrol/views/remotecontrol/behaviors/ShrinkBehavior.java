package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The coordinator behavior a slider value indicator attaches to itself when it already has
 * coordinator layout params; it keeps the coordinator's default handling.
 */
public class ShrinkBehavior extends CoordinatorLayout.Behavior<View> {

    public ShrinkBehavior() {
        super();
    }

    public ShrinkBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
