/*
 * Tells a signed-out user that a feature needs login and offers login and registration. The title,
 * image and texts are chosen from the FROM_ACTIVITY_ID extra of the host activity's intent,
 * compared against the class names of the invitations, remote support and hearing diary screens;
 * any other value, or no extra, gives the generic message. Login and register each replace the
 * container with their form and push a back stack entry, so Back returns to this message.
 */
package com.galvemex.distancesupport.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.hearingdiary.hearingdiary.FeedbackListActivity;
import com.galvemex.distancesupport.ui.invite.ManageInvitesActivity;
import com.galvemex.distancesupport.ui.loginregister.login.EnterDetailsFragment;
import com.galvemex.distancesupport.ui.loginregister.register.EmailNameFragment;
import com.galvemex.distancesupport.ui.remotesupport.RemoteSupportHomeActivity;

public class LoginMessageFragment extends Fragment {

    private TextView toolbarTitle;
    private ImageView titleImage;
    private TextView notLoggedInTextView;
    private TextView notLoggedInTextViewBody;
    private Button loginButton;
    private Button registerButton;
    /**
     * Must match the key the host activity's launcher uses; its value is compared with fully
     * qualified class names, not simple names.
     */
    private final String FROM_ACTIVITY_ID = "FROM_ACTIVITY_ID";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // All views are looked up through the host activity rather than the inflated view, so each
        // id must exist in the activity's hierarchy at this point; a missing one leaves a null
        // field and the calls that follow throw NullPointerException.
        toolbarTitle = getActivity().findViewById(R.id.toolbar_title);
        titleImage = getActivity().findViewById(R.id.titleImage);
        notLoggedInTextView = getActivity().findViewById(R.id.notLoggedInTextView);
        notLoggedInTextViewBody = getActivity().findViewById(R.id.notLoggedInTextViewBody);
        loginButton = getActivity().findViewById(R.id.loginButton);
        loginButton.setOnClickListener(opt -> loginButtonTouched());
        registerButton = getActivity().findViewById(R.id.registerButton);
        registerButton.setOnClickListener(opt -> registerButtonTouched());

        Intent intent = getActivity().getIntent();
        // For example, an extra equal to RemoteSupportHomeActivity.class.getName() selects the
        // remote support title, image, texts and button labels.
        if (intent.hasExtra(FROM_ACTIVITY_ID)) {
            String id = intent.getStringExtra(FROM_ACTIVITY_ID);
            if (id.equals(ManageInvitesActivity.class.getName()))
                initInvitationLoginMessage();
            else if (id.equals(RemoteSupportHomeActivity.class.getName()))
                initRemoteSupportLoginMessage();
            else if (id.equals(FeedbackListActivity.class.getName()))
                initHearingDiaryLoginMessage();
            else
                initGenericLoginMessage();
        } else {
            initGenericLoginMessage();
        }
    }

    private void loginButtonTouched() {
        Fragment fragment = new EnterDetailsFragment();
        // The entry is named after the fragment class; in ProfileActivity a non-empty back stack
        // makes Back pop to this message instead of going home.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    private void registerButtonTouched() {
        // Same pattern as login: replaced into the shared container and pushed, so Back returns
        // here.
        Fragment fragment = new EmailNameFragment();
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    /**
     * Sets only the toolbar title, image and body, leaving the subtitle and both button labels as
     * the layout defines them; each feature variant below sets all six views.
     */
    private void initGenericLoginMessage() {
        toolbarTitle.setText("Generic Text");
        titleImage.setImageResource(R.drawable.settings_illustration_main);
        notLoggedInTextViewBody.setText("Please log in to be able to access this feature. Generic");
    }

    private void initInvitationLoginMessage() {
        toolbarTitle.setText(R.string.my_invitations_title);
        titleImage.setImageResource(R.drawable.my_invitations_header);
        notLoggedInTextView.setText(R.string.my_invitations_not_logged_in_subtitle);
        notLoggedInTextViewBody.setText(R.string.my_invitations_not_logged_in_body);
        loginButton.setText(R.string.my_invitations_not_logged_in_login_button);
        registerButton.setText(R.string.my_invitations_not_logged_in_register_button);
    }

    private void initRemoteSupportLoginMessage() {
        toolbarTitle.setText(R.string.rs_title);
        titleImage.setImageResource(R.drawable.rs_locked_header);
        notLoggedInTextView.setText(R.string.rs_not_logged_in_subtitle);
        notLoggedInTextViewBody.setText(R.string.rs_not_logged_in_body);
        loginButton.setText(R.string.rs_not_logged_in_login_button);
        registerButton.setText(R.string.rs_not_logged_in_register_button);
    }

    private void initHearingDiaryLoginMessage() {
        toolbarTitle.setText(R.string.em_hd_title);
        titleImage.setImageResource(R.drawable.em_hd_locked_header);
        notLoggedInTextView.setText(R.string.em_hd_not_logged_in_subtitle);
        notLoggedInTextViewBody.setText(R.string.em_hd_not_logged_in_body);
        loginButton.setText(R.string.em_hd_not_logged_in_login_button);
        registerButton.setText(R.string.em_hd_not_logged_in_register_button);
    }


}
