/*
 * Lays out conference video views inside a host container. Views handed over by the base layout
 * manager are inserted into the container. layout sizes the local preview to about a quarter of
 * the display height at a fixed 3:4 shape and pins it near the bottom-right, above a button layout
 * when one is found. Work the base class dispatches runs on the main looper. A helper reports the
 * window rectangle of the first TextureView under the container, and a debug dump logs the view
 * tree.
 */
package com.galvemex.remotesupport.manager.ds.conference;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import fm.icelink.IAction2;

import java.util.List;

public class LayoutManager extends fm.icelink.LayoutManager<View> {

    private static final String TAG              = "LayoutManager";
    /**
     * Width 3 by height 4: only the ratio matters, and the local view is scaled by whole multiples
     * of it.
     */
    private static final Size   videoSize        = new Size(3, 4);
    /**
     * Local view height as a fraction of display height, before rounding to a multiple of 4.
     */
    private static final float  LOCAL_VIEW_HEIGHT_RATIO = 0.25f;

    private final Handler   handler;
    private final ViewGroup container;

    public LayoutManager(final ViewGroup container) {
        this.container = container;
        // Main looper, because view changes must happen on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void addView(final View view) {
        Log.i(TAG, "addView() view=" + view);
        // Index 0 puts each new view first among the children, so it is drawn beneath those
        // already present.
        container.addView(view, 0);
    }

    @Override
    protected void dispatchToMainThread(final IAction2<Object, Object> action,
                                        final Object object1,
                                        final Object object2) {
        handler.post(() -> {

            Log.i(TAG, "dispatchToMainThread()");

            action.invoke(object1, object2);
        });
    }

    @Override
    public void layout() {

        Log.i(TAG, "layout()");

        Display display = container.getDisplay();
        // There is no display while the container isn't attached to a window, and nothing is laid
        // out then.
        if (display == null) {
            return;
        }

        Point point = new Point();
        display.getSize(point);

        final Size displaySize = new Size(point.x, point.y);
        float localViewHeightExact = displaySize.getHeight() * LOCAL_VIEW_HEIGHT_RATIO;
        // Example: a 1080x1920 display gives 480 exact, scale round(480/4) = 120 and a 360x480
        // local view.
        int scale = Math.round(localViewHeightExact / videoSize.getHeight());
        final Size localViewSize = (new Size(videoSize.getWidth() * scale, videoSize.getHeight() * scale));

        Log.i(TAG, "layout() displaySize=" + displaySize + " localViewSize=" + localViewSize);

        // Get the local and remote views.
        final View       localView   = getLocalView();
        final List<View> remoteViews = getRemoteViews();

        // A 16 dp margin, which is 48 px at densityDpi 480.
        final int space = convertDpToPixel(16);

        // Both are looked up by resource entry name from the container's parent down, and either
        // may be missing.
        ViewGroup nativeLayout = getViewGroupWithResourceEntryName("layout");
        ViewGroup nativeButtonLayout = getViewGroupWithResourceEntryName("button_layout");

        // Fallback when those layouts aren't found: 16 dp from the top-left.
        int localViewX = space;
        int localViewY = space;

        if (nativeLayout != null && nativeButtonLayout != null) {
            Log.i(TAG, "layout() space=" + space
                    + " layout=" + nativeLayout
                    + " buttonLayout=" + nativeButtonLayout);

            // The bottom edge sits one margin above the button layout. With a 1080x1920 layout, a
            // 200 px button layout and the numbers above, y = 1920 - 200 - 48 - 480 = 1192 and x =
            // 1080 - 24 - 360 = 696.
            localViewY = nativeLayout.getHeight() - nativeButtonLayout.getHeight() - space - localViewSize.getHeight();
            localViewX = nativeLayout.getWidth() - (space / 2) - (int) localViewSize.getWidth();
        } else {
            Log.w(TAG, "layout() space=" + space
                    + " layout=" + nativeLayout
                    + " buttonLayout=" + nativeButtonLayout);
        }

        Log.i(TAG, "layout() localViewX=" + localViewX + " localViewY=" + localViewY);

        // Ensure the local view size and position.
        if (localView != null && remoteViews != null && remoteViews.size() > 0) {

            // Reached only with a local view and at least one remote view; only the first remote
            // view has its margins cleared.
            View remoteView = remoteViews.get(0);

            Log.i(TAG, "layout() remoteView=" + remoteView);

            // Both casts require these views to carry RelativeLayout params; any other params type
            // throws ClassCastException.
            RelativeLayout.LayoutParams remoteViewLayoutParams = (
                    RelativeLayout.LayoutParams)remoteView.getLayoutParams();
            remoteViewLayoutParams.setMargins(0, 0, 0, 0);
            remoteView.setLayoutParams(remoteViewLayoutParams);

            Log.i(TAG, "layout() localView=" + localView);

            // Gives the view its size at once; the margins set next decide where the parent places
            // it.
            localView.layout(0, 0, (int)localViewSize.getWidth(), (int)localViewSize.getHeight());
            RelativeLayout.LayoutParams localViewRelLayout =
                    (RelativeLayout.LayoutParams) localView.getLayoutParams();
            localViewRelLayout.setMargins(localViewX, localViewY, 0, 0);
            localView.setLayoutParams(localViewRelLayout);
        }

        logContainer();
    }

