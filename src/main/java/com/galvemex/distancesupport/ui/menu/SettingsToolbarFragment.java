/*
 * Shows a toolbar with a title, an optional subtitle, and home and back buttons tinted to match
 * the title, and slides a side menu popup in from the home button. onInflate reads XML attributes
 * for the title, the offline body text and the button visibility before onCreateView builds the
 * buttons. onViewCreated then shows the title and, when an offline body was given, starts a
 * ReachabilityPresenter that calls back into this fragment. Going offline opens OfflineActivity
 * for a result, and coming back online restarts the host activity. The popup view is inflated once
 * and reused, and its touch listener keeps drag state in fields that closeMenu resets whenever the
 * menu closes.
 */
package com.galvemex.distancesupport.ui.menu;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvemex.common.ui.navigator.ActivityNavigator;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.utils.offlineHandling.OfflineActivity;
import com.galvemex.distancesupport.ui.utils.offlineHandling.ReachabilityPresenter;

public class SettingsToolbarFragment extends Fragment implements ReachabilityPresenter.InternetOnOfflineView {

    private static final String TAG = SettingsToolbarFragment.class.getSimpleName();

    private ImageButton backButton;
    private ImageButton homeButton;
    private int mToolbarTitleStringID = 0;
    private String mToolbarSubtitle = null;
    private LayoutInflater layoutInflater;
    private PopupWindow popupWindow;
    private int mOfflineBody = 0;
    /**
     * Last touch X of the current drag; the constant marks that no position has been recorded yet,
     * and closeMenu restores it.
     */
    private float lastSwipingXPosition = -1.1111111e11f;
    /**
     * Direction of the latest drag step, read on ACTION_UP to choose where the menu ends up.
     */
    private boolean swipeOrientationLeft = false;
    /**
     * Read by the delayed runnable after the popup opens; closeMenu clears it.
     */
    private boolean gestureDetected = false;
    private View popupView;
    /**
     * Initial button visibility. onInflate overrides both values from XML, and homeIconEnabled
     * also decides whether the popup handles drags.
     */
    private boolean backButtonEnabled = false;
    private boolean homeIconEnabled = true;
    private ReachabilityPresenter reachabilityPresenter;

