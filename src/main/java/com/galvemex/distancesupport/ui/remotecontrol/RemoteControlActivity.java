/*
 * Hosts the remote-control screen. It adds RemoteControlFragment on first creation and implements
 * the navigator hooks: swapping fragments, setting the toolbar's title, subtitle, menu and back
 * state, and building single-button error and info dialogs. The toolbar is a
 * SettingsToolbarFragment looked up by id in the framework fragment manager each time it is
 * needed. Its back-enabled flag decides whether back navigates or sends the task to the
 * background.
 */
package com.galvemex.distancesupport.ui.remotecontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.PopupErrorMessage;
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.TouchSoundsMessage;
import com.galvemex.distancesupport.remotecontrol.views.RemoteControlFragment;
import com.galvemex.distancesupport.remotecontrol.views.RemoteControlNavigator;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.menu.SettingsToolbarFragment;
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;

public class RemoteControlActivity extends RemoteControlNavigator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Added only when there is no saved state, because on re-creation the fragment manager
        // restores the existing fragment and a second replace would rebuild it.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, new RemoteControlFragment())
                    .commit();
        }

        // Routes the toolbar's back button through onBackPressed, so the same back-enabled check
        // applies to both.
        overrideBackClickInToolbar();
    }

    private void overrideBackClickInToolbar() {
        SettingsToolbarFragment toolbarFragment = (SettingsToolbarFragment) getFragmentManager().findFragmentById(R.id.toolbarfragment);
        // If the toolbar fragment or its view is missing, the back button keeps its default click
        // handling.
        if (toolbarFragment != null && toolbarFragment.getView() != null) {
            View backButton = toolbarFragment.getView().findViewById(R.id.back_button);
            backButton.setOnClickListener(view -> onBackPressed());
        }
    }

    @Override
    public void commitFragment(Fragment fragment, String name) {
        // Fragments go into fragmentMainFrame with a fade and are added to the back stack under
        // the given name, so back pops them one at a time.
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.fragmentMainFrame, fragment)
                .addToBackStack(name)
                .commit();
    }

    @Override
    public void setTitle(int title) {
        super.setTitle(title);
        // This and the following toolbar setters expect the toolbar fragment to be present; if
        // findFragmentById returned null, they would throw NullPointerException.
        SettingsToolbarFragment toolbarFragment = (SettingsToolbarFragment) getFragmentManager().findFragmentById(R.id.toolbarfragment);
        toolbarFragment.setTitle(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        SettingsToolbarFragment toolbarFragment = (SettingsToolbarFragment) getFragmentManager().findFragmentById(R.id.toolbarfragment);
        toolbarFragment.setSubtitle(subtitle);
    }

    @Override
    public void setMenuEnabled(boolean enabled) {
        SettingsToolbarFragment toolbarFragment = (SettingsToolbarFragment) getFragmentManager().findFragmentById(R.id.toolbarfragment);
        toolbarFragment.setMenuEnabled(enabled);
    }

    @Override
    public void setBackEnabled(boolean enabled) {
        SettingsToolbarFragment toolbarFragment = (SettingsToolbarFragment) getFragmentManager().findFragmentById(R.id.toolbarfragment);
        toolbarFragment.setBackButtonEnabled(enabled);
    }

    @Override
    public AlertDialog setupErrorPopupDialog(PopupErrorMessage message,
                                             MessageBox.DialogPositiveClickListener listener) {
        // Builds the error dialog with the green single-button layout and the warning icon, taking
        // all three texts from resource ids in the message.
        MessageBox messageBox = MessageBox.createSingleButton(this,
                R.layout.dialog_alert_1_button_green,
                R.drawable.icon_warning,
                getString(message.getTitleId()),
                getString(message.getMessageId()),
                getString(message.getButtonTextId()),
                listener);
        return messageBox.createDialog();
    }

    @Override
    public AlertDialog setupTouchSoundInfoDialog(TouchSoundsMessage message,
                                                 MessageBox.DialogPositiveClickListener listener) {
        // Same layout as the error popup, but with the info icon and texts from the touch-sounds
        // message.
        MessageBox messageBox = MessageBox.createSingleButton(this,
                R.layout.dialog_alert_1_button_green,
                R.drawable.icon_info,
                getString(message.getTitleId()),
                getString(message.getMessageId()),
                getString(message.getButtonTextId()),
                listener);
        return messageBox.createDialog();
    }

    @Override
    public ImageView getInfoIcon() {
        return (ImageView) findViewById(R.id.info_icon_overlay);
    }

    @Override
    public void onBackPressed() {
        // When back is disabled, moveTaskToBack(true) moves the whole task to the background
        // instead of popping a fragment or finishing the activity.
        if (isBackButtonEnabled()) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }
    }

    private boolean isBackButtonEnabled() {
        SettingsToolbarFragment toolbarFragment = (SettingsToolbarFragment) getFragmentManager().findFragmentById(R.id.toolbarfragment);
        return toolbarFragment.isBackButtonEnabled();
    }
}
