/*
 * Shows a content view in a PopupWindow anchored to a view. The popup opens below the anchor when
 * more screen lies beneath its top edge, and otherwise at the top of the screen. Show and hide
 * events go to an optional listener. The popup is created on the first show and then reused. The
 * overlap flag is kept in a field, so it applies whether it is set before or after the popup
 * exists.
 */
package com.galvemex.mobilesdk.sharedui.dropdown;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

class DropDownBehaviourImpl implements DropDownBehaviour {

    private PopupWindow popupWindow;
    private View anchor;
    private View content;
    private DropDownListener listener;
    private boolean overlapAnchor;

    DropDownBehaviourImpl(View anchor, View content, DropDownListener listener) {
        this.anchor = anchor;
        this.content = content;
        this.listener = listener;
    }

    private void init(View content) {
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    @Override
    public void show() {
        if (null == popupWindow) {
            init(content);
        }
        // The dismiss listener is set again on each show and routes any dismissal, whether from
        // hide() or from the popup itself, into onHide.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onHide();
            }
        });
        //make same size as anchor
        popupWindow.setWidth(anchor.getMeasuredWidth());
        //apply overlapping anchor flag.
        popupWindow.setOverlapAnchor(overlapAnchor);
        //show it
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // For example, an anchor whose top is at y 300 on a 1920-pixel screen leaves 1620 below,
        // which is more than 300, so the popup drops down under the anchor.
        if (showBottom()) {
            popupWindow.showAsDropDown(anchor);
        } else {
            popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
        }
        //notify about that it is shown.
        onShow();
    }

    /**
     * Checks if there is much space to show content below.
     * @return The flag for space.
     */
    private boolean showBottom() {
        // Only the anchor's top edge is compared; when the spaces are equal, such as y 960 on a
        // 1920-pixel screen, 960 > 960 is false and the top placement is used.
        int[] location = new int[2];
        //get anchor location on screen
        anchor.getLocationOnScreen(location);
        //get height of screen
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        return screenHeight - location[1] > location[1];
    }

    @Override
    public void hide() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    @Override
    public boolean isOpen() {
        // Reports false before the first show, since the popup is not created yet.
        return null != popupWindow && popupWindow.isShowing();
    }

    @Override
    public void onShow() {
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onHide() {
        if (listener != null) {
            listener.onHide();
        }
    }

    @Override
    public void setOverlapAnchor(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
        if (null != popupWindow) {
            // update pushes the new flag to a popup that is already showing; before the first show
            // the stored field is applied later in show.
            popupWindow.setOverlapAnchor(overlapAnchor);
            popupWindow.update();
        }
    }
}
