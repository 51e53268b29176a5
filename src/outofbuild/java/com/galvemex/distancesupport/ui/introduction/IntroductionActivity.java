/*
 * Shows the introduction screen. Pressing Next records that the introduction was shown, calls
 * NavigationHelper.clearStack and finishes, while Back sends the task to the background instead of
 * leaving. On builds whose flavor configuration is not Prod, ChinaProd or ChinaTest, pinching the
 * image opens a dialog to choose Production, Test or Development. The choice is applied to the
 * Factory configuration and saved in ActiveConfigPreferences.
 */
package com.galvemex.distancesupport.ui.introduction;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import com.galvemex.common.ui.navigator.NavigationHelper;
import com.galvemex.distancesupport.common.dto.DefaultConfiguration;
import com.galvemex.distancesupport.common.preferences.ActiveConfigPreferences;
import com.galvemex.distancesupport.common.preferences.IntroductionPreferences;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.ui.R;

import java.util.ArrayList;

public class IntroductionActivity extends AppCompatActivity {

    private static final String TAG = IntroductionActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);

        ImageViewEasterEgg imageViewEasterEgg = findViewById(R.id.image);

        // Bind button
        Button next = findViewById(R.id.next);
        next.setOnClickListener(view -> next());

        // EasterEgg should not be present in Prod and China PROD & TEST app
        if (!isProdVersion() && !isChinaVersion() && imageViewEasterEgg != null) {
            imageViewEasterEgg.setEasterEggListener(new EasterEggListener());
        }
    }

    /**
     * Compares the stored flavor configuration name with the Prod constant's toString. A missing
     * value does not equal it, so it counts as not Prod.
     */
    private boolean isProdVersion () {
        String className = ActiveConfigPreferences.getFlavorConfiguration(IntroductionActivity.this);
        return DefaultConfiguration.Prod.toString().equals(className);
    }
 private boolean isChinaVersion () {
        String className = ActiveConfigPreferences.getFlavorConfiguration(IntroductionActivity.this);
        return DefaultConfiguration.ChinaProd.toString().equals(className) || DefaultConfiguration.ChinaTest.toString().equals(className);

    }

    /**
     * Runs on Next. The shown flag is stored before the stack is cleared and the activity
     * finishes.
     */
    private void next() {
        IntroductionPreferences.setIntroductionAlreadyShown(this);
        NavigationHelper.clearStack(this);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Back hides the whole task instead of finishing, so the introduction is still showing
        // when the user returns.
        this.moveTaskToBack(true);
    }

    private class EasterEggListener implements ImageViewEasterEgg.Listener {

        /**
         * The list order must match map(): positions 0, 1 and 2 become Prod, Test and Dev.
         */
        private final ArrayList<String> ENVIRONMENTS = new ArrayList<String>() {{
            add("Production");
            add("Test");
            add("Development");
        }};

        @Override
        public void onEasterEggEnabled() {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(IntroductionActivity.this, android.R.layout.simple_spinner_dropdown_item, ENVIRONMENTS);

            AlertDialog.Builder builder = new AlertDialog.Builder(IntroductionActivity.this)
                    .setTitle("Environment")
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int position) {
                            DefaultConfiguration configuration = map(position);
                            Log.d(TAG, "Selected environment " + position + " : " + configuration.toString());

                            Toast.makeText(IntroductionActivity.this, "EasterEgg Enabled ! " + configuration.toString(), Toast.LENGTH_LONG).show();

                            // Applies the choice to the running configuration and persists its
                            // name in ActiveConfigPreferences.
                            Factory.instance.getConfiguration().setConfiguration(configuration);
                            ActiveConfigPreferences.setActiveConfig(IntroductionActivity.this.getApplicationContext(), configuration.toString());
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }

        /**
         * Unknown positions fall to the default label, which shares case 0, so position 5, for
         * example, yields Prod.
         */
        private DefaultConfiguration map(int position) {
            DefaultConfiguration result;
            switch (position) {
                case 1 :
                    result = DefaultConfiguration.Test;
                    break;
                case 2 :
                    result = DefaultConfiguration.Dev;
                    break;
                default:
                case 0 :
                    result = DefaultConfiguration.Prod;
                    break;
            }
            return result;
        }
    }
}
