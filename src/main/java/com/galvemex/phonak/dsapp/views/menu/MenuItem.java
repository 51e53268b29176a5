/*
 * Builds one row of the menu as a compound view. init inflates the row layout into this
 * LinearLayout, reads the styled attributes, and then applies the title, the padding, an optional
 * icon and a disclosure arrow. The icon is shifted down so that it sits centred on the first line
 * of text. setOpen only switches the arrow image between up and dropdown; whether the arrow is
 * shown at all is fixed by the attribute read at construction.
 */
package com.galvemex.phonak.dsapp.views.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.phonak.dsapp.R;

public class MenuItem extends LinearLayout {

    private TextView itemTextView;
    private String itemTitle;
    private Drawable itemImage;
    private ImageView itemImageView;
    /**
     * false shows the dropdown arrow and true shows the up arrow, so a new row starts closed.
     */
    private boolean isOpen = false;
    private ImageView disclosureTriangleImageView;
    /**
     * When false the arrow view is GONE whatever isOpen holds.
     */
    private boolean hasDisclosureTriangle;

    public MenuItem(Context context) {
        super(context);
        init(null, 0);
    }

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public MenuItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Margins are changed only when the view's layout params support them; any other params are
     * left as they are.
     */
    private static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        // Passing true attaches the inflated children to this view; the returned root is used only
        // to look them up.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.content_menu_item, this, true);

        itemImageView = (ImageView) root.findViewById(R.id.item_image);

        itemTextView = (TextView) root.findViewById(R.id.item_title);

        disclosureTriangleImageView = (ImageView) root.findViewById(R.id.disclosure_triangle_image);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray a =
                getContext().obtainStyledAttributes(attrs, R.styleable.MenuItem, defStyle, 0);

        // Attributes are read by fixed index. When an attribute is absent, the title and image are
        // null and the flag is false.
        itemTitle = a.getString(22);
        itemImage = a.getDrawable(21);
        hasDisclosureTriangle = a.getBoolean(18, false);
        a.recycle();
    }

    /**
     * Inflation must come first, because the text and image views are used below; the attribute
     * values then decide the padding and whether the icon is shown.
     */
    private void init(AttributeSet attrs, int defStyle) {
        inflateLayout();

        readAttributes(attrs, defStyle);

        itemTextView.setText(itemTitle);
        itemTextView.setIncludeFontPadding(false);

        float density = getResources().getDisplayMetrics().density;
        // Values are in dp and are scaled by density. Without an icon the text is indented much
        // further. For density 2, the start padding is 10 px with an icon and 110 px without one,
        // and the top and bottom padding are 20 × 1.2 × 2 = 48 px each.
        int innerMarginImageText = ((itemImage != null) ? 5 : 55);
        itemTextView.setPaddingRelative((int) (innerMarginImageText * density), (int) (20 * 1.2f * density), 0, (int) (20 * 1.2f * density));

        if (itemImage != null) {
            itemImageView.setVisibility(VISIBLE);
            itemImageView.setImageDrawable(itemImage);

            Paint.FontMetrics textFontMetrics = itemTextView.getPaint().getFontMetrics();
            int spacingTextHeight = (int) (textFontMetrics.bottom - textFontMetrics.ascent);
            // Centres the icon on the first text line, using integer halves. Example: a line
            // height of 40, an icon height of 24 and a top padding of 48 give 20 − 12 + 48 = 56 px
            // of top margin.
            int marginTop = (int) (spacingTextHeight / 2 - itemImage.getIntrinsicHeight() / 2 + itemTextView.getPaddingTop());
            setMargins(itemImageView, 0, marginTop, 0, 0);
        } else {
            itemImageView.setVisibility(GONE);
        }

        updateDisclosureTriangleImage();
    }

    public void setOpen(boolean open) {
        isOpen = open;
        updateDisclosureTriangleImage();
    }

    private void updateDisclosureTriangleImage() {
        disclosureTriangleImageView.setVisibility(hasDisclosureTriangle ? VISIBLE : GONE);
        int newImage = isOpen ? R.drawable.rc_arrow_up : R.drawable.rc_arrow_dropdown;
        disclosureTriangleImageView.setImageResource(newImage);
    }
}
