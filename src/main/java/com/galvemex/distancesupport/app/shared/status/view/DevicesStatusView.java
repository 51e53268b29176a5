/*
 * Lays out one status tile per serial number in a two-column grid, or a single full-width
 * NoDevicesView when the list is empty. setDevices rebuilds the children and alternates left and
 * right layouts, so tiles fill the columns in order. calculateHeight both measures and places the
 * children: onMeasure calls it without positioning and onLayout calls it with positioning. The
 * presenter is bound only while attached.
 */
package com.galvemex.distancesupport.app.shared.status.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galvemex.distancesupport.app.shared.status.presenter.DevicesStatusPresenter;

import java.util.List;

public class DevicesStatusView extends ViewGroup {

    private DevicesStatusPresenter presenter;
    /**
     * Size of the last non-null list given to setDevices. It is 0 before the first call, and a
     * null list leaves it unchanged even though the children are removed.
     */
    private int serialNumbersSize;

    public DevicesStatusView(Context context) {
        super(context);
        init();
    }

    public DevicesStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DevicesStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.presenter.setView(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the width matters here, because children are placed relative to this view's own
        // origin.
        calculateHeight(r - l, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The height comes from the children measured against the offered width size. The width is
        // then resolved from the width spec alone.
        int h = calculateHeight(MeasureSpec.getSize(widthMeasureSpec), false);

        setMeasuredDimension(resolveSizeAndState(widthMeasureSpec, widthMeasureSpec, 0),
                resolveSizeAndState(h, heightMeasureSpec, 0));
    }

    @Override
    protected void onDetachedFromWindow() {
        this.presenter.setView(null);
        super.onDetachedFromWindow();
    }

    /**
     * A null list just clears the children. An empty list adds one NoDevicesView. Otherwise the
     * first tile uses the left layout, the second the right, and so on.
     */
    public void setDevices(List<String> serialNumbers) {

        removeAllViews();

        if (serialNumbers != null) {
            serialNumbersSize = serialNumbers.size();
            if (serialNumbersSize <= 0) {
                NoDevicesView v = new NoDevicesView(getContext());
                addView(v);
            } else {
                boolean left = true;
                DeviceStatusView v;
                for (String serialNumber : serialNumbers) {
                    v = new DeviceStatusView(getContext(), serialNumber, left);
                    addView(v);
                    left = !left; // Toggle left so next one we'll be right
                }
            }
        }
    }

    private void init() {
        this.presenter = new DevicesStatusPresenter();
    }

    /**
     * Every child is measured at exactly half the width, with its height capped at 1000, and each
     * row gets the tallest child's height h. y starts at -h, so the first even index moves it to
     * 0. For example, with three children and h = 100, rows start at y = 0 and y = 100, and the
     * result is h + y = 200. With no children both h and y stay 0. With one child and no devices,
     * that child spans the full width instead.
     */
    private int calculateHeight(int width, boolean layout) {

        int h;

        if (serialNumbersSize > 0 || getChildCount() != 1) {
            int count = getChildCount();
            int hw = width / 2;
            h = 0;
            int i;
            for (i=0; i < count; i++) {
                View c = getChildAt(i);
                c.measure(
                        MeasureSpec.makeMeasureSpec(hw, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST)
                );
                h = Math.max(c.getMeasuredHeight(), h);
            }

            int x;
            int y = -h;
            for (i = 0; i < count; i++) {
                View c = getChildAt(i);
                if (i % 2 == 0) {
                    x = 0;
                    y += h;
                } else {
                    x = hw;
                }
                if (layout) {
                    c.layout(x, y, x + hw, y + h);
                }
            }
            // After the loop y is the top of the last row, so adding h gives the bottom edge.
            h += y;

        } else {

            View c = getChildAt(0);

            c.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST)
            );
            h = c.getMeasuredHeight();

            if (layout) {
                c.layout(0, 0, width, h);
            }
        }

        return h;
    }
}
