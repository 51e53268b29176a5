/*
 * Shows one page of a pager by reading its position and a flat int array of resource ids from the
 * fragment arguments. It fills a title, a details text and a Lottie animation from three
 * consecutive entries of that array. The animation plays only while the page is visible to the
 * user. The visibility hint can arrive before or after the view exists, so onCreateView checks the
 * hint itself, and setUserVisibleHint acts only once animationView is set.
 */
package com.galvemex.distancesupport.ui.pager;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.helper.ScreenResolutionHelper;

public class PagerPageFragment extends Fragment {

    public static final String POSITION = "position";
    public static final String ARGUMENTLIST = "argumentlist";
    private static final String TAG = PagerPageFragment.class.getSimpleName();

    private LottieAnimationView animationView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_pager_page, container, false);
        // Each page uses three consecutive entries (title, details, animation), so page 2 starts
        // at index 6 and reads indexes 6, 7 and 8.
        int position = getArguments().getInt(POSITION) * 3;
        int[] argumentlist = getArguments().getIntArray(ARGUMENTLIST);

        TextView title = view.findViewById(R.id.text_title);
        TextView details = view.findViewById(R.id.text_details);

        animationView = view.findViewById(R.id.animation_view);
        float screenScaleFactor = ScreenResolutionHelper.getScaleFactor(getContext());
        animationView.setScale(screenScaleFactor);

        // Index position + 2 must exist, so a 6-entry array serves only pages 0 and 1. A page out
        // of range is logged and keeps the layout's own content.
        if (argumentlist.length > position + 2 && position >= 0) {
            title.setText(argumentlist[position]);
            details.setText(argumentlist[position + 1]);
            animationView.setAnimation(argumentlist[position + 2]);

            if (getUserVisibleHint()) {
                playAnimation();
            } else {
                cancelAnimation();
            }

        } else {
            Log.e(TAG, "Unexpected page request - " + (position / 3));
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Null until onCreateView has run; a hint set earlier is applied there instead.
        if (animationView != null) {
            if (isVisibleToUser) {
                playAnimation();
            } else {
                cancelAnimation();
            }
        }
    }

    private void playAnimation() {
        animationView.playAnimation();
    }

    private void cancelAnimation() {
        animationView.cancelAnimation();
        // Rewinds to the first frame, so the next play starts from the beginning.
        animationView.setProgress(0.0f);
    }
}
