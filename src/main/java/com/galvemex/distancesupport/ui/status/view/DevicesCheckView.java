/*
 * Binds a device-check presenter to this fading layout while it is attached, and passes window
 * focus changes to it. Gaining focus calls onDidResume and losing focus calls onDidStop, so the
 * presenter is told about both directions of each focus change.
 */
package com.galvemex.distancesupport.ui.status.view;

import com.galvemex.distancesupport.ui.status.presenter.DevicesCheckPresenter;

public class DevicesCheckView extends FaderLinearLayout {
	private DevicesCheckPresenter presenter;

	public DevicesCheckView(android.content.Context context) {
		super(context);
		init();
	}

	public DevicesCheckView(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DevicesCheckView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		presenter.setView(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		// Focus changes can come many times while attached, so the presenter may receive several
		// resume and stop calls between setView calls.
		if (hasWindowFocus) {
			presenter.onDidResume();
		} else {
			presenter.onDidStop();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		presenter.setView(null);
		super.onDetachedFromWindow();
	}

	private void init() {
		presenter = new DevicesCheckPresenter();
	}

}
