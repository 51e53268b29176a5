/*
 * Shows the signed-in user's first name, last name and email in a list, with a spinner in place of
 * that list until the details arrive. onCreateView wires the views, disables both buttons and asks
 * a presenter to fetch the details. The presenter answers through the ProfileView methods:
 * updateUserProfileDetails fills the list and finished enables the buttons when there is no error.
 * Edit, logout and wrong-password outcomes go to the hosting context, which must implement
 * Callback. Logout first needs confirmation in a two-button dialog.
 */
package com.galvemex.distancesupport.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileFragment extends Fragment implements ProfileView {

    private static final String TAG = ProfileFragment.class.getSimpleName();

    private Button logoutButton;
    private Button editButton;
    private ListView profileInfo;
    private ProfileFragmentPresenter presenter;
    private SpinnerDoubleTextView spinner;
    /**
     * Kept in a field so LogoutDialogListener can dismiss the same dialog that onLogoutButtonClick
     * showed.
     */
    private AlertDialog dialog;
    private Callback callback;
    private LinearLayout profileContent;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        Log.d(TAG, "init() called");

        logoutButton = (Button) view.findViewById(R.id.logout);
        // Both buttons stay disabled until finished is called with a null error, so edit and
        // logout cannot be used before the profile has loaded.
        logoutButton.setEnabled(false);
        logoutButton.setOnClickListener(v -> onLogoutButtonClick());

        editButton = (Button) view.findViewById(R.id.edit);
        editButton.setEnabled(false);
        editButton.setOnClickListener(v -> onEditButtonClick());

        profileInfo = (ListView) view.findViewById(R.id.profile_info);
        spinner = (SpinnerDoubleTextView) view.findViewById(R.id.spinner);
        profileContent = (LinearLayout) view.findViewById(R.id.profile_content);

        // Starts in the loading state: the spinner is on and visible, and the profile content is
        // hidden.
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        setSpinnerExclusiveVisibility(true);

        // requestProfileDetails registers the presenter with the profile model; results come back
        // later through updateUserProfileDetails, finished, onLogout or onWrongPassword.
        presenter = new ProfileFragmentPresenter(this);
        presenter.requestProfileDetails();

        return view;
    }

    void onEditButtonClick() {
        Log.d(TAG, "onEditButtonClick() called");
        callback.onEdit();
    }

    void onLogoutButtonClick() {
        Log.d(TAG, "onLogoutButtonClick() called");
        // A new dialog is built on each click and replaces the stored one.
        dialog = getLogoutDialog();
        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onAttach() called with: context = [" + context + "]");
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Callback.
        this.callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach() called");
        super.onDetach();
        // Callback is only set between onAttach and onDetach. Calls to onEdit or
        // onWrongPassword outside that window would hit null; onLogout is skipped then.
        this.callback = null;
    }

    @Override
    public void updateUserProfileDetails(UserProfileDetails details) {
        Log.d(TAG, "updateUserProfileDetails() called ");
        // With null details the spinner is set to FAIL but stays visible, and the profile list
        // stays hidden.
        if (details != null) {
            // Each map is one list row, and the order of the adds is the row order. The "title"
            // and "value" keys must match the from-array below, which binds them to R.id.title and
            // R.id.value in generic_list_row.
            List<Map<String, String>> profileInviteData = new ArrayList<>();
            profileInviteData.add(addInviteInfo(getResources().getString(R.string.my_profile_label_firstname), details.getFirstName()));
            profileInviteData.add(addInviteInfo(getResources().getString(R.string.my_profile_label_lastname), details.getLastName()));
            profileInviteData.add(addInviteInfo(getResources().getString(R.string.my_profile_label_email), details.getEmail()));

            SimpleAdapter profileInviteAdapter = new SimpleAdapter(getContext(), profileInviteData, R.layout.generic_list_row, new String[]{"title", "value"}, new int[]{R.id.title, R.id.value});
            profileInfo.setAdapter(profileInviteAdapter);

            spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
            setSpinnerExclusiveVisibility(false);
        } else {
            spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        }
    }

    /**
     * Exactly one of the two views is visible. true shows the spinner and hides the content; false
     * does the reverse.
     */
    private void setSpinnerExclusiveVisibility(boolean spinnerVisible) {
        spinner.setVisibility((spinnerVisible ? View.VISIBLE : View.GONE));
        profileContent.setVisibility((spinnerVisible ? View.GONE : View.VISIBLE));
    }

    /**
     * Builds one row map for the SimpleAdapter; the keys must match the from-array in
     * updateUserProfileDetails.
     */
    @NonNull
    private Map<String, String> addInviteInfo(final String title, final String value) {
        HashMap<String, String> data;
        data = new HashMap<>();
        data.put("title", title);
        data.put("value", value);
        return data;
    }

    @Override
    public void finished(@Nullable IxsaRiaError error) {
        // On error the buttons remain disabled from onCreateView. The presenter calls this right
        // after updateUserProfileDetails, so a null result with a null error leaves the spinner at
        // FAIL but still enables the buttons.
        if (error != null) {
            Log.e(TAG, "Failed to get profile details: " + error);
            spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        } else {
            logoutButton.setEnabled(true);
            editButton.setEnabled(true);
        }
    }

    @Override
    public void onLogout() {
        if (callback != null) {
            callback.onLogout();
        }
    }

    @Override
    public void onWrongPassword() {
        callback.onWrongPassword();
    }

    @Override
    public void onDestroy() {
        // Removes the presenter from the profile model's observers before the fragment goes away.
        presenter.unbindModel();
        super.onDestroy();
    }

    private AlertDialog getLogoutDialog() {
        MessageBox messageBox = new MessageBox(getActivity(),
                R.layout.dialog_alert_2_button,
                R.drawable.icon_warning,
                R.string.my_profile_logout_dialog_title,
                R.string.my_profile_logout_dialog_message,
                R.string.my_profile_logout_button,
                R.string.my_profile_logout_cancel_button,
                new LogoutDialogListener());
        return messageBox.createDialog();
    }

    /**
     * Confirm dismisses the dialog and asks the presenter to log out, and the outcome returns
     * through onLogout. Cancel only dismisses the dialog.
     */
    private class LogoutDialogListener implements MessageBox.DialogListener {

        @Override
        public void onPositiveButtonClicked() {
            dialog.dismiss();
            presenter.logout();
        }

        @Override
        public void onNegativeButtonClicked() {
            dialog.dismiss();
        }
    }

    /**
     * Implemented by the host context, which onAttach casts to this type.
     */
    interface Callback {

        void onEdit();

        void onLogout();

        void onWrongPassword();
    }
}
