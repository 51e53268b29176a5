/*
 * Shows any given layout in a transparent-styled alert dialog whose close button dismisses it. The
 * layout id is passed as a fragment argument, so it is still available when the dialog is rebuilt.
 */
package com.galvemex.pairing.ui.discoverpair;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;

import com.galvemex.pairing.ui.R;

public class ModalDialog extends DialogFragment {
    private static final String ARG_KEY_LAYOUT = "layout";

    private int layout;
    
    /**
     * Stores the id in the arguments bundle, because the system recreates fragments through the
     * no-argument constructor and restores only their arguments.
     */
    public static ModalDialog newModalDialog(int layoutResId) {
        ModalDialog dialog = new ModalDialog();
        Bundle b = new Bundle();
        b.putInt(ARG_KEY_LAYOUT, layoutResId);
        dialog.setArguments(b);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments the layout stays 0, so instances must come from newModalDialog.
        if (getArguments() != null) {
            layout = getArguments().getInt(ARG_KEY_LAYOUT);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTransparent);
        View resIdLayout = getActivity().getLayoutInflater().inflate(layout, null);
        // The inflated layout must contain a Button with id btn_close.
        Button buttonClose = (Button) resIdLayout.findViewById(R.id.btn_close);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });
        builder.setView(resIdLayout);
        return builder.create();
    }
}
