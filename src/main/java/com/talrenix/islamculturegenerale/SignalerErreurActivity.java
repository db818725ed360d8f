/*
 * Collects an error report in a form and hands it to a mail app. The send button checks that the
 * correction and proof fields are not blank and marks each blank one with an error. Otherwise it
 * builds a plain-text body from all four fields, opens a mail chooser and closes the screen.
 */
package com.talrenix.islamculturegenerale;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class SignalerErreurActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_signaler_erreur);
		TextView env = findViewById(R.id.envoyer);

		env.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TextView cat = findViewById(R.id.catégorie);

				TextView niv = findViewById(R.id.niveau);

				TextView correction = findViewById(R.id.correction);

			
				TextView preuve = findViewById(R.id.preuve);

				// Blank means empty after trim, so a field holding only spaces fails. Each branch
				// also clears the other field's error, so a mark from an earlier tap does not
				// linger; category and level are never checked.
				if ((correction.getText().toString().trim().equals(""))
						&& (preuve.getText().toString().trim().equals(""))) {
					correction.setError("Correction requise");
					preuve.setError("Preuve requise");
				} else if (correction.getText().toString().trim().equals("")) {
					correction.setError("Correction requise");
					preuve.setError(null);
				} else if (preuve.getText().toString().trim().equals("")) {
					preuve.setError("Preuve requise");
					correction.setError(null);
				}

				else {
					// Each section is a heading line, then the field text, then a "---" separator
					// surrounded by blank lines. The proof section ends the message with no
					// separator after it.
					String msg = "Catégorie\n" + cat.getText().toString() + "\n"
							+ "\n---\n" + "\nNiveau\n"
							+ niv.getText().toString() + "\n" + "\n---\n" 
							+ "\nCorrection\n" + correction.getText().toString()
							+ "\n" + "\n---\n" + "\nPreuve\n"
							+ preuve.getText().toString();

					Intent intent = new Intent(Intent.ACTION_SEND);
					// message/rfc822 limits the chooser to apps that handle mail.
					intent.setType("message/rfc822");
					intent.putExtra(Intent.EXTRA_EMAIL,
							new String[] { "contact@mail.example" });
					
					intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.sujet_erreur));
					intent.putExtra(Intent.EXTRA_TEXT, msg);
					try {
						startActivity(Intent.createChooser(intent,
								"Envoie mail..."));
					} catch (ActivityNotFoundException ex) {

					}
					// Runs whether or not a mail app was found, so the form closes even when the
					// exception above was swallowed.
					finish();
				}

			}
		});

	}

}
