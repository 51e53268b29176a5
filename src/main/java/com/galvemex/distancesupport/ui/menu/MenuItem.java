/*
 * Builds a menu row that inflates its own layout into itself, then sets a title, an optional
 * leading image and an optional arrow from XML attributes. Every constructor calls init, which
 * inflates the child views before it reads the attributes, so the view references exist when text,
 * padding and images are applied. After construction only setOpen changes state, and it swaps the
 * arrow between its up and dropdown images.
 */
package com.galvemex.distancesupport.ui.menu;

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

import com.galvemex.distancesupport.ui.R;

public class MenuItem extends LinearLayout {

    private String itemTitle;
    private Drawable itemImage;
    private boolean hasDisclosureTriangle;
    private TextView itemTextView;
    private ImageView itemImageView;
    private ImageView disclosureTriangleImageView;
    /**
     * Starts closed, so the dropdown arrow shows until setOpen(true) is called.
     */
    private boolean isOpen = false;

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

    private void inflateLayout() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        // Passing this with attach set to true makes the inflated children part of this row, and
        // the children are then looked up from the returned root.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.content_menu_item, this, true);
        itemImageView = layout.findViewById(R.id.item_image);
        itemTextView = layout.findViewById(R.id.item_title);
        disclosureTriangleImageView = layout.findViewById(R.id.disclosure_triangle_image);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        // defStyle is passed as the default style attribute. A missing title gives null text, and
        // a missing flag means no arrow.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MenuItem, defStyle, 0);
        itemTitle = a.getString(R.styleable.MenuItem_itemTitle);
        itemImage = a.getDrawable(R.styleable.MenuItem_itemImage);

        hasDisclosureTriangle = a.getBoolean(R.styleable.MenuItem_hasDisclosureTriangle, false);
        a.recycle();
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflateLayout();
        readAttributes(attrs, defStyle);

        itemTextView.setText(itemTitle);
        itemTextView.setIncludeFontPadding(false);

        float scale = getResources().getDisplayMetrics().density;
        // Padding is given in dp and scaled to pixels. At density 2.0, a row with an image gets 10
        // px start padding and a row without one gets 110 px, and both get 48 px at top and
        // bottom.
        float startPadding = (itemImage != null) ? 5 : 55;
        float verticalPadding = 24;
        itemTextView.setPaddingRelative((int) (startPadding * scale), (int) (verticalPadding * scale), 0, (int) (verticalPadding * scale));

        if (itemImage != null) {
            itemImageView.setVisibility(View.VISIBLE);
            itemImageView.setImageDrawable(itemImage);
            Paint.FontMetrics metrics = itemTextView.getPaint().getFontMetrics();
            int textHeight = (int) (metrics.bottom - metrics.ascent);
            int imageHeight = itemImage.getIntrinsicHeight();
            // Centers the image on the text line. With 48 px top padding, a 40 px text height and
            // a 24 px image, the top margin is 48 + 20 - 12 = 56 px.
            int offset = itemTextView.getPaddingTop() + textHeight / 2 - imageHeight / 2;
            setMargins(itemImageView, 0, offset, 0, 0);
        } else {
            itemImageView.setVisibility(View.GONE);
        }

        updateDisclosureTriangleImage();
    }

    public void setOpen(boolean open) {
        this.isOpen = open;
        updateDisclosureTriangleImage();
    }

    private void updateDisclosureTriangleImage() {
        // Only the XML flag controls visibility; isOpen picks the up arrow when open and the
        // dropdown arrow when closed.
        disclosureTriangleImageView.setVisibility(hasDisclosureTriangle ? View.VISIBLE : View.GONE);
        int resId = isOpen ? R.drawable.rc_arrow_up : R.drawable.rc_arrow_dropdown;
        disclosureTriangleImageView.setImageResource(resId);
    }

    private static void setMargins(View v, int l, int t, int r, int b) {
        // Only layout params that carry margins are changed; any other kind leaves the view as it
        // is.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}
