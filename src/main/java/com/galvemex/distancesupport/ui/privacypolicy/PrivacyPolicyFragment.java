/*
 * Shows the short policy text from a string resource and binds the host's continue button to
 * acceptance, which is reported through Callback. Its own open_detail button adds the long details
 * fragment on top in the same container. The host must implement Callback or onAttach throws
 * ClassCastException.
 */
package com.galvemex.distancesupport.ui.privacypolicy;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.galvemex.distancesupport.ui.R;

public class PrivacyPolicyFragment extends Fragment {

    private Callback callback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);

        // Set on the activity's shared button; it stays until another fragment rebinds it, as the
        // details fragment does when its view is created.
        Button buttonAgree = getActivity().findViewById(R.id.continue_button);
        buttonAgree.setOnClickListener(v -> {
            if (this.callback != null) {
                this.callback.onPrivacyPolicyAccepted();
            }
        });

        Button buttonCancel = view.findViewById(R.id.open_detail);
        // Added rather than replaced, so this fragment stays underneath, and no back stack entry
        // is made.
        buttonCancel.setOnClickListener(v ->
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fragment_container, new PrivacyPolicyDetailsFragment())
                        .commit());

        WebView webView = view.findViewById(R.id.web_view);

        String htmlText = getString(R.string.privacy_policy_short);
        webView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);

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
        void onPrivacyPolicyAccepted();
    }
}
