/*
 * Compound row of a small state icon (SpinnerView) and a title text, driven by a SpinnerState.
 * setSpinnerState picks the title at the state's ordinal from the titles array and passes the
 * state on to the icon. The titles come from android:entries in XML or from setTitles. Only init
 * inflates the layout and finds the child views, and only the constructors that take attributes
 * call it.
 */
package com.galvemex.common.ui.spinners;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galvemex.common.ui.R;

public class SpinnerTextView extends LinearLayout
{
    private static final String TAG = SpinnerTextView.class.getSimpleName();

    public enum SpinnerState
    {
        OFF(R.attr.spinner_state_off),
        ON(R.attr.spinner_state_on),
        SUCCESS(R.attr.spinner_state_success),
        FAIL(R.attr.spinner_state_fail);

        /**
         * Each state keeps its attribute resource in a one-element array, returned as-is by
         * getAttr.
         */
        private int[] attrs;

        SpinnerState(int attrRes)
        {
            this.attrs = new int[]{ attrRes };
        }

        public int[] getAttr()
        {
            return attrs;
        }
    }

    private SpinnerState spinnerState = SpinnerState.OFF;

    LinearLayout rootLayout = null;
    SpinnerView spinner = null;
    AppCompatTextView titleTextView = null;
    Context mContext = null;

    /**
     * Indexed by SpinnerState ordinal (OFF 0, ON 1, SUCCESS 2, FAIL 3), so each state that is used
     * needs an entry at its ordinal. When null, the title is left unchanged.
     */
    private CharSequence [] titles;


    public SpinnerTextView(Context context)
    {
        super(context);
        mContext = context;
    }

    public SpinnerTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public SpinnerTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        mContext = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerTextView, 0, 0);

        titles = a.getTextArray(R.styleable.SpinnerTextView_android_entries);

        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService( inflater );
        // With attachToRoot true, the inflated views are added under this view and the call
        // returns this view, so rootLayout is this layout itself.
        rootLayout = (LinearLayout)li.inflate(R.layout.layout_spinner_text, this, true);

        spinner = (SpinnerView)rootLayout.findViewById(R.id.spinnerview);
        titleTextView = (AppCompatTextView)rootLayout.findViewById(R.id.titletext);

        a.recycle();
    }

    private void setTitleFromState(SpinnerState state)
    {
        if(titles != null)
        {
            // For example, FAIL has ordinal 3 and shows titles[3].
            String nextTitle = titles[state.ordinal()].toString();
            titleTextView.setText(nextTitle);
        }
    }

    public void setTextAppearance(Context context,  int resid)
    {
        titleTextView.setTextAppearance(context, resid);
    }

    public void setTextSize(int resid)
    {
        // The int is widened to a float, and TextView reads it as a size in scaled pixels, not as
        // a resource id.
        titleTextView.setTextSize(resid);
    }

    public void setText(int resid)
    {
        titleTextView.setText(resid);
    }

    public void setTitles(CharSequence [] titles)
    {
        this.titles = titles;
    }

    /**
     * Updates the title first and then the icon; the icon gets the same state value.
     */
    public void setSpinnerState(SpinnerState state)
    {
        spinnerState = state;
        setTitleFromState(state);
        spinner.setState(state);
    }
}
