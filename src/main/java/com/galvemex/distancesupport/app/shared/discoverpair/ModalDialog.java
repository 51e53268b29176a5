/*
 * Shows a dialog with a transparent style whose whole content is a layout chosen by the caller. It
 * closes when the layout's close area is tapped.
 */
package com.galvemex.distancesupport.app.shared.discoverpair;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvemex.distancesupport.app.shared.R;

public class ModalDialog extends DialogFragment {

    private static final String ARG_KEY_LAYOUT = "layout";

    private int layout = R.layout.dialog_battery_door;

    /**
     * The layout id goes into the fragment arguments rather than a field, so it survives the
     * framework recreating the dialog.
     */
    public static ModalDialog newModalDialog(int layout) {
        ModalDialog modalDialog = new ModalDialog();
        final Bundle args = new Bundle();
        args.putInt(ARG_KEY_LAYOUT, layout);
        modalDialog.setArguments(args);
        return modalDialog;
    }

    @SuppressLint("InflateParams")
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments, the default battery door layout is used.
        if (getArguments() != null) {
            layout = getArguments().getInt(ARG_KEY_LAYOUT);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTransparent);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent because the AlertDialog supplies the container, which is why
        // the inflate lint warning is suppressed.
        View view = inflater.inflate(layout, null);
        // Every layout passed to newModalDialog must contain a RelativeLayout with id
        // layout_close, or this cast or the listener call below fails.
        RelativeLayout closeLayout = (RelativeLayout) view.findViewById(R.id.layout_close);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        builder.setView(view);
        return builder.create();
    }
}
