/*
 * Variant of the authenticate screen that shares its layout and its reachability-driven login
 * flow. Only the initial state differs: it shows privacy-acceptance spinner titles and hides the
 * retry button, without resetting the base class's error flags.
 */
package com.galvemex.distancesupport.ui.login;

import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.ui.R;

import org.androidannotations.annotations.EFragment;

@EFragment(resName = "fragment_login_authenticate")
public class AuthenticateAcceptPrivacyFragment extends AuthenticateFragment {


    @Override
    protected void doInit() {
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        spinner.setTitles(getResources().getStringArray(R.array.privacy_acceptance_spinner_titles));
        tryAgain.setVisibility(android.view.View.INVISIBLE);
    }
}