    /**
     * Lets a host activity stop reachability callbacks by finding the fragment through its layout
     * id. Because the presenter is cleared, a second call does nothing more.
     */
    public static void ignoreReachability(Activity activity, int fragmentId) {
        SettingsToolbarFragment fragment = (SettingsToolbarFragment) activity.getFragmentManager().findFragmentById(fragmentId);
        if (fragment != null) {
            fragment.ignoreReachability();
        } else {
            Log.w(TAG, "Fragemnt is null");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        View v = inflater.inflate(R.layout.fragment_settings_toolbar, container, false);

        homeButton = v.findViewById(R.id.home_button);
        // Visibility comes from the flags onInflate has already set. INVISIBLE keeps each button's
        // space in the toolbar layout.
        homeButton.setOnClickListener(view -> onMenuHomeClick(view));
        homeButton.setVisibility(homeIconEnabled ? View.VISIBLE : View.INVISIBLE);

        backButton = v.findViewById(R.id.back_button);
        backButton.setOnClickListener(view -> onMenuBackClick(view));
        backButton.setVisibility(backButtonEnabled ? View.VISIBLE : View.INVISIBLE);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When neither XML nor setTitle gave a title, the title view is left as it is and the
        // fragment asks for an options menu instead.
        if (mToolbarTitleStringID != 0) {
            updateTitle();
        } else {
            Log.d(TAG, "TitleString should be provided to be displayed");
            this.setHasOptionsMenu(true);
        }
        // Reachability is watched only when an offline body resource was given in XML.
        if (mOfflineBody != 0) {
            bindReachability();
        }
    }

    public void disableBackButton() {
        backButton.setVisibility(View.INVISIBLE);
    }

    public void enableBackButton() {
        backButton.setVisibility(View.VISIBLE);
    }

    public void setTitle(int titleStringID) {
        // Changing to a different title drops the subtitle; setting the same id again keeps it.
        if (this.mToolbarTitleStringID != titleStringID) {
            mToolbarSubtitle = null;
        }
        this.mToolbarTitleStringID = titleStringID;
        updateTitle();
    }

    public void setSubtitle(String titleString) {
        this.mToolbarSubtitle = titleString;
        updateTitle();
    }

    /**
     * Views are read through getView, so this and the other view setters need the fragment's view
     * to exist.
     */
    private void updateTitle() {
        if (mToolbarTitleStringID != 0) {
            TextView title = getView().findViewById(R.id.toolbar_title);
            title.setText(mToolbarTitleStringID);
            // The buttons are re-tinted with the title's text colors each time a title is shown.
            setButtonsTint(title.getTextColors());
        }
        TextView subtitle = getView().findViewById(R.id.toolbar_subtitle);
        // A TextView set to marquee scrolls only while it is selected. A null subtitle hides the
        // view with GONE.
        subtitle.setSelected(true);
        subtitle.setText(mToolbarSubtitle);
        subtitle.setVisibility(mToolbarSubtitle != null ? View.VISIBLE : View.GONE);
    }

    public void setMenuEnabled(boolean enabled) {
        ImageButton button = (ImageButton) getView().findViewById(R.id.home_button);
        button.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        // Disabling also dismisses an open menu. The stored flag also turns off drag handling in
        // the popup's touch listener.
        if (!enabled) {
            closeMenu();
        }
        homeIconEnabled = enabled;
    }

    public void setBackButtonEnabled(boolean enabled) {
        this.backButtonEnabled = enabled;
        ImageButton button = (ImageButton) getView().findViewById(R.id.back_button);
        button.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean isBackButtonEnabled() {
        return this.backButtonEnabled;
    }

    private void setButtonsTint(ColorStateList tintList) {
        homeButton.setImageTintList(tintList);
        backButton.setImageTintList(tintList);
    }

    private void bindReachability() {
        reachabilityPresenter = new ReachabilityPresenter(this);
    }

    private void onMenuHomeClick(View view) {
        startSettingsActivity();
    }

    private void onMenuBackClick(View view) {
        getActivity().finish();
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingsToolbarFragment);
        int titleID = a.getResourceId(R.styleable.SettingsToolbarFragment_toolbar_title, 0);
        if (titleID != 0) {
            this.mToolbarTitleStringID = titleID;
        }
        int offlineBody = a.getResourceId(R.styleable.SettingsToolbarFragment_toolbar_offline_body, 0);
        if (offlineBody != 0) {
            mOfflineBody = offlineBody;
        }
        backButtonEnabled = a.getBoolean(R.styleable.SettingsToolbarFragment_toolbar_back_enabled, false);
        homeIconEnabled = a.getBoolean(R.styleable.SettingsToolbarFragment_toolbar_home_icon_enabled, true);
        a.recycle();
    }

    private int getTheme() {
        // Returns 0 when the activity info cannot be found; the result is passed on to the offline
        // screen.
        int theme = 0;
        try {
            theme = getActivity().getPackageManager().getActivityInfo(getActivity().getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return  theme;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the presenter so that no reachability callbacks reach a destroyed fragment.
        ignoreReachability();
    }

    private void ignoreReachability() {
        if (reachabilityPresenter != null) {
            reachabilityPresenter.destroyPresenter();
            reachabilityPresenter = null;
        }
    }

    @Override
    public void onInternetOnline() {
        Log.d(TAG, "onOnline VLD");
        // Restarts the host activity with the same intent that started it.
        Intent intent = getActivity().getIntent();
        getActivity().finish();
        startActivity(intent);
    }

    @Override
    public void onInternetOffline() {
        Log.d(TAG, "onOffline");
        // Request code 0 sends the offline screen's result back to onActivityResult below.
        Intent offlineIntent = OfflineActivity.getOfflineActivityIntent(getContext(), mOfflineBody, mToolbarTitleStringID, getTheme());
        startActivityForResult(offlineIntent, 0);
    }

    @Override
    public void initialOfflineState(boolean isOffline) {
        // Opens the same offline screen as onInternetOffline, but only when the presenter reports
        // being offline at start.
        if (isOffline) {
            Intent offlineIntent = OfflineActivity.getOfflineActivityIntent(getContext(), mOfflineBody, mToolbarTitleStringID, getTheme());
            startActivityForResult(offlineIntent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_BACK_PRESSED from the offline screen makes the host go back. Any other result
        // keeps it.
        if (resultCode == OfflineActivity.RESULT_BACK_PRESSED) {
            getActivity().onBackPressed();
        }
    }

    private void navigateTo(ActivityNavigatorName activity) {
        // Every menu destination opens through the shared navigator with a slide-in-up animation.
        ActivityNavigator.sharedInstance.navigateTo(activity, getContext(), R.anim.slide_in_up);
    }

    private void onLegalButtonClicked(View view) {
        // hidden is true while the legal sub-items are showing, so the row's arrow is set to open
        // exactly when they are about to appear.
        boolean hidden = popupView.findViewById(R.id.menuPrivacyNotice).getVisibility() == View.VISIBLE;
        ((MenuItem)view).setOpen(!hidden);
        // Each sub-item and its separator switch between VISIBLE and GONE together.
        toggleView(R.id.menuPrivacyNotice);
        toggleView(R.id.menuPrivacyNoticeSeparator);
        toggleView(R.id.menuAnalytics);
        toggleView(R.id.menuAnalyticsSeparator);
        toggleView(R.id.menuAboutApp);
        toggleView(R.id.menuAboutAppSeparator);
        toggleView(R.id.menuLicenseAgreements);
        toggleView(R.id.menuLicenseAgreementsSeparator);
        ScrollView scrollView = (ScrollView) popupView.findViewById(R.id.menuScrollView);
        // The scroll is posted so it runs after the visibility changes are laid out, bringing the
        // expanded items into view at the bottom.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    private void toggleView(int id) {
        View subView = popupView.findViewById(id);
        // Ids that are not in the popup layout are skipped.
        if (subView != null) subView.setVisibility(subView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void closeMenu() {
        // Drag state is reset even when no popup exists, so the next drag starts from the marker
        // value.
        if (popupWindow != null) popupWindow.dismiss();

        lastSwipingXPosition = -1.1111111e11f;
        swipeOrientationLeft = false;
        gestureDetected = false;
    }

    private void initMenu() {
        initMenuElement(R.id.menuHome);
        initMenuElement(R.id.menuHearingAids);
        initMenuElement(R.id.menuRemoteSupport);
        initMenuElement(R.id.menuHearingDiary);
        initMenuElement(R.id.menuManageProfile);
        initMenuElement(R.id.menuManageInvites);
        initMenuElement(R.id.menuFAQ);
        initMenuElement(R.id.menuFeedback);

        initMenuElement(R.id.menuAppInstructions);

        initMenuElement(R.id.menuLegal);
        initMenuElement(R.id.menuPrivacyNotice);
        initMenuElement(R.id.menuAnalytics);
        initMenuElement(R.id.menuAboutApp);
        initMenuElement(R.id.menuLicenseAgreements);

        initMenuElement(R.id.menuMenuButton);

        // Listeners are attached only once, because initMenu runs only on the first inflation of
        // the popup view.
        addTargetToGestureRecognizer();

        View contentLayout = popupView.findViewById(R.id.menuContentLayout);
        // Uses the toolbar's laid-out width, so the menu must open after layout. A 1000 px toolbar
        // gives 800 px wide menu content.
        int width = getView().findViewById(R.id.toolbar_constraint_layout).getWidth();
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams((int) getPercentageValue((float) width, 80.0f), ViewGroup.LayoutParams.MATCH_PARENT));

    }

    private void initMenuElement(int id) {
        popupView.findViewById(id).setOnClickListener(view -> {
            // Navigation items close the menu first. Legal stays open so it can expand its
            // section, and the menu button closes the menu in its own branch below.
            if (view.getId() != R.id.menuLegal && view.getId() != R.id.menuMenuButton) {
                closeMenu();
            }

            if (view.getId() == R.id.menuHome) {
                navigateTo(ActivityNavigatorName.Home);
            }  else if (view.getId() == R.id.menuHearingAids) {
                navigateTo(ActivityNavigatorName.HearingAid);
            } else if (view.getId() == R.id.menuRemoteSupport) {
                navigateTo(ActivityNavigatorName.RemoteSupportHome);
            } else if (view.getId() == R.id.menuHearingDiary) {
                navigateTo(ActivityNavigatorName.HearingDiary);
            } else if (view.getId() == R.id.menuManageProfile) {
                navigateTo(ActivityNavigatorName.Profile);
            } else if (view.getId() == R.id.menuManageInvites) {
                navigateTo(ActivityNavigatorName.ManageInvite);
            } else if (view.getId() == R.id.menuAppInstructions) {
                navigateTo(ActivityNavigatorName.CoachMarks);
            } else if (view.getId() == R.id.menuFAQ) {
                navigateTo(ActivityNavigatorName.Faq);
            } else if (view.getId() == R.id.menuFeedback) {
                navigateTo(ActivityNavigatorName.FeedbackWeb);
            } else if (view.getId() == R.id.menuLegal) {
                onLegalButtonClicked(view);
            } else if (view.getId() == R.id.menuPrivacyNotice) {
                navigateTo(ActivityNavigatorName.PrivacyNotice);
            } else if (view.getId() == R.id.menuAnalytics) {
                navigateTo(ActivityNavigatorName.DataCollection);
            } else if (view.getId() == R.id.menuAboutApp) {
                navigateTo(ActivityNavigatorName.AboutApp);
            } else if (view.getId() == R.id.menuLicenseAgreements) {
                navigateTo(ActivityNavigatorName.LicenseAgreements);
            } else if (view.getId() == R.id.menuMenuButton) {
                closeMenu();
            }
        });
    }

    private void addTargetToGestureRecognizer() {
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false here and below leaves the event unconsumed, so the popup's own
                // click handling still runs.
                if (!homeIconEnabled) return false;

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // A new touch records its start X, and each move step then works out the
                    // direction from it.
                    lastSwipingXPosition = motionEvent.getX();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    if (lastSwipingXPosition == -1.1111111e11f) {
                        lastSwipingXPosition = motionEvent.getX();
                    } else {
                        // A positive difference means the finger moved toward the left edge: going
                        // from x=300 to x=260 gives 40, which counts as left in LTR. In RTL the
                        // sign test is reversed, so a 40 px move to the right counts as left.
                        float difference = lastSwipingXPosition - motionEvent.getX();

                        if (isRTLLanguage()) {
                            changeSwipeOrientation(difference < 0.0f);
                        } else {
                            changeSwipeOrientation(difference > 0.0f);
                        }

                        // The content follows the finger only while its new X stays inside the
                        // bounds from canChangeViewsPosition.
                        if (canChangeViewsPosition(difference)) {
                            animateToNextPosition(difference);
                        }
                        lastSwipingXPosition = motionEvent.getX();
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // On release the last drag direction decides the outcome: left moves the
                    // content to the open position, and otherwise the menu closes.
                    animateToEndPosition(swipeOrientationLeft);
                } else {
                    // Any other action, such as a cancel, closes the menu.
                    animateToEndPosition(false);
                }

                return false;
            }
        });
    }

    private void startSettingsActivity() {
        // The popup content is inflated and wired once, then reused on every later opening.
        if (popupView == null) {

            popupView = layoutInflater.inflate(R.layout.activity_menu, null);
            initMenu();
        }

        // A parent means the content is still attached to a showing window, so a second open
        // request is ignored.
        if (popupView.getParent() == null) {
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.anim.rotate);

            // An empty click listener makes the content view clickable, so it takes ACTION_DOWN
            // and keeps receiving the MOVE and UP events that the drag listener needs.
            popupWindow.getContentView().setOnClickListener(v -> {});
            popupWindow.setOnDismissListener(() -> {});
            popupWindow.showAtLocation(getView(), Gravity.START, 0, 0);
            Handler handler = new Handler();

            Runnable runnable;
            runnable = () -> {
                if (!gestureDetected) {
                    animateToEndPosition(true);
                }
            };
            // After 100 ms the content moves to its open position, unless gestureDetected has been
            // set by then.
            handler.postDelayed(runnable, 100L);
        } else {
            Log.e(TAG, "popupView has already a parent. Ignore startSettingsActivity()");
        }

    }

    private void animateToNextPosition(float difference) {
        View contentLayout = popupView.findViewById(R.id.menuContentLayout);
        // Shifts the content by the drag step: a difference of 40 at X 200 puts it at 160.
        contentLayout.setX(contentLayout.getX() - difference);
    }

    private void animateToEndPosition(boolean isLeft) {
        int leftItemWidth = popupView.findViewById(R.id.menuLinearLayout).getWidth();
        View contentLayout = popupView.findViewById(R.id.menuContentLayout);
        if (isLeft) {
            // Example with a 200 px left area and 800 px content: in LTR the open X is 200 - 800 =
            // -600 and the closed X is 200; in RTL they are 0 and -800.
            contentLayout.setX(isRTLLanguage() ? 0.0f : leftItemWidth - contentLayout.getWidth());
        } else {
            contentLayout.setX(isRTLLanguage() ? -1 * contentLayout.getWidth() : leftItemWidth);
            closeMenu();
        }
    }

    private boolean canChangeViewsPosition(float difference) {

        View contentLayout = popupView.findViewById(R.id.menuContentLayout);
        View leftItem = popupView.findViewById(R.id.menuLinearLayout);
        // futurePosition is where animateToNextPosition would put the content.
        float futurePosition = contentLayout.getX() - difference;
        float startPosition, endPosition;

        if (isRTLLanguage()) {
            startPosition = -2 * leftItem.getWidth();
            endPosition = leftItem.getWidth();
        } else {
            // With a 200 px left area and 800 px content, LTR allows X from -600 to 400 and RTL
            // allows -400 to 200, both ends included. A step from 200 with a difference of 50
            // gives 150, which is allowed.
            startPosition = leftItem.getWidth() - contentLayout.getWidth();
            endPosition = 2 * leftItem.getWidth();
        }

        return futurePosition >= startPosition && futurePosition <= endPosition;
    }

    private void changeSwipeOrientation(boolean isLeft) {
        swipeOrientationLeft = isLeft;
    }

    private boolean isRTLLanguage() {
       // Reads the direction from the fragment's view, so that view must exist.
       return ViewCompat.getLayoutDirection(getView()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    private float getPercentageValue(float weight, float proportional) {
        // Returns the given percentage of weight, so 1000 at 80 gives 800.
        return weight * (proportional / 100.0f);
    }
}
