package com.galvemex.mobilesdk.sharedui.coachmarks

import android.content.Context
import android.os.Handler
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentManager
import android.support.v4.text.BidiFormatter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import com.galvemex.mobilesdk.sharedui.R
import com.galvemex.mobilesdk.sharedui.utils.delegates.FindSubViewByIdDelegate
import kotlin.properties.Delegates

/**
 * Use [CoachMarksView.Initializer] builder to help you configure and display [CoachMarksView] properly.
 */
class CoachMarksView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, val showTopBar: Boolean = false
) : FrameLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener,
    View.OnTouchListener {

    interface Callback {
        fun onFinish()
    }

    /**
     * Use [CoachMarksView.Initializer] builder to initialize the view properly
     * and holds all parameters used for view initialization.
     */
    class Initializer(
        var fm: FragmentManager, var data: List<CoachMarkData>, var callback: CoachMarksView.Callback,
        var shouldShowSlideshow: Boolean, var previousButtonTitle: Int,
        var nextButtonTitle: Int, var doneButtonTitle: Int,
        var animationDuration: Long = PAGER_TRANSITION_DURATION_MS, var slideDelay: Long = SLIDE_SHOW_DELAY
    )

    companion object {
        private val TAG = CoachMarksView::class.java.name
        private const val SLIDE_SHOW_DELAY = 2000L
        const val PAGER_TRANSITION_DURATION_MS = 800L
        const val FULL_SCREEN = 0
        const val MODAL = 1
    }

    /**
     * Holds current size type, the change is handled in [handleSizeChange] method.
     */
    var sizeType by Delegates.observable(FULL_SCREEN) { _, _, _ ->
        handleSizeChange()
    }

    /**
     * Handle size change and apply the size style on UI thread.
     */
    internal fun handleSizeChange() {
        // Posted so the style is applied on the UI thread after the layout is inflated and
        // attached.
        post {
            applySizeStyle()
        }
    }

    /**
     * Holds whether the slideshow is running or user has interacted with the view and it was stopped.
     */
    var slideShowRunning: Boolean = true
        private set

    /**
     * Holds delay used for slideshow runnable.
     */
    private var slideDelay: Long = SLIDE_SHOW_DELAY

    /**
     * Holds reference to main view pager.
     */
    private val viewPager: WrappedViewPager by FindSubViewByIdDelegate(R.id.viewPager)

    /**
     * Holds reference to tab layout.
     */
    private val tabLayout: TabLayout by FindSubViewByIdDelegate(R.id.tabDots)

    /**
     * Holds reference to Button used to navigate to the previous page.
     */
    private val previous: Button? by FindSubViewByIdDelegate()

    /**
     * Holds reference to Button used to navigate to the next page.
     */
    private val next: Button? by FindSubViewByIdDelegate()

    /**
     * Holds reference to ImageButton used to close coach marks view.
     */
    private val close: ImageButton? by FindSubViewByIdDelegate()

    /**
     * Holds data set added into coach marks view.
     */
    private lateinit var dataList: List<CoachMarkData>

    /**
     * Holds adapter for [viewPager].
     */
    private lateinit var viewPagerAdapter: CoachMarksPagerAdapter

    /**
     * Holds reference to parent wrapper view.
     */
    private lateinit var dataContainer: View

    /**
     * Holds current page of the view pager.
     */
    private var currentPage: Int = 0

    /**
     * Callback used to notify parent listener when user finished reading through coach marks items
     * or the close button was clicked.
     */
    private var callback: Callback? = null

    /**
     * Holds title for the button used to navigate to the previous page.
     */
    private var previousButtonTitle: Int = 0

    /**
     * Holds title for the button used to navigate to the next page.
     */
    private var nextButtonTitle: Int = 0

    /**
     * Holds title for the button used to finish viewing coach marks pager.
     */
    private var doneButtonTitle: Int = 0

    /**
     * Holds reference to a handler used to manage pager transitions.
     */
    private var uiHandler: Handler = Handler()

    /**
     * Holds reference to ViewPageAnimator object used to manage pager transition duration.
     */
    private lateinit var pagerAnimator: ViewPagerAnimator

    init {
        // Delegates.observable fires even when the value is unchanged, so this assignment also
        // queues applySizeStyle.
        sizeType = FULL_SCREEN
        initView()
        handleSizeChange()
    }

    /**
     * Initialize view logic.
     */
    private fun initView() {
        val inflater = LayoutInflater.from(context)
        dataContainer = inflater.inflate(R.layout.view_coachmarks, this, true)
        viewPager.let {
            it.setOnTouchListener(this)
            it.addOnPageChangeListener(this)
        }

        tabLayout.setupWithViewPager(viewPager, true)
        pagerAnimator = ViewPagerAnimator(viewPager)
        // The first tick uses the fixed default because initialize has not run yet. Later ticks
        // use slideDelay. The slideshow runs from construction until initialize or a user action
        // turns it off.
        uiHandler.postDelayed(SlideShowRunnable(), SLIDE_SHOW_DELAY)

        initBottomBar()
        initTopBar()
    }

    /**
     * Navigate to next page.
     */
    private fun navigateToNextPage() {
        // In RTL, moving forward lowers the index. For example, page 2 of 3 goes to 1.
        // Out-of-range targets are silently ignored.
        val nextPage = if (isRtl) currentPage - 1 else currentPage + 1
        if (nextPage < 0 || nextPage >= dataList.size) {
            return
        }

        pagerAnimator.moveToNext()
    }

    /**
     * Navigate to previous page.
     */
    private fun navigateToPagePrevious() {
        val nextPage = if (isRtl) currentPage + 1 else currentPage - 1
        if (nextPage < 0 || nextPage >= dataList.size) {
            return
        }

        pagerAnimator.moveToPrevious()
    }

    /**
     * Initialize top bar buttons and handle click events.
     */
    private fun initTopBar() {
        if (showTopBar) {
            findViewById<FrameLayout>(R.id.fl_top_container)!!.let {
                it.visibility = View.VISIBLE
                close?.let {
                    it.setOnClickListener {
                        // With no callback set, the close button does nothing.
                        callback?.onFinish()
                    }
                }
            }
        }
    }

    /**
     * Initializes bottom bar actions.
     */
    private fun initBottomBar() {
        // The bottom bar is handled only when the layout contains both buttons.
        if (previous == null || next == null) return

        previous?.setOnClickListener {
            // Clicks are ignored during a fake drag, so a second navigation does not start while
            // the pager is still moving.
            if (!viewPager.isFakeDragging) {
                stopSlideShow()
                navigateToPagePrevious()
            }
        }

        next?.setOnClickListener {
            if (!viewPager.isFakeDragging) {
                stopSlideShow()

                val isRtl = isRtl
                // This repeats the bounds check from navigateToNextPage because going past the
                // last page must finish the coach marks instead of doing nothing.
                val nextPage = if (isRtl) currentPage - 1 else currentPage + 1
                if (nextPage < 0 || nextPage >= dataList.size) {
                    callback?.let { callback ->
                        callback.onFinish()
                    } ?: Log.d(TAG, "next.onClick: Callback missing!")

                } else {
                    navigateToNextPage()
                }
            }
        }

        updateBottomBarButtons()
    }

    /**
     * Update previous, next and done button's titles and visibility.
     * If titles are not set, or any prerequisite, titles will not be updated.
     */
    private fun updateBottomBarButtons() {
        // Titles stay 0 until initialize runs. This early return therefore also keeps the call
        // from initBottomBar from reading dataList before it is set.
        if (isIgnoreButtonsUpdate()) return

        previous?.apply { setText(previousButtonTitle) }
        next?.apply { visibility = View.VISIBLE }

        val isRtl = isRtl
        val maxPageIndex = dataList.size - 1
        val showPrevious: Boolean
        val nextButtonTitle: Int

        //In RTL the pages are reversed, so the first page is the last index
        val isFirstPage = if (isRtl) currentPage >= maxPageIndex else currentPage <= 0
        val isLastPage = if (isRtl) currentPage <= 0 else currentPage == maxPageIndex

        if (isFirstPage) {
            showPrevious = false
            nextButtonTitle = if (isLastPage) this.doneButtonTitle else this.nextButtonTitle
        } else if (isLastPage) {
            showPrevious = true
            nextButtonTitle = this.doneButtonTitle
        } else {
            showPrevious = true
            nextButtonTitle = this.nextButtonTitle
        }

        val visibilityPrevious = when (showPrevious) {
            true -> View.VISIBLE
            // INVISIBLE rather than GONE, so the hidden button still takes up its layout space.
            false -> View.INVISIBLE
        }

        previous?.visibility = visibilityPrevious
        next?.apply { setText(nextButtonTitle) }
    }

    /**
     * Helper method to check if updating buttons should be skipped.
     */
    private fun isIgnoreButtonsUpdate() = (
            previous == null ||
                    next == null ||
                    previousButtonTitle == 0 ||
                    nextButtonTitle == 0 ||
                    doneButtonTitle == 0
            )

    /**
     * Initialize coach marks view, data set, buttons etc..
     * The initializer parameter holds all the data used for initialization.
     * @See [Initializer] for more information.
     * This method should be called always after CoachMarksView layout is initialized.
     */
    fun initialize(initializer: Initializer) {
        // In RTL the list is stored reversed, so the first item sits at the last index and the
        // pager swipes the natural way. For example, data [A, B, C] becomes [C, B, A] and the view
        // opens on index 2, showing A.
        dataList = if (isRtl) initializer.data.reversed() else initializer.data
        callback = initializer.callback

        slideShowRunning = initializer.shouldShowSlideshow

        viewPagerAdapter = CoachMarksPagerAdapter(initializer.fm, dataList)
        viewPager.adapter = viewPagerAdapter

        previousButtonTitle = initializer.previousButtonTitle
        nextButtonTitle = initializer.nextButtonTitle
        doneButtonTitle = initializer.doneButtonTitle

        slideDelay = initializer.slideDelay
        pagerAnimator.duration = initializer.animationDuration

        updateBottomBarButtons()

        //RTL expected behaviour to start from last page
        currentPage = if (isRtl) dataList.lastIndex else 0
        viewPager.currentItem = currentPage

        // Posted so that onItemShown and the button update always run for the starting page, even
        // if setting currentItem does not dispatch onPageSelected.
        post {
            onPageSelected(currentPage)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        //Do nothing
    }

    override fun onPageSelected(position: Int) {
        if (!slideShowRunning) stopSlideShow()

        currentPage = position
        viewPagerAdapter.onItemShown(position)

        updateBottomBarButtons()
    }

    /**
     * Stop the slide show.
     * This method's called when user interact with the view and slide show animations should stop.
     */
    private fun stopSlideShow() {
        slideShowRunning = false
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //Do nothing
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Returning false lets the pager still handle the swipe. Any touch stops the slideshow for
        // good.
        view.performClick()
        stopSlideShow()
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        uiHandler.removeCallbacksAndMessages(null)
        if (slideShowRunning) uiHandler.postDelayed(SlideShowRunnable(), slideDelay)
    }

    override fun onDetachedFromWindow() {
        uiHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Apply the current size style.
     * The size style can be FULL_SCREEN or MODAL.
     */
    private fun applySizeStyle() {
        // Both casts require the tab layout and the pager to sit directly inside a LinearLayout in
        // view_coachmarks.
        val tabLayoutParams = tabLayout.layoutParams as LinearLayout.LayoutParams
        val pagerLayoutParams = viewPager.layoutParams as LinearLayout.LayoutParams

        // Any value other than FULL_SCREEN gets the MODAL style.
        if (sizeType == FULL_SCREEN) {
            tabLayoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.size_8dp)
            viewPager.wrapHeight = false
            pagerLayoutParams.weight = 0f
        } else {
            tabLayoutParams.bottomMargin = 0
            viewPager.wrapHeight = true
            pagerLayoutParams.weight = 1f
        }

        tabLayout.apply {
            layoutParams = tabLayoutParams
            invalidate()
        }

        viewPager.apply {
            layoutParams = pagerLayoutParams
            invalidate()
        }
    }

    /**
     * Get whether layout is RTL or not.
     */
    val isRtl: Boolean
        get() {
            // This follows the default locale through BidiFormatter, not this view's layout
            // direction. It is read again on each call.
            return BidiFormatter.getInstance().isRtlContext
        }

    /**
     * Runnable used for executing animated view pager transition.
     */
    private inner class SlideShowRunnable : Runnable {
        override fun run() {
            // Once slideShowRunning is false the runnable is not reposted, so setting it back to
            // true later does not restart the slideshow.
            if (slideShowRunning) {
                animatePagerTransition()
                uiHandler.postDelayed(this, slideDelay)
            }
        }

        /**
         * Animate view pager transition.
         */
        private fun animatePagerTransition() {
            pagerAnimator.moveToNext()
        }
    }
}
