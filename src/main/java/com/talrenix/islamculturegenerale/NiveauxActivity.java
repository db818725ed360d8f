/*
 * Shows the levels of one category in a grid and opens the question screen for a tapped level only
 * when that level's status is 0. The category id arrives as an Intent extra and is kept in mIdCat.
 * It is then passed both to the adapter and on to QuestionsActivity.
 */
package com.talrenix.islamculturegenerale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.talrenix.adapter.NiveauxAdapter;
import com.talrenix.bdd.NiveauxEntity;

public class NiveauxActivity extends Activity {
	private NiveauxAdapter mNiveauxAdapter;
	private GridView mGrvState;
	private Context mContext = NiveauxActivity.this;
	private int mIdCat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_niveaux);
		initUI();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The adapter is rebuilt on every resume, after initUI has set mIdCat and the grid, so
		// level statuses changed on another screen show when the user comes back.
		mNiveauxAdapter = new NiveauxAdapter(mContext, mIdCat);
		
		mGrvState.setAdapter(mNiveauxAdapter);
	}


	private void initUI() {
		Bundle extras = getIntent().getExtras();
		// getExtras returns null when the Intent carries no extras, so this activity must be
		// started with at least one extra. A missing ID_CAT key falls back to category 1.
		mIdCat = extras.getInt(Define.ID_CAT, 1);
		mGrvState = findViewById(R.id.grvState);
		
		mGrvState.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NiveauxEntity mNiveauxEntity = (NiveauxEntity) parent
						.getItemAtPosition(position);
				int mStatus = mNiveauxEntity.getStatus();

				// status 0: level unlocked
				if (mStatus == 0) {
					Intent mIntent = new Intent(mContext,
							QuestionsActivity.class);
					// Both ids are forwarded so the question screen receives the same category
					// this grid was built from.
					mIntent.putExtra(Define.KEY_PACKET_ID, mNiveauxEntity.getId());
					mIntent.putExtra(Define.ID_CAT, mIdCat);
					
					startActivity(mIntent);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} else {
					// Any nonzero status, not just one particular value, is treated as locked and
					// only shows this toast.
					Toast.makeText(mContext,
							"Vous devez d'abord valider le niveau précédent",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
