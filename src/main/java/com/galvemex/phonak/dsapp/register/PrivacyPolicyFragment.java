/*
 * Presents the privacy policy as two HTML texts from string resources, a short overview and a long
 * detail, each in its own WebView. A toggle label shows or hides the detail view. Init hides the
 * detail first, so the detail starts collapsed. Continue notifies the host through Callback, which
 * is set in onAttach and cleared in onDetach.
 */
package com.galvemex.phonak.dsapp.register;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvemex.phonak.dsapp.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_privacy_policy)
public class PrivacyPolicyFragment extends Fragment {

    @ViewById(R.id.webView1)
    WebView overview;

    @ViewById(R.id.webView2)
    WebView detail;

    @ViewById(R.id.toggle_detail)
    TextView toggleDetail;

    private Callback callback;

    @SuppressWarnings("unused")
    @AfterViews
    public void init() {
        initWebView(overview, R.string.privacy_policy_short);
        initWebView(detail, R.string.privacy_policy_long);

        // Sets both the detail visibility and the toggle label, so the two always match.
        showDetail(false);
    }

    private void initWebView(WebView webview, int stringId) {
        String data = getString(stringId);
        // The resource string is rendered directly as HTML with a null base URL and no history
        // URL.
        webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @Click(resName = "continue_button")
    public void onContinue() {
        if(callback != null) {
            callback.onPrivacyPolicyContinue();
        }
    }


    @Click(R.id.toggle_detail)
    public void onToggleDetail() {
        // isShown is false whenever the view or any ancestor is not visible. Example: after init
        // the detail is GONE, so the first tap calls showDetail(true).
        showDetail(!detail.isShown());
    }

    private void showDetail(boolean show) {
        // The label names the action the next tap performs: hide while the detail is visible, show
        // while it is gone.
        CharSequence newLabel = getText(show
                ? R.string.register_privacy_policy_part_hide_subtitle
                : R.string.register_privacy_policy_part_show_subtitle);
        toggleDetail.setText(newLabel);
        // GONE also removes the detail from the layout, so it takes no space.
        detail.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("unused")
    public interface Callback {
        void onPrivacyPolicyContinue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Callback.
        callback = (Callback)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
}
