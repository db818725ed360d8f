/*
 * Lists the texts of one category from the local database, filters them as the user types in the
 * action-bar search, and shares a tapped entry as plain text. onCreate loads the category's
 * entries into the rabbanas list, which the adapter shows directly. The search listener empties
 * and refills that same list from a database search, so the screen shows the latest query's
 * result. On the first run only, a share dialog is shown and closed by a timer; onDestroy stops
 * both if they exist.
 */
package com.talrenix.islamculturegenerale;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import com.talrenix.bdd.DatabaseUtil;

import java.util.ArrayList;

public class RabbanasActivity extends Activity {

	private ArrayList<Rabbana> rabbanas = new ArrayList<Rabbana>();
	private RabbanasListAdapter adapter;
	private DatabaseUtil db;
	ListView dataList;
	final Context context = this;
	Dialog dialog;
	CountDownTimer timer;
	private String Activitytype;
	private int cat;
	SharedPreferences nbfoisCom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_rabbanas);
		
		Bundle extras = getIntent().getExtras();
		
		cat = extras.getInt(Define.ID_CAT, 1);
		// The search listener reads the static Define.CAT rather than cat, so this must be set
		// before any search runs.
		Define.CAT = cat;
		db = new DatabaseUtil(this);
		nbfoisCom = PreferenceManager.getDefaultSharedPreferences(context);

		// Show the share dialog on first run only, closed after 10 seconds
		if (nbfoisCom.getBoolean("FirstRunCom", true)) {

			SharedPreferences.Editor editor = nbfoisCom.edit();
			editor.putBoolean("FirstRunCom", false);
			// commit writes the flag synchronously before the dialog opens, so the dialog will not
			// appear again even if this launch is cut short.
			editor.commit();

			dialog = new Dialog(this,
					android.R.style.Theme_DeviceDefault_Light_Dialog);
			dialog.setContentView(R.layout.dialog_share);
			dialog.show();
			dialog.setCancelable(true);
			// Ticks every second with an empty onTick; only onFinish acts.
			timer = new CountDownTimer(10000, 1000) {
				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					dialog.dismiss();
				}
			}.start();
		}

		
		for (Rabbana rabbana:db.getRabbanaByCategory(cat)) {
						
			rabbanas.add(rabbana);
			// Runs once per entry with the same text; when the category has no entries, the title
			// is never set.
			setTitle("Mot clé sans accent");
			
		}
		
		// The adapter wraps rabbanas itself, so refilling that list during a search changes what
		// the list shows.
		adapter = new RabbanasListAdapter(RabbanasActivity.this, R.layout.rabbana_items, rabbanas);
		dataList = findViewById(R.id.rabbanaList);
		dataList.setAdapter(adapter);
		dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// position indexes rabbanas, which is the same list the adapter displays.
				Rabbana rabbana = rabbanas.get(position);
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, rabbana.getRef()+ "\nCopié de Islam Culture Générale © sur Play Store");
				context.startActivity(Intent.createChooser(sharingIntent,getResources().getString(R.string.share)));



			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {


		getMenuInflater().inflate(R.menu.rabbanas, menu);

		SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
		// Requires the menu resource to declare an item with id search whose action view is a
		// SearchView; otherwise this cast fails.
		final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {


				// Submitting adds nothing, since the list is already filtered on every keystroke.
				// Returning true stops SearchView's default search action.
				return true;

			}
			@Override
			public boolean onQueryTextChange(String newText) {
				rabbanas.clear();
				// getQuery holds the same text as newText here. An empty query also goes to the
				// database search, and its result replaces the whole list.
				for (Rabbana rabbana:db.getRecherche(searchView.getQuery(),Define.CAT)) {
				
					rabbanas.add(rabbana);

				}
				// Setting the same adapter again makes the list redraw from the refilled rabbanas
				// list.
				dataList.setAdapter(adapter);

				return true;
			}
		});

		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// dialog is only assigned in the first-run branch, which also starts the timer, so a
		// non-null dialog means timer is non-null too.
		if (dialog != null) {
			timer.cancel();
			dialog.dismiss();
		}
	}
}
