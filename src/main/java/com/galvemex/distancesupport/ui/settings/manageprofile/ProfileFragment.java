/*
 * Shows the user's first name, last name and email in a list, with logout and edit buttons that
 * live in the hosting activity's layout. After views are bound, init shows only a spinner and asks
 * a ProfileFragmentPresenter for the details. The presenter answers through the ProfileView
 * methods: first updateUserProfileDetails, which fills the list, and then finished, which enables
 * the buttons. Edit clicks and the privacy or password outcomes are passed to the hosting activity
 * through Callback. Logout goes through a confirmation dialog before it reaches the presenter.
 */
package com.galvemex.distancesupport.ui.settings.manageprofile;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * This fragment shows user profile details.
 */
@EFragment(resName = "fragment_profile")
public class ProfileFragment extends Fragment implements ProfileView {

    private static final String TAG = ProfileFragment.class.getSimpleName();

    /**
     * Callbacks implemented by the hosting activity
     */
    interface Callback {
        /**
         * Called when the edit button is clicked.
         */
        void onEdit();

        /**
         * Called when the presenter reports that the privacy notice must be accepted or that the
         * password is wrong.
         */
        void onFinish();
    }

    /**
     * Created in init; onDestroy unbinds it, so it must exist by then.
     */
    private ProfileFragmentPresenter presenter;

    @ViewById
    ListView profileInfo;

    @ViewById
    SpinnerDoubleTextView spinner;

    private Button logoutButton;
    private Button editButton;

    /**
     * Kept so the dialog listener can dismiss the instance currently shown; it is replaced on each
     * logout click.
     */
    private AlertDialog dialog;
    /**
     * Set in onAttach and cleared in onDetach, so onEdit and onFinish can only be delivered while
     * the fragment is attached.
     */
    private Callback callback;

    @AfterViews
    public void init() {
        Log.d(TAG, "init() called");

        // The buttons must be found before setSpinnerExclusiveVisibility runs, because that method
        // changes their visibility.
        logoutButton = (Button) getActivity().findViewById(R.id.logout);
        editButton = (Button) getActivity().findViewById(R.id.edit);

        // Both stay disabled until finished reports no error, so edit and logout can't be used
        // before the details have loaded.
        logoutButton.setEnabled(false);
        editButton.setEnabled(false);

        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        setSpinnerExclusiveVisibility(true);
        // Replies to this request come back through updateUserProfileDetails, finished,
        // onUpdatePrivacyNotice or onWrongPassword.
        presenter = new ProfileFragmentPresenter(this);
        presenter.requestProfileDetails();
    }

    @Click(resName = "edit")
    void onEdit() {
        Log.d(TAG, "onEdit() called");
        callback.onEdit();
    }

    @Click(resName = "logout")
    void onLogout() {
        Log.d(TAG, "onLogout() called");

        dialog = getLogoutDialog();
        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onAttach() called with: context = [" + context + "]");
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement Callback.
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
        // Null details leave the spinner in its FAIL state, with the list and buttons still
        // hidden.
        if (userProfileDetails != null) {
            // Rows appear in insertion order: first name, last name, email.
            ArrayList<Map<String, String>> subscriptions = new ArrayList<>();

            subscriptions.add(addInviteInfo(getResources().getString(R.string.settings_app_your_profile_label_firstname),
                    userProfileDetails.getFirstName()));
            subscriptions.add(addInviteInfo(getResources().getString(R.string.settings_app_your_profile_label_lastname),
                    userProfileDetails.getLastName()));
            subscriptions.add(addInviteInfo(getResources().getString(R.string.settings_app_your_profile_label_email),
                    userProfileDetails.getEmail()));

            // The key array must match the keys set in addInviteInfo; each key's value goes into
            // the view with the matching id in generic_list_row, so the first-name row fills
            // R.id.title with the label and R.id.value with the name.
            SimpleAdapter subscriptionIdsAdapter = new SimpleAdapter(getContext(), subscriptions,
                    R.layout.generic_list_row,
                    new String[]{"title", "value"},
                    new int[]{R.id.title, R.id.value});

            profileInfo.setAdapter(subscriptionIdsAdapter);

            spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
            setSpinnerExclusiveVisibility(false);
        } else {
            spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        }
    }

    /**
     * true shows only the spinner; false hides the spinner and shows the list and both buttons.
     */
    private void setSpinnerExclusiveVisibility(boolean onlySpinner) {
        spinner.setVisibility(onlySpinner ? View.VISIBLE : View.GONE);
        logoutButton.setVisibility(onlySpinner ? View.GONE : View.VISIBLE);
        editButton.setVisibility(onlySpinner ? View.GONE : View.VISIBLE);
        profileInfo.setVisibility(onlySpinner ? View.GONE : View.VISIBLE);
    }

    private Map<String, String> addInviteInfo(String title, String value) {
        Map<String, String> listItemMap = new HashMap<>();
        listItemMap.put("title", title);
        listItemMap.put("value", value);
        return listItemMap;
    }

    @Override
    public void finished(IxsaRiaError error) {
        // A non-null error marks the spinner failed and leaves both buttons disabled; a null error
        // enables them.
        if (error != null) {
            Log.e(TAG, "Failed to get profile details: " + error);
            spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        } else {
            logoutButton.setEnabled(true);
            editButton.setEnabled(true);
        }
    }

    @Override
    public void onUpdatePrivacyNotice() {
        callback.onFinish();
    }

    @Override
    public void onWrongPassword() {
        callback.onFinish();
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter from the user profile model so that it no longer calls into this
        // fragment.
        presenter.unbindModel();
        super.onDestroy();
    }

    private AlertDialog getLogoutDialog() {
        // A two-button alert: the positive button logs out and the negative one only closes the
        // dialog.
        MessageBox dialogAlert = new MessageBox(getActivity(),
                R.layout.dialog_alert_2_button,
                R.drawable.icon_warning,
                R.string.settings_app_your_profile_logout_dialog_title,
                R.string.settings_app_your_profile_logout_dialog_message,
                R.string.settings_app_your_profile_logout_button,
                R.string.settings_app_your_profile_logout_cancel_button,
                new LogoutDialogListener());

        return dialogAlert.createDialog();
    }

    private class LogoutDialogListener implements MessageBox.DialogListener {
        @Override
        public void onPositiveButtonClicked() {
            // dialog holds the instance returned by getLogoutDialog, which onLogout assigns before
            // calling show.
            dialog.dismiss();

            presenter.logout();
        }

        @Override
        public void onNegativeButtonClicked() {
            dialog.dismiss();
        }
    }
}
