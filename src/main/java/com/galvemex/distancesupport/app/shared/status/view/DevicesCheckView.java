/*
 * A fading container that builds a presenter in every constructor and binds it to this view while
 * attached. It tells the presenter to resume or stop as the window gains or loses focus.
 */
package com.galvemex.distancesupport.app.shared.status.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galvemex.distancesupport.app.shared.status.presenter.DevicesCheckPresenter;

public class DevicesCheckView extends FaderLinearLayout {

    private DevicesCheckPresenter presenter;

    public DevicesCheckView(Context context) {
        super(context);
        init();
    }

    public DevicesCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DevicesCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.setView(this);
    }

    /**
     * Window focus is the resume/stop signal, not attachment. Anything that takes focus from the
     * window, such as a dialog, triggers onDidStop even though the view stays attached.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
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
