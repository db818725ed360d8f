package com.talrenix.islamculturegenerale;

import android.app.Activity;
import android.os.Bundle;

/**
 * Information screen opened from the main menu.
 */
public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
	}
}
