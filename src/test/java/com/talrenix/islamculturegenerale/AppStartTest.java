/*
 * Robolectric tests of how the app starts: launching the package's launcher activity and letting
 * its delay pass, the one-time intro pager, and the intent each main-menu tile asks for, including
 * the information screen it opens. Tests drive real activities and read the intents those
 * activities request through Robolectric shadows, without starting the target screens. The first
 * test calls launch twice, so the second call sees the preference left by the first.
 */
package com.talrenix.islamculturegenerale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launcher's splash, the intro, the main menu's tiles, the information screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Starts the activity that the manifest names as MAIN/LAUNCHER, as Android does, waits the
     * splash's delay and returns the intent of the screen it opened.
     */
    static Intent launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launch intent, so the test follows the manifest instead
        // of naming the first screen's class.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = QuizTest.open(launcher);
        System.out.println("Started " + activity.getClass().getSimpleName());
        // Advances the main looper's clock three seconds so delayed posts from the first screen
        // run; with a shorter wait getNextStartedActivity could return null and next.getComponent
        // would throw.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Then opened " + next.getComponent().getShortClassName() + (activity.isFinishing() ? ", splash finished" : ""));
        return next;
    }

    @Test
    public void firstLaunchOpensIntroOnceThenTheMenu() throws Exception {
        // The first launch reaches the intro and must store false under "intro" (read here with
        // default true), which is why the second launch in the same test reaches the menu.
        assertEquals(IntroActivity.class.getName(), launch().getComponent().getClassName());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("intro", true));
        assertEquals(MainMenuActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void introButtonWalksTheFourPagesThenOpensTheMenu() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.pagerIntroSlider);
        Button button = intro.findViewById(R.id.button);
        assertEquals(4, ((TabLayout) intro.findViewById(R.id.tabs)).getTabCount());
        assertEquals(intro.getString(R.string.discover),
                ((TextView) pager.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        // Each click must move the pager exactly one page, from 0 up to 3; no activity is started
        // until the button, now showing get_started, is pressed on the last page.
        for (int page = 1; page < 4; page++) {
            button.performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(intro.getString(R.string.get_started), button.getText().toString());
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
        button.performClick();
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    /**
     * Clicks a menu tile and returns the intent it asked to start; getNextStartedActivity also
     * takes that intent off Robolectric's queue, so each tap sees only its own.
     */
    private static Intent tap(MainMenuActivity menu, int tile) {
        menu.findViewById(tile).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void menuTilesOpenTheirScreensAndIntents() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertEquals(ActivityGridView.class.getName(), tap(menu, R.id.btn_commencer).getComponent().getClassName());
        assertEquals(ActivityGridViewRep.class.getName(), tap(menu, R.id.btn_documentation).getComponent().getClassName());
        assertEquals(EnvoieQuestionActivity.class.getName(), tap(menu, R.id.btn_proposerQuestions).getComponent().getClassName());
        assertEquals(SignalerErreurActivity.class.getName(), tap(menu, R.id.btn_signalerErreur).getComponent().getClassName());

        Intent rate = tap(menu, R.id.btn_evaluezAppli);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.talrenix.islamculturegenerale"), rate.getData());

        Intent chooser = tap(menu, R.id.btn_partagerLappli);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing wraps a text intent in a chooser, and the inner intent travels as the chooser's
        // EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(menu.getString(R.string.partage), share.getStringExtra(Intent.EXTRA_TEXT));

        Intent info = tap(menu, R.id.informations);
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        // Builds the information screen from the intent the tile produced, then checks that the
        // first child of its content view shows the information text.
        InfoActivity screen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.informations_texte), text.getText().toString());

        Intent others = tap(menu, R.id.nosAutresApplis);
        assertEquals(Intent.ACTION_VIEW, others.getAction());
        assertTrue(others.getData().toString().startsWith("https://play.google.com/store/apps/developer"));
    }
}
