/*
 * Wraps a SpinnerTextView with a second body line: setSpinnerState first picks the body and title
 * style for the state, then hands the state to the inner spinner for its title and icon. Bodies
 * come from the XML attribute array at index 0 or, when that is absent, a default string array;
 * titles come from index 1 and go straight to the inner spinner. Only the AttributeSet constructor
 * reads attributes; the other two just inflate the layout and leave bodies null until setBodies is
 * called, so until then state changes update no body text.
 */
package com.galvemex.phonak.dsapp.views.helper.spinners;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.phonak.dsapp.R;

public class SpinnerDoubleTextView extends LinearLayout {
    private static final String TAG = SpinnerDoubleTextView.class.getSimpleName();

    LinearLayout layout = null;

    SpinnerTextView spinner = null;

    TextView bodyTextView = null;

    Context mContext = null;


    /**
     * Indexed by SpinnerState ordinal; while null, setBodyFromState changes neither body text nor
     * title style.
     */
    private CharSequence[] bodiesAtCompileTime;


    public SpinnerDoubleTextView(Context context) {
        super(context);
        mContext = context;
        // Inflating with attachToRoot true adds the layout's children under this view and returns
        // this view itself, so layout is the same object as this.
        layout = (LinearLayout)((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_spinner_double_text, this, true);
        spinner = layout.findViewById(R.id.single_text_spinner);
        bodyTextView = layout.findViewById(R.id.bodytext);
    }

    public SpinnerDoubleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpinnerDoubleTextView);

        // Reads index 1 as titles and index 0 as bodies; either is null when its attribute is not
        // set in XML.
        CharSequence[] titles = typedArray.getTextArray(1);
        bodiesAtCompileTime = typedArray.getTextArray(0);

        if(bodiesAtCompileTime == null) {
            Log.d(TAG,"Bodies string are NOT provided to the widget. Using default bodies");
            bodiesAtCompileTime = getResources().getStringArray(R.array.default_spinner_bodies);
        }

        // init and add the spinner to the view
        layout = (LinearLayout)((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_spinner_double_text, this, true);
        spinner = layout.findViewById(R.id.single_text_spinner);

        // Titles may be null here, in which case SpinnerTextView leaves its title text unchanged
        // on state changes.
        spinner.setTitles(titles);

        bodyTextView = layout.findViewById(R.id.bodytext);

        // Recycled only after both arrays have been read, since a TypedArray must not be used once
        // recycled.
        typedArray.recycle();
    }

    public SpinnerDoubleTextView(Context context,  AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        mContext = context;
        layout = (LinearLayout)((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_spinner_double_text, this, true);
        spinner = layout.findViewById(R.id.single_text_spinner);
        bodyTextView = layout.findViewById(R.id.bodytext);
    }

    /**
     * Needs one body per SpinnerState, in enum order, or ordinal() runs past the array.
     */
    private void setBodyFromState(SpinnerTextView.SpinnerState state){

        if(bodiesAtCompileTime!=null){
            String text =  bodiesAtCompileTime[state.ordinal()].toString();

            // An empty body styles the inner title with Body, a non-empty one with Title1; for
            // bodies {"", "Connecting"}, OFF gives Body and ON gives Title1.
            if(text.isEmpty())
                spinner.setTextAppearance(mContext, R.style.Body);
            else
                spinner.setTextAppearance(mContext, R.style.Title1);
            bodyTextView.setText(text);
        }
    }

    public void setTitles(CharSequence[] titlesString){
        spinner.setTitles(titlesString);
    }

    /**
     * Stores the caller's array reference and applies it only on the next setSpinnerState, not
     * immediately.
     */
    public void setBodies(CharSequence[] bodiesString){
        bodiesAtCompileTime = bodiesString;
    }

    /**
     * Body text and title style are set before the inner spinner updates its title and icon.
     */
    public void setSpinnerState(SpinnerTextView.SpinnerState state) {
        setBodyFromState(state);
        spinner.setSpinnerState(state);
    }

}
