/*
 * Shows the signed-in user's first name, last name and email, and offers edit and logout. Once the
 * views are injected, init disables both buttons, shows the refresh spinner and asks a new
 * presenter for the profile. The presenter reports back through updateUserProfileDetails and then
 * finished, which stops the spinner, shows any error as a toast and re-enables the buttons. Edit
 * is handed to the host activity through Callback. Logout first asks for confirmation in a dialog,
 * then has the presenter clear credentials and resets the navigation stack.
 */
package com.galvemex.phonak.dsapp.settings.view.manageprofile;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;
import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.distancesupport.common.navigation.NavigationHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_profile)
public class ProfileFragment extends Fragment implements ProfileView {

    private static final String TAG = ProfileFragment.class.getSimpleName();

    /**
     * Host activity, cast in onAttach and set back to null in onDetach.
     */
    private Callback callback;
    private ProfileFragmentPresenter presenter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Button logoutButton;
    private Button editButton;
    /**
     * Kept in a field so LogoutDialogListener can dismiss the same dialog that onLogout showed.
     */
    private AlertDialog dialog;

    /**
     * Injected by matching the field name to a view id, and usable from init onward.
     */
    @ViewById
    TextView firstname;

    @ViewById
    TextView lastname;

    @ViewById
    TextView email;

    /**
     * Runs after view injection, so the injected text views already exist here.
     */
    @AfterViews
    public void init() {
        Log.d(TAG, "init() called");

        // Looked up in the activity's hierarchy rather than the fragment's; both stay disabled
        // until finished() runs.
        logoutButton = getActivity().findViewById(R.id.logout);
        editButton = getActivity().findViewById(R.id.edit);
        logoutButton.setEnabled(false);
        editButton.setEnabled(false);
        swipeRefreshLayout = getActivity().findViewById(R.id.swiperefresh);
        // The spinner shows while loading, and a pull only hides it again without fetching
        // anything.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
        });

        // The presenter is created only here, and onDestroy depends on it existing.
        presenter = new ProfileFragmentPresenter(this);
        presenter.requestProfileDetails();
    }

    @Click(R.id.edit)
    void onEdit() {
        Log.d(TAG, "onEdit() called");
        callback.onEdit();
    }

    @Click(R.id.logout)
    void onLogout() {
        Log.d(TAG, "onLogout() called");
        dialog = getLogoutDialog();
        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onAttach() called with: context = [" + context + "]");
        super.onAttach(context);
        // A host that does not implement Callback makes this cast throw ClassCastException.
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach() called");
        super.onDetach();
        callback = null;
    }

    @Override
    public void updateUserProfileDetails(UserProfileDetails userProfileDetails) {
        Log.d(TAG, "updateUserProfileDetails() called ");
        // Null details leave whatever text the fields already show.
        if (userProfileDetails != null) {
            firstname.setText(userProfileDetails.getFirstName());
            lastname.setText(userProfileDetails.getLastName());
            email.setText(userProfileDetails.getEmail());
        }
    }

    @Override
    public void finished(String errorMsg) {
        // Runs on success and failure alike, so the buttons come back either way.
        swipeRefreshLayout.setRefreshing(false);
        if (errorMsg != null) {
            Toast.makeText(getContext(), "Failed to get profile details: " + errorMsg, Toast.LENGTH_SHORT).show();
        }
        logoutButton.setEnabled(true);
        editButton.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        // Stops the model from calling back into a destroyed fragment.
        presenter.unbindModel();
        super.onDestroy();
    }

    private AlertDialog getLogoutDialog() {
        // Two-button warning dialog: the positive button logs out and the negative one only closes
        // it.
        MessageBox dialogAlert = new MessageBox(getActivity(), R.layout.dialog_alert_2_button,
                R.drawable.icon_warning,
                R.string.settings_app_your_profile_logout_dialog_title,
                R.string.settings_app_your_profile_logout_dialog_message,
                R.string.settings_app_your_profile_logout_button,
                R.string.settings_app_your_profile_logout_cancel_button,
                new LogoutDialogListener());
        return dialogAlert.createDialog();
    }

    /**
     * Implemented by the host activity, which takes over when the user chooses edit.
     */
    interface Callback {
        void onEdit();
    }

    private class LogoutDialogListener implements MessageBox.DialogListener {
        @Override
        public void onPositiveButtonClicked() {
            // The dialog is dismissed before credentials are cleared and before the back stack is
            // reset.
            dialog.dismiss();
            presenter.logout();
            NavigationHelper.clearStack(getContext());
        }

        @Override
        public void onNegativeButtonClicked() {
            dialog.dismiss();
        }
    }
}
