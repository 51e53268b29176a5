/*
 * Shows a log-in-or-register screen whose title, image and texts depend on which feature sent the
 * user here, read from the host activity's FROM_ACTIVITY_ID intent extra. The Login and Register
 * buttons replace the host's fragment_container with the credential or registration fragment and
 * push that change on the back stack, so Back returns to this message. All views are looked up
 * through the host activity rather than this fragment's own view.
 */
package com.galvemex.phonak.dsapp.views.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary.FeedbackListActivity;
import com.galvemex.phonak.dsapp.views.invite.ManageInvitesActivity;
import com.galvemex.phonak.dsapp.views.loginregister.login.EnterDetailsFragment;
import com.galvemex.phonak.dsapp.views.loginregister.register.EmailNameFragment;
import com.galvemex.phonak.dsapp.views.remotesupport.RemoteSupportHomeActivity;

public class LoginMessageFragment extends Fragment {

    /**
     * Kept as fields because the init methods fill them in after onViewCreated has looked them up.
     */
    private TextView toolbarTitle;
    private ImageView titleImage;
    private TextView notLoggedInTextView;
    private TextView notLoggedInTextViewBody;
    private Button loginButton;
    private Button registerButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        toolbarTitle = getActivity().findViewById(R.id.toolbar_title);
        titleImage = getActivity().findViewById(R.id.titleImage);
        notLoggedInTextView = getActivity().findViewById(R.id.notLoggedInTextView);
        notLoggedInTextViewBody = getActivity().findViewById(R.id.notLoggedInTextViewBody);

        loginButton = getActivity().findViewById(R.id.loginButton);
        loginButton.setOnClickListener(v -> loginButtonTouched());
        registerButton = getActivity().findViewById(R.id.registerButton);
        registerButton.setOnClickListener(v -> registerButtonTouched());


        Intent incomingIntent = getActivity().getIntent();
        // The extra holds a fully qualified class name. For example, ManageInvitesActivity's name
        // selects the invitation texts. A name that matches none of the three checks, or a missing
        // extra, falls back to the generic message.
        if (incomingIntent.hasExtra("FROM_ACTIVITY_ID")) {
            String idOfActivity = incomingIntent.getStringExtra("FROM_ACTIVITY_ID");
            if (idOfActivity.equals(ManageInvitesActivity.class.getName())) {
                initInvitationLoginMessage();
            } else {
                if (idOfActivity.equals(RemoteSupportHomeActivity.class.getName())) {
                    initRemoteSupportLoginMessage();
                } else {
                    if (idOfActivity.equals(FeedbackListActivity.class.getName())) {
                        initHearingDiaryLoginMessage();
                    } else {
                        initGenericLoginMessage();
                    }
                }
            }
        } else {
            // Show Generic Login Page
            initGenericLoginMessage();
        }

    }

    /**
     * The back-stack entry is tagged with the new fragment's class name.
     */
    private void loginButtonTouched() {
        EnterDetailsFragment enterDetailsFragment = new EnterDetailsFragment();

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

        // addToBackStack means Back pops EnterDetailsFragment and restores this message instead of
        // leaving the activity.
        fragmentTransaction
                .replace(R.id.fragment_container, enterDetailsFragment)
                .addToBackStack(enterDetailsFragment.getClass().getName())
                .commit();

    }

    private void registerButtonTouched() {

        EmailNameFragment emailNameFragment = new EmailNameFragment();

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

        // Same pattern as login: the registration screen replaces the container and can be undone
        // with Back.
        fragmentTransaction
                .replace(R.id.fragment_container, emailNameFragment)
                .addToBackStack(emailNameFragment.getClass().getName())
                .commit();

    }

    /**
     * Only the toolbar title, image and body are set here. The subtitle and both button labels
     * keep whatever the layout defines.
     */
    private void initGenericLoginMessage() {
        toolbarTitle.setText("Generic Text");
        titleImage.setImageResource(R.drawable.settings_illustration_main);
        notLoggedInTextViewBody.setText("Please log in to be able to access this feature. Generic");
    }

    /**
     * Each feature-specific variant sets all six views from that feature's own string and drawable
     * resources, overriding the layout defaults.
     */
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
