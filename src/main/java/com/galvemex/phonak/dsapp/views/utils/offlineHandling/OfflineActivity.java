/*
 * Shows a full-screen offline notice and closes it once the reachability presenter reports the
 * internet as available, either right after binding or on a later change. Callers build the launch
 * intent with getOfflineActivityIntent, passing resource ids for body text, toolbar title and
 * theme. A zero id means the layout's default is kept. onCreate applies the theme, inflates the
 * layout, fills in the texts and then creates the presenter, which onDestroy unbinds. A back press
 * ends the activity with RESULT_BACK_PRESSED, while a reconnect ends it with the default
 * RESULT_CANCELED, so the caller can tell the two apart.
 */
package com.galvemex.phonak.dsapp.views.utils.offlineHandling;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.menu.SettingsToolbarFragment;

public class OfflineActivity extends AppCompatActivity
        implements ReachabilityPresenter.InternetOnOfflineView {
    private final String TAG = OfflineActivity.class.getSimpleName();
    public static final String OFFLINE_ACTIVITY_BODY = "OFFLINE_ACTIVITY_BODY";
    public static final String OFFLINE_ACTIVITY_TITLE = "OFFLINE_ACTIVITY_TITLE";
    public static final String OFFLINE_ACTIVITY_THEME = "OFFLINE_ACTIVITY_THEME";

    /**
     * Must differ from RESULT_CANCELED (0), which is the result returned when the activity closes
     * itself on reconnection.
     */
    public static final int RESULT_BACK_PRESSED = 10001;
    private ReachabilityPresenter presenter = null;

    public OfflineActivity() { }


    /**
     * Zero ids are stored as well; onCreate reads zero as "not given". SINGLE_TOP stops a second
     * copy from stacking when one is already on top, and that copy keeps its original extras.
     */
    public static Intent getOfflineActivityIntent(Context context, int bodyStringId, int titleStringId, int themeId){
        Intent intent = new Intent(context, OfflineActivity.class);
        intent.putExtra(OFFLINE_ACTIVITY_BODY, bodyStringId);
        intent.putExtra(OFFLINE_ACTIVITY_TITLE, titleStringId);
        intent.putExtra(OFFLINE_ACTIVITY_THEME, themeId);

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            // The theme has to be applied before super.onCreate and setContentView, or the layout
            // inflates with the manifest theme instead.
            int themeId = extras.getInt(OFFLINE_ACTIVITY_THEME, 0);
            if (themeId != 0){
                setTheme(themeId);
            }
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);

        TextView bodyTextView = findViewById(R.id.textview_body);

        if (extras != null){
            int bodyStringId = extras.getInt(OFFLINE_ACTIVITY_BODY, 0);
            if (bodyStringId != 0){
                bodyTextView.setText(getString(bodyStringId));
            }

            int titleStringId = extras.getInt(OFFLINE_ACTIVITY_TITLE, 0);
            if (titleStringId != 0){
                // The title is set through the toolbar fragment declared in activity_offline
                // rather than on the activity itself.
                SettingsToolbarFragment toolbarFragment = (SettingsToolbarFragment)getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
                toolbarFragment.setTitle(titleStringId);
            }
        }

        // The presenter binds as an observer in its constructor, and the initial state arrives
        // later through initialOfflineState.
        presenter = new ReachabilityPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroyPresenter();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_BACK_PRESSED);
        finish();
    }

    //region InternetOnOfflineView implementation
    @Override
    public void onInternetOffline() { /* Nothing to do while offline */  }

    @Override
    public void onInternetOnline() { finish(); }

    /**
     * Called once after binding; false means the device is already online, so the notice closes
     * straight away.
     */
    @Override
    public void initialOfflineState(boolean onInitialBindingOffline) {
        if (!onInitialBindingOffline){
            finish();
        }
    }
    //endregion
}
