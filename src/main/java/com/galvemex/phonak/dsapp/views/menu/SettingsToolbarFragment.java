/*
 * Runs a toolbar with a title, an optional subtitle, a left button and a menu button that opens a
 * slide-in menu in a full-screen PopupWindow. Settings from XML arrive in onInflate before any
 * view exists; they are kept in fields and applied to the binding in onViewCreated, and later
 * setters update the views only once the view exists. The menu binding is inflated and wired on
 * the first menu tap and then reused, while a new popup is created for each opening. Swipes drag
 * the menu content, a release animates it open or closed, and closing dismisses the popup. When an
 * offline body is set, a ReachabilityPresenter reports connectivity: going offline starts
 * OfflineActivity, and coming back online restarts the host activity.
 */
package com.galvemex.phonak.dsapp.views.menu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.databinding.ActivityMenuBinding;
import com.galvemex.phonak.dsapp.databinding.FragmentSettingsToolbarBinding;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;
import com.galvemex.phonak.dsapp.views.utils.offlineHandling.OfflineActivity;
import com.galvemex.phonak.dsapp.views.utils.offlineHandling.ReachabilityPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SettingsToolbarFragment extends Fragment implements ReachabilityPresenter.InternetOnOfflineView {
    private static final String TAG = SettingsToolbarFragment.class.getSimpleName();
    private FragmentSettingsToolbarBinding binding;
    private ActivityMenuBinding menuBinding;
    private PopupWindow popupWindow;
    private ReachabilityPresenter reachabilityPresenter;
    private int mToolbarTitleStringID = 0;
    private String mToolbarSubtitle = null;
    private int mOfflineBody = 0;
    /**
     * Marks that no previous touch X has been recorded. It is checked before a move delta is
     * computed and is restored when the popup is dismissed.
     */
    private float lastSwipingXPosition = -111111111111f;
    /**
     * True when the last move went toward opening the menu; on release it decides between opening
     * and closing.
     */
    private boolean swipeOrientationLeft = false;
    /**
     * When true, the delayed open animation that follows showing the popup is skipped.
     */
    private boolean gestureDetected = false;
    /**
     * The default left-button state and icon from XML, kept so that resetLeftButton can restore
     * them.
     */
    private boolean defaultValueLeftButtonEnabled = false;
    private boolean leftButtonEnabled = false;
    private int defaultValueLeftButtonIcon = 0;
    private boolean menuButtonVisible = true;

    /**
     * Lets an activity stop connectivity callbacks for the toolbar fragment held at fragmentId; if
     * there is no such fragment it only logs.
     */
    public static void ignoreReachability(FragmentActivity activity, int fragmentId) {
        SettingsToolbarFragment fragment = (SettingsToolbarFragment) activity.getSupportFragmentManager().findFragmentById(fragmentId);
        if (fragment != null) {
            fragment.ignoreReachability();
        } else {
            Log.w(TAG, "Fragment is null");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentSettingsToolbarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The default left-button action finishes the host activity. It returns Unit so that it fits
     * the Function0 callback shape.
     */
    private Unit defaultLeftButtonCallback() {
        requireActivity().finish();
        return Unit.INSTANCE;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        binding.menuButton.setOnClickListener(this::onMenuButtonClicked);
        binding.menuButton.setVisibility(this.menuButtonVisible ? View.VISIBLE : View.INVISIBLE);
        binding.leftButton.setImageResource(this.defaultValueLeftButtonIcon);
        binding.leftButton.setVisibility(this.leftButtonEnabled ? View.VISIBLE : View.INVISIBLE);
        binding.leftButton.setOnClickListener((v) -> defaultLeftButtonCallback());
        // Without a title id the title view keeps whatever the layout defines.
        if (this.mToolbarTitleStringID != 0) {
            updateTitle();
        } else {
            Log.d(TAG, "TitleString should be provided to be displayed");
            setHasOptionsMenu(true);
        }

        // Connectivity monitoring starts only when XML supplied an offline body; the same id is
        // later passed to OfflineActivity.
        if (mOfflineBody != 0) {
            bindReachability();
        }
    }

    public void setTitle(int titleStringID) {
        // A subtitle belongs to its title: switching to a different title clears it, while setting
        // the same title again keeps it.
        if (mToolbarTitleStringID != titleStringID) {
            mToolbarSubtitle = null;
        }

        mToolbarTitleStringID = titleStringID;
        updateTitle();
    }

    public void enableEntireToolbar(boolean enabled) {
        // A disabled toolbar is dimmed to 45% opacity, and both buttons stop taking clicks.
        binding.appBarLayout.setAlpha(enabled ? 1.0f : 0.45f);
        binding.leftButton.setEnabled(enabled);
        binding.menuButton.setEnabled(enabled);
    }

    public void setSubTitle(String text) {
        mToolbarSubtitle = text;
        updateTitle();
    }

    private void updateTitle() {
        // Before the view exists nothing is shown and the values stay in the fields; onViewCreated
        // applies them only when a title id is set.
        if (getView() != null) {
            if (mToolbarTitleStringID != 0) {
                binding.toolbarTitle.setText(mToolbarTitleStringID);
            }

            binding.toolbarSubtitle.setSelected(true);
            binding.toolbarSubtitle.setText(mToolbarSubtitle);
            // A null subtitle hides the subtitle row as GONE, which removes it from the layout.
            binding.toolbarSubtitle.setVisibility(mToolbarSubtitle != null ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isMenuEnabled() {
        return this.menuButtonVisible;
    }

    public void setMenuEnabled(boolean enabled) {
        // Acts only once a view exists; before that, neither the visibility nor the flag changes.
        // Disabling also dismisses an open menu, and the flag makes the menu's touch listener
        // ignore touches.
        if (this.getView() != null) {
            int visibility;
            if (enabled) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
                this.closeMenu();
            }

            this.binding.menuButton.setVisibility(visibility);
            this.menuButtonVisible = enabled;
        }
    }

    public boolean isLeftButtonEnabled() {
        return this.leftButtonEnabled;
    }

    public void setLeftButtonEnabled(boolean enabled) {
        // The flag is always stored so that onViewCreated can apply it; the view is updated only
        // when it exists. INVISIBLE keeps the button's space.
        this.leftButtonEnabled = enabled;
        if (this.getView() != null) {
            int visibility;
            if (enabled) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }

            binding.leftButton.setVisibility(visibility);
        }
    }

    public void setLeftButtonIcon(@DrawableRes int id) {
        binding.leftButton.setImageResource(id);
    }

    public void setLeftButtonCallback(Function0<Unit> leftButtonCallback) {
        // Replaces any earlier click listener, including the default finish action.
        binding.leftButton.setOnClickListener((view) -> {
            leftButtonCallback.invoke();
        });
    }

    /**
     * Restores the XML defaults: the icon, the finish-activity action and the visibility.
     */
    public void resetLeftButton() {
        setLeftButtonIcon(this.defaultValueLeftButtonIcon);
        setLeftButtonCallback(() -> {
            return defaultLeftButtonCallback();
        });
        setLeftButtonEnabled(this.defaultValueLeftButtonEnabled);
    }

    private void bindReachability() {
        reachabilityPresenter = new ReachabilityPresenter(this);
    }

    private void onMenuButtonClicked(View view) {
        // The menu is inflated and wired once, on the first tap, and then reused for every later
        // opening.
        if (menuBinding == null) {
            menuBinding = ActivityMenuBinding.inflate(getLayoutInflater());
            initMenu();
        }

        // A non-null popup means the menu is already showing, so repeated taps do nothing.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(menuBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.getContentView().setOnClickListener(null);
            // Resets these so that the next tap builds a fresh popup and swipe tracking starts
            // without a stale position.
            popupWindow.setOnDismissListener(() -> {
                popupWindow = null;
                lastSwipingXPosition = -111111111111f;
                swipeOrientationLeft = false;
                gestureDetected = false;
            });
            popupWindow.showAtLocation(view, Gravity.START, menuBinding.getRoot().getWidth(), 0);
            //Do not start the menu open animation immediately
            new Handler().postDelayed(() -> {
                // If a gesture was registered during the 100 ms delay, positioning is left to the
                // touch handling.
                if (!gestureDetected) {
                    animateFullyOpen();
                }
            }, 100);
        }
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingsToolbarFragment);
        // Attributes are read by fixed index; a zero id means absent and keeps the current field.
        int titleStringID = a.getResourceId(4, 0);
        if (titleStringID != 0) {
            this.mToolbarTitleStringID = titleStringID;
        }

        int offlineBodyID = a.getResourceId(3, 0);
        if (offlineBodyID != 0) {
            this.mOfflineBody = offlineBodyID;
        }

        // By default the icon is button_back and the button is hidden; the menu button is visible
        // by default.
        this.defaultValueLeftButtonIcon = a.getResourceId(1, R.drawable.button_back);
        this.defaultValueLeftButtonEnabled = a.getBoolean(0, false);
        // No view exists yet at inflation time, so this call only stores the flag.
        this.setLeftButtonEnabled(this.defaultValueLeftButtonEnabled);
        this.menuButtonVisible = a.getBoolean(2, true);
        a.recycle();
    }

    /**
     * Returns the theme resource declared for the host activity, which is passed on to
     * OfflineActivity, or 0 when the lookup fails.
     */
    private int getTheme() {
        try {
            ActivityInfo ai = requireActivity().getPackageManager().getActivityInfo(requireActivity().getComponentName(), 0);
            return ai.getThemeResource();
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }

        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter together with the fragment.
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
        // Reloads the current screen by finishing the host activity and starting a new one with
        // the same intent.
        Intent intent = requireActivity().getIntent();
        requireActivity().finish();
        this.startActivity(intent);
    }

    @Override
    public void onInternetOffline() {
        Log.d(TAG, "onOffline");
        // Uses request code 0; onActivityResult checks only the result code.
        startActivityForResult(OfflineActivity.getOfflineActivityIntent(getContext(), mOfflineBody, mToolbarTitleStringID, getTheme()), 0);
    }

    @Override
    public void initialOfflineState(boolean isOffline) {
        // Being offline when binding opens the offline screen at once, in the same way as
        // onInternetOffline.
        if(isOffline) {
            startActivityForResult(OfflineActivity.getOfflineActivityIntent(getContext(), mOfflineBody, mToolbarTitleStringID, getTheme()), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_BACK_PRESSED leads to a back press; other results are ignored.
        if (resultCode == OfflineActivity.RESULT_BACK_PRESSED) {
            requireActivity().onBackPressed();
        }
    }

    private void navigateTo(ActivityNavigatorName name) {
        // The menu is dismissed before navigating.
        closeMenu();
        ActivityNavigator.sharedInstance.navigateTo(name, getContext());
    }

    private void onLegalButtonClicked() {
        // state is true while the legal sub-items are shown, so the arrow is set to the opposite.
        // Each view is toggled on its own, so all four item and separator pairs must start with
        // the same visibility for the arrow to match.
        boolean state = menuBinding.menuContentLayout.menuPrivacyNotice.getVisibility() == View.VISIBLE;
        menuBinding.menuContentLayout.menuLegal.setOpen(!state);
        toggleVisibility(menuBinding.menuContentLayout.menuPrivacyNotice);
        toggleVisibility(menuBinding.menuContentLayout.menuPrivacyNoticeSeparator);
        toggleVisibility(menuBinding.menuContentLayout.menuAnalytics);
        toggleVisibility(menuBinding.menuContentLayout.menuAnalyticsSeparator);
        toggleVisibility(menuBinding.menuContentLayout.menuAboutApp);
        toggleVisibility(menuBinding.menuContentLayout.menuAboutAppSeparator);
        toggleVisibility(menuBinding.menuContentLayout.menuLicenseAgreements);
        toggleVisibility(menuBinding.menuContentLayout.menuLicenseAgreementsSeparator);
        final ScrollView menuScrollView = menuBinding.menuContentLayout.menuScrollView;
        // Posted so that the scroll runs after the newly shown items are laid out, which brings
        // them into view at the bottom.
        menuScrollView.post(() -> menuScrollView.fullScroll(View.FOCUS_DOWN));
    }

    private void toggleVisibility(View view) {
        view.setVisibility((view.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
    }

    private void closeMenu() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void initMenu() {
        menuBinding.menuContentLayout.menuMenuButton.setOnClickListener(view -> animateFullyClosed());

        // Menu
        menuBinding.menuContentLayout.menuHome.setOnClickListener(view -> navigateTo(ActivityNavigatorName.Home));
        menuBinding.menuContentLayout.menuHearingAids.setOnClickListener(view -> navigateTo(ActivityNavigatorName.HearingAid));
        menuBinding.menuContentLayout.menuRemoteSupport.setOnClickListener(view -> navigateTo(ActivityNavigatorName.RemoteSupportHome));
        menuBinding.menuContentLayout.menuHearingDiary.setOnClickListener(view -> navigateTo(ActivityNavigatorName.HearingDiary));

        // Looked up by id and null-checked instead of accessed through the binding, so menu
        // layouts without this item still work.
        MenuItem healthyLiving = menuBinding.getRoot().findViewById(R.id.menuHealthyLiving);
        if (healthyLiving != null) {
            healthyLiving.setOnClickListener(view -> navigateTo(ActivityNavigatorName.HealthyLiving));
        }

        // Settings
        menuBinding.menuContentLayout.menuManageProfile.setOnClickListener(view -> navigateTo(ActivityNavigatorName.Profile));
        menuBinding.menuContentLayout.menuManageInvites.setOnClickListener(view -> navigateTo(ActivityNavigatorName.ManageInvite));
        menuBinding.menuContentLayout.menuFAQ.setOnClickListener(view -> navigateTo(ActivityNavigatorName.Faq));
        menuBinding.menuContentLayout.menuFeedback.setOnClickListener(view -> navigateTo(ActivityNavigatorName.FeedbackWeb));
        menuBinding.menuContentLayout.menuAppInstructions.setOnClickListener(view -> navigateTo(ActivityNavigatorName.CoachMarks));

        // Legal
        menuBinding.menuContentLayout.menuPrivacyNotice.setOnClickListener(view -> navigateTo(ActivityNavigatorName.PrivacyNotice));
        menuBinding.menuContentLayout.menuAnalytics.setOnClickListener(view -> navigateTo(ActivityNavigatorName.DataCollection));
        menuBinding.menuContentLayout.menuAboutApp.setOnClickListener(view -> navigateTo(ActivityNavigatorName.AboutApp));
        menuBinding.menuContentLayout.menuLicenseAgreements.setOnClickListener(view -> navigateTo(ActivityNavigatorName.LicenseAgreements));
        menuBinding.menuContentLayout.menuLegal.setOnClickListener(view -> onLegalButtonClicked());
        addTargetToGestureRecognizer();
        //Set menu width 80% of toolbar width
        if (getView() != null) {
            // Example: a toolbar 1000 px wide gives a menu 800 px wide.
            int toolbarWidth = getView().findViewById(R.id.toolbar_constraint_layout).getWidth();
            menuBinding.menuContentLayout.getRoot().setLayoutParams(new LinearLayout.LayoutParams((int) (toolbarWidth * 0.8f), LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private void addTargetToGestureRecognizer() {
        menuBinding.getRoot().setOnTouchListener((view, motionEvent) -> {
            // Touches are ignored while the menu button is hidden. Returning false here and below
            // leaves every event unconsumed.
            if (!this.menuButtonVisible) {
                return false;
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                lastSwipingXPosition = motionEvent.getX();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                if (lastSwipingXPosition != -111111111111f) {
                    // A positive delta means the finger moved left, which counts as toward opening
                    // in LTR; in RTL the direction is reversed. Example: moving from x 300 to x
                    // 280 gives a delta of 20, so the content moves 20 px left.
                    float differenceX = lastSwipingXPosition - motionEvent.getX();
                    changeSwipeOrientation(isRTLLanguage() ? differenceX < 0 : differenceX > 0);
                    if (canChangeViewsPosition(differenceX)) {
                        animateToNextPosition(differenceX);
                    }
                }
                lastSwipingXPosition = motionEvent.getX();
            } else {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // On release the menu settles open if the last move went toward opening, and
                    // otherwise closes; any other action, such as cancel, closes it.
                    if (swipeOrientationLeft) {
                        animateFullyOpen();
                    } else {
                        animateFullyClosed();
                    }
                } else {
                    animateFullyClosed();
                }
            }
            return false;
        });
    }

    private void animateToNextPosition(float differenceX) {
        View menuContentLayout = menuBinding.menuContentLayout.getRoot();
        // The content follows the finger because the delta is subtracted from its x.
        menuContentLayout.setX(menuContentLayout.getX() - differenceX);
    }

    private void animateFullyOpen() {
        int menuWidth = menuBinding.menuLinearLayout.getWidth();
        View menuContentLayout = menuBinding.menuContentLayout.getRoot();
        // In LTR the open position lines up the content's right edge with the container's: a
        // container of 1000 and content of 800 give x 200. In RTL the open position is x 0.
        int finalX = isRTLLanguage() ? 0 : menuWidth - menuContentLayout.getWidth();
        menuContentLayout.animate().x(finalX).setDuration(80).start();
    }

    private void animateFullyClosed() {
        int menuWidth = menuBinding.menuLinearLayout.getWidth();
        View menuContentLayout = menuBinding.menuContentLayout.getRoot();
        // The closed position puts the content just outside the container: x equal to the
        // container width in LTR, or minus the content width in RTL. The end action dismisses the
        // popup, and the dismiss listener then resets the swipe state.
        int finalX = isRTLLanguage() ? 0 - menuContentLayout.getWidth() : menuWidth;
        menuContentLayout.animate().x(finalX).setDuration(80).withEndAction(this::closeMenu).start();
    }

    private boolean canChangeViewsPosition(float differenceX) {
        float nextPositionX, lowerLimit, maxLimit;
        View menuContentLayout = menuBinding.menuContentLayout.getRoot();
        View menuLinearLayout = menuBinding.menuLinearLayout;
        if (isRTLLanguage()) {
            lowerLimit = -2 * menuLinearLayout.getWidth();
            maxLimit = menuLinearLayout.getWidth();
        } else {
            // In LTR, a container of 1000 and content of 800 allow x from 200 to 2000, so a drag
            // cannot pull the content past its open position. In RTL the range is −2000 to 1000.
            lowerLimit = menuLinearLayout.getWidth() - menuContentLayout.getWidth();
            maxLimit = 2 * menuLinearLayout.getWidth();
        }
        nextPositionX = menuContentLayout.getX() - differenceX;
        return nextPositionX >= lowerLimit && nextPositionX <= maxLimit;
    }

    private void changeSwipeOrientation(boolean swipeToLeft) {
        this.swipeOrientationLeft = swipeToLeft;
    }

    private boolean isRTLLanguage() {
        return getView() != null && ViewCompat.getLayoutDirection(getView()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
