/*
 * Shows the registration step for the email address. When the view is ready, the email field is
 * prefilled from a configuration parameter, and the continue button is enabled only in that case.
 * Tapping continue sends the field text to the hosting activity, which is cast to Callback in
 * onAttach and cleared in onDetach.
 */
package com.galvemex.phonak.dsapp.register;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.galvemex.distancesupport.model.Factory;
import com.galvemex.phonak.dsapp.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_register_email)
public class EmailFragment extends Fragment {

    @SuppressWarnings("unused")
    @ViewById
    Button continueButton;

    @ViewById
    TextView emailView;
    /**
     * Holds the hosting context cast to Callback; it is null while detached.
     */
    private Callback callback;

    @SuppressWarnings("unused")
    @AfterViews
    void init() {
        initEmail();
    }

    private void initEmail() {
        String email = Factory.instance.getConfiguration().getParameter("DSM_PARAM_SUBSCRIPTION_ONBOARDING_INVITE_EMAIL");
        // TextUtils.isEmpty treats both null and "" as empty, so a missing parameter leaves the
        // field text and button state as the layout sets them.
        if(!TextUtils.isEmpty(email)) {
            emailView.setText(email);
            continueButton.setEnabled(true);
        }
    }

    private void updateButton(Boolean isEnabled) {
        continueButton.setEnabled(isEnabled);
    }

    @Click(resName = "continueButton")
    public void onContinue() {
        // A click that arrives while detached is ignored.
        if(callback != null) {
            callback.onEmailContinue(emailView.getText().toString());
        }
    }

    @SuppressWarnings("unused")
    public interface Callback {
        void onEmailContinue(String email);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement Callback.
        callback = (Callback)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
}
