/*
 * Shows a privacy notice summary, then a link to the full notice and a continue button. On view
 * creation it shows a spinner and requests the notice by country. The country comes from stored
 * subscription data, or else from a profile request whose answer triggers the fetch. When the
 * pages arrive, the body is kept for ModalPrivacyDialog, which reads it back through
 * getWebviewContent, and the content replaces the spinner. The host activity must implement
 * Callback.
 */
package com.galvemex.distancesupport.ui.privacy;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.settings.manageprofile.ProfileFragmentPresenter;
import com.galvemex.distancesupport.ui.settings.manageprofile.ProfileView;

import org.androidannotations.annotations.EFragment;

/**
 * Fragment display the privacy notice
 */
@EFragment
public class PrivacyPolicyFragment extends Fragment implements View.OnClickListener, PrivacyContract.View, ProfileView, ModalPrivacyDialog.WebviewContentListener {

    /**
     * Simple interface that links the fragment to its host activity
     */
    public interface Callback {
        void onPrivacyPolicyContinue();

        void onWrongPassword();

        int getFragmentTitle();
    }

    private static final String TAG = PrivacyPolicyFragment.class.getSimpleName();
    /**
     * Set in onAttach and cleared in onDetach, so the click and password handlers check it for
     * null.
     */
    protected Callback callback;
    private Button continueButton;
    private SpinnerDoubleTextView spinner;
    private LinearLayout privacyContent;
    /**
     * Null until onPrivacyInfoReady. The summary page received there is not stored.
     */
    private String detailWebviewContent;
    protected PrivacyContract.Presenter privacyPresenter;
    private ProfileFragmentPresenter profilePresenter;
    protected WebView overview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set the fragment
        View fragment = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        TextView title = (TextView) fragment.findViewById(R.id.fragment_title);
        // callback is set here because onAttach runs before onCreateView.
        title.setText(callback.getFragmentTitle());

        overview = (WebView) fragment.findViewById(R.id.webView1);
        TextView openDetail = (TextView) fragment.findViewById(R.id.open_detail);
        privacyContent = (LinearLayout) fragment.findViewById(R.id.privacy_content);
        openDetail.setOnClickListener(this);

        continueButton = (Button) fragment.findViewById(R.id.continue_button);
        // Both presenters are rebuilt on each view creation and report back to this fragment.
        privacyPresenter = new PrivacyNoticePresenter(this);
        profilePresenter = new ProfileFragmentPresenter(this);

        spinner = (SpinnerDoubleTextView) fragment.findViewById(R.id.spinner);
        // This must run after overview is assigned. Subclasses override it to show different
        // summary text.
        InitialiseSummaryContent();

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onPrivacyPolicyContinue();
            }
        });

        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        // The content and continue button stay hidden until the notice arrives, so continue cannot
        // be pressed before loading.
        applyExclusiveVisibility(true);

        requestPrivacyData();

        return fragment;
    }

    protected void InitialiseSummaryContent() {
        overview.loadDataWithBaseURL(null, getString(R.string.privacy_policy_short), "text/html", "utf-8", null);
    }

    private void requestPrivacyData() {
        // first, get country from subscription data if it was added
        String countryCode = getCountryFromSubscriptionIfAvailable();
        if (countryCode != null) {
            privacyPresenter.getPrivacyNoticeByCountry(countryCode);
        }
        // otherwise, request user profile to get the country
        else
        {
            // The profile answer arrives in updateUserProfileDetails, which then requests the
            // notice by country.
            profilePresenter.requestProfileDetails();
        }
    }

    private String getCountryFromSubscriptionIfAvailable() {
        String countryCode = null;
        SubscriptionAccountInfo subscriptionAccountData = SetupProgress.getSubscriptionAccountInfo();
        // A null result, either from missing subscription data or a missing country in it, sends
        // requestPrivacyData to the profile request.
        if(subscriptionAccountData != null)
            countryCode = subscriptionAccountData.getCountryCode();
        else
            Log.e(TAG, "No country code found");

        return countryCode;
    }

    private void applyExclusiveVisibility(boolean showProgress) {
        // Show either the progress spinner or the content
        spinner.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        privacyContent.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        continueButton.setVisibility(showProgress ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callback, or this cast throws ClassCastException.
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onClick(View v) {
        ModalPrivacyDialog modalPrivacyDialog = new ModalPrivacyDialog();
        // The target lets the dialog fetch detailWebviewContent from this fragment. If no body has
        // been received yet, the dialog opens empty.
        modalPrivacyDialog.setTargetFragment(this, 0);
        modalPrivacyDialog.show(getFragmentManager(), "Dialog");
    }

    @Override
    public void onPrivacyInfoReady(String summaryPage, String bodyPage) {
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
        detailWebviewContent = bodyPage;
        applyExclusiveVisibility(false);
    }

    @Override
    public void onRequestFailed(IxsaRiaError error)
    {
        if (error != null) {
        error.log(TAG);
        }
        // The spinner stays visible in its fail state and the content stays hidden, so the user
        // cannot continue from this state.
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
    }

    @Override
    public String getWebviewContent() {
        return detailWebviewContent;
    }

    @Override
    public void updateUserProfileDetails(UserProfileDetails userProfileDetails) {
        // A null profile starts no request, and the spinner keeps running.
        if (userProfileDetails != null){
            String countryCode = userProfileDetails.getCountry();
            privacyPresenter.getPrivacyNoticeByCountry(countryCode);
        }
    }

    @Override
    public void finished(IxsaRiaError ixsaRiaError) {
        // Only a non-null error marks failure; a null argument changes nothing.
        if (ixsaRiaError != null) {
        ixsaRiaError.log(TAG);
            spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        }

    }

    @Override
    public void onUpdatePrivacyNotice() {
        Configuration configuration = Factory.instance.getConfiguration();
        // Fetches the version named in configuration instead of the country's current notice.
        String version = configuration.getParameter("DSM_PARAM_AUTHENTICATION_B2C_TO_ACCEPT_PRIVACY_VERSION");
        privacyPresenter.getPrivacyNoticeByVersion(version);
    }

    @Override
    public void onWrongPassword() {
        // Forwards to the host only while attached.
        if (callback != null) callback.onWrongPassword();
    }
}
