package com.galvemex.phonak.dsapp.views.helper.hintawarespinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that will wrap provided values into a List along with given hint value.
 * This adapter will show the hint until the user presses the spinner.
 * When user presses the spinner the hint will disappear and actual user option will show.
 */
public class HintAwareArrayAdapter extends ArrayAdapter<Object>
{

    public HintAwareArrayAdapter(Context context, int textViewResourceId, List<? extends Object> objects, String hintText) {
        super(context, textViewResourceId, prepareItems(objects, hintText));
    }

    /**
     * The hint goes in at index 0, so caller item i appears at adapter position i + 1. The
     * caller's list is copied, not changed.
     */
    private static List<Object> prepareItems(List<? extends Object> objects, String hintText) {
        List<Object> result = new ArrayList<>(objects);
        result.add(0, hintText);
        return result;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        View view = super.getDropDownView(position, convertView, parent);

        // The cast assumes the item layout's root is a TextView.
        TextView text = (TextView)view;
        // Dropdown rows are reused, so both branches set both the hint and the text.
        if (position == 0)
        {
            text.setHint(this.getItem(position).toString());
            text.setText("");
        }
        else
        {
            text.setHint("");
            text.setText(this.getItem(position).toString());
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Passing null instead of convertView inflates a fresh view each time, so hint state set
        // for position 0 never reaches another row.
        View view = super.getView(position, null, parent);

        setLeftPadding(view, 5);

        // The item layout must contain android.R.id.text1.
        TextView tv = (TextView) view.findViewById(android.R.id.text1);

        if (position == 0)
        {
            tv.setText("");
            tv.setHint(getItem(0).toString());
        }

        return view;
    }

    private void setLeftPadding(View view, int leftPaddingInDp)
    {
        // Converts dp to px; for example, 5 dp at density 2.0 gives 10 px.
        int left = (int) (leftPaddingInDp * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(left, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }
}
