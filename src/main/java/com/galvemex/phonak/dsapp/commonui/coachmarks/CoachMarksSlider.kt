/*
 * Shows a paged set of coach-mark slides with dot indicators, optional previous/next/done buttons
 * and an optional close bar, and can auto-advance them as a slideshow. A runnable that reposts
 * itself on a main-thread handler moves the pager every slideDelay until any touch or button press
 * clears slideShowRunning, and attach and detach cancel and repost it. initialize must run after
 * construction to supply data, titles and callback. Until then the titles stay 0, so button
 * updates are skipped and the lateinit dataList is never read. In right-to-left locales the data
 * is reversed and paging starts at the last index, so "next" means a lower index.
 */
package com.galvemex.phonak.dsapp.commonui.coachmarks

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.core.text.BidiFormatter
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.utils.delegates.FindSubViewByIdDelegate

import kotlin.properties.Delegates

/**
 * The showTopBar argument can only be passed from code; when true, the top container is shown and
 * the close button finishes through the callback.
 */
class CoachMarksSlider @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private val showTopBar: Boolean = false
) : FrameLayout(context, attrs, defStyleAttr),
    ViewPager.OnPageChangeListener, View.OnTouchListener {

    private val viewPager: WrappedViewPager by FindSubViewByIdDelegate(R.id.viewPager)
    private val tabLayout: TabLayout by FindSubViewByIdDelegate(R.id.tabDots)
    private val previous: Button? by FindSubViewByIdDelegate()
    private val next: Button? by FindSubViewByIdDelegate()
    private val close: ImageButton? by FindSubViewByIdDelegate()

    private lateinit var dataList: List<CoachMarkData>
    private lateinit var dataContainer: View
    private lateinit var pagerAnimator: ViewPagerAnimator

    /**
     * Only initialize can set this back to true, and the runnable is reposted only from
     * onAttachedToWindow, so a stopped slideshow stays stopped while the view remains attached.
     */
    var slideShowRunning = true
        private set
    private var slideDelay = SLIDE_SHOW_DELAY
    private var currentPage = 0
    private var callback: Callback? = null
    /**
     * These are string resource ids; 0 means not yet set, and any zero makes
     * updateBottomBarButtons return without touching the buttons.
     */
    private var previousButtonTitle = 0
    private var nextButtonTitle = 0
    private var doneButtonTitle = 0
    private var uiHandler: Handler = Handler(Looper.getMainLooper())
    private val slideShowRunnable = SlideShowRunnable()
    private lateinit var viewPagerAdapter: CoachMarksPagerAdapter

    companion object {
        private val TAG = CoachMarksSlider::class.java.name
        private const val SLIDE_SHOW_DELAY = 2000L
        const val PAGER_TRANSITION_DURATION_MS = 800L

        /**
         * Values for sizeType; any value other than FULL_SCREEN gets the modal styling in
         * applySizeStyle.
         */
        const val FULL_SCREEN = 0
        const val MODAL = 1
    }

    /**
     * Each run advances one page and schedules the next run, so the chain ends on the first tick
     * after slideShowRunning turns false.
     */
    private inner class SlideShowRunnable : Runnable {
        override fun run() {
            if (slideShowRunning) {
                animatePagerTransition()
                uiHandler.postDelayed(this, slideDelay)
            }
        }

        private fun animatePagerTransition() {
            pagerAnimator.moveToNext()
        }
    }

    /**
     * Every assignment, even of the same value, posts a restyle, which runs after inflation
     * because it goes through the view's message queue.
     */
    var sizeType: Int by Delegates.observable(FULL_SCREEN) { _, _, _ -> handleSizeChange() }

    private fun handleSizeChange() {
        post { applySizeStyle() }
    }

    init {
        sizeType = FULL_SCREEN
        initView()
        handleSizeChange()
    }

    private fun initView() {
        dataContainer = LayoutInflater.from(context).inflate(R.layout.view_coachmarks_slider, this, true)
        viewPager.setOnTouchListener(this)
        viewPager.addOnPageChangeListener(this)
        tabLayout.setupWithViewPager(viewPager, true)
        pagerAnimator = ViewPagerAnimator(viewPager)
        // This first post uses the fixed default delay, because slideDelay is only replaced later
        // by initialize.
        uiHandler.postDelayed(slideShowRunnable, SLIDE_SHOW_DELAY)
        initBottomBar()
        initTopBar()
    }

    /**
     * The neighbour index depends on direction: in RTL with 3 pages and currentPage 1, nextPage is
     * 0 and the move happens, while at currentPage 0 it is -1 and nothing moves.
     */
    private fun navigateToNextPage() {
        val nextPage = if (isRtl()) currentPage - 1 else currentPage + 1

        if (nextPage >= 0 && nextPage < dataList.size) {
            pagerAnimator.moveToNext()
        }
    }

    private fun navigateToPagePrevious() {
        val previousPage = if (isRtl()) currentPage + 1 else currentPage - 1

        if (previousPage >= 0 && previousPage < dataList.size) {
            pagerAnimator.moveToPrevious()
        }
    }

    private fun initTopBar() {
        if (showTopBar) {
            val fl_top_container = findViewById<FrameLayout>(R.id.fl_top_container)
            fl_top_container.visibility = View.VISIBLE
            close?.setOnClickListener {
                callback?.onFinish()
            }
        }
    }

    private fun initBottomBar() {
        if (previous != null && next != null) {
            previous!!.setOnClickListener {
                // Clicks are ignored while the pager reports a fake drag in progress.
                if (!viewPager.isFakeDragging) {
                    stopSlideShow()
                    navigateToPagePrevious()
                }
            }
            next!!.setOnClickListener {
                if (!viewPager.isFakeDragging) {
                    stopSlideShow()
                    val nextPage = if (isRtl()) currentPage - 1 else currentPage + 1
                    // With 3 pages in LTR and currentPage 2, nextPage is 3, which is out of range,
                    // so the click finishes through the callback instead of moving.
                    val isLastPage = !(nextPage >= 0 && nextPage < dataList.size)

                    if (!isLastPage) {
                        navigateToNextPage()
                    } else if (callback != null) {
                        callback!!.onFinish()
                    } else {
                        Log.d(TAG, "next.onClick: Callback missing!")
                    }
                }
            }
            updateBottomBarButtons()
        }
    }

    /**
     * Buttons are hidden with INVISIBLE rather than GONE. In LTR, previous shows only after page
     * 0, and the last page labels next as done. In RTL with 3 pages: index 2 hides previous, index
     * 1 shows next, and index 0 shows done.
     */
    private fun updateBottomBarButtons() {
        if (isIgnoreButtonsUpdate()) return
        previous?.setText(previousButtonTitle)
        next?.visibility = View.VISIBLE

        val isRtl = isRtl()
        val isLastPageInLTR = !isRtl && currentPage == dataList.size - 1
        val isFirstPageInLtr = isRtl && currentPage <= 0
        val showPreviousButton: Boolean = (isRtl || currentPage > 0) && !(isRtl && currentPage >= dataList.size - 1)

        if (!showPreviousButton) {
            previous!!.visibility = View.INVISIBLE
            next!!.setText(if (dataList.size <= 1) doneButtonTitle else nextButtonTitle)
        } else if (isLastPageInLTR) {
            previous!!.visibility = View.VISIBLE
            next!!.setText(doneButtonTitle)
        } else if (!isFirstPageInLtr) {
            previous!!.visibility = View.VISIBLE
            next!!.setText(nextButtonTitle)
        } else {
            previous!!.visibility = View.VISIBLE
            next!!.setText(doneButtonTitle)
        }
    }

    /**
     * This also guarantees that the non-null assertions below hold, since both buttons are checked
     * here.
     */
    private fun isIgnoreButtonsUpdate(): Boolean {
        return previous == null || next == null
                || previousButtonTitle == 0 || nextButtonTitle == 0 || doneButtonTitle == 0
    }

    fun initialize(initializer: Initializer) {
        // Reversing the data while starting at the last index lets the first data item appear
        // first in RTL.
        dataList = if (isRtl()) {
            initializer.data.reversed()
        } else {
            initializer.data
        }
        callback = initializer.callback
        slideShowRunning = initializer.shouldShowSlideshow
        viewPagerAdapter = CoachMarksPagerAdapter(initializer.fm, dataList)
        viewPager.adapter = viewPagerAdapter
        previousButtonTitle = initializer.previousButtonTitle
        nextButtonTitle = initializer.nextButtonTitle
        doneButtonTitle = initializer.doneButtonTitle
        slideDelay = initializer.slideDelay
        pagerAnimator.duration = initializer.animationDuration

        // This runs with the old currentPage; the posted onPageSelected below recomputes the
        // buttons with the real starting index.
        updateBottomBarButtons()

        currentPage = if (isRtl()) {
            dataList.size - 1
        } else {
            0
        }
        viewPager.currentItem = currentPage

        // Report the initial page selection on the next UI loop pass
        this.post { onPageSelected(currentPage) }
    }

    /**
     * This keeps currentPage in step with the pager, for user swipes, slideshow moves and the
     * posted initial call alike.
     */
    override fun onPageSelected(position: Int) {
        if (!slideShowRunning) stopSlideShow()
        currentPage = position
        viewPagerAdapter.onItemShown(position)

        updateBottomBarButtons()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Unused
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Unused
    }

    private fun stopSlideShow() {
        slideShowRunning = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps the post from initView and this one from forming two parallel
        // slideshow chains.
        uiHandler.removeCallbacks(slideShowRunnable)
        if (slideShowRunning) {
            uiHandler.postDelayed(slideShowRunnable, slideDelay)
        }
    }

    override fun onDetachedFromWindow() {
        // Dropping the pending runnable stops page moves while the view is off-screen.
        uiHandler.removeCallbacks(slideShowRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * Any touch on the pager stops the slideshow, and returning false leaves the swipe for the
     * pager to handle.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        view.performClick()
        stopSlideShow()
        return false

    }

    /**
     * Holds everything initialize needs; animationDuration and slideDelay fall back to the class
     * defaults.
     */
    class Initializer(
        var fm: FragmentManager,
        var data: List<CoachMarkData>,
        var callback: Callback,
        var shouldShowSlideshow: Boolean,
        var previousButtonTitle: Int,
        var nextButtonTitle: Int,
        var doneButtonTitle: Int,
        var animationDuration: Long = PAGER_TRANSITION_DURATION_MS,
        var slideDelay: Long = SLIDE_SHOW_DELAY
    )

    private fun applySizeStyle() {
        /**
         * Both parents must be LinearLayouts in view_coachmarks_slider, or these casts throw.
         */
        val layoutDots = tabLayout.layoutParams as LinearLayout.LayoutParams
        val layoutParams = viewPager.layoutParams as LinearLayout.LayoutParams
        /**
         * The modal style lets the pager take the remaining weight and wrap its height, with no
         * gap under the dots; full screen uses zero weight and an 8dp dimension margin.
         */
        if (sizeType != FULL_SCREEN) {
            layoutDots.bottomMargin = 0
            layoutParams.weight = 1f
            viewPager.wrapHeight = true
        } else {
            layoutDots.bottomMargin = resources.getDimensionPixelSize(R.dimen.size_8dp)
            layoutParams.weight = 0f
            viewPager.wrapHeight = false
        }
        /**
         * The params are assigned back so the new margin and weight trigger a new layout pass.
         */
        tabLayout.layoutParams = layoutDots
        tabLayout.invalidate()
        viewPager.layoutParams = layoutParams
        viewPager.invalidate()
    }

    /**
     * onFinish is called from the close button and from next when no further page exists.
     */
    interface Callback {
        fun onFinish()
    }

    /**
     * The direction comes from the default locale through BidiFormatter, not from the view's
     * layout direction.
     */
    private fun isRtl() = BidiFormatter.getInstance().isRtlContext
}
