/*
 * Screen shown after an authentication error: once its views are ready it logs the user out
 * through SetupInteractor and, when that finishes, marks the wrong-password notice as shown. The
 * login button and the back key take the same exit path. That path marks the notice again, clears
 * the navigation stack and finishes this activity.
 */
package com.galvemex.distancesupport.ui.login;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallback;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@SuppressLint("Registered")
@EActivity(resName = "activity_auth_error")
public class AuthErrorActivity extends AppCompatActivity {

    @ViewById
    Button login;

    @AfterViews
    void init() {
        SetupInteractor.getInstance().logout(this, new SetupInteractorCallback() {
            @Override
            public void finished(IxsaRiaError error) {
                Factory.instance.getAuthentication().setWrongPasswordAlreadyShown();
            }
        });
    }

    @Click(resName = "login")
    void onContinue() {
        // Marked again here because the user can leave before the asynchronous logout callback
        // from init has run.
        Factory.instance.getAuthentication().setWrongPasswordAlreadyShown();
        NavigationHelper.clearStack(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        onContinue();
    }
}
