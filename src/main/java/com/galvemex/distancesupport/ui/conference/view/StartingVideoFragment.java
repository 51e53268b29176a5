/*
 * Shows a spinner image turned by the rotate animation resource once the views are bound.
 */
package com.galvemex.distancesupport.ui.conference.view;

import android.support.v4.app.Fragment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.galvemex.distancesupport.ui.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(resName="fragment_starting_video")
public class StartingVideoFragment extends Fragment {

    @ViewById
    ImageView spinner;

    @AfterViews
    public void init() {
        // Needs getContext, which is available here because the views are already bound.
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        spinner.startAnimation(rotate);
    }

}
