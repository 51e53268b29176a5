/*
 * Shows a content view in a PopupWindow tied to an anchor view, and creates that window on the
 * first show. show places the popup below the anchor, or at the top of the screen, depending on
 * where the anchor sits, then reports onShow. Dismissal reports onHide to the listener. The
 * overlap flag is stored so a window created later gets it, and an open window is updated at once.
 */
package com.galvemex.phonak.dsapp.commonui.dropdown;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

class DropDownBehaviourImpl implements DropDownBehaviour {

    private PopupWindow popupWindow;
    private View anchor;
    private View content;
    private boolean overlapAnchor;
    private DropDownListener listener;

    DropDownBehaviourImpl(View anchor, View content, DropDownListener listener) {
        this.anchor = anchor;
        this.content = content;
        this.listener = listener;
    }

    private void init(View contentView) {
        // Both sizes start as WRAP_CONTENT; the width is replaced by the anchor's width on every
        // show.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    @Override
    public void show() {
        if (popupWindow == null) {
            init(content);
        }
        // The dismiss listener routes any way the window closes, including hide(), into onHide.
        popupWindow.setOnDismissListener(DropDownBehaviourImpl.this::onHide);
        popupWindow.setWidth(anchor.getMeasuredWidth());
        popupWindow.setOverlapAnchor(overlapAnchor);
        // Zero specs measure with MeasureSpec.UNSPECIFIED, so the content reports its natural size
        // before the window is placed.
        content.measure(0, 0);
        if (showBottom()) {
            popupWindow.showAsDropDown(anchor);
        } else {
            popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
        }
        onShow();
    }

    private boolean showBottom() {
        final int[] position = new int[2];
        anchor.getLocationOnScreen(position);
        final int anchorTop = position[1];
        final Resources resources = anchor.getResources();
        final int screenHeight = resources.getDisplayMetrics().heightPixels;
        // Below is chosen when more screen lies under the anchor's top than above it, e.g. height
        // 2000 and top 600 gives 1400 > 600, so below; top 1200 gives 800 < 1200, so the popup
        // goes to the screen top.
        return screenHeight - anchorTop > anchorTop;
    }

    @Override
    public void hide() {
        // Before the first show there is no window, so this does nothing; onHide then fires only
        // through the dismiss listener.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public boolean isOpen() {
        // False until show has created and opened the window.
        return popupWindow != null && popupWindow.isShowing();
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

        if (popupWindow != null) {
            popupWindow.setOverlapAnchor(overlapAnchor);
            popupWindow.update();
        }
    }

    @Override
    public void updateList(DropDownTabSelection sel) {
        // The popup behaviour has no list to update
    }
}
