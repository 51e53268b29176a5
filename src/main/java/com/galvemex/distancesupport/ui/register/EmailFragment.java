/*
 * Shows the email already held in SetupProgress's subscription account info as one registration
 * step, then passes it on. After the views are bound, init fills the email view and enables the
 * continue button only when that info exists and has a non-empty email. Pressing continue forwards
 * the displayed text to the host through onEmailContinue.
 */
package com.galvemex.distancesupport.ui.register;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.model.setup.SetupProgress;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(resName = "fragment_register_email")
public class EmailFragment extends Fragment {

    public interface Callback {
        void onEmailContinue(String email);
    }

    @ViewById
    TextView emailView;

    @ViewById
    Button continueButton;

    private Callback callback;

    @AfterViews
    void init() {

        initEmail();
    }

    private void initEmail() {
        SubscriptionAccountInfo subscriptionAccountInfo = SetupProgress.getSubscriptionAccountInfo();
        if (null != subscriptionAccountInfo) {
            String email = subscriptionAccountInfo.getEmail();
            // With no account info or an empty email, the text stays as laid out and the button
            // keeps the enabled state its layout gives it.
            if (TextUtils.isEmpty(email) == false) {
                emailView.setText(email);
                continueButton.setEnabled(true);
            }
        }
    }

    @Click(resName = "continueButton")
    public void onContinue() {
        if (callback != null) {
            // Reads the view's text rather than the account info, so the value sent is exactly
            // what is shown.
            callback.onEmailContinue(emailView.getText().toString());
        }
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
}
