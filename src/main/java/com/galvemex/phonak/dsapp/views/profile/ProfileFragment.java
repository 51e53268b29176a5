/*
 * Displays the signed-in user's first name, last name and email, fetched through
 * ProfileFragmentPresenter, which reports back through the ProfileView methods. A spinner covers
 * the content until details arrive. The Edit and Logout buttons stay disabled until the presenter
 * reports finished without an error. Logout asks for confirmation in a two-button popup before
 * calling the presenter, and logout and wrong-password reports are passed to the host activity
 * through Callback.
 */
package com.galvemex.phonak.dsapp.views.profile;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.dialog.Popup;
import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProfileFragment extends Fragment implements ProfileView {

    private static final String TAG = ProfileFragment.class.getSimpleName();

    private ListView profileInfo;
    private Button logoutButton;
    private Button editButton;
    private SpinnerDoubleTextView spinner;
    private LinearLayout profileContent;
    private ProfileFragmentPresenter presenter;
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    private Callback callback;
    /**
     * Kept so the dialog listener can dismiss the dialog it belongs to.
     */
    private AlertDialog dialog;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        Log.d(TAG, "init() called");

        logoutButton = view.findViewById(R.id.logout);
        // Both buttons start disabled; finished enables them only when no error is reported.
        logoutButton.setEnabled(false);
        logoutButton.setOnClickListener(v -> onLogoutButtonClick());

        editButton = view.findViewById(R.id.edit);
        editButton.setEnabled(false);
        editButton.setOnClickListener(v -> onEditButtonClick());

        profileInfo = view.findViewById(R.id.profile_info);
        spinner = view.findViewById(R.id.spinner);
        profileContent = view.findViewById(R.id.profile_content);

        // The spinner is shown and the content hidden while the request is outstanding.
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        setSpinnerExclusiveVisibility(true);

        // The presenter is created together with the view and immediately asked for the details it
        // will deliver to updateUserProfileDetails.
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
        dialog = getLogoutDialog();
        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onAttach() called with: context = [" + context + "]");
        super.onAttach(context);
        // The host must implement Callback; any other context makes this cast throw
        // ClassCastException.
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach() called");
        super.onDetach();
        callback = null;
    }

    @Override
    public void updateUserProfileDetails(UserProfileDetails details) {
        Log.d(TAG, "updateUserProfileDetails() called ");

        // Null details leave the spinner visible in FAIL state with the content still hidden.
        // Non-null details become three rows: first name, last name, email.
        if (details != null) {
            ArrayList<Map<String, String>> list = new ArrayList<>();
            list.add(addInviteInfo(getResources().getString(R.string.my_profile_label_firstname), details.getFirstName()));
            list.add(addInviteInfo(getResources().getString(R.string.my_profile_label_lastname), details.getLastName()));
            list.add(addInviteInfo(getResources().getString(R.string.my_profile_label_email), details.getEmail()));

            // The "title" and "value" keys of each row map are bound, in that order, to R.id.title
            // and R.id.value in generic_list_row.
            SimpleAdapter adapter = new SimpleAdapter(getContext(), list, R.layout.generic_list_row, new String[]{"title", "value"}, new int[]{R.id.title, R.id.value});
            profileInfo.setAdapter(adapter);

            spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
            setSpinnerExclusiveVisibility(false);

        } else {

            spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);

        }
    }

    /**
     * Exactly one of spinner and content is visible: true shows the spinner and hides the content,
     * false does the reverse.
     */
    private void setSpinnerExclusiveVisibility(boolean isSpinnerVisible)
    {
        spinner.setVisibility(isSpinnerVisible ? View.VISIBLE : View.GONE);
        profileContent.setVisibility(isSpinnerVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds one row map with the title and value keys the adapter expects.
     */
    private Map<String, String> addInviteInfo(String title, String value) {
        Map<String, String> invite = new HashMap<>();
        invite.put("title", title);
        invite.put("value", value);
        return invite;
    }

    @Override
    public void finished(IxsaRiaError error) {
        // An error switches the spinner to FAIL without changing visibility. Success only enables
        // the buttons, since the rows are filled by updateUserProfileDetails.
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
        // Forwards only while attached, since callback is null after onDetach.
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
        presenter.unbindModel();
        super.onDestroy();
    }

    /**
     * Listener for the logout popup. Both buttons dismiss the dialog stored by
     * onLogoutButtonClick, and only the positive one starts the logout.
     */
    private class LogoutDialogListener implements Popup.DialogListener {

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
     * Combines a two-button layout, warning icon, title, message and confirm and cancel labels;
     * the caller shows the returned dialog.
     */
    private AlertDialog getLogoutDialog() {
        Popup popup = new Popup(getActivity(), R.layout.dialog_alert_2_button, R.drawable.icon_warning, R.string.my_profile_logout_dialog_title,
                R.string.my_profile_logout_dialog_message, R.string.my_profile_logout_button, R.string.my_profile_logout_cancel_button,
                new LogoutDialogListener());
        return popup.createDialog();
    }

    /**
     * Implemented by the host activity, as onAttach requires.
     */
    interface Callback {
        /**
         * Notifies the consuming activity that the user has logged out.
         */
        void onLogout();

        /**
         * Notifies the consuming activity about the user's will to edit the profile.
         */
        void onEdit();

        /**
         * Notifies the consuming activity about the user's calling with a wrong password
         */
        void onWrongPassword();
    }

}
