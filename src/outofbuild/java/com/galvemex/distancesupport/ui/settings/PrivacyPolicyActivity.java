/*
 * Shows the privacy notice for the user's country in a read-only web view. init creates both
 * presenters and requests the profile details first. When updateUserProfileDetails receives the
 * details, it asks the privacy presenter for the notice for that country. onPrivacyInfoReady then
 * replaces the spinner with the rendered text. Failures from either presenter turn the spinner to
 * FAIL, while privacy or wrong-password errors clear the navigation stack and close the activity.
 */
package com.galvemex.distancesupport.ui.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;

import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import com.galvemex.distancesupport.model.UserProfileDetails;
import com.galvemex.distancesupport.ui.privacy.PrivacyContract;
import com.galvemex.distancesupport.ui.privacy.PrivacyNoticePresenter;
import com.galvemex.distancesupport.ui.settings.manageprofile.ProfileFragmentPresenter;
import com.galvemex.distancesupport.ui.settings.manageprofile.ProfileView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the privacy notice. Only read only mode
 */
@SuppressLint("Registered")
@EActivity(resName = "activity_settings_privacy_policy")
public class PrivacyPolicyActivity extends AppCompatActivity implements PrivacyContract.View, ProfileView {

    private static final String TAG = PrivacyPolicyActivity.class.getSimpleName();

    @ViewById
    WebView webView;

    @ViewById
    SpinnerDoubleTextView spinner;

    protected PrivacyContract.Presenter privacyPresenter;

    private ProfileFragmentPresenter profilePresenter;


    @AfterViews
    public void init() {
        privacyPresenter = new PrivacyNoticePresenter(this);
        // This activity also acts as the ProfileView, so profile results arrive here as well.
        profilePresenter = new ProfileFragmentPresenter(this);
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        profilePresenter.requestProfileDetails();
    }


    @Override
    public void onPrivacyInfoReady(String title, String content) {
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
        spinner.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Html.fromHtml turns the HTML content into plain text, and that string is then loaded as
        // text/html with no base URL.
        webView.loadDataWithBaseURL(null, Html.fromHtml(content).toString(), "text/html", "utf-8", null);
    }

    @Override
    public void onRequestFailed(IxsaRiaError error) {
        if (error != null) {
            error.log(TAG);
        }
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateUserProfileDetails(UserProfileDetails userProfileDetails) {
        // Null details skip the notice request and leave the spinner running.
        if (userProfileDetails != null) {
            String country = userProfileDetails.getCountry();
            privacyPresenter.getPrivacyNoticeByCountry(country);

        }
    }

    @Override
    public void finished(IxsaRiaError error) {
        // A null error changes nothing here; the spinner keeps running until the privacy notice is
        // ready or fails.
        if (error != null) {
            spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
            error.log(TAG);
        }

    }

    @Override
    public void onUpdatePrivacyNotice() {
        NavigationHelper.clearStack(this);
        finish();
    }

    @Override
    public void onWrongPassword() {
        NavigationHelper.clearStack(this);
        finish();
    }
}
