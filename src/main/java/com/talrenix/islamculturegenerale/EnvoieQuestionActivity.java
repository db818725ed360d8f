/*
 * Collects a user-proposed quiz question with one correct answer, three wrong answers and a proof.
 * It checks that the question and the correct answer are not blank, then hands a formatted body to
 * an email app through the system chooser. The screen closes once the chooser is launched.
 */
package com.talrenix.islamculturegenerale;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class EnvoieQuestionActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_envoiequestion);

        findViewById(R.id.envoyer).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                TextView question = findViewById(R.id.question);
                TextView bonneRep = findViewById(R.id.bonneRep);
                TextView mauvaiseRep1 = findViewById(R.id.mauvaiseRep1);
                TextView mauvaiseRep2 = findViewById(R.id.mauvaiseRep2);
                TextView mauvaiseRep3 = findViewById(R.id.mauvaiseRep3);
                TextView preuve  = findViewById(R.id.preuve);

                // Only the question and the correct answer are required. Each branch clears the
                // error on the field that is filled, so an old message does not linger once the
                // user fills it. Whitespace-only input counts as empty because of trim.
                if(question.getText().toString().trim().equals("") && bonneRep.getText().toString().trim().equals("")){

                    question.setError("Question requise");
                    bonneRep.setError("Bonne réponse requise");

                }else if (question.getText().toString().trim().equals("")) {
                    question.setError("Question requise");
                    bonneRep.setError(null);
                }else if (bonneRep.getText().toString().trim().equals("")) {

                    bonneRep.setError("Bonne réponse requise");
                    question.setError(null);
                }
                else

                {
                    // Sections follow the order question, correct answer, wrong answers 1 to 3,
                    // then proof. Each section is a title line followed by the field text, with
                    // blank lines around a ---- separator. Wrong answers and proof may be empty.
                    String corps = "Question" + "\n" +question.getText().toString() + "\n" + "\n" + "----"+ "\n" + "\n" +
                            "Bonne" + " " + "Réponse" + "\n" + bonneRep.getText().toString() + "\n"+ "\n" + "----"+ "\n" + "\n" +
                            "Mauvaise" + " " + "Réponse" + " " + "1" + "\n" + mauvaiseRep1.getText().toString() + "\n"+ "\n" + "----" +"\n" + "\n" +
                            "Mauvaise" + " " + "Réponse" + " " + "2" + "\n"+ mauvaiseRep2.getText().toString() + "\n"+ "\n" + "----" +"\n" + "\n" +
                            "Mauvaise" + " " + "Réponse" + " " + "3" + "\n" + mauvaiseRep3.getText().toString() +"\n"+"\n" + "----" + "\n" + "\n" +
                            "Preuve" + "\n" + preuve.getText().toString() ;

                    Intent email = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type limits the chooser to apps that handle email.
                    email.setType("message/rfc822");
                    email.putExtra(Intent.EXTRA_EMAIL
                            , new String[]{"contact@quizapps.example"});

                    email.putExtra(Intent.EXTRA_SUBJECT
                            , getResources().getString(R.string.sujet_question));
                    email.putExtra(Intent.EXTRA_TEXT,
                            corps);

                    // If the launch throws ActivityNotFoundException, the exception is ignored and
                    // finish still runs.
                    try {
                        startActivity(Intent.createChooser(email, "Envoie mail..."));
                    } catch (ActivityNotFoundException ex) {

                    }
                    finish();
                }

            }
        });
    }
}
