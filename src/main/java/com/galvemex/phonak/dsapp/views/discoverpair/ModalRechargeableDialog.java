package com.galvemex.phonak.dsapp.views.discoverpair;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.galvemex.phonak.dsapp.R;

/**
 * Displays the dialog to give information about rechargeable/non-rechargeable
 */
public class ModalRechargeableDialog extends DialogFragment implements View.OnClickListener {

    public static final String RECHARGEABLE = "RECHARGEABLE"; // the key for the state
    // (whether Rechargeable or not)
    private boolean rechargeable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before this runs, as onRechargeableHelpClick does. A missing key
        // reads as false, meaning non-rechargeable.
        rechargeable = getArguments().getBoolean(RECHARGEABLE); // gets the supplied state
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTransparent);
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // This layout must contain animation_view, textview_title, textview_subtitle and
        // green_btn_close. Each is used without a null check.
        View dialog = inflater.inflate(R.layout.dialog_rechargeable_help, null);

        // Set the Animation source in Lottie File
        LottieAnimationView animation = dialog.findViewById(R.id.animation_view);
        // Set the Title Based on the Press in Recharge and Non-Rechargeable
        TextView title = dialog.findViewById(R.id.textview_title);
        // Set the SubTitle Based on the Press in Recharge and Non-Rechargeable
        TextView subTitle = dialog.findViewById(R.id.textview_subtitle);

        // The flag selects the matching animation, title and subtitle together, so the three
        // always describe the same device type.
        if (rechargeable) {
            animation.setAnimation(R.raw.dap_restart_rechargable);
            title.setText(R.string.dap_restart_rechargable_title);
            subTitle.setText(R.string.dap_restart_rechargable_subtitle);
        } else {
            animation.setAnimation(R.raw.dap_restart_non_rechargable);
            title.setText(R.string.dap_restart_non_rechargable_title);
            subTitle.setText(R.string.dap_restart_non_rechargable_subtitle);
        }

        // Click on Button to Close the Dialog
        Button btnClickclose = dialog.findViewById(R.id.green_btn_close);

        btnClickclose.setOnClickListener(this);

        // To make Dialog Full Screen
        setStyle(STYLE_NORMAL,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(dialog);

        return builder.create();

    }

    @Override
    public void onStart() {
        super.onStart();

        // The window size is set here rather than in onCreateDialog, because the dialog's window
        // exists only once it has been created.
        Dialog dialog = getDialog();

        // getDialog is null when this fragment is not shown as a dialog.
        if(dialog != null) {
            // MATCH_PARENT in both directions makes the dialog fill the screen.
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onClick(View v) {
        // The close button is the only view registered, so any click closes the dialog.
        dismiss(); // dismiss the dialog
    }
}
