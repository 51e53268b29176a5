/*
 * Pairs a small SpinnerView icon with a title line and keeps them in step: setSpinnerState looks
 * up the title by the state's ordinal and passes the state on to the icon. Titles come from the
 * styleable's first text array or from setTitles. Only the two AttributeSet constructors call
 * init, which inflates the layout and finds the child views; the context-only constructor leaves
 * spinner and titleTextView null, so such a view needs those set up before its setters or
 * setSpinnerState are used.
 */
package com.galvemex.phonak.dsapp.views.helper.spinners;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvemex.phonak.dsapp.R;

public class SpinnerTextView extends LinearLayout{

    private static final String TAG = SpinnerTextView.class.getSimpleName();
    LinearLayout layout = null;

    SpinnerView spinner = null;

    AppCompatTextView titleTextView = null;

    Context mContext = null;

    /**
     * One title per SpinnerState in enum order; null leaves the title text untouched.
     */
    private CharSequence[] titles;

    public SpinnerTextView(Context context) {
        super(context);

        mContext = context;
    }

    public SpinnerTextView(Context context, AttributeSet attrs) {
        super(context,attrs);

        init(context, attrs);

    }

    public SpinnerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        mContext = context;

        // Zero default style attribute and zero default style resource, so only values from the
        // XML attribute set apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.SpinnerTextView ,0, 0);
        titles = typedArray.getTextArray(0);

        // init and add the spinner to the view
        layout = (LinearLayout)((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_spinner_text, this, true);
        spinner = layout.findViewById(R.id.spinnerview);

        titleTextView = layout.findViewById(R.id.titletext);

        typedArray.recycle();
    }

    private void setTitleFromState(SpinnerState state){
        if (titles!=null) {
            // With titles {"Off", "Searching", "Done", "Failed"}, SUCCESS (ordinal 2) shows
            // "Done"; the array needs at least ordinal + 1 entries.
            String text = titles[state.ordinal()].toString();
            titleTextView.setText(text);
        }
    }


    /**
     * Called by SpinnerDoubleTextView to restyle the title depending on whether a body is shown.
     */
    public void setTextAppearance(Context context, int resId){
        titleTextView.setTextAppearance(context, resId);
    }

    public void setTextSize(int textSize){
        titleTextView.setTextSize(textSize);
    }

    public void setTitles(CharSequence[] titles){
        this.titles = titles;
    }

    public void setSpinnerState(SpinnerState state) {
        setTitleFromState(state);
        spinner.setState(state);
    }


    /**
     * Declaration order fixes ordinals 0 to 3, which index the titles and bodies arrays, so
     * reordering shifts every lookup; each state also holds a one-element array of its theme
     * attribute id, and getAttr returns that same array each time.
     */
    public enum SpinnerState {
        OFF(R.attr.spinner_state_off),
        ON(R.attr.spinner_state_on),
        SUCCESS(R.attr.spinner_state_success),
        FAIL(R.attr.spinner_state_fail);

        private int[] attr;


        SpinnerState(int attrId) {
            this.attr = new int[] {attrId};
        }

        public int[] getAttr() {
            return attr;
        }
    }


}
