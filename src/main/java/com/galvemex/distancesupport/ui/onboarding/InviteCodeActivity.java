/*
 * Invite code step offering two routes: entering the code by hand or logging in to an existing
 * account. Each route is started for a result. Both results return to onResult, which either keeps
 * this screen open or sets a result, clears the navigation stack and finishes.
 */
package com.galvemex.distancesupport.ui.onboarding;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import com.galvemex.distancesupport.ui.invite.InviteActivity_;
import com.galvemex.distancesupport.ui.login.LoginActivity;
import com.galvemex.distancesupport.ui.login.LoginActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_invite_code")
@SuppressLint("Registered")
public class InviteCodeActivity extends AppCompatActivity {

    /**
     * Shared by both routes, so onResult cannot tell whether the invite or the login screen
     * returned.
     */
    private static final int REQUEST_CODE = 1000;

    @ViewById
    TextView login;

    @AfterViews
    void init() {
        // The underline flag is ORed into the existing paint flags, keeping the other flags, so
        // the login text reads like a link.
        login.setPaintFlags(login.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Click
    public void enterCodeManually() {
        InviteActivity_.intent(this)
                .startForResult(REQUEST_CODE);
    }

    @Click
    public void login() {
        LoginActivity_.intent(this)
                .startForResult(REQUEST_CODE);
    }

    @OnActivityResult(REQUEST_CODE)
    void onResult(int resultCode) {
        // RESULT_REGISTER_FROM_LOGIN keeps this screen open without setting a result, and 4001
        // passes through. Any other code, including RESULT_CANCELED, becomes RESULT_OK and ends
        // this step.
        switch (resultCode) {
            case LoginActivity.RESULT_REGISTER_FROM_LOGIN:
                // stay on this screen
                return;
            case 4001:
                break;
            default:
                resultCode = RESULT_OK;
        }
        setResult(resultCode);
        // The navigation stack is cleared before finishing, so the onboarding screens underneath
        // do not come back when this one closes.
        NavigationHelper.clearStack(this);
        finish();
    }
}
