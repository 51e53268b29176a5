/*
 * Checks that the resource tables the app uses agree with each other. A layout inflated under a
 * theme picked by raw number yields its views and a Material attribute. Raw numbers resolve to the
 * same string, name and generated constant. A second test builds one activity on the support
 * AppCompat and one on AndroidX AppCompat, and checks that each gets its own content frame class
 * and an action bar.
 */
package app.ixsaria.android

import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.galvemex.common.ui.spinners.SpinnerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The resource APK that the build writes: layouts, themes and the numbers the first commit's R.java files give. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun layoutInflatesUnderTheAppThemeAndPinnedNumbersNameTheSameResources() {
        // style App of app/ixsaria/android/ui/R.java
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), 2132017163)
        // The views are inflated into this root with attachToRoot true, so findViewById on the
        // root reaches them.
        val root = FrameLayout(context)
        LayoutInflater.from(context).inflate(R.layout.layout_spinner_text, root, true)

        assertTrue(root.findViewById<SpinnerView>(R.id.spinnerview) != null)
        assertTrue(root.findViewById<TextView>(R.id.titletext) != null)
        val colorPrimary = TypedValue()
        // resolveAttribute returns false when the theme chain lacks colorPrimary, so this shows
        // that the numbered theme carries Material attributes.
        assertTrue(context.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, colorPrimary, true))
        // string app_name of com/galvemex/mobilecore/R.java, style NoAnimationTheme of app/ixsaria/appauth/R.java
        assertEquals("ixsaRia", context.getString(2131951687))
        // The name is reported under the app's package even though the style belongs to
        // app.ixsaria.appauth's R.java.
        assertEquals("app.ixsaria.android:style/NoAnimationTheme", context.resources.getResourceName(2132017537))
        // Ties the generated constant to the pinned number, so a renumbering fails here and not
        // only through the string check above.
        assertEquals(com.galvemex.mobilecore.R.string.app_name, 2131951687)
    }

    @Test
    fun supportAndAndroidXActivitiesEachInflateTheirOwnDecor() {
        val support = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        val androidx = Robolectric.buildActivity(AndroidXActivity::class.java).setup().get()

        assertTrue(support.findViewById<android.view.View>(android.R.id.content) is android.support.v7.widget.ContentFrameLayout)
        assertTrue(androidx.findViewById<android.view.View>(android.R.id.content) is androidx.appcompat.widget.ContentFrameLayout)
        assertTrue(support.supportActionBar != null && androidx.supportActionBar != null)
    }

    class SupportActivity : android.support.v7.app.AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The theme is set before super.onCreate because AppCompat's delegate reads it there
            // when it builds the decor.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }
    }

    class AndroidXActivity : androidx.appcompat.app.AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }
    }
}
