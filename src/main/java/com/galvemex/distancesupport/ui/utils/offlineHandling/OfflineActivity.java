package com.galvemex.distancesupport.ui.utils.offlineHandling;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.menu.SettingsToolbarFragment;

/**
 * The Activity to display text that an operation cannot be performed as the
 * internet connection is offline.
 *
 * The intent created by {@link #getOfflineActivityIntent} sets
 * Intent.FLAG_ACTIVITY_SINGLE_TOP, to avoid multiple instances of the activity.
 *
 * To set a specific theme in this activity, pass the theme resource in the
 * Intent Extra {@see #OFFLINE_ACTIVITY_THEME}.
 */

public class OfflineActivity extends AppCompatActivity implements ReachabilityPresenter.InternetOnOfflineView{

    private final String TAG = OfflineActivity.class.getSimpleName();

    private ReachabilityPresenter presenter;
    // Result set when the activity is closed with the back button
    public static final int RESULT_BACK_PRESSED = 10001;

    public static final String OFFLINE_ACTIVITY_TITLE = "OFFLINE_ACTIVITY_TITLE";
    public static final String OFFLINE_ACTIVITY_BODY = "OFFLINE_ACTIVITY_BODY";
    public static final String OFFLINE_ACTIVITY_THEME = "OFFLINE_ACTIVITY_THEME";


    /**
     * Creates the intent to start the offline activity.
     *
     * Use startActivityForResult to be notified with {@link #RESULT_BACK_PRESSED}
     * when the user leaves the activity with the back button.
     * @param context context used to create the intent
     * @param body string resource of the body text, 0 for none
     * @param title string resource of the toolbar title, 0 for none
     * @param theme theme resource for the activity, 0 for none
     * @return the intent to start the offline activity
     */

    public static Intent getOfflineActivityIntent(Context context, int body, int title, int theme)
    {
        Intent offlineIntent = new Intent(context, OfflineActivity.class);

        offlineIntent.putExtra(OFFLINE_ACTIVITY_BODY, body);
        offlineIntent.putExtra(OFFLINE_ACTIVITY_TITLE, title);

        // if theme exist on intent, set activity theme with intent.extra
        offlineIntent.putExtra(OFFLINE_ACTIVITY_THEME, theme);
        // setFlags replaces any flags already on the intent. With SINGLE_TOP, if an
        // OfflineActivity is already on top, that instance receives the intent and no second copy
        // is stacked.
        offlineIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return offlineIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Retrieve the possible stuff in the bundle / extra
        Bundle extras = getIntent().getExtras();
        // The theme must be set before super.onCreate and setContentView. Views inflated earlier
        // keep the theme that was active then.
        if(extras != null)
        {
            int theme = extras.getInt(OFFLINE_ACTIVITY_THEME,0);
            if(theme != 0)
                setTheme(theme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);

        // load text with resource
        TextView tvBody = (TextView)findViewById(R.id.textview_body);
        if(extras != null) {
            // 0 means no body resource was passed; the text from the layout stays.
            int resourceBody = extras.getInt(OFFLINE_ACTIVITY_BODY, 0);
            if(resourceBody !=0 )
                tvBody.setText(getString(resourceBody));

            int resourceTitle = extras.getInt(OFFLINE_ACTIVITY_TITLE, 0);
            if(resourceTitle != 0) {
                // Looked up only when a title is given. activity_offline must then contain a
                // SettingsToolbarFragment with this id.
                SettingsToolbarFragment fg = (SettingsToolbarFragment) getFragmentManager().findFragmentById(R.id.toolbarfragment);
                fg.setTitle(resourceTitle);
            }
        }
        // Bind presenter to this activity so it starts listening on the internet reachability
        presenter = new ReachabilityPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Unbinding pairs with the binding made when the presenter is created in onCreate.
        super.onDestroy();
        // Remove binding from presenter / listener to network status.
        presenter.destroyPresenter();
    }

    /** Overridden to close the activity and report the back press to the caller.
     */
    @Override
    public void onBackPressed() {
        // Set result to notify the caller that the user left with the back button.
        setResult(RESULT_BACK_PRESSED);
        // setResult must run before finish, so the caller gets RESULT_BACK_PRESSED instead of the
        // default cancel result.
        finish();
    }

    @Override
    public void onInternetOnline() {
        // Any reported state other than offline closes the screen; onInternetOffline does nothing
        // here.
        finish();
    }

    @Override
    public void onInternetOffline() {
        // Not used
    }

    /**
     * Called once, from a runnable posted after the presenter is first initialized, not on later
     * changes.
     */
    @Override
    public void initialOfflineState(boolean offline) {
        // Close if the internet is already available again
        if(!offline)
            finish();
    }
}
