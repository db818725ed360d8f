/*
 * Robolectric tests of the quiz: the category grid, then the level grid, then a level's
 * QuestionsActivity. They cover answers with their explanation and result dialogs, the countdown,
 * level unlocking and category validation as read back through NiveauxBDD and preferences, the
 * joker earned by a first share, sharing, and the rate prompt. Static helpers such as open,
 * button, answer and idle drive the screens and advance the main looper's clock, and AppStartTest
 * and FormsTest reuse open. Counts asserted, such as 13 categories, 14 levels and two questions
 * per level, depend on the app's data.
 */
package com.talrenix.islamculturegenerale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrenix.bdd.NiveauxBDD;
import com.talrenix.bdd.NiveauxEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Categories, levels, the quiz, the joker, sharing from the quiz, the rate prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Application context used to build intents and dialogs and to open NiveauxBDD for checks of
     * the stored levels.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test; the info gives every media source a 20000 ms duration and no
     * preparation delay.
     */
    @Before
    public void describeTheTimerAudio() {
        // The host's set-up: Robolectric's MediaPlayer plays only media it is told about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
    }

    /**
     * Advances the main looper's clock by ms and runs every task posted within that span; tests
     * use it in place of real waiting for timers and delayed dialogs.
     */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // Builds and fully sets up whichever activity class the intent names, so callers follow
        // the app's own intents; the cast is unchecked, so T must match that class.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static View button(QuestionsActivity quiz, String letter) {
        int[] ids = {R.id.btnA, R.id.btnB, R.id.btnC, R.id.btnD};
        // Maps a letter to its button by its index in "ABCD"; any other letter gives index -1 and
        // an ArrayIndexOutOfBoundsException.
        return quiz.findViewById(ids["ABCD".indexOf(letter)]);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A wrong answer to the bound question. */
    static String wrong(QuestionsActivity quiz) {
        // Any letter but the right one is wrong: A, or B when A is right.
        return quiz.mQuestionsEntity.getRep().equals("A") ? "B" : "A";
    }

    /** Answers the bound question, right or wrong, and waits for the next one. */
    static void answer(QuestionsActivity quiz, boolean right) {
        button(quiz, right ? quiz.mQuestionsEntity.getRep() : wrong(quiz)).performClick();
        if (right) {
            // A right answer opens the explanation dialog, which is closed after waiting 6000 ms,
            // as the main test does before tapping it, and 500 ms more lets the next question be
            // bound; a wrong answer only needs 1000 ms.
            Dialog explanation = ShadowDialog.getLatestDialog();
            idle(6000);
            explanation.findViewById(R.id.tvContinue).performClick();
            idle(500);
        } else {
            idle(1000);
        }
    }

    /** A level's quiz, opened as the levels grid does. */
    ActivityController<QuestionsActivity> quiz(int category, int level) {
        // Carries the same two extras the levels grid sets: the level under KEY_PACKET_ID and the
        // category under ID_CAT.
        Intent intent = new Intent(context, QuestionsActivity.class)
                .putExtra(Define.KEY_PACKET_ID, level).putExtra(Define.ID_CAT, category);
        return Robolectric.buildActivity(QuestionsActivity.class, intent).setup();
    }

    /** Opens a level's quiz, then answers its questions in turn. */
    QuestionsActivity play(int category, int level, boolean... answers) {
        QuestionsActivity quiz = quiz(category, level).get();
        // 200 ms lets the first question be bound before any answer; answers are then given in
        // order, with true meaning right.
        idle(200);
        for (boolean right : answers) {
            answer(quiz, right);
        }
        return quiz;
    }

    /**
     * Reads one level cell's icons; exactly one of lock, unlock and in-progress must be visible,
     * and that one names the state.
     */
    static String state(NiveauxActivity levels, int position) {
        GridView grid = levels.findViewById(R.id.grvState);
        View cell = grid.getAdapter().getView(position, null, grid);
        int lock = cell.findViewById(R.id.imgLock).getVisibility();
        int unlock = cell.findViewById(R.id.imgUnlock).getVisibility();
        int current = cell.findViewById(R.id.imgEnCours).getVisibility();
        assertEquals("one icon a level", 1,
                (lock == View.VISIBLE ? 1 : 0) + (unlock == View.VISIBLE ? 1 : 0) + (current == View.VISIBLE ? 1 : 0));
        return lock == View.VISIBLE ? "locked" : unlock == View.VISIBLE ? "unlocked" : "in progress";
    }

    NiveauxEntity level(int category, int level) {
        // Reads the level's row fresh from the database each time, taking the first row returned
        // for that category and level.
        return new NiveauxBDD(context).getAllPacketsByNiv(category, level).get(0);
    }

    @Test
    public void quizFromTheMenuToTheResultUnlocksTheNextLevel() throws Exception {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.btn_commencer).performClick();
        ActivityGridView categories = open(shadowOf(menu).getNextStartedActivity());
        GridView grid = categories.findViewById(R.id.gridView);
        assertEquals(13, grid.getAdapter().getCount());
        View tile = grid.getAdapter().getView(2, null, grid);
        assertEquals("Prière", text(tile, R.id.item_text));
        // Grid position 2 is "Prière", and the next intent carries ID_CAT 3, so category ids are
        // the position plus one.
        grid.performItemClick(tile, 2, 2);

        Intent toLevels = shadowOf(categories).getNextStartedActivity();
        assertEquals(3, toLevels.getIntExtra(Define.ID_CAT, 0));
        ActivityController<NiveauxActivity> levelsScreen = Robolectric.buildActivity(NiveauxActivity.class, toLevels).setup();
        NiveauxActivity levels = levelsScreen.get();
        GridView levelGrid = levels.findViewById(R.id.grvState);
        // Fourteen levels, with only the first in progress at start; tapping the locked second one
        // shows a toast and starts nothing.
        assertEquals(14, levelGrid.getAdapter().getCount());
        assertEquals("in progress", state(levels, 0));
        assertEquals("locked", state(levels, 1));
        levelGrid.performItemClick(null, 1, 1);
        assertEquals("Vous devez d'abord valider le niveau précédent", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(levels).getNextStartedActivity());
        levelGrid.performItemClick(null, 0, 0);

        QuestionsActivity quiz = open(shadowOf(levels).getNextStartedActivity());
        idle(200);
        assertTrue(text(quiz.getWindow().getDecorView(), R.id.tvQuestions).startsWith("Prière, niveau 1 : question 1"));
        button(quiz, quiz.mQuestionsEntity.getRep()).performClick();
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertEquals(quiz.mQuestionsEntity.getPreuve(), text(explanation.getWindow().getDecorView(), R.id.tvVicInfo));
        idle(6000);
        TextView close = explanation.findViewById(R.id.tvContinue);
        assertEquals("Fermer", close.getText().toString());
        close.performClick();
        idle(500);
        // tvNum counts right answers out of the level's two questions; the timer test shows it
        // staying at 0/2 when time runs out.
        assertEquals("1/2", text(quiz.getWindow().getDecorView(), R.id.tvNum));
        assertTrue(text(quiz.getWindow().getDecorView(), R.id.tvQuestions).startsWith("Prière, niveau 1 : question 2"));

        answer(quiz, true);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof WinDialog);
        assertEquals(quiz.getString(R.string.machAllah), text(result.getWindow().getDecorView(), R.id.tvWonderful));
        // Two right answers out of two validate level 1 of category 3 in the database before the
        // result dialog is closed.
        assertEquals(1, level(3, 1).getNiv_valide());
        result.findViewById(R.id.tvContinue).performClick();
        assertTrue(quiz.isFinishing());

        // Pausing and resuming makes the levels screen show the new state: level 1 unlocked, level
        // 2 now in progress, level 3 still locked.
        levelsScreen.pause().resume();
        assertEquals("unlocked", state(levels, 0));
        assertEquals("in progress", state(levels, 1));
        assertEquals("locked", state(levels, 2));
    }

    @Test
    public void timerRunningOutLosesTheQuestion() {
        QuestionsActivity quiz = play(1, 1);
        // Ten seconds in, the bar sits near half, so the countdown lasts about 20 s; 11 more
        // seconds pass its end, the question is lost and the second one is bound.
        idle(10000);
        int progress = ((ProgressBar) quiz.findViewById(R.id.progressBar)).getProgress();
        assertTrue("progress " + progress, progress >= 45 && progress <= 55);
        idle(11000);
        assertEquals("1/2", text(quiz.getWindow().getDecorView(), R.id.tvNum2));
        assertEquals("0/2", text(quiz.getWindow().getDecorView(), R.id.tvNum));
        assertTrue(quiz.mQuestionsEntity.getQuestion().contains("question 2"));
    }

    @Test
    public void aMissShowsTheSorryResultAndUnlocksNothing() {
        // A wrong answer, then a right one: the result shows the sorry text, level 2 keeps status
        // 1 and level 1 stays unvalidated.
        QuestionsActivity quiz = play(1, 1, false, true);
        assertEquals(quiz.getString(R.string.dommage),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvWonderful));
        assertEquals(1, level(1, 2).getStatus());
        assertEquals(0, level(1, 1).getNiv_valide());
    }

    @Test
    public void winDialogterShowsTheResultOfTheGivenPercent() {
        // WinDialogter picks its text from the percent alone; 100 gives the same text as a full
        // win.
        assertEquals(context.getString(R.string.machAllah),
                text(new WinDialogter(context, 100).getWindow().getDecorView(), R.id.tvWonderful));
    }

    @Test
    public void leavingRightAfterTheLastAnswerEndsQuietly() {
        // Leaves the screen right after the second, wrong answer, before its 1000 ms delay ends;
        // the following idle runs that pending work on a destroyed activity, which must not throw.
        ActivityController<QuestionsActivity> screen = quiz(1, 1);
        idle(200);
        answer(screen.get(), false);
        button(screen.get(), wrong(screen.get())).performClick();
        screen.pause().stop().destroy();
        idle(1000);
    }

    @Test
    public void theLastLevelValidatesItsCategory() throws Exception {
        NiveauxBDD db = new NiveauxBDD(context);
        // Calls unlockPacket for ids 2 to 4 with 4, after which level 3 shows unlocked and level 4
        // in progress, so both can be played directly.
        for (int id = 2; id <= 4; id++) {
            db.unlockPacket(id, 4);
        }
        Intent toLevels = new Intent(context, NiveauxActivity.class).putExtra(Define.ID_CAT, 4);
        ActivityController<NiveauxActivity> levelsScreen = Robolectric.buildActivity(NiveauxActivity.class, toLevels).setup();
        assertEquals("unlocked", state(levelsScreen.get(), 2));
        assertEquals("in progress", state(levelsScreen.get(), 3));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Winning level 3 leaves ZAKAT_VALIDE false; only winning level 4 sets it, and then level
        // 4 shows unlocked in place of in progress.
        play(4, 3, true, true);
        assertFalse(prefs.getBoolean("ZAKAT_VALIDE", false));
        play(4, 4, true, true);
        assertTrue(prefs.getBoolean("ZAKAT_VALIDE", false));
        levelsScreen.pause().resume();
        assertEquals("unlocked", state(levelsScreen.get(), 3));
    }

    @Test
    public void firstShareGivesThreeJokersAndTheJokerHidesTwoWrongAnswers() {
        QuestionsActivity quiz = play(1, 1);
        View joker = quiz.findViewById(R.id.joker);
        // Before any share, the joker is refused with a toast that asks for a share.
        joker.performClick();
        assertEquals("Partager les questions pour avoir 3 Jokers par niveau", ShadowToast.getTextOfLatestToast());

        // The first share from the quiz gives 3 jokers to levels beyond the one played, as the
        // checks on category 1 level 1 and category 13 level 6 show.
        quiz.findViewById(R.id.partage).performClick();
        Intent chooser = shadowOf(quiz).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Question: " + quiz.mQuestionsEntity.getQuestion()));
        assertEquals(3, level(1, 1).getJoker());
        assertEquals(3, level(13, 6).getJoker());
        // The joker label, which has a leading space, is checked only after 10000 ms of looper
        // time.
        idle(10000);
        assertEquals(" 3", text(quiz.getWindow().getDecorView(), R.id.nbJoker));

        // Jokers are counted per level: level 1 drops to 2 while level 2 keeps 3, two wrong
        // buttons become GONE and the right one stays visible.
        joker.performClick();
        assertEquals(2, level(1, 1).getJoker());
        assertEquals(3, level(1, 2).getJoker());
        assertEquals(" 2", text(quiz.getWindow().getDecorView(), R.id.nbJoker));
        int gone = 0;
        for (String letter : new String[]{"A", "B", "C", "D"}) {
            gone += button(quiz, letter).getVisibility() == View.GONE ? 1 : 0;
        }
        assertEquals(2, gone);
        assertEquals(View.VISIBLE, button(quiz, quiz.mQuestionsEntity.getRep()).getVisibility());

        // A second share gives nothing more.
        quiz.findViewById(R.id.partage).performClick();
        assertEquals(2, level(1, 1).getJoker());

        // The explanation's own icon shares the explanation.
        answer(quiz, false);
        // Answering the next question right opens the explanation dialog, whose own share icon
        // sends the proof text.
        button(quiz, quiz.mQuestionsEntity.getRep()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.partage_win).performClick();
        Intent explanation = shadowOf(quiz).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(explanation.getStringExtra(Intent.EXTRA_TEXT).startsWith(quiz.mQuestionsEntity.getPreuve()));
    }

    @Test
    public void jokerKeepsTheRightAnswerAndAnyOneWrongAnswer() {
        // Grants jokers through NiveauxBDD directly, without any share.
        new NiveauxBDD(context).deblockJoker(3);
        QuestionsActivity quiz = play(1, 1);
        View joker = quiz.findViewById(R.id.joker);
        for (String rep : new String[]{"A", "B", "C", "D"}) {
            // Each letter is made the right answer in turn, and onPlay is called before each joker
            // use; over 60 uses each of the 3 wrong letters must be the kept one at least once,
            // while the right one is never hidden.
            quiz.mQuestionsEntity.setRep(rep);
            Set<String> kept = new HashSet<>();
            for (int i = 0; i < 60; i++) {
                quiz.onPlay();
                joker.performClick();
                assertEquals(View.VISIBLE, button(quiz, rep).getVisibility());
                for (String letter : new String[]{"A", "B", "C", "D"}) {
                    if (!letter.equals(rep) && button(quiz, letter).getVisibility() == View.VISIBLE) {
                        kept.add(letter);
                    }
                }
            }
            assertEquals("wrong answers kept for " + rep + ": " + kept, 3, kept.size());
        }
    }

    @Test
    public void withNoJokerLeftAToastSaysWhy() {
        // With firstRunShare set to false, the refusal shows the already-used message and the
        // level's joker count stays 0.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("firstRunShare", false).commit();
        QuestionsActivity quiz = play(1, 1);
        quiz.findViewById(R.id.joker).performClick();
        assertEquals("Vous avez déjà utilisé vos Jokers pour ce niveau", ShadowToast.getTextOfLatestToast());
        assertEquals(0, level(1, 1).getJoker());
    }

    @Test
    public void aValidatedLevelAsksForARatingOnTheThirdTimeOnly() {
        // Two validated levels show no prompt and the third does, which matches RateThisApp's
        // threshold of three counted uses.
        play(1, 1, true, true);
        play(1, 2, true, true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        QuestionsActivity quiz = play(1, 3, true, true);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        // The positive button opts out and opens the store page; the zero-length idle runs work
        // the click posted.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(),
                shadowOf(quiz).getNextStartedActivity().getDataString());
        // After the opt-out, a fourth validated level shows no new dialog, so the latest alert is
        // still the same one.
        play(1, 4, true, true);
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
    }
}
