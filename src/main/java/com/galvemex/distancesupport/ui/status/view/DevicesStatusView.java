/*
 * Arranges per-device status rows in a two-column grid whose children are rebuilt by setDevices.
 * Devices alternate left and right layouts in list order, and an empty list shows a single
 * placeholder view instead. calculateHeight is shared by onMeasure, which only sums heights, and
 * onLayout, which also places the children, so both use the same arithmetic. The presenter is
 * bound on attach and released on detach.
 */
package com.galvemex.distancesupport.ui.status.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galvemex.distancesupport.ui.status.presenter.DevicesStatusPresenter;

import java.util.List;

/**
 * Lays out one {@link DeviceStatusView} per device serial number in two columns,
 * or a {@link NoDevicesView} when the list of serial numbers is empty.
 */
public class DevicesStatusView extends ViewGroup {
	private DevicesStatusPresenter presenter;
	/**
	 * Count from the last non-null list; a null list clears the children but leaves this value as
	 * it was.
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
		// Re-measures children with the laid-out width, then places them using the same grid
		// arithmetic as onMeasure.
		calculateHeight(r - l, true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = calculateHeight(MeasureSpec.getSize(widthMeasureSpec), false);
		// The measured width is the width offered by the parent, and the height is the grid height
		// limited by the height spec.
		setMeasuredDimension(resolveSizeAndState(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec, 0),
				resolveSizeAndState(height, heightMeasureSpec, 0));
	}

	@Override
	protected void onDetachedFromWindow() {
		presenter.setView(null);
		super.onDetachedFromWindow();
	}

	public void setDevices(List<String> serialNumbers) {
		removeAllViews();

		if (serialNumbers != null) {
			serialNumbersSize = serialNumbers.size();
			if (serialNumbersSize <= 0) {
				addView(new NoDevicesView(getContext()));
			} else {
				boolean left = true;
				// The first device uses the left layout and the rest alternate, matching the even
				// and odd columns in calculateHeight.
				for (String serialNumbers_item : serialNumbers) {
					addView(new DeviceStatusView(getContext(), serialNumbers_item, left));
					left = !left;
				}
			}
		}
	}

	private void init() {
		presenter = new DevicesStatusPresenter();
	}

	private int calculateHeight(int width, boolean layout) {
		// no devices and only the NoDevicesView has been added
		if (serialNumbersSize <= 0 && getChildCount() == 1) {
			final View child = getChildAt(0);
			child.measure(
					MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));

			final int height = child.getMeasuredHeight();

			if (layout) {
				child.layout(0, 0, width, height);
			}

			return height;
		} else {

			final int childCount = getChildCount();
			// Integer division, so with an odd width one pixel is left unused on the right, for
			// example 601 gives columns of 300.
			final int columnWidth = width / 2;

			// Row height is the tallest child
			int rowHeight = 0;

			for (int i = 0; i < childCount; ++i) {
				final View child = getChildAt(i);
				child.measure(
						MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
				rowHeight = Math.max(child.getMeasuredHeight(), rowHeight);
			}

			// Perform layout
			int x = 0;
			// Starting one row above zero lets the first even index move y to 0; for example three
			// children with rowHeight 80 are placed at y 0, 0 and 80, and the height returned is
			// 160.
			int y = -rowHeight;

			for (int i = 0; i < childCount; ++i) {
				final View child = getChildAt(i);

				// Even indexes start a new row in the left column and odd indexes share the row in
				// the right column, and every row uses the single tallest child height.
				if (i % 2 == 0) {
					// New row
					x = 0;
					y += rowHeight;

					if (layout) {
						child.layout(x, y, x + columnWidth, y + rowHeight);
					}

					x += columnWidth;
				} else {
					if (layout) {
						child.layout(x, y, x + columnWidth, y + rowHeight);
					}

					x += columnWidth;
				}
			}

			// Compute total height
			y += rowHeight;

			return y;
		}
	}
}
