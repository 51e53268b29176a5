package com.galvemex.phonak.dsapp.views.status.view;

import com.galvemex.distancesupport.ui.status.view.NoDevicesView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galvemex.phonak.dsapp.views.status.presenter.DevicesStatusPresenter;

import java.util.List;

/**
 * Devices status view.
 * <p>
 * Visualizes the status of {@link #setDevices(List) all devices, grouped in pairs}.
 */
public class DevicesStatusView extends ViewGroup {

    private DevicesStatusPresenter presenter;

    /**
     * Count from the last non-null setDevices. A null list clears the children but leaves this
     * value unchanged.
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
        presenter.setView(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout reuses the measuring pass so placement matches the measured height.
        calculateHeight(r - l, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height depends only on the given width and on the children.
        int height = calculateHeight(MeasureSpec.getSize(widthMeasureSpec), false);
        setMeasuredDimension(
                resolveSizeAndState(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec, 0),
                resolveSizeAndState(height, heightMeasureSpec, 0));
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.setView(null);
        super.onDetachedFromWindow();
    }

    /**
     * Sets the children based on the list of serial numbers.
     *
     * @param serialNumbers The serial numbers. {@code null} shows blank.
     */
    public void setDevices(List<String> serialNumbers) {
        // With null there are no children. An empty list shows a single NoDevicesView. Otherwise
        // the views alternate left, right, left, and so on.
        removeAllViews();

        if (serialNumbers != null) {
            serialNumbersSize = serialNumbers.size();
            if (serialNumbersSize <= 0) {
                addView(new NoDevicesView(getContext()));
            } else {
                boolean left = true;
                for (String serialNumber : serialNumbers) {
                    addView(new DeviceStatusView(getContext(), serialNumber, left));
                    left ^= true;
                }
            }
        }
    }

    /**
     * Initializes the view by creating the presenter, which orchestrates
     * which specific {@link #setDevices(List)} is invoked.
     */
    private void init() {
        presenter = new DevicesStatusPresenter();
    }

    /**
     * Calculates the view height for a known target width and optionally
     * performs layout.
     *
     * @param width  The target width.
     * @param layout Whether the layout should be performed.
     * @return The height calculated.
     */
    private int calculateHeight(int width, boolean layout) {
        // The empty-list case gives the single placeholder the full width.
        if ((serialNumbersSize <= 0) && (getChildCount() == 1)) {
            View child = getChildAt(0);

            // Children may use up to 1000 px of height.
            child.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
            int height = child.getMeasuredHeight();

            if (layout) {
                child.layout(0, 0, width, height);
            }

            return height;
        } else {
            // Evaluate children size requirements
            int height = 0;
            int childCount = getChildCount();
            // Devices sit two per row at half width each. For example, a width of 1001 gives 500
            // per child, and the last pixel stays unused.
            int childWidth = width / 2;
            for (int index = 0; index < childCount; ++index) {
                View child = getChildAt(index);

                child.measure(
                        MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));

                height = Math.max(child.getMeasuredHeight(), height);
            }

            // Layout children
            int top = -height;
            for (int index = 0; index < childCount; ++index) {
                View child = getChildAt(index);

                if ((index % 2) == 0) {
                    top += height;
                    if (layout) {
                        child.layout(0, top, 0 + childWidth, top + height);
                    }
                } else {
                    if (layout) {
                        child.layout(childWidth, top, childWidth + childWidth, top + height);
                    }
                }
            }
            // With no children, height is 0 and so is the result.
            return top + height;
        }
    }
}
