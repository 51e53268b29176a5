package com.galvemex.distancesupport.ui.pager;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import android.support.design.widget.TabLayout;
import com.galvemex.distancesupport.ui.R;

/**
 * A PagerFragment that features generic title, text and a lottie animation per page.
 * The amount of pages to be shown and their content can be specified
 * by the activity hosting the fragment via the fragment arguments.
 * <p>
 *     The 'previous' and 'next' navigation buttons of the hosting activity are used for page navigation
 *     when both of them are present. The hosting activity must implement PagerFragment.Callback, which is
 *     called when the user completes the pager.
 * </p>
 * <p>
 *     In order to visualize the page content, the fragment contains a FragmentPagerAdapter
 *     that manages and shows the page Fragments.
 * </p>
 */
public class PagerFragment extends Fragment implements ViewPager.OnPageChangeListener, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, View.OnTouchListener {

    public static final String PAGER_ARRAY = "PAGER_ARRAY";
    public static final String SHOULD_SHOW_SLIDE_SHOW = "SHOULD_SHOW_SLIDE_SHOW";
    private static final int PAGER_TRANSITION_DURATION_MS = 800;
    private static final long SLIDE_SHOW_DELAY = 5000;
    private String TAG = PagerFragment.class.getName();


    private Handler handler = new Handler();

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private int currentPage;
    /**
     * This value is replaced in onCreateView from SHOULD_SHOW_SLIDE_SHOW, and it is false when
     * that argument is missing. Only onCreateView ever sets it back to true.
     */
    private boolean slideShowRunning = true;
    /**
     * This flag marks page changes made by code, so that onPageSelected does not treat them as
     * user actions.
     */
    private boolean slideShowSwitching;

    /**
     * This flag makes sure navigateToNextActivity fires only once. It is cleared when the user
     * steps back a page.
     */
    private boolean alreadyDone = false;

    /**
     * The last animated drag position during a slide show transition
     */
    private int oldDragPosition;


    public interface Callback {
        /**
         * When contained in a host that implements this interface,
         * this is called when the user completes the pager fragment.
         */
        void navigateToNextActivity();

    }


    @Override
    public void onAnimationUpdate(final ValueAnimator animator) {
        if (getContext() == null) {
            /*
              Activity might be destroyed already. Therefore pause the animation.
             */
            Log.d(TAG, "onAnimationUpdate() valueAnimator paused");
            animator.pause();
            return;
        }

        // The animated value runs from 0 to about one page width. dragOffset is the distance moved
        // since the last frame.
        int newDragPosition = (int) animator.getAnimatedValue();
        int dragOffset = newDragPosition - oldDragPosition;
        oldDragPosition = newDragPosition;

        final int pageCount = pagerAdapter.getCount();
        // currentPage already holds the target set in animatePagerTransition. When the target is
        // the first page, the show has wrapped around, so the pager scrolls back instead of
        // fake-dragging.
        if ((isRTL() && (currentPage == pageCount - 1)) || (!isRTL() && (currentPage == 0))) {

            // Reset if in first / last page
            viewPager.setCurrentItem(currentPage, true);
        } else {
            // In LTR a negative drag reveals the next page. In RTL the pages are mirrored, so the
            // drag keeps its sign.
            dragOffset = !isRTL() ? -dragOffset : dragOffset;
            viewPager.fakeDragBy(dragOffset);

        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    // Callbacks from Animator.AnimatorListener
    @Override
    public void onAnimationStart(Animator animation) {
        // The flag is set before the fake drag selects a new page, so onPageSelected keeps the
        // slide show running.
        slideShowSwitching = true;
        updateBottomBarButtons();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Every animation starts with beginFakeDrag, so both end and cancel must end the drag to
        // keep the two calls paired.
        viewPager.endFakeDrag();
        slideShowSwitching = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        viewPager.endFakeDrag();
        slideShowSwitching = false;
    }

    // Callbacks from OnPageChangeListener
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int newPosition) {
        /*
         * Don't stop slideshow when:
         * Using fakeDrag (during slide show).
         * Restoring the current page in onResume().
         */
        if (!slideShowSwitching) {
            // Any page change the user causes stops the slide show for good, because the runnable
            // stops reposting itself.
            stopSlideShow();
        }
        currentPage = newPosition;
        updateBottomBarButtons();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        /*
         calling performClick() removes a lint warning in the onTouch method
         This is not a real click, thus ignore return value
        */
        v.performClick();
        // Returning false lets the ViewPager still handle the swipe after the slide show has been
        // stopped.
        stopSlideShow();
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.fragment_pager, container, false);

        viewPager = view.findViewById(R.id.viewPager);

        final int[] pageArray = getPageArray();

        slideShowRunning = this.getArguments().getBoolean(PagerFragment.SHOULD_SHOW_SLIDE_SHOW);

        pagerAdapter = new PagerAdapter(getChildFragmentManager(), pageArray);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnTouchListener(this);

        // Start from position 0 for LTR and from last page in case of RTL
        currentPage = isRTL() ? pagerAdapter.getCount() - 1 : 0;

        tabLayout = view.findViewById(R.id.tabDots);
        initBottomBarButtons();
        return view;
    }

