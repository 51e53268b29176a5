package com.galvemex.distancesupport.ui.emonitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import com.galvemex.distancesupport.ui.R;

/**
 * ThankyouActivity
 * <p>
 * <p>
 * Thank you activity to show the result of an operation
 * It shows a large image, a title and subtitle and a body as well as a close button
 * Optionally it can show a cancel button as well to retry/modify the previous operation
 */
public class ThankyouActivity extends AppCompatActivity {

    public static final String THANK_YOU_ACTIVITY_TITLE = "THANK_YOU_ACTIVITY_TITLE";
    public static final String THANK_YOU_ACTIVITY_SUBTITLE = "THANK_YOU_ACTIVITY_SUBTITLE";
    public static final String THANK_YOU_ACTIVITY_BODY = "THANK_YOU_ACTIVITY_BODY";
    public static final String THANK_YOU_ACTIVITY_RETRY = "THANK_YOU_ACTIVITY_RETRY";
    public static final String THANK_YOU_ACTIVITY_ICON_RES = "THANK_YOU_ACTIVITY_ICON_RES";
    private final String TAG = ThankyouActivity.class.getSimpleName();

    private TextView toolbarTitle;
    private TextView textviewSubtitle;
    private TextView textViewBody;
    private ImageView imageView;
    /**
     * Boxed so it stays null when the activity starts without extras. onBackPressed and
     * onOkClicked check for null before unboxing.
     */
    private Boolean retry;

    /**
     * Utility function to get a configured intent to start the activity
     *
     * @param context        current context to get the intent from
     * @param title          Title to show
     * @param subtitle       subtitle to show
     * @param body           body to show
     * @param iconResourceID image to show on top of the activity
     * @return Intent usable to start the activity.
     */
    public static Intent getThankyouActivityIntent(Context context, String title,
                                                   String subtitle, String body, int iconResourceID, boolean retry) {
        // retry shows the cancel text and a retry label on the button. Back and OK then only
        // finish this screen, which returns to the caller.
        Intent intent = new Intent(context, ThankyouActivity.class);
        intent.putExtra(THANK_YOU_ACTIVITY_TITLE, title);
        intent.putExtra(THANK_YOU_ACTIVITY_SUBTITLE, subtitle);
        intent.putExtra(THANK_YOU_ACTIVITY_BODY, body);
        intent.putExtra(THANK_YOU_ACTIVITY_ICON_RES, iconResourceID);
        intent.putExtra(THANK_YOU_ACTIVITY_RETRY, retry);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        toolbarTitle = findViewById(R.id.toolbar_title);
        textviewSubtitle = findViewById(R.id.textview_subtilte);
        textViewBody = findViewById(R.id.textview_body);
        imageView = findViewById(R.id.image);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // False when the extra is absent.
            retry = getIntent().getBooleanExtra(THANK_YOU_ACTIVITY_RETRY, false);
            Button send = findViewById(R.id.button_send);
            if (retry) {
                findViewById(R.id.text_cancel).setVisibility(View.VISIBLE);

                // The cast requires the send button to sit in a LinearLayout. Its layout margins
                // are cleared only in retry mode.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) send.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                send.setLayoutParams(params);
                send.setText(getString(R.string.em_fb_sent_error_retry_button_text));
            } else {
                findViewById(R.id.text_cancel).setVisibility(View.GONE);
                send.setText(getString(R.string.em_fb_sent_ok_button_text));
            }

            String shownTitle = extras.getString(THANK_YOU_ACTIVITY_TITLE);
            // A null extra keeps the text defined in the layout. The same holds for subtitle and
            // body.
            if (shownTitle != null)
                toolbarTitle.setText(shownTitle);

            String shownSubtitle = extras.getString(THANK_YOU_ACTIVITY_SUBTITLE);
            if (shownSubtitle != null)
                textviewSubtitle.setText(shownSubtitle);

            String shownBody = extras.getString(THANK_YOU_ACTIVITY_BODY);
            if (shownBody != null)
                textViewBody.setText(shownBody);

            // -1 when absent. Only positive ids are loaded, so 0 also keeps the layout image.
            int shownImage = extras.getInt(THANK_YOU_ACTIVITY_ICON_RES, -1);
            if (shownImage > 0)
                imageView.setImageDrawable(getDrawable(shownImage));
        } else {
            Log.d(TAG, "default title and body used");

        }
    }

    @Override
    public void onBackPressed() {
        // Without extras retry is null, so back goes home, as in the non-retry case.
        if (retry != null && retry) {
            finish();
        } else {
            jumpToHomeActivity();
        }
    }


    public void onCancelClicked(View view) {
        jumpToHomeActivity();
    }

    public void onOkClicked(View view) {
        if (retry != null && retry)
            finish();
        else
            jumpToHomeActivity();
    }

    /**
     * Shared exit for cancel, and for back and OK outside retry mode.
     */
    private void jumpToHomeActivity() {
        NavigationHelper.clearStack(this);
        finish();
    }
}
