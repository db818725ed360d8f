package com.talrenix.islamculturegenerale;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app once it has been used enough: onStart counts the uses, and
 * showRateDialogIfNeeded asks once the count reaches the threshold, unless the user has rated or
 * declined.
 */
public class RateThisApp {

	private static final String PREF_NAME = "RateThisApp";
	private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
	private static final String KEY_OPT_OUT = "rta_opt_out";
	/**
	 * Number of counted uses before the dialog is shown.
	 */
	private static final int LAUNCH_TIMES_THRESHOLD = 3;

	public static void onStart(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		pref.edit().putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1).commit();
	}

	public static void showRateDialogIfNeeded(final Context context) {
		final SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		if (pref.getBoolean(KEY_OPT_OUT, false)
				|| pref.getInt(KEY_LAUNCH_TIMES, 0) < LAUNCH_TIMES_THRESHOLD) {
			return;
		}
		new AlertDialog.Builder(context)
				.setTitle("Évaluez l'application")
				.setMessage("Vous aimez Islam Culture Générale ? Prenez un instant pour l'évaluer.")
				.setPositiveButton("Évaluer", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
						// Same store page as the main menu's Évaluez tile.
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("https://play.google.com/store/apps/details?id="
										+ context.getPackageName())));
					}
				})
				.setNeutralButton("Plus tard", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Counting starts again, so the question comes back after as many uses.
						pref.edit().putInt(KEY_LAUNCH_TIMES, 0).commit();
					}
				})
				.setNegativeButton("Jamais", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
					}
				})
				.show();
	}
}
