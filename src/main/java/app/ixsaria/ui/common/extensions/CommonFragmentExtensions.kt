package app.ixsaria.ui.common.extensions

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import app.ixsaria.android.common.R
import app.ixsaria.ui.common.ui.SimpleUiMessages

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.launch

/**
 * Provides a [ViewModel] whose instance is created by [viewModelProducer], allowing
 * assisted constructor params in [ViewModel]s that use assisted injection.
 */
inline fun <reified T : ViewModel> Fragment.assistedViewModel(
    noinline viewModelProducer: () -> T,
): Lazy<T> = viewModels<T>(
    factoryProducer = {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // viewModels asks this factory only for T, so the cast matches and modelClass is
                // not consulted. The producer runs only when no instance is cached yet.
                return viewModelProducer() as T
            }
        }
    },
)

fun Fragment.openUrlInExternalBrowser(@StringRes urlResource: Int) {
    // requireContext throws if the fragment is not attached.
    val urlStr = requireContext().getString(urlResource)
    openUrlInExternalBrowser(urlStr)
}

fun Fragment.openUrlInExternalBrowser(url: String) {
    try {
        // Only a missing handler for ACTION_VIEW is caught and shown as a toast; other exceptions
        // propagate.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        showBrowserNotAvailableToast()
    }
}

fun Fragment.showBrowserNotAvailableToast() {
    SimpleUiMessages.showToast(requireContext(), R.string.browser_not_available_message)
}

fun Fragment.navigate(
    directions: NavDirections,
    navOptions: NavOptions? = null,
) {
    // Any exception from lookup or navigate is logged and swallowed, so a failed navigation leaves
    // the current screen unchanged instead of crashing.
    try {
        findNavController().navigate(directions, navOptions)
    } catch (e: Exception) {
        Log.w(this::class.simpleName, e)
    }
}

fun Fragment.navigateBack() =
    findNavController().navigateUp()

/**
 * Goes through the dispatcher so registered back callbacks run first, unlike navigateBack, which
 * pops the nav stack directly.
 */
fun Fragment.navigateBackByBackPressed() =
    requireActivity().onBackPressedDispatcher.onBackPressed()

fun Fragment.navigate(
    @IdRes resId: Int,
    args: Bundle? = null,
) {
    // Same as the NavDirections overload: failures are logged and ignored.
    try {
        findNavController().navigate(resId, args)
    } catch (e: Exception) {
        Log.w(this::class.simpleName, e)
    }
}

/**
 * Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is destroyed.
 */
fun Fragment.focusForAccessibility(view: View) =
    lifecycleScope.launch { view.focusForAccessibility() }

/**
 * Shows a Material alert dialog with optional title and message, and handles buttons
 * actions.
 *
 * @param titleResId optional title id to be displayed.
 * @param messageResId optional message id to display
 * @param acceptButtonNameResId name id of the accept button (always displayed)
 * @param onAccept callback when the accept button is pressed.
 * @param declineButtonNameResId name id of the decline button. It will be displayed
 * if the name id is given.
 * @param onDecline callback when the decline button is pressed.
 * @param cancelButtonNameResId name id of the cancel (neutral) button.
 * This button will be displayed unless this param is null.
 * @param onCancel callback when the cancel (neutral) button is pressed.
 * @param isDialogCancelable whether the dialog can be canceled, passed to setCancelable.
 * @param view optional custom view of the dialog.
 * @param destroyWhenParentStops if true, the dialog is dismissed when the fragment stops.
 * @param requestFocusOnCustomView if true, the custom view takes the focus once the dialog shows.
 */
fun Fragment.showMaterialDialog(
    @StringRes titleResId: Int? = null,
    @StringRes messageResId: Int? = null,
    @StringRes acceptButtonNameResId: Int,
    onAccept: DialogInterface.OnClickListener,
    @StringRes declineButtonNameResId: Int? = null,
    onDecline: DialogInterface.OnClickListener? = null,
    @StringRes cancelButtonNameResId: Int? = null,
    onCancel: DialogInterface.OnClickListener? = null,
    isDialogCancelable: Boolean = true,
    view: View? = null,
    destroyWhenParentStops: Boolean = false,
    requestFocusOnCustomView: Boolean = false,
) = buildMaterialDialog(
    titleResId,
    messageResId,
    acceptButtonNameResId,
    onAccept,
    declineButtonNameResId,
    onDecline,
    cancelButtonNameResId,
    onCancel,
    isDialogCancelable,
    view,
).show().also { dialog ->
    if (requestFocusOnCustomView) view?.requestFocus()
    if (destroyWhenParentStops) {
        // Tied to the fragment's own lifecycle, so the dialog is dismissed whenever the fragment
        // stops, not when its view is destroyed.
        this.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                dialog.dismiss()
            }
        })
    }
}

fun Fragment.buildMaterialDialog(
    @StringRes titleResId: Int?,
    @StringRes messageResId: Int?,
    @StringRes acceptButtonNameResId: Int,
    onAccept: DialogInterface.OnClickListener,
    @StringRes declineButtonNameResId: Int? = null,
    onDecline: DialogInterface.OnClickListener? = null,
    @StringRes cancelButtonNameResId: Int? = null,
    onCancel: DialogInterface.OnClickListener? = null,
    isDialogCancelable: Boolean = true,
    view: View? = null,
) =
    MaterialAlertDialogBuilder(requireActivity()).apply {
        messageResId?.let { setMessage(it) }
        setPositiveButton(acceptButtonNameResId, onAccept)
        setCancelable(isDialogCancelable)
        titleResId?.let { setTitle(it) }
        declineButtonNameResId?.let {
            // A null onDecline still shows the button; pressing it only dismisses the dialog.
            setNegativeButton(it, onDecline)
        }
        cancelButtonNameResId?.let {
            setNeutralButton(it, onCancel)
        }
        view?.let {
            setView(it)
        }
    }
