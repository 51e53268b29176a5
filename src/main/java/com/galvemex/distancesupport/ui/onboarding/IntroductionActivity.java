/*
 * First onboarding screen. Its next button opens the invite code screen for a result and passes
 * that result back to this screen's caller before closing. A pinch on the image opens a dialog for
 * picking the Production, Test or Development environment. The choice updates the in-memory
 * configuration through Factory and is also saved to preferences.
 */
package com.galvemex.distancesupport.ui.onboarding;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.galvemex.distancesupport.common.preferences.ActiveConfigPreferences;
import com.galvemex.distancesupport.model.Configuration;
import com.galvemex.distancesupport.model.Factory;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * Introduction Activity that leads to capturing the invite code ;
 */

@EActivity(resName = "activity_introduction")
@SuppressLint("Registered")
public class IntroductionActivity extends AppCompatActivity {

    @ViewById
    ImageViewEasterEgg image;

    /**
     * Request code that routes the invite code screen's result to onResult.
     */
    private static final int REQUEST_CODE = 2000;

    private static final String TAG = IntroductionActivity.class.getSimpleName();

    @AfterViews
    void init() {
        // The listener is attached only if the layout provides the image view.
        if(image!=null) {
            this.image.setEasterEggListner(new EasterEggListener());
        }
    }


    @Click
    public void next() {
        InviteCodeActivity_.intent(this)
               .startForResult(REQUEST_CODE);
    }

    @OnActivityResult(REQUEST_CODE)
    void onResult(int resultCode) {
        // 4001 is passed on unchanged, every other result is reported as OK
        if (4001 != resultCode) {
            resultCode = RESULT_OK;
        }
        this.setResult(resultCode);
        // The introduction closes whenever the invite code screen returns, so the caller sees a
        // single result for the whole flow.
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
    }

    private class EasterEggListener implements ImageViewEasterEgg.Listener {
        /**
         * List order sets the indexes that map converts: position 0 is Prod, 1 is Test and 2 is
         * Dev.
         */
        private final ArrayList<String> ENVIRONMENTS = new ArrayList<String>() {{
            add("Production");
            add("Test");
            add("Development");
        }};

        @Override
        public void onEasterEggEnabled() {
            final ArrayAdapter<String> spinnerLookupArrayAdapter = new ArrayAdapter<>(IntroductionActivity.this, android.R.layout.simple_spinner_dropdown_item, ENVIRONMENTS);
            AlertDialog.Builder build = new AlertDialog.Builder(IntroductionActivity.this);
            build.setTitle("Environment").setAdapter(spinnerLookupArrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int selectedIndex) {
                    // selectedIndex is the position of the tapped row in ENVIRONMENTS.
                    Configuration.ConfigurationEnum whichEnvironment = map(selectedIndex);
                    Log.d(TAG, "Selected environment " + String.valueOf(selectedIndex) + " : " + whichEnvironment.toString());
                    // The enum's toString, not the list label, is used for the toast and the
                    // stored preference.
                    String environment = whichEnvironment.toString();
                    Toast.makeText(IntroductionActivity.this, "EasterEgg Enabled ! " + environment, Toast.LENGTH_LONG).show();
                    // Both the live configuration and the stored preference are updated before the
                    // dialog closes.
                    Factory.instance.getConfiguration().setConfiguration(whichEnvironment);
                    ActiveConfigPreferences.setActiveConfig(getApplicationContext(), environment);
                    dialog.dismiss();
                }
            });

            build.create().show();
        }

        private Configuration.ConfigurationEnum map(int selectedIndex) {
            // Any index outside 0 to 2 falls back to Prod.
            Configuration.ConfigurationEnum configEnum = Configuration.ConfigurationEnum.Prod;
            switch (selectedIndex) {
                case 0:
                    configEnum = Configuration.ConfigurationEnum.Prod;
                    break;
                case 1:
                    configEnum = Configuration.ConfigurationEnum.Test;
                    break;
                case 2:
                    configEnum = Configuration.ConfigurationEnum.Dev;
                    break;
            }
            return configEnum;
        }

    }
}
