/*
 * Shows any given layout in a transparent-styled AlertDialog whose btn_close button dismisses it.
 * The layout id travels in the fragment arguments, set by newModalDialog, so it is read again when
 * the system recreates the fragment.
 */
package com.galvemex.phonak.dsapp.views.discoverpair;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;

import com.galvemex.phonak.dsapp.R;

/**
 * Displays a dialog with the given layout and a close button
 */
public class ModalDialog extends DialogFragment {

    private static final String ARG_KEY_LAYOUT = "layout";

    // the layout resource shown in the dialog
    private int layout;

    /**
     * The layout passed must contain a view with id btn_close, since onCreateDialog attaches the
     * dismiss listener to it without a null check.
     */
    public static ModalDialog newModalDialog(@LayoutRes int layout) {
        ModalDialog modalDialog = new ModalDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_KEY_LAYOUT, layout);
        modalDialog.setArguments(arguments);
        return modalDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            layout = getArguments().getInt(ARG_KEY_LAYOUT);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTransparent);
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflated without a parent because the AlertDialog supplies the container when the view
        // is set.
        View dialog = inflater.inflate(layout, null);
        Button closeButton = dialog.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(v -> dismiss());
        builder.setView(dialog);

        return builder.create();
    }

}
