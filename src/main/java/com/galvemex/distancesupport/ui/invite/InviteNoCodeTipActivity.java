/*
 * Displays a fixed layout whose toolbar title depends on the section passed in. createIntent
 * stores the Section enum as a serializable extra, and getToolbarTitle reads it back to pick the
 * title string resource.
 */
package com.galvemex.distancesupport.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.menu.SettingsToolbarFragment;

public class InviteNoCodeTipActivity extends AppCompatActivity
{
    private static final String SECTION = "section";

    public static Intent createIntent(Context context, LoadInvitesFragment.Section section)
    {
        Intent intent = new Intent(context, InviteNoCodeTipActivity.class);
        intent.putExtra(SECTION, section);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_no_code_tip);
        // Looked up through the framework fragment manager rather than the support one, so the
        // toolbar must be a framework fragment declared in the layout.
        SettingsToolbarFragment toolbarFragment = (SettingsToolbarFragment)getFragmentManager().findFragmentById(R.id.toolbarfragment);
        toolbarFragment.setTitle(getToolbarTitle());
    }

    private int getToolbarTitle()
    {
        Bundle bundle = getIntent().getExtras();
        LoadInvitesFragment.Section section = (LoadInvitesFragment.Section)bundle.get(SECTION);

        switch (section)
        {
            case MY_INVITES:
                return R.string.my_invitations_title;

            case HEARING_DIARY:
                return R.string.em_hd_title;

            case REMOTE_SUPPORT:
                return R.string.rs_title;
        }

        // Reached only if a Section constant has no case above.
        throw new RuntimeException("Unknown section: " + section.name());
    }
}
