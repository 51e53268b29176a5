/*
 * Displays the long privacy policy, read from a raw resource as UTF-8 HTML, in a web view. It
 * turns the host's continue button into a close button whose click reports through Callback. The
 * host becomes the callback in onAttach, so it must implement Callback or the cast throws
 * ClassCastException.
 */
package com.galvemex.distancesupport.ui.privacypolicy;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.common.util.IOUtils;
import com.galvemex.distancesupport.ui.R;

import java.io.IOException;
import java.io.InputStream;

import kotlin.text.Charsets;

public class PrivacyPolicyDetailsFragment extends Fragment {

    protected Callback callback;
    private static final String TAG = PrivacyPolicyDetailsFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_policy_details, container, false);

        // The whole stream is read before decoding, and try-with-resources closes it on every
        // path; on IOException the error is only logged and no content is loaded into the web
        // view.
        try (InputStream rawResource = getResources().openRawResource(R.raw.privacy_policy_long)) {
            byte[] readInputStreamFully = IOUtils.readInputStreamFully(rawResource);
            String htmlText = new String(readInputStreamFully, Charsets.UTF_8);
            WebView webView = view.findViewById(R.id.web_view);
            webView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);
        } catch (IOException exception) {
            Log.e(TAG, "Failed to read privacy policy file.", exception);
        }

        // The button belongs to the activity, so this listener replaces the one the short policy
        // fragment set on it.
        Button close_button = getActivity().findViewById(R.id.continue_button);
        close_button.setText(R.string.privacy_notice_close_button);

        close_button.setOnClickListener(v -> {
            // callback is null after onDetach, so a click then does nothing.
            if (this.callback != null) {
                this.callback.onPrivacyPolicyContinue();
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.callback = (Callback)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    public interface Callback {
        void onPrivacyPolicyContinue();
    }
}