    /**
     * Reverses the order of the pages when display layout is in RTL mode.
     *
     * @return the mirrored array of pager page contents or the original one if in LTR mode.
     */
    private int[] getPageArray() {
        int[] unmirroredArray = this.getArguments().getIntArray(PAGER_ARRAY);

        if (isRTL()) {

            int[] mirroredArray = new int[unmirroredArray.length];

            // The array is reversed triple by triple, and each triple keeps its own order. For
            // example, [a1,a2,a3,b1,b2,b3] becomes [b1,b2,b3,a1,a2,a3]. The length is expected to
            // be a multiple of 3.
            for (int unmirroredPosition = unmirroredArray.length - 3, mirroredPosition = 0; unmirroredPosition >= 0; unmirroredPosition -= 3, mirroredPosition += 3) {

                mirroredArray[mirroredPosition] = unmirroredArray[unmirroredPosition];
                mirroredArray[mirroredPosition + 1] = unmirroredArray[unmirroredPosition + 1];
                mirroredArray[mirroredPosition + 2] = unmirroredArray[unmirroredPosition + 2];

            }

            return mirroredArray;
        }

        return unmirroredArray;
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
        // The first automatic transition comes after 5 s. The runnable then reposts itself every 5
        // s while slideShowRunning stays true.
        handler.postDelayed(new SlideShowRunnable(), SLIDE_SHOW_DELAY);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager, true);
        // Restoring the page fires onPageSelected. The flag keeps that call from stopping the
        // slide show.
        slideShowSwitching = true;
        navigateToPage(currentPage);
        slideShowSwitching = false;
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
        // The slide show does not start again on a later onResume unless the view is recreated,
        // since only onCreateView resets the flag.
        stopSlideShow();
        handler.removeCallbacksAndMessages(null);
        // onResume adds this listener and the TabLayout listener every time, so both are removed
        // here to avoid duplicates.
        viewPager.clearOnPageChangeListeners();
    }

    private void navigateToPage(int pageIndex) {
        // Indexes outside the page range are ignored silently.
        if (pageIndex < pagerAdapter.getCount() && pageIndex >= 0) {
            currentPage = pageIndex;
            viewPager.setCurrentItem(pageIndex, true);
        }
    }

    private void navigateToPreviousPage(@SuppressWarnings("unused") View v) {
        // In RTL the pages are mirrored, so "previous" means a higher index.
        int nextPage = isRTL() ? currentPage + 1 : currentPage - 1;

        final boolean nextPageIsValid = nextPage >= 0 && nextPage < pagerAdapter.getCount();
        if (nextPageIsValid) {
            alreadyDone = false;
            navigateToPage(nextPage);
        }

    }

    private void navigateToNextPage(@SuppressWarnings("unused") View v) {

        int nextPage = isRTL() ? currentPage - 1 : currentPage + 1;

        final boolean nextPageIsValid = nextPage >= 0 && nextPage < pagerAdapter.getCount();

        if (nextPageIsValid) {
            navigateToPage(nextPage);
        } else {

            // Past the last page the host is told to move on. The host must implement Callback, or
            // the cast fails.
            Callback activity = (Callback) getActivity();
            if (activity != null && !alreadyDone) {
                alreadyDone = true;
                activity.navigateToNextActivity();
            } else {
                Log.d(TAG, "next.onClick: Callback missing!");
            }
        }
    }

    private void initBottomBarButtons() {
        final FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }
        final Button previous = activity.findViewById(R.id.previous);
        final Button next = activity.findViewById(R.id.next);

        // The bottom bar buttons belong to the host activity and are optional. They are wired only
        // when both are present.
        if (previous != null && next != null) {
            previous.setText(R.string.cm_navigate_previous_button);
            previous.setOnClickListener(this::navigateToPreviousPage);
            next.setOnClickListener(this::navigateToNextPage);

            updateBottomBarButtons();
        }
    }

    /**
     * Updates the text labels for the bottom bar navigation buttons - 'previous' and 'next' on LTR (left to right layout)
     * and 'next' and 'previous' on RTL (right to left layout) depending on
     * whether the user has reached a page lower limit or an upper limit, in order to know when to display the
     * "Done" label on the right button. If we are not at the limits (either lower or upper), then display
     * 'Next' and 'Previous' labels according to LTR/RTL layout.
     */
    private void updateBottomBarButtons() {

        final FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        final Button previous = activity.findViewById(R.id.previous);
        final Button next = activity.findViewById(R.id.next);

        if (previous != null && next != null) {


            // Update limits and 'done' label
            final int lastPosition = pagerAdapter.getCount() - 1;

            // The limits are visual. In RTL the lowest index is shown at the right, so it counts
            // as the upper limit.
            boolean isLowerLimit = (!isRTL() && (currentPage == 0))
                || (isRTL() && (currentPage == lastPosition));

            boolean isUpperLimit = (!isRTL() && (currentPage == lastPosition))
                || (isRTL() && (currentPage == 0));

            previous.setVisibility(isLowerLimit ? View.INVISIBLE : View.VISIBLE);
            next.setText(isUpperLimit ? R.string.cm_navigate_done_button : R.string.cm_navigate_next_button);
        }
    }

    private boolean isRTL() {
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }


    private void stopSlideShow() {
        slideShowRunning = false;
    }

    private class SlideShowRunnable implements Runnable {

        @Override
        public void run() {

            if (slideShowRunning) {
                animatePagerTransition();
                handler.postDelayed(this, SLIDE_SHOW_DELAY);
            }
        }

        private ValueAnimator getValueAnimator() {


            // The drag covers the width minus the start padding, which is about one page.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, viewPager.getWidth() - viewPager.getPaddingStart());
            valueAnimator.addListener(PagerFragment.this);
            valueAnimator.addUpdateListener(PagerFragment.this);
            valueAnimator.setDuration(PAGER_TRANSITION_DURATION_MS);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            return valueAnimator;
        }

        private void animatePagerTransition() {

            // The slide show wraps around. In LTR with 4 pages, page 3 goes to 0. In RTL, page 0
            // goes to 3, and other pages go to the one before. A page count of 0 would divide by
            // zero in LTR.
            currentPage = isRTL() ? ((currentPage > 0) ? currentPage : pagerAdapter.getCount()) - 1 : (currentPage + 1) % pagerAdapter.getCount();

            // Resetting to 0 makes the first update's offset start from the beginning of the drag.
            oldDragPosition = 0;
            viewPager.beginFakeDrag();

            final ValueAnimator valueAnimator = getValueAnimator();
            valueAnimator.start();
        }
    }
}
