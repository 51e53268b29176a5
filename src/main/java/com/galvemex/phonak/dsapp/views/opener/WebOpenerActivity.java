package com.galvemex.phonak.dsapp.views.opener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galvemex.phonak.dsapp.R;

/**
 * Abstract base class for all activities that provide an info page to open the corresponding BHS web site.
 * <p> All derived classes should implement the abstract getters. The default content fragment
 * {@link WebOpenerContentFragment} is added to this activity in onCreate().
 */
public abstract class WebOpenerActivity extends AppCompatActivity implements WebOpenerContentFragment.Callback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because the fragment transaction below puts the content
        // fragment into R.id.fragment_container, which comes from this layout.
        setContentView(R.layout.activity_web_opener);
        if (savedInstanceState == null) {
            startFragment(new WebOpenerContentFragment());
        }
    }

    @Override
    public void onLinkButton() {
        // The link resource holds the full URL text. The system resolves the ACTION_VIEW intent,
        // so the page opens in another app, not in this activity.
        String link = getResources().getString(getLinkId());
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * The Callback getters only forward to the abstract getters, so subclasses supply plain
     * resource ids and never deal with the fragment.
     */
    @Override
    public int getActivityImageID() {
        return getImageId();
    }

    @Override
    public int getActivityTitleId() {
        return getTitleId();
    }

    @Override
    public int getActivitySubtitleId() {
        return getSubtitleId();
    }

    @Override
    public int getActivityBodyID() {
        return getBodyId();
    }

    @Override
    public int getActivityButtonTextId() {
        return getButtonTextId();
    }

    private void startFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    /**
     * Getter for image to be used for the activity
     */
    protected abstract int getImageId();

    /**
     * Getter for the title of the information shown on the activity
     */
    protected abstract int getTitleId();

    /**
     * Getter for the subtitle of the information shown on the activity
     */
    protected abstract int getSubtitleId();

    /**
     * Getter for the body-text of the information shown on the activity
     */
    protected abstract int getBodyId();

    /**
     * Getter for button label text to open the corresponding BHS web site
     */
    protected abstract int getButtonTextId();

    /**
     * Getter for URL of the corresponding BHS web site
     */
    protected abstract int getLinkId();
}
