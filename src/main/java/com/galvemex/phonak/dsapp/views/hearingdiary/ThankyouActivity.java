/*
 * Result screen whose title, subtitle, body, icon and button label come from intent extras that
 * getThankyouActivityIntent packs. In retry mode it shows the cancel text and a retry label, and
 * OK or back only finishes, returning to the previous screen. Otherwise OK, back and cancel all
 * force navigation to HearingDiary. The retry flag is read once in onCreate and then decides the
 * behaviour of both handlers.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;
import com.galvemex.phonak.dsapp.views.menu.SettingsToolbarFragment;

public class ThankyouActivity extends AppCompatActivity {

    public static final String THANK_YOU_ACTIVITY_TITLE = "THANK_YOU_ACTIVITY_TITLE";
    public static final String THANK_YOU_ACTIVITY_SUBTITLE = "THANK_YOU_ACTIVITY_SUBTITLE";
    public static final String THANK_YOU_ACTIVITY_BODY = "THANK_YOU_ACTIVITY_BODY";
    public static final String THANK_YOU_ACTIVITY_ICON_RES = "THANK_YOU_ACTIVITY_ICON_RES";
    public static final String THANK_YOU_ACTIVITY_RETRY = "THANK_YOU_ACTIVITY_RETRY";
    public static final String THANK_YOU_ACTIVITY_BACK_BUTTON = "THANK_YOU_ACTIVITY_BACK_BUTTON";
    public static final String THANK_YOU_ACTIVITY_SEND_BUTTON_TEXT = "THANK_YOU_ACTIVITY_SEND_BUTTON_TEXT";
    private final String TAG = ThankyouActivity.class.getSimpleName();
    /**
     * Set from the intent in onCreate, after the extras check. Intents built by
     * getThankyouActivityIntent always carry extras.
     */
    private Boolean retry;

    /**
     * Uses em_fb_sent_ok_button_text as the button label.
     */
    public static Intent getThankyouActivityIntent(final Context context, final int titleRes, final String subtitle, final String body, final int iconResource, final boolean retry, final boolean showBackButton) {
        return getThankyouActivityIntent(context, titleRes, subtitle, body, iconResource, retry, showBackButton, context.getString(R.string.em_fb_sent_ok_button_text));
    }

    /**
     * Each argument is stored under its own key. The title and icon are resource ids; the
     * subtitle, body and button text are strings.
     */
    public static Intent getThankyouActivityIntent(final Context context, final int titleRes, final String subtitle, final String body, final int iconResource, final boolean retry, final boolean showBackButton, String sendButtonText) {
        Intent intent = new Intent(context, ThankyouActivity.class);
        intent.putExtra(THANK_YOU_ACTIVITY_TITLE, titleRes);
        intent.putExtra(THANK_YOU_ACTIVITY_SUBTITLE, subtitle);
        intent.putExtra(THANK_YOU_ACTIVITY_BODY, body);
        intent.putExtra(THANK_YOU_ACTIVITY_ICON_RES, iconResource);
        intent.putExtra(THANK_YOU_ACTIVITY_RETRY, retry);
        intent.putExtra(THANK_YOU_ACTIVITY_BACK_BUTTON, showBackButton);
        intent.putExtra(THANK_YOU_ACTIVITY_SEND_BUTTON_TEXT, sendButtonText);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        // The lookup must come after setContentView, since the fragment is declared in that
        // layout.
        SettingsToolbarFragment toolbarFragment = (SettingsToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        // When this extra is true, the toolbar's left button is disabled. When it is false or
        // absent, the button is left as it is.
        if (getIntent().getBooleanExtra(THANK_YOU_ACTIVITY_BACK_BUTTON, false)) {
            toolbarFragment.setLeftButtonEnabled(false);
        }

        Bundle extras = getIntent().getExtras();
        // Without extras, everything set below is skipped and the layout's defaults stay in place.
        if (extras == null) {
            Log.d(TAG, "default title and body used");
            return;
        }

        retry = getIntent().getBooleanExtra(THANK_YOU_ACTIVITY_RETRY, false);
        Button okButton = findViewById(R.id.button_send);
        // Retry mode shows the cancel text, removes the button's margins and replaces the label
        // with the retry text. Non-retry mode hides the cancel text and uses the label passed in.
        if (retry) {
            findViewById(R.id.text_cancel).setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) okButton.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            okButton.setLayoutParams(layoutParams);
            okButton.setText(getString(R.string.em_fb_sent_error_retry_button_text));
        } else {
            findViewById(R.id.text_cancel).setVisibility(View.GONE);
            okButton.setText(extras.getString(THANK_YOU_ACTIVITY_SEND_BUTTON_TEXT));
        }
        toolbarFragment.setTitle(extras.getInt(THANK_YOU_ACTIVITY_TITLE));
        String subTitle = extras.getString(THANK_YOU_ACTIVITY_SUBTITLE);
        if (subTitle != null) {
            TextView subtitleView = findViewById(R.id.textview_subtilte);
            subtitleView.setText(subTitle);
        }

        String body = extras.getString(THANK_YOU_ACTIVITY_BODY);
        if (body != null) {
            final TextView bodyView = findViewById(R.id.textview_body);
            bodyView.setText(body);
        }

        // Defaults to -1 when missing; the positive check keeps the layout's image in that case.
        int iconResource = extras.getInt(THANK_YOU_ACTIVITY_ICON_RES, -1);
        if (iconResource > 0) {
            ImageView icon = findViewById(R.id.image);
            icon.setImageDrawable(getDrawable(iconResource));
        }
    }

    @Override
    public void onBackPressed() {
        // In retry mode, finishing returns to the screen that started this one so the send can be
        // repeated.
        if (retry) {
            finish();
        } else {
            jumpToHearingDiaryActivity();
        }
    }

    public void onCancelClicked(final View view) {
        // Leads to the diary in every case; the cancel text is only visible in retry mode.
        jumpToHearingDiaryActivity();
    }

    public void onOkClicked(final View view) {
        if (retry) {
            finish();
        } else {
            jumpToHearingDiaryActivity();
        }
    }

    /**
     * The single exit to HearingDiary, shared by back, OK and cancel.
     */
    private void jumpToHearingDiaryActivity() {
        ActivityNavigator.sharedInstance.forceNavigateTo(ActivityNavigatorName.HearingDiary, this);
    }
}
