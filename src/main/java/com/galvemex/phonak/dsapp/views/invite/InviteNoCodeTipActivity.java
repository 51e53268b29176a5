/*
 * Shows a tip screen whose toolbar title depends on the LoadInvitesFragment.Section given in the
 * launch intent. The title string resource is picked from the section and passed to the
 * SettingsToolbarFragment that the layout contains.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.menu.SettingsToolbarFragment;

public class InviteNoCodeTipActivity extends AppCompatActivity {
    private static final String SECTION = "section";

    /**
     * The enum is stored as a Serializable extra and read back in getToolbarTitle with get() and a
     * cast.
     */
    public static Intent createIntent(Context context, LoadInvitesFragment.Section section) {
        Intent intent = new Intent(context, InviteNoCodeTipActivity.class);
        intent.putExtra(SECTION, section);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_no_code_tip);

        // Found by id in the inflated layout; setContentView must run before this lookup.
        SettingsToolbarFragment settingsToolbarFragment = (SettingsToolbarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.toolbar_fragment);
        settingsToolbarFragment.setTitle(getToolbarTitle());
    }

    private int getToolbarTitle() {
        LoadInvitesFragment.Section section = (LoadInvitesFragment.Section) getIntent().getExtras().get(SECTION);
        // Each handled section maps to its own title resource. Any other value reaches the throw
        // below, which names the section.
        switch(section) {
            case MY_INVITES:
                return R.string.my_invitations_title;
            case HEARING_DIARY:
                return R.string.em_hd_title;
            case REMOTE_SUPPORT:
                return R.string.rs_title;
        }
        throw new RuntimeException("Unknown section: " + section.name());
    }
}