    @Override
    protected void removeView(final View view) {

        Log.i(TAG, "removeView() view=" + view);

        // Dumped before removal, so the log still shows the view being removed.
        logContainer();

        container.removeView(view);
    }

    /**
     * Null when no TextureView lies under the container.
     */
    public Rect getLocalVideoViewRectOnWindow() {
        return getRectOnWindow(container, TextureView.class);
    }

    /**
     * Searches depth-first in child order, and the first instance of viewClass wins. Nested groups
     * are searched but never matched themselves.
     */
    private Rect getRectOnWindow(ViewGroup viewGroup, Class viewClass) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof ViewGroup) {
                Rect rect = getRectOnWindow((ViewGroup)childView, viewClass);
                if (rect != null) {
                    return rect;
                }
            } else if (viewClass.isInstance(childView)) {

                int[] location = new int[2];
                // Window coordinates keep the rect comparable with other window positions however
                // deeply the view is nested.
                childView.getLocationInWindow(location);
                return new Rect(location[0], location[1],
                        location[0] + childView.getWidth(),
                        location[1] + childView.getHeight());
            }
        }
        return null;
    }

    private int convertDpToPixel(float dp) {
        // 160 dpi is the baseline at which 1 dp equals 1 px.
        return Math.round(dp * container.getResources().getDisplayMetrics().densityDpi / 160.0f);
    }

    private boolean isViewGroupWithResourceEntryName(ViewGroup viewGroup,
                                                     String resourceEntryName) {
        int id = viewGroup.getId();
        // A view without an id has no entry name, and looking up NO_ID would throw.
        if (id != View.NO_ID) {
            return resourceEntryName.equals(viewGroup.getResources().getResourceEntryName(id));
        } else {
            return false;
        }
    }

    private ViewGroup getViewGroupWithResourceEntryName(ViewGroup viewGroup,
                                                        String resourceEntryName) {
        // The starting group is tested first, then its children depth-first, and the first match
        // is returned.
        if (isViewGroupWithResourceEntryName(viewGroup, resourceEntryName)) {
            return viewGroup;
        }

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof ViewGroup) {
                ViewGroup foundViewGroup = getViewGroupWithResourceEntryName((ViewGroup)childView,
                        resourceEntryName);
                if (foundViewGroup != null) {
                    return foundViewGroup;
                }
            }
        }

        return null;
    }

    private ViewGroup getViewGroupWithResourceEntryName(String name) {
        // The search starts at the parent so that the container's siblings are reachable too.
        ViewParent parent = container.getParent();

        if (parent instanceof ViewGroup) {
            return getViewGroupWithResourceEntryName((ViewGroup)parent, name);
        }
        // Null when the container is detached or its parent isn't a ViewGroup.
        return null;
    }

    private void logContainer() {
        StringBuilder sb = new StringBuilder();
        addViewGroup(sb, container, 0);
        Log.d(TAG, sb.toString());
    }

    /**
     * Writes one line per group and per plain view, with window position and size. Groups get
     * their parent's depth number plus one, and plain views carry their enclosing group's number.
     */
    private void addViewGroup(StringBuilder sb, ViewGroup viewGroup, int lvl) {
        int[] location = new int[2];
        viewGroup.getLocationInWindow(location);
        sb.append("\n");
        sb.append(lvl);
        sb.append(" viewgroup=");
        sb.append(viewGroup);
        sb.append(" x=");
        sb.append(location[0]);
        sb.append(" y=");
        sb.append(location[1]);
        sb.append(" w=");
        sb.append(viewGroup.getWidth());
        sb.append(" h=");
        sb.append(viewGroup.getHeight());
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof ViewGroup) {
                addViewGroup(sb, (ViewGroup)childView, lvl + 1);
            } else {
                int[] location2 = new int[2];
                childView.getLocationInWindow(location2);
                sb.append("\n");
                sb.append(lvl);
                sb.append(" view=");
                sb.append(childView);
                sb.append(" x=");
                sb.append(location2[0]);
                sb.append(" y=");
                sb.append(location2[1]);
                sb.append(" w=");
                sb.append(childView.getWidth());
                sb.append(" h=");
                sb.append(childView.getHeight());
            }
        }
    }
}
