package com.galvemex.distancesupport.ui.status.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galvemex.distancesupport.ui.status.presenter.StatusPresenter;

/**
 * A status view, composed of multiple sub-views.
 * <p>
 * Hides itself when no conference is running or an established session is underway.
 */
public class StatusView extends FaderLinearLayout {

    /**
     * StatusPresenter decides when to hide, and FaderLinearLayout animates the change.
     */
    private StatusPresenter presenter;

    public StatusView(Context context) {
        super(context);
        init();
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching registers the presenter's observers and applies the current visibility.
        // Detaching unregisters them before super runs.
        presenter.setView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.setView(null);
        super.onDetachedFromWindow();
    }

    /**
     * Initializes the view by creating the presenter, which registers for the
     * observers that decide whether the view is shown.
     */
    private void init() {
        presenter = new StatusPresenter();
    }
}
