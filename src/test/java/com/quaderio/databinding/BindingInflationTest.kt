/*
 * Inflates layouts through their generated binding classes under the app theme and checks the
 * views they hold. The cases are fixed numeric ids, an included top bar, a data-binding layout,
 * and finally every binding class in the build output. Views are read off the binding fields, so a
 * missing or mistyped view fails during inflation itself.
 */
package com.quaderio.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.quaderio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Layouts inflate through their binding classes and hold the views, pinned ids included. */
@RunWith(RobolectricTestRunner::class)
class BindingInflationTest {
    /**
     * The AppTheme wrapper lets theme attributes used by the layouts resolve during inflation.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    @Test
    fun numericLayoutKeepsItsPinnedIds() {
        val binding = LottieCardBinding.inflate(inflater)

        // The id must stay this exact number and still equal R.id.title.
        assertEquals(2131297710, binding.title.id)
        assertEquals(R.id.title, binding.title.id)
        assertEquals(2131297014, binding.lottieAnimation.id)
    }

    @Test
    fun includedTopBarIsBoundInsideTheSignUpScreen() {
        val binding = SignUpBinding.inflate(inflater)

        assertNotNull(binding.topbar.leftLogo)
        assertNotNull(binding.topbar.rightLogo)
    }

    @Test
    fun dataBindingLayoutReachesItsBindingThroughTheMapper() {
        val binding = RideDetailsBinding.inflate(inflater)

        binding.driverIdText.text = "ABC123"
        assertEquals("ABC123", binding.driverIdText.text.toString())
        assertNotNull(binding.shareButton)
    }

    /** Every binding class's inflate finds each view it looks up, with the type it casts to. */
    @Test
    fun everyBindingInflatesItsLayout() {
        // An activity's inflater, so a layout's map fragment can be created.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // This local inflater shadows the field above so that it carries the activity.
        val inflater = LayoutInflater.from(ContextThemeWrapper(activity, R.style.AppTheme))
        // Reads compiled class files from the build output, so this path must exist when the test
        // runs. Each class's inflate is called by reflection, and runCatching records any throw,
        // including a view cast to the wrong type.
        val failed = File("target/classes/com/quaderio/databinding").list()!!
            .filter { it.endsWith("Binding.class") || it.endsWith("Binding2.class") }
            .map { Class.forName("com.quaderio.databinding." + it.removeSuffix(".class")) }
            .filter { c -> c.getMethod("inflate", LayoutInflater::class.java).let { runCatching { it.invoke(null, inflater) }.isFailure } }
            .map { it.simpleName }

        // A failure lists the simple names of the bindings that threw.
        assertEquals(emptyList<String>(), failed)
    }
}
