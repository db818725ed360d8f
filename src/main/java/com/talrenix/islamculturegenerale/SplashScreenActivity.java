package com.talrenix.islamculturegenerale;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

public class SplashScreenActivity extends Activity {

	/**
	 * Duration of wait
	 * */
	private final static int DELAY = 3000;
	SharedPreferences intro;
	private final Handler handler = new Handler();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		intro = PreferenceManager.getDefaultSharedPreferences(this);
		setContentView(R.layout.activity_splashscreen);

		/* New Handler to start the Intro- or Menu-Activity 
		* and close this Splash-Screen after some seconds.*/
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A missing "intro" key reads as true, so only the first launch opens
				// IntroActivity and later launches open MainMenuActivity.
				if (intro.getBoolean("intro", true)) {
					// run once
					SharedPreferences.Editor editor = intro.edit();
					editor.putBoolean("intro", false);
					// commit writes the flag synchronously before leaving, so the intro is not
					// shown again.
					editor.commit();

					Intent mainIntent = new Intent(getApplicationContext(),
							IntroActivity.class);
					SplashScreenActivity.this.startActivity(mainIntent);
					// Called right after startActivity so this switch uses the push-left
					// animation.
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					// Finishing keeps Back from returning to the splash.
					SplashScreenActivity.this.finish();

				} else {
					// not first time
					Intent mainIntent = new Intent(getApplicationContext(),
							MainMenuActivity.class);
					SplashScreenActivity.this.startActivity(mainIntent);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					SplashScreenActivity.this.finish();
				}
			}
		}, DELAY);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving before the delay ends opens nothing.
		handler.removeCallbacksAndMessages(null);
	}
}
