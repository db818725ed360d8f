package com.talrenix.islamculturegenerale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/**
 * Jobs 1, 2, 3 and 13: the launcher's splash, the intro, the main menu's tiles, the information
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Starts the activity that the manifest names as MAIN/LAUNCHER, as Android does, waits the
     * splash's delay and returns the intent of the screen it opened.
     */
    static Intent launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> splash = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(splash, launcher).setup().get();
        System.out.println("Started " + activity.getClass().getSimpleName());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Then opened " + next.getComponent().getShortClassName() + (activity.isFinishing() ? ", splash finished" : ""));
        return next;
    }

    @Test
    public void firstLaunchOpensIntroOnceThenTheMenu() throws Exception {
        assertEquals(IntroActivity.class.getName(), launch().getComponent().getClassName());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("intro", true));
        assertEquals(MainMenuActivity.class.getName(), launch().getComponent().getClassName());
    }
}
