/*
 * Builds an AlertDialog from a layout resource that the caller supplies. It fills in a title, a
 * subtitle, an image and up to two buttons, each found under a fixed view ID. The constructors
 * only store their inputs; the int forms turn string resource IDs into text right away, with 0
 * meaning no text, and the factory methods wrap the String constructor. createDialog inflates the
 * layout and applies each value to its matching view only when both exist. It wires both buttons
 * to the one DialogListener, and the click handlers only call that listener, so they do not close
 * the dialog themselves.
 */
package com.galvemex.phonak.dsapp.commonui.dialog;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.phonak.dsapp.R;

/**
 * Dialog built from a caller-supplied layout (the androidx form of sharedui's MessageBox). Only views found under the well-known IDs below are
 * filled in, so a layout may leave any of them out.
 */
public class Popup {

    /**
     * Supplies the layout inflater, the string resources and the context for the AlertDialog
     * builder.
     */
    private Activity context;
    private int layout;
    /**
     * Passed to setImageResource unchanged whenever the layout has an IMAGE_ID view.
     */
    private int drawable;
    /**
     * For this and the other texts below, null means the matching view keeps the text set in the
     * layout.
     */
    private String title;
    private String subtitle;
    private DialogListener listener;
    private String negativeButtonText;
    private String positiveButtonText;

    //Define well-known IDs
    public static final int TITLE_ID = R.id.title;
    public static final int SUBTITLE_ID = R.id.subtitle;
    public static final int IMAGE_ID = R.id.image;
    public static final int POSITIVE_BUTTON_ID = R.id.positive_button;
    public static final int NEGATIVE_BUTTON_ID = R.id.negative_button;

    /**
     * Single-button form: negative text 0 becomes null, so a negative button that is still in the
     * layout keeps its layout text and still reports clicks to listener.
     */
    public Popup(Activity context, int layout, int drawable, int title, int subtitle, int positiveBtnText, DialogListener listener) {
        this(context, layout, drawable, title, subtitle, positiveBtnText, 0, listener);
    }

    public Popup(Activity context, int layout, int drawable, int title, int subtitle, int positiveBtnText, int negativeBtnText, DialogListener listener) {
        // Must be assigned before the getStringOrNull calls below, which resolve resources through
        // it.
        this.context = context;
        this.layout = layout;
        this.drawable = drawable;
        this.title = getStringOrNull(title);
        this.subtitle = getStringOrNull(subtitle);
        this.positiveButtonText = getStringOrNull(positiveBtnText);
        this.negativeButtonText = getStringOrNull(negativeBtnText);
        this.listener = listener;

    }

    public Popup(Activity context, int layout, int drawable, String title, String subtitle, String positiveBtnText, String negativeBtnText, DialogListener listener) {
        this.context = context;
        this.layout = layout;
        this.drawable = drawable;
        this.title = title;
        this.subtitle = subtitle;
        this.positiveButtonText = positiveBtnText;
        this.negativeButtonText = negativeBtnText;
        this.listener = listener;

    }

    /**
     * Adapts a positive-only listener to DialogListener: negative clicks do nothing, and a null
     * listener is tolerated. Example: with a null negativeBtnText, a layout that still has a
     * negative button shows its layout text, and tapping it has no effect.
     */
    public static Popup createSingleButton(Activity context, int layout, int drawable, String title, String subtitle, String positiveBtnText, final DialogPositiveClickListener listener) {
        return new Popup(context, layout, drawable, title, subtitle, positiveBtnText, null, new DialogListener() {

            @Override
            public void onPositiveButtonClicked() {
                if (listener != null) {
                    listener.onPositiveButtonClicked();
                }
            }

            @Override
            public void onNegativeButtonClicked() {

            }
        });
    }

    public static Popup createDoubleButton(Activity context, int layout, int drawable, String title, String subtitle, String positiveBtnText, String negativeBtnText, final DialogListener listener) {
        return new Popup(context, layout, drawable, title, subtitle, positiveBtnText, negativeBtnText, listener);
    }

    /**
     * Get string by identifier. In case no identifier - skip.
     * @param id The string identifier in resource file.
     * @return The string.
     */
    private String getStringOrNull(int id) {
        // Resource ID 0 stands for no text and gives null; any other ID is looked up through
        // context.
        return id != 0 ? context.getString(id) : null;
    }

    public AlertDialog createDialog() {
        // Defaults to modal, so the dialog cannot be cancelled by the back key or a touch outside
        // it.
        return createDialog(true);
    }

    public AlertDialog createDialog(boolean modal) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflated without a parent, because the view is handed to the dialog through setView
        // rather than added to a container.
        View convertView = inflater.inflate(layout, null);
        //Apply title and subtitle.
        applyTextIfCan(convertView, TITLE_ID, title);
        applyTextIfCan(convertView, SUBTITLE_ID, subtitle);
        //Apply image.
        ImageView imageView = (ImageView) convertView.findViewById(IMAGE_ID);
        // A layout without an IMAGE_ID view simply gets no image.
        if (imageView != null) {
            imageView.setImageResource(drawable);
        }
        //Apply positive button.
        Button buttonPositive = (Button) convertView.findViewById(POSITIVE_BUTTON_ID);
        if (buttonPositive != null) {
            // Without text, the button keeps its layout label but still gets a click handler.
            if (positiveButtonText != null) {
                buttonPositive.setText(positiveButtonText);
            }
            // The listener field is read at click time, so a null listener makes the click a
            // no-op.
            buttonPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPositiveButtonClicked();
                    }
                }
            });
        }
        //Apply negative button.
        Button buttonNegative = (Button) convertView.findViewById(NEGATIVE_BUTTON_ID);
        if (buttonNegative != null) {
            if (negativeButtonText != null) {
                buttonNegative.setText(negativeButtonText);
            }
            buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNegativeButtonClicked();
                }
            }
            });
        }
        //Create the dialog.
        return new AlertDialog
                .Builder(context)
                .setCancelable(!modal)
                .setView(convertView)
                .create();
    }

    /**
     * Apply text on text view. If text view not exists - do nothing.
     * @param view Current resource view
     * @param id The string identifier.
     * @param text The text to apply
     */
    private void applyTextIfCan(View view, int id, String text) {
        // Null text skips the view lookup entirely, leaving the layout's own text in place.
        if(text == null) {
            return;
        }
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Interface for general dialog.
     */
    public interface DialogListener extends DialogPositiveClickListener, DialogNegativeClickListener {

    }

    public interface DialogPositiveClickListener {
        void onPositiveButtonClicked();
    }

    public interface DialogNegativeClickListener {
        void onNegativeButtonClicked();
    }
}
