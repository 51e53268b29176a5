package com.galvemex.common.ui.spinners;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.common.ui.R;

/**
 * Linear layout combining a SpinnerTextView with a Body Text View
 *
 * Can be used as if it was a Spinner Text View. Use same API to control the Spinner state as well as set title Texts, but
 * make sure to set the titles first (as well as the body text array in XML)
 */
public class SpinnerDoubleTextView extends LinearLayout
{
    private static final String TAG = SpinnerDoubleTextView.class.getSimpleName();
    /**
     * Indexed by SpinnerState.ordinal(), so it needs at least four entries in the order OFF, ON,
     * SUCCESS, FAIL. A shorter array throws ArrayIndexOutOfBoundsException.
     */
    private CharSequence [] bodiesAtCompileTime;
    private SpinnerTextView.SpinnerState spinnerState = SpinnerTextView.SpinnerState.OFF;

    LinearLayout rootLayout = null;
    SpinnerTextView spinner = null;
    TextView bodyTextView = null;
    Context mContext = null;

    /**
     * This constructor does not inflate the child layout, so spinner and bodyTextView stay null.
     * The setters must not be called on an instance built this way.
     */
    public SpinnerDoubleTextView(Context context)
    {
        super(context);
        mContext = context;
    }

    public SpinnerDoubleTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerDoubleTextView);

        CharSequence[] titles = a.getTextArray(R.styleable.SpinnerDoubleTextView_entry_titles);
        bodiesAtCompileTime = a.getTextArray(R.styleable.SpinnerDoubleTextView_entry_bodies);
        if (bodiesAtCompileTime == null)
        {
            Log.d(TAG, "Bodies string are NOT provided to the widget. Using default bodies");
            // Without entry_bodies in XML, the default array is used, so bodies are non-null after
            // this constructor unless setBodies(null) is called.
            bodiesAtCompileTime = getResources().getStringArray(R.array.default_spinner_bodies);
        }

        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService( inflater );
        rootLayout = (LinearLayout)li.inflate(R.layout.layout_spinner_double_text, this, true);

        spinner = (SpinnerTextView)rootLayout.findViewById(R.id.single_text_spinner);
        // Titles may be null here. SpinnerTextView then leaves its title text unchanged on state
        // changes.
        spinner.setTitles(titles);
        bodyTextView = (TextView)rootLayout.findViewById(R.id.bodytext);

        // Recycled only after all attribute reads. The TypedArray must not be touched afterwards.
        a.recycle();
    }

    /**
     * Like the one-argument constructor, this skips inflation and attribute reading, so the child
     * views are null.
     */
    public SpinnerDoubleTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    private void setBodyFromState(SpinnerTextView.SpinnerState state)
    {
        if(bodiesAtCompileTime != null)
        {
            String nextbody = bodiesAtCompileTime[state.ordinal()].toString();
            // An empty body styles the spinner title as Body. Otherwise the title uses Title1, so
            // the style depends on each state's body text.
            if(nextbody.isEmpty())
                spinner.setTextAppearance(mContext, R.style.Body);
            else
                spinner.setTextAppearance(mContext, R.style.Title1);
            bodyTextView.setText(nextbody);
        }
    }

    /**
     Set Titles for the spinner
     @param titles Title strings which will be used to update the spinner text
     */
    public void setTitles(CharSequence [] titles)
    {
        spinner.setTitles(titles);
    }

    /**
     Set bodies used for displaying information in the linear layout.
     NOTE THAT these should generally only be used if the strings are only known at runtime
     or if information PER SPINNER STATE are available at runtime.
     Otherwise use the string matrix defined in the XML.
     @param bodies Body strings which will be used to update the non-spinner text field box.
     */
    public void setBodies(CharSequence [] bodies)
    {
        // Replaces the array without refreshing the current text. The new bodies show on the next
        // setSpinnerState call.
        this.bodiesAtCompileTime = bodies;
    }

    public void setSpinnerState(SpinnerTextView.SpinnerState state)
    {
        spinnerState = state;
        // The body and title style are applied before the spinner receives the state.
        setBodyFromState(state);
        spinner.setSpinnerState(state);
    }

}
