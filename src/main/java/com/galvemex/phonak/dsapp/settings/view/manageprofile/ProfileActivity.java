/*
 * AndroidAnnotations sets the layout and runs init once the views are bound. The fragment then
 * reports edits back through its Callback.
 */
package com.galvemex.phonak.dsapp.settings.view.manageprofile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.phonak.dsapp.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Hosts the profile screen of the app settings. Editing opens the profile page of the back end in
 * the browser.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_profile)
public class ProfileActivity extends AppCompatActivity implements ProfileFragment.Callback {

    @AfterViews
    void init() {
        // Uses replace rather than add, so a repeated init still leaves one profile fragment in
        // fragment_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ProfileFragment_.builder().build()).commit();
    }

    @Override
    public void onEdit() {
        // The URL is the IXSARIA_BASE_URL configuration parameter with the profile path string
        // appended directly, so any separating slash must come from one of the two.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Factory.instance.getConfiguration().getParameter("IXSARIA_BASE_URL")
                + getString(R.string.my_profile_ixsaria_profile_path))));
    }
}
