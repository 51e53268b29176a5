/*
 * Places IceLink video views inside a container. New views go to the bottom of its child stack,
 * and the first remote view fills the container with zero margins. The local preview is drawn as a
 * fixed-size 3:4 inset near the bottom-right corner, above a sibling button bar. The inset size is
 * fixed in the constructor from the screen height. To place the inset, layout searches the
 * container's parent tree for groups with the resource entry names layout and button_layout, and
 * falls back to a small top-left offset if either is absent.
 */
package com.galvemex.distancesupport.manager.ds.conference;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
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
    private static final String TAG = LayoutManager.class.getSimpleName();

    /**
     * Inset height as a fraction of the display height.
     */
    private static final float LOCAL_VIEW_HEIGHT_RATIO = 0.25F;
    /**
     * Width and height here express the 3:4 aspect ratio of the inset, not pixels.
     */
    private static final Size videoSize = new Size(3, 4);

    /**
     * Bound to the main looper so dispatched actions can touch views.
     */
    private Handler handler;
    private ViewGroup container;
    private Size displaySize;
    private Size localViewSize;

    public LayoutManager(ViewGroup container) {
        super();

        this.container = container;
        handler = new Handler(Looper.getMainLooper());

        Resources resources = container.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // getDisplay is read here, so the container must already be attached to a window when this
        // is built.
        Display display = container.getDisplay();
        Point size = new Point();
        display.getSize(size);
        displaySize = new Size(size.x, size.y);
        // Scale per aspect unit, rounded to a whole number so both sides stay exact multiples of 3
        // and 4. Example: a display height of 1920 gives 1920 * 0.25 / 4 = 120, so the inset is
        // 360 x 480.
        float factor = displaySize.getHeight() * LOCAL_VIEW_HEIGHT_RATIO / videoSize.getHeight();
        double height = Math.round(factor);
        localViewSize = new Size(videoSize.getWidth() * (int) height, videoSize.getHeight() * (int) height);

        Log.i(TAG, "LayoutManager()" +
                " displaySize=" + displaySize +
                " localViewSize=" + localViewSize);
    }

    @Override
    protected void addView(final View view) {
        Log.i(TAG, "addView()" +
                " view=" + view);

        // Index 0 puts the new view first in drawing order, behind the children already present.
        container.addView(view, 0);
    }

    @Override
    protected void dispatchToMainThread(final IAction2<Object, Object> action, final Object arg1, final Object arg2) {
        // Runs the action later on the main thread, where view changes are allowed, whatever
        // thread this is called from.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "dispatchToMainThread()");
                action.invoke(arg1, arg2);
            }
        });
    }

    @Override
    public void layout() {
        Log.i(TAG, "layout()");
        View localView = getLocalView();
        List<View> remoteViews = getRemoteViews();

        // A 16 dp spacing converted to pixels. It is also the top-left fallback position when the
        // sibling groups are not found.
        int localViewX = convertDpToPixel(16.0f);
        int localViewY = localViewX;

        ViewGroup layout = getViewGroupWithResourceEntryName("layout");
        ViewGroup buttonLayout = getViewGroupWithResourceEntryName("button_layout");
        if (layout != null && buttonLayout != null) {
            Log.i(TAG, "layout()" +
                    " space=" + localViewX +
                    " layout=" + layout +
                    " buttonLayout=" + buttonLayout);

            // The right gap is half the spacing, and the bottom gap is a full spacing above the
            // button bar. Example with 48 px spacing, layout 1080 x 1920, a button bar 200 high
            // and a 360 x 480 inset: x = 1080 - 24 - 360 = 696, y = 1920 - 200 - 48 - 480 = 1192.
            localViewX = layout.getWidth() - (localViewX / 2) - localViewSize.getWidth();
            localViewY = (layout.getHeight() - buttonLayout.getHeight() - localViewY - localViewSize.getHeight());
        } else {
            Log.w(TAG, "layout()" +
                    " space=" + localViewX +
                    " layout=" + layout +
                    " buttonLayout=" + buttonLayout);
        }

        Log.i(TAG, "layout()" +
                " localViewX=" + localViewX +
                " localViewY=" + localViewY);

        // Nothing is repositioned until both a local view and at least one remote view exist, and
        // only the first remote view is adjusted.
        if (localView != null && remoteViews != null && remoteViews.size() > 0) {
            View remoteView = remoteViews.get(0);
            Log.i(TAG, "layout() remoteView=" + remoteView);
            // The casts need the views to carry RelativeLayout parameters, as children of a
            // RelativeLayout container do. Any other parameter type throws ClassCastException.
            RelativeLayout.LayoutParams remoteLayoutParams = (RelativeLayout.LayoutParams) remoteView.getLayoutParams();
            remoteLayoutParams.setMargins(0, 0, 0, 0);
            remoteView.setLayoutParams(remoteLayoutParams);

            Log.i(TAG, "layout() localView=" + localView);
            // Sets the inset's bounds directly to the precomputed size. Its position comes from
            // the margins set below.
            localView.layout(0, 0, localViewSize.getWidth(), localViewSize.getHeight());
            RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) localView.getLayoutParams();
            localLayoutParams.setMargins(localViewX, localViewY, 0, 0);
            localView.setLayoutParams(localLayoutParams);
        }

        logContainer();
    }

    @Override
    protected void removeView(final View view) {
        Log.i(TAG, "removeView()" +
                " view=" + view);

        // Logged before removal, so the dump still shows the view being removed.
        logContainer();
        container.removeView(view);
    }

    public Rect getLocalVideoViewRectOnWindow() {
        return getRectOnWindow(container, TextureView.class);
    }

    /**
     * Searches the tree depth-first and returns the window-coordinate bounds of the first
     * non-group child of the given class, or null when there is none. Groups are only searched,
     * never matched.
     */
    private Rect getRectOnWindow(ViewGroup viewGroup, Class clazz) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                Rect rect = getRectOnWindow((ViewGroup)view, clazz);
                if (rect != null) {
                    return rect;
                }
            } else {
                if (clazz.isInstance(view)) {
                    int[] locations = new int[2];
                    view.getLocationInWindow(locations);
                    return new Rect(locations[0], locations[1], locations[0] + view.getWidth(), locations[1] + view.getHeight());
                }
            }
        }

        return null;
    }

    private int convertDpToPixel(float dp){
        Resources resources = container.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Android's baseline density is 160 dpi. Example: 16 dp on a 480 dpi screen is 16 * 480 /
        // 160 = 48 px.
        float px = dp * metrics.densityDpi / 160f;
        return Math.round(px);
    }

    private boolean isViewGroupWithResourceEntryName(ViewGroup viewGroup, String name) {
        int viewId = viewGroup.getId();
        // -1 is View.NO_ID, so views without an id are skipped before the name lookup.
        return viewId != -1 && name.equals(viewGroup.getResources().getResourceEntryName(viewId));
    }

    /**
     * Checks the group itself first, then its child groups depth-first, and returns the first
     * match or null.
     */
    private ViewGroup getViewGroupWithResourceEntryName(ViewGroup viewGroup, String name) {
        if (isViewGroupWithResourceEntryName(viewGroup, name)) {
            return viewGroup;
        }

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                ViewGroup childViewGroup = getViewGroupWithResourceEntryName((ViewGroup)view, name);
                if (childViewGroup != null) {
                    return childViewGroup;
                }
            }
        }

        return null;
    }

    private ViewGroup getViewGroupWithResourceEntryName(String name) {
        // The search starts at the container's parent so that sibling groups such as the button
        // bar can be found. Returns null if the parent is not a ViewGroup.
        ViewParent viewParent = container.getParent();
        if (viewParent instanceof ViewGroup) {
            return getViewGroupWithResourceEntryName((ViewGroup)viewParent, name);
        }
        return null;
    }

    private void logContainer() {
        StringBuilder logBuilder = new StringBuilder();
        addViewGroup(logBuilder, container, 0);
        Log.d(TAG, logBuilder.toString());
    }

    /**
     * Appends one line for each group and each leaf view, prefixed with its depth; a leaf carries
     * its parent group's depth. Positions are in window coordinates.
     */
    private void addViewGroup(StringBuilder logBuilder, ViewGroup viewGroup, int level) {
        int[] locations = new int[2];
        viewGroup.getLocationInWindow(locations);

        logBuilder.append("\n");
        logBuilder.append(level + " viewgroup=" + viewGroup + " x=" + locations[0] + " y=" + locations[1] + " w=" + viewGroup.getWidth() + " h=" + viewGroup.getHeight());

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                addViewGroup(logBuilder, (ViewGroup)view, level + 1);
            } else {
                locations = new int[2];
                view.getLocationInWindow(locations);

                logBuilder.append("\n");
                logBuilder.append(level + " view=" + view + " x=" + locations[0] + " y=" + locations[1] + " w=" + view.getWidth() + " h=" + view.getHeight());
            }
        }
    }
}
