/*
 * Shows the full privacy notice in a full-screen dialog whose HTML comes from the target fragment
 * when the dialog is built. The caller must call setTargetFragment before show, because onCreate
 * casts the target to WebviewContentListener and onCreateDialog then reads the content through
 * that reference. The single close button dismisses the dialog.
 */
package com.galvemex.distancesupport.ui.privacy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.galvemex.distancesupport.ui.R;

/**
 * Modal privacy dialog
 *
 */

public class ModalPrivacyDialog extends DialogFragment implements View.OnClickListener {
    private WebviewContentListener callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A target of another type makes the cast fail and the dialog is not created; a missing
        // target casts to null without throwing.
        try {
            // Instantiate the OnCallback so it can be used
            callback = (WebviewContentListener) getTargetFragment();
        } catch (Exception e) {
            // The target fragment doesn't implement the interface, throw exception
            throw new ClassCastException("Calling Fragment must implement ContentGetter");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTransparent);

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View inflatedView = inflater.inflate(R.layout.dialog_privacy_policy, null);
        Button infoButton = (Button) inflatedView.findViewById(R.id.green_btn_close);
        infoButton.setOnClickListener(this);
        final WebView webviewInfo = (WebView) inflatedView.findViewById(R.id.web_view_info);

        // This is null until the host fragment has received the notice body, and in that case the
        // WebView stays empty.
        String webViewcontent = callback.getWebviewContent();
        if (webViewcontent != null) {
            // Html.fromHtml parses the markup into styled text, and toString keeps only its
            // characters, which are then loaded as text/html with no base URL.
            webviewInfo.loadDataWithBaseURL(null, Html.fromHtml(webViewcontent).toString(), "text/html", "utf-8", null);
        }

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(inflatedView);

        return builder.create();
    }


    @Override
    public void onStart() {
        super.onStart();
        // enforce a full-screen layout
        Dialog dialog = getDialog();
        if (dialog != null) {
            // MATCH_PARENT for both sizes stretches the window over the whole screen. This is done
            // in onStart because getDialog only returns the created dialog from this point on.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * The fragment that opens the dialog implements this, and its getWebviewContent may return
     * null.
     */
    public interface WebviewContentListener {
        String getWebviewContent();
    }
}
