/*
 * Checks, under Robolectric with a plain Application, that the app's packaged resources resolve
 * through the generated R ids: a colour, a string, a layout's entry and type names and an
 * animation, then the night variants of a string and a colour. It also checks that the drawer
 * binding inflates with every public field set. Each test reads resources from the runtime
 * application, so none of them needs an activity.
 */
package ir.almelix.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;

import ir.almelix.mpapp.databinding.ActivityMainDrawerBinding;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The packaged resources answer at the ids that R.java gives, and a binding finds its views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void resourcesResolveAtTheIdsOfRJava() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // A null theme reads the colour as a plain resource, and the expected int is the full ARGB
        // value, so its alpha must be opaque as well.
        assertEquals(0xFFFFFFFF, res.getColor(R.color.white, null));
        assertEquals("day", res.getString(R.string.night_mode));
        assertEquals("activity_starter", res.getResourceEntryName(R.layout.activity_starter));
        assertEquals("layout", res.getResourceTypeName(R.layout.activity_starter));
        // loadAnimation parses the fadein XML, and the instanceof check shows that its root built
        // an AlphaAnimation.
        assertTrue(AnimationUtils.loadAnimation(RuntimeEnvironment.getApplication(), R.anim.fadein)
                instanceof AlphaAnimation);
    }

    @Test
    @Config(qualifiers = "night")
    public void nightResourcesFollowTheNightMode() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("night", res.getString(R.string.night_mode));
        assertEquals(0xFF121212, res.getColor(R.color.stater_background, null));
    }

    @Test
    public void bindingInflatesWithEveryBoundView() throws Exception {
        // The application is wrapped in AppTheme so that theme attributes the layout refers to can
        // resolve during inflation.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ActivityMainDrawerBinding bind = ActivityMainDrawerBinding.inflate(LayoutInflater.from(themed));
        assertNotNull(bind.getRoot());
        // getFields lists the binding's public fields, which hold its views; the field name is the
        // failure message, so a failure names the missing view.
        for (Field field : ActivityMainDrawerBinding.class.getFields()) {
            assertNotNull(field.getName(), field.get(bind));
        }
    }
}
