/*
 * Offers two ways forward, entering an invite code manually or logging in. Both start with the
 * same request code, so one handler receives either result. A login result asking to register
 * keeps this screen open for another choice. Any other result closes it, passing 4001 on unchanged
 * and reporting everything else as OK.
 */
package com.galvemex.phonak.dsapp.onboarding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.invite.InviteActivity_;
import com.galvemex.phonak.dsapp.login.LoginActivity;
import com.galvemex.phonak.dsapp.login.LoginActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@SuppressLint("Registered")
@EActivity(R.layout.activity_invite_code)
public class InviteCodeActivity extends AppCompatActivity {
    private final static int REQUEST_CODE = 1000;

    @ViewById
    TextView login;

    @AfterViews
    @SuppressWarnings("unused")
    void init() {
        // ORs the underline flag into the existing paint flags, so the login text keeps its other
        // styling.
        login.setPaintFlags(login.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Click
    public void enterCodeManually() {
        InviteActivity_.intent(this).startForResult(REQUEST_CODE);
    }

    @Click
    public void login() {
        LoginActivity_.intent(this).startForResult(REQUEST_CODE);
    }

    @OnActivityResult(REQUEST_CODE)
    @SuppressWarnings("unused")
    void onResult(int resultCode) {
        // RESULT_REGISTER_FROM_LOGIN keeps this screen open
        if (resultCode != LoginActivity.RESULT_REGISTER_FROM_LOGIN) {
            setResult(4001 == resultCode ? resultCode : Activity.RESULT_OK);
            finish();
        }
    }
}
