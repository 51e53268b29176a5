/*
 * Turns a list into spinner items by putting a hint string in front as item 0. Item 0 is then
 * drawn as hint text with empty text, in both the closed spinner and the dropdown. Each later
 * position shows its item's toString(), so a position here is one more than the same item's index
 * in the caller's list.
 */
package com.galvemex.common.ui.hintawarespinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This class extends {@link ArrayAdapter} and supports using the first Item in the list of objects
 * to be displayed as a hint with a certain string content.
 */
public class HintAwareArrayAdapter<T> extends ArrayAdapter<Object>
{
	public HintAwareArrayAdapter(Context context, int textViewResourceId, List<? extends Object> objects, String hintText)
	{
		super(context, textViewResourceId, prepareItems(objects, hintText));
	}

	/**
	 * Copies the caller's list so the original is not changed; for example, [A, B] with hint
	 * "Pick" becomes ["Pick", A, B].
	 */
	private static List<Object> prepareItems(List<? extends Object> objects, String hintText)
	{
		List<Object> preparedItems = new ArrayList<>(objects);
		preparedItems.add(0, hintText);
		return preparedItems;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		View v = super.getDropDownView(position, convertView, parent);

		TextView tv = (TextView)v;
		if (position == 0)
		{
			tv.setHint(getItem(position).toString());
			tv.setText("");
		}
		else
		{
			tv.setHint("");
			tv.setText(getItem(position).toString());
		}

		return v;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Passing null instead of convertView makes the base adapter inflate a new view on each
		// call, so no text or hint from an earlier position is carried over.
		View v = super.getView(position, null, parent);

		setLeftPadding(v, 5);

		// Only position 0 is changed here; other positions keep the text the base adapter bound.
		TextView tv = (TextView)v.findViewById(android.R.id.text1);
		if (position == 0)
		{
			tv.setText("");
			tv.setHint(getItem(0).toString());
		}

		return v;
	}

	private void setLeftPadding(View view, int leftPaddingInDp)
	{
		// Converts dp to pixels by screen density: 5 dp at density 2.0 gives 10 px, and the cast
		// drops any fraction.
		int leftPaddingInPixels = (int)(leftPaddingInDp * getContext().getResources().getDisplayMetrics().density);
		view.setPadding(leftPaddingInPixels, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
	}
}
