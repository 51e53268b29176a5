/*
 * Full-screen help dialog that shows restart instructions, with an animation, for either
 * rechargeable or non-rechargeable devices. The choice comes from a boolean argument read in
 * onCreate before the dialog is built, and any click on its close button dismisses it.
 */
package com.galvemex.pairing.ui.discoverpair;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.galvemex.pairing.ui.R;

public class ModalRechargeableDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key that callers must set before showing the dialog.
     */
    public static final String RECHARGEABLE = "RECHARGEABLE";
    private boolean rechargeable;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present; a missing key reads as false and gives the non-rechargeable
        // content.
        rechargeable = getArguments().getBoolean(RECHARGEABLE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTransparent);

        // Inflated with no parent because the AlertDialog supplies its own container; the lint
        // warning is suppressed for that reason.
        @SuppressLint("InflateParams")
        View resIdLayout = getActivity().getLayoutInflater().inflate(
                 R.layout.dialog_rechargeable_help, null);

        LottieAnimationView lottieAnimationView = resIdLayout.findViewById(R.id.animation_view);

        TextView title = resIdLayout.findViewById(R.id.textview_title);
        TextView subtitle = resIdLayout.findViewById(R.id.textview_subtitle);

        // Animation, title and subtitle are chosen in one branch so all three always describe the
        // same device type.
        if (rechargeable) {
            lottieAnimationView.setAnimation(R.raw.dap_restart_rechargable);
            title.setText(R.string.dap_restart_rechargable_title);
            subtitle.setText(R.string.dap_restart_rechargable_subtitle);
        } else {
            lottieAnimationView.setAnimation(R.raw.dap_restart_non_rechargable);
            title.setText(R.string.dap_restart_non_rechargable_title);
            subtitle.setText(R.string.dap_restart_non_rechargable_subtitle);
        }

        Button buttonClose = resIdLayout.findViewById(R.id.green_btn_close);
        buttonClose.setOnClickListener(this);

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(resIdLayout);
        return builder.create();
    }

    @Override
    public void onStart() {
        // The dialog window exists only once the dialog has started, so the full-screen size is
        // applied here, overriding the alert dialog's default width.
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            d.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onClick(View v) {
        // This listener serves only the close button, so any click dismisses the dialog.
        dismiss();
    }
}
