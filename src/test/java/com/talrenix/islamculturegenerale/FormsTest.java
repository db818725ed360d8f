/*
 * Robolectric tests of the two e-mail forms reached from the main menu. A filled form hands a
 * message/rfc822 intent to a chooser, with a fixed recipient, a subject and a body built from each
 * labelled field, and then finishes. When required fields are missing, the form sets errors on
 * them and sends nothing. requiresBoth checks both forms' required-field rules with one routine.
 */
package com.talrenix.islamculturegenerale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The two e-mail forms, opened from the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * Opens the form through the tile's own intent, reusing QuizTest.open to build whatever
     * activity that intent names.
     */
    private static Activity openFromMenu(int tile) throws Exception {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(tile).performClick();
        return QuizTest.open(shadowOf(menu).getNextStartedActivity());
    }

    private static TextView field(Activity form, int id, String text) {
        TextView view = form.findViewById(id);
        view.setText(text);
        return view;
    }

    /** Taps Envoyer and returns the e-mail handed to the chooser, or null when nothing was sent. */
    private static Intent send(Activity form) {
        form.findViewById(R.id.envoyer).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        // A form that fails validation starts nothing, so a null next intent means nothing was
        // sent.
        if (chooser == null) {
            return null;
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        return email;
    }

    @Test
    public void proposedQuestionIsMailedWithEveryField() throws Exception {
        Activity form = openFromMenu(R.id.btn_proposerQuestions);
        field(form, R.id.question, "Combien de piliers ?");
        field(form, R.id.bonneRep, "Cinq");
        field(form, R.id.mauvaiseRep1, "Trois");
        field(form, R.id.mauvaiseRep2, "Quatre");
        field(form, R.id.mauvaiseRep3, "Six");
        field(form, R.id.preuve, "Hadith de Jibril");
        Intent email = send(form);
        assertArrayEquals(new String[]{"contact@quizapps.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(form.getString(R.string.sujet_question), email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        // Each field appears as its label, a newline, then its value; only presence is checked
        // here, while the error report test below checks the whole body.
        for (String part : new String[]{"Question\nCombien de piliers ?", "Bonne Réponse\nCinq", "Mauvaise Réponse 1\nTrois",
                "Mauvaise Réponse 2\nQuatre", "Mauvaise Réponse 3\nSix", "Preuve\nHadith de Jibril"}) {
            assertTrue(part, body.contains(part));
        }
        assertTrue(form.isFinishing());
    }

    @Test
    public void errorReportIsMailedWithEveryField() throws Exception {
        Activity form = openFromMenu(R.id.btn_signalerErreur);
        field(form, R.id.correction, "La réponse est B");
        field(form, R.id.preuve, "Sourate 2");
        Intent email = send(form);
        assertArrayEquals(new String[]{"contact@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(form.getString(R.string.sujet_erreur), email.getStringExtra(Intent.EXTRA_SUBJECT));
        // Sections are joined by a blank line, three dashes and a blank line; the Catégorie and
        // Niveau sections are still present with empty values, so each label runs straight into
        // the separator.
        assertEquals("Catégorie\n\n\n---\n\nNiveau\n\n\n---\n\nCorrection\nLa réponse est B\n\n---\n\nPreuve\nSourate 2",
                email.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(form.isFinishing());
    }

    /**
     * Both required fields empty or blank, then each one alone: the missing ones show their error,
     * the filled one loses its error, and nothing is sent.
     */
    private static void requiresBoth(int tile, int first, String firstError, int second, String secondError) throws Exception {
        Activity form = openFromMenu(tile);
        // A field holding only spaces counts as empty, like the empty second field, so both get
        // their errors.
        TextView one = field(form, first, " ");
        TextView two = field(form, second, "");
        assertNull(send(form));
        assertEquals(firstError, one.getError().toString());
        assertEquals(secondError, two.getError().toString());

        // Filling one field clears its error on the next refused send, while the other field keeps
        // its error.
        two.setText("rempli");
        assertNull(send(form));
        assertEquals(firstError, one.getError().toString());
        assertNull(two.getError());

        one.setText("rempli");
        two.setText("  ");
        assertNull(send(form));
        assertNull(one.getError());
        assertEquals(secondError, two.getError().toString());
        // After three refused sends the form must still be open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void proposedQuestionNeedsTheQuestionAndTheRightAnswer() throws Exception {
        requiresBoth(R.id.btn_proposerQuestions, R.id.question, "Question requise", R.id.bonneRep, "Bonne réponse requise");
    }

    @Test
    public void errorReportNeedsTheCorrectionAndTheProof() throws Exception {
        requiresBoth(R.id.btn_signalerErreur, R.id.correction, "Correction requise", R.id.preuve, "Preuve requise");
    }
}
