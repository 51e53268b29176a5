@file:JvmName("CommonViewExtensionsKt")

package app.ixsaria.ui.common.extensions

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.focus.FocusRequester
import androidx.constraintlayout.motion.widget.MotionLayout

import app.ixsaria.ui.common.ui.common.Constants
import app.ixsaria.ui.common.utils.AccessibilityGroup
import app.ixsaria.ui.common.utils.ClickLiveEvent

import kotlinx.coroutines.delay

val View.centerXFloat: Float
    get() = this.width / 2f

fun View.focusAndShowKeyboard() {
    onFocused { showKeyboard() }
}

/**
 * Focus is requested first so that showKeyboard's isFocused check can pass. If the window has no
 * focus yet, the block is deferred until the window gains it, and it runs at most once.
 */
private fun View.onFocused(block: () -> Unit) {
    fun View.onWindowFocused(block: () -> Unit) {
        // We need to wait until the window gets_focus
        viewTreeObserver.addOnWindowFocusChangeListener(object :
            ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    block()
                    // It’s very important to remove this listener once we are done.
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }

    requestFocus()
    if (hasWindowFocus()) {
        // No need to wait for the window to get focus.
        block()
    } else {
        onWindowFocused(block)
    }
}

private fun View.showKeyboard() {
    // Nothing happens if requestFocus did not give this view focus. The IME request is posted so
    // it runs on a later pass of the UI thread.
    if (isFocused) {
        post {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
    clearFocus()
}

/**
 * Animates the expansion and collapse of a view.
 *
 * This function collapses the view if it is [View.VISIBLE] and expands it otherwise.
 *
 * This function performs GENERAL collapse. If there is any special business logic behind the collapse,
 * it should be placed in [executeOnExpandClick].
 *
 * @param collapsibleView the view that collapses.
 * @param motionLayout the motion layout that contains `collapsibleView`. This is what gets animated.
 * @param accessibilityGroup the clickable view. This is the view that uses accessibility.
 * @param collapsedContentDescription the content description when `collapsibleView` is hidden.
 * @param expandedContentDescription the content description when `collapsibleView` is shown.
 * @param executeOnExpandClick a business logic to be performed when `collapsibleView` is shown.
 *   Default value is null, implying no logic will be performed when expanding.
 */
fun toggleCollapsedState(
    collapsibleView: View,
    motionLayout: MotionLayout,
    accessibilityGroup: AccessibilityGroup,
    collapsedContentDescription: String,
    expandedContentDescription: String,
    executeOnExpandClick: ClickLiveEvent? = null,
) {
    // Both INVISIBLE and GONE count as collapsed, so either state expands the view.
    when (collapsibleView.visibility) {
        View.VISIBLE -> {
            motionLayout.transitionToStart()
            accessibilityGroup.setContentDescription(collapsedContentDescription)
        }
        else -> {
            // Expand the text section.
            motionLayout.transitionToEnd()
            // Update talkback focus
            accessibilityGroup.setContentDescription(expandedContentDescription)
            // Perform additional business logic.
            executeOnExpandClick?.fireEvent()
        }
    }
}

suspend fun View.focusForAccessibility() {
    delay(Constants.accessibilityDelay)
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
}

suspend fun View.enableAccessibilityWithDelay() {
    // If the coroutine is cancelled during the delay, the description stays null.
    val contentDescription = this.contentDescription
    this.contentDescription = null
    delay(Constants.accessibilityDelay)
    this.contentDescription = contentDescription
}

/**
 * Order matters: accessibility is turned off and the description is cleared, then both are
 * restored after one delay. A second delay follows inside focusForAccessibility before focus is
 * moved, so the total wait is two accessibilityDelay periods.
 */
suspend fun View.delayAccessibility() {
    this.disableAccessibility()

    val contentDescription = this.contentDescription
    this.contentDescription = null
    delay(Constants.accessibilityDelay)
    this.contentDescription = contentDescription

    this.enableAccessibility()

    this.focusForAccessibility()
}

fun View.enableAccessibility() {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
}

fun View.disableAccessibility() {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
}

suspend fun FocusRequester.requestFocusWithDelay() {
    delay(Constants.accessibilityComposeDelay)
    requestFocus()
}
