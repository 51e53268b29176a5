/*
 * Screens get a ToolbarManager only through its Builder. The Builder starts from defaults: a null
 * title and subtitle, info and back buttons shown, and enabled. Chained with-calls replace those
 * defaults before build copies the current values into the manager. The UI observes the manager's
 * state as LiveData, while backClicked and infoClicked fire ClickLiveEvent objects for observers.
 * The title is stored as a function of Context, so it is produced only when toolbarTitle is
 * called.
 */
package app.ixsaria.ui.common.ui.common

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.ixsaria.android.ui.R
import app.ixsaria.ui.common.ui.common.Constants.DEFAULT_DISABLED_ALPHA
import app.ixsaria.ui.common.ui.common.Constants.DEFAULT_ENABLED_ALPHA
import app.ixsaria.ui.common.utils.ClickLiveEvent

/**
 * Provides default toolbar settings, which [Builder] can override with a custom title, subtitle, buttons and
 * enabled state. The toolbar opacity follows the enabled state.
 */
class ToolbarManager private constructor(
    private val titleTransformationMethod: (Context) -> LiveData<TextHolder?>,
    val toolbarSubtitleLD: LiveData<TextHolder?>,
    val showInfoButton: Boolean,
    @DrawableRes val backButtonResId: Int,
    val isEnabledLD: LiveData<Boolean>,
    val showBackButton: LiveData<Boolean>
) {
    /**
     * Each manager owns its own events; the UI calls backClicked or infoClicked and screens
     * observe these to react.
     */
    val backClickedLE = ClickLiveEvent()
    val infoClickedLE = ClickLiveEvent()

    /**
     * Invokes the stored function on every call, so a resource title yields a new LiveData per
     * call, while withTitleLD always returns the same instance.
     */
    fun toolbarTitle(context: Context) = titleTransformationMethod(context)
    /**
     * Derived with map, so it follows every change of isEnabledLD; for example, false gives 0.5f.
     * Its value is computed only while it has active observers.
     */
    val alphaLD = isEnabledLD.map {
        if (it) {
            DEFAULT_ENABLED_ALPHA
        } else {
            DEFAULT_DISABLED_ALPHA
        }
    }

    fun backClicked() {
        backClickedLE.fireEvent()
    }

    fun infoClicked() {
        infoClickedLE.fireEvent()
    }


    /**
     * Each setter mutates this builder and returns it for chaining; if a setter is called twice,
     * the last value wins.
     */
    class Builder {
        companion object {
            @DrawableRes
            private val BACK_BUTTON_RES_ID = R.drawable.ic_icon_back
            private const val SHOW_INFO_BUTTON = true
            private const val SHOW_BACK_BUTTON = true
        }

        /**
         * These default LiveData instances are created once per Builder and hold constant values.
         */
        private val defaultSubtitleLD: LiveData<TextHolder?> = null.asLiveData
        private val defaultIsToolbarEnabledLD = true.asLiveData
        /**
         * Ignores the Context and yields a LiveData holding null.
         */
        private val defaultTitleTransformationMethod: (Context) -> LiveData<TextHolder?> = {
            null.asLiveData
        }

        private var subtitleLD: LiveData<TextHolder?> = defaultSubtitleLD
        private var titleTransformationMethod: (Context) -> LiveData<TextHolder?> = defaultTitleTransformationMethod
        private var showInfoButton = SHOW_INFO_BUTTON

        @DrawableRes
        private var backButtonResId = BACK_BUTTON_RES_ID
        private var isToolbarEnabledLD = defaultIsToolbarEnabledLD
        /**
         * Back button visibility is LiveData, so it can change after build, unlike showInfoButton,
         * which is a fixed Boolean.
         */
        private var showBackButton = SHOW_BACK_BUTTON.asLiveData

        fun withTitleTransformationMethod(titleTransformationMethod: (Context) -> LiveData<TextHolder?>): Builder {
            this.titleTransformationMethod = titleTransformationMethod
            return this
        }

        /**
         * The lambda runs on each toolbarTitle call, creating a fresh LiveData that holds
         * AndroidResource(title).
         */
        fun withTitleResource(@StringRes title: Int): Builder = withTitleTransformationMethod {
            TextHolder.AndroidResource(title).asLiveData
        }

        /**
         * The given titleLD is captured and returned for any Context.
         */
        fun withTitleLD(titleLD: LiveData<TextHolder?>) = withTitleTransformationMethod { titleLD }

        fun withSubtitleResource(@StringRes subtitle: Int): Builder {
            // Unlike titles, the subtitle is wrapped at once rather than deferred behind a Context
            // function.
            subtitleLD = TextHolder.AndroidResource(subtitle).asLiveData
            return this
        }

        fun withoutInfoButton(): Builder {
            showInfoButton = false
            return this
        }

        fun withBackButtonResId(@DrawableRes backButtonResId: Int): Builder {
            this.backButtonResId = backButtonResId
            return this
        }

        fun withToolbarEnabledValues(isToolbarEnabledLD: LiveData<Boolean>): Builder {
            this.isToolbarEnabledLD = isToolbarEnabledLD
            return this
        }

        fun withBackButtonDisplayedValues(isBackButtonDisplayedLD: LiveData<Boolean>): Builder {
            showBackButton = isBackButtonDisplayedLD
            return this
        }

        /**
         * Shorthand that sets back button visibility to a LiveData fixed at false.
         */
        fun withoutBackButton(): Builder = withBackButtonDisplayedValues(false.asLiveData)

        /**
         * Reads the builder's fields at this moment. Managers built from the same Builder share
         * its LiveData instances, but each manager gets new click events.
         */
        fun build(): ToolbarManager = ToolbarManager(
            titleTransformationMethod = titleTransformationMethod,
            toolbarSubtitleLD = subtitleLD,
            showInfoButton = showInfoButton,
            backButtonResId = backButtonResId,
            isEnabledLD = isToolbarEnabledLD,
            showBackButton = showBackButton
        )

        // Wraps a fixed value into a LiveData
        private val <T> T.asLiveData: LiveData<T>
            get() = MutableLiveData(this)
    }
}
