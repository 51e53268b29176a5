/*
 * Reads the bundled privacy notice HTML from a raw resource and displays it in a WebView.
 */
package com.galvemex.phonak.dsapp.views.privacypolicy;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.util.IOUtils;
import com.galvemex.phonak.dsapp.R;

import java.io.IOException;
import java.io.InputStream;

import kotlin.text.Charsets;

public class PrivacyPolicyDetailsFragment extends Fragment {

    private static final String TAG = PrivacyPolicyDetailsFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_policy_details, container, false);
        // try-with-resources closes the stream even if reading fails. The whole file is read into
        // memory and decoded as UTF-8.
        try (InputStream inputStream = getResources().openRawResource(R.raw.privacy_notice_long)) {
            byte[] b = IOUtils.readInputStreamFully(inputStream);
            String html = new String(b, Charsets.UTF_8);

            WebView webView = view.findViewById(R.id.web_view);
            // With a null base URL, relative links in the HTML resolve against about:blank.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        } catch (IOException e) {
            // On a read failure the error is only logged, and the inflated view is still returned
            // with an empty WebView.
            Log.e(TAG, "Failed to read privacy policy file.", e);
        }

        return view;
    }

}
