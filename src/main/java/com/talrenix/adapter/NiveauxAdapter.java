package com.talrenix.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrenix.bdd.NiveauxBDD;
import com.talrenix.bdd.NiveauxEntity;
import com.talrenix.islamculturegenerale.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for the levels of one category; each cell shows exactly one of three icons: locked,
 * unlocked or in progress.
 */
public class NiveauxAdapter extends BaseAdapter {
	// C'est la liste dans laquelle nous allons avoir tous les éléments
	private List<NiveauxEntity> mNiveauxEntitys = new ArrayList<>();
	private LayoutInflater mLayoutInflater;
	private NiveauxBDD mNiveauxBDD;

	/**
	 * Overwritten on every getView call with the category's validation flag; false when the
	 * preference is absent or the category is outside 1 to 13.
	 */
	private Boolean RES_NIV_VALID;

	/**
	 * The levels are read once here, so database changes made later do not show until a new
	 * adapter is built.
	 */
	public NiveauxAdapter(Context c, int categorie) {
		mLayoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mNiveauxBDD = new NiveauxBDD(c);
		mNiveauxEntitys.addAll(mNiveauxBDD.getAllPackets(categorie));
    }

	@Override
	public int getCount() {
		return mNiveauxEntitys.size();
	}

	@Override
	public Object getItem(int position) {
		return mNiveauxEntitys.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The list position doubles as the item id.
		return id;
	}

	@Override
	public View getView(int id, View view, ViewGroup parent) {
		ViewHolder holder;

        final NiveauxEntity e = (NiveauxEntity) getItem(id);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parent.getContext());

        // Each category number from 1 to 13 has its own preference key; any other number counts as
        // not validated.
        switch (e.getId_categorie()) {
			case 1:
				RES_NIV_VALID = prefs.getBoolean("CROYANCE_VALIDE", false);
				break;
			case 2:
				RES_NIV_VALID = prefs.getBoolean("PURIFICATION_VALIDE", false);
				break;
			case 3:
				RES_NIV_VALID = prefs.getBoolean("PRIERE_VALIDE", false);
				break;
			case 4:
				RES_NIV_VALID = prefs.getBoolean("ZAKAT_VALIDE", false);
				break;
			case 5:
				RES_NIV_VALID = prefs.getBoolean("JEUNERAMADAN_VALIDE", false);
				break;
			case 6:
				RES_NIV_VALID = prefs.getBoolean("HAJJ_VALIDE", false);
				break;
			case 7:
				RES_NIV_VALID = prefs.getBoolean("CORAN_VALIDE", false);
				break;
			case 8:
				RES_NIV_VALID = prefs.getBoolean("VIEDUPROPHETE_VALIDE", false);
				break;
			case 9:
				RES_NIV_VALID = prefs.getBoolean("PROPHETES_VALIDE", false);
				break;
			case 10:
				RES_NIV_VALID = prefs.getBoolean("COMPAGNONS_VALIDE", false);
				break;
			case 11:
				RES_NIV_VALID = prefs.getBoolean("BIENSEANCE_VALIDE", false);
				break;
			case 12:
				RES_NIV_VALID = prefs.getBoolean("VIEAPRESLAMORT_VALIDE", false);
				break;
			case 13:
				RES_NIV_VALID = prefs.getBoolean("GENERALITE_VALIDE", false);
				break;
			default:
				RES_NIV_VALID = false;
				break;
		}

		NiveauxEntity i = null;

		// i is the following level, or e itself on the last row. If tailleCursor() is 10, rows 0
		// to 8 look at the next level and row 9 looks at itself.
		if(id < e.tailleCursor()-1){
			i = (NiveauxEntity) getItem(id+1);
		} else {
			i = (NiveauxEntity) getItem(id);
		}

		// A recycled view already carries its ViewHolder as its tag, set in the ViewHolder
		// constructor.
		if (view == null) {
			view = mLayoutInflater.inflate(R.layout.row_grid_niveaux, null);
			holder = new ViewHolder(view);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// si le niveau est "lock"
		if(e.getStatus() == 1){
			holder.imgLock.setVisibility(View.VISIBLE);
			holder.imgUnlock.setVisibility(View.INVISIBLE);
			holder.imgEnCours.setVisibility(View.INVISIBLE);
		} else if (i.getStatus()==1){
			// An unlocked level whose next level is still locked is the one being played.
			holder.imgLock.setVisibility(View.INVISIBLE);
			holder.imgUnlock.setVisibility(View.INVISIBLE);
			holder.imgEnCours.setVisibility(View.VISIBLE);
		}else if (id == e.tailleCursor()-1 && !RES_NIV_VALID){
			// On the last row i is e, so an unlocked last level is shown in progress until its
			// category flag is true.
			holder.imgLock.setVisibility(View.INVISIBLE);
			holder.imgUnlock.setVisibility(View.INVISIBLE);
			holder.imgEnCours.setVisibility(View.VISIBLE);
		}else{
			// Unlocked, and either followed by an unlocked level or the last level of a validated
			// category.
			holder.imgLock.setVisibility(View.INVISIBLE);
			holder.imgUnlock.setVisibility(View.VISIBLE);
			holder.imgEnCours.setVisibility(View.INVISIBLE);
		}

	    // The label shows the level's database id, not its position in the grid.
	    holder.niveau.setText("Niveau " + e.getId());

		return view;
	}

	private final class ViewHolder {
		private ImageView imgUnlock;
		private ImageView imgLock;
		private ImageView imgEnCours;
		private TextView niveau;

		/**
		 * Nous assignons nos vues de nos layout (xml)
		 */
		public ViewHolder(View v) {
			niveau =  v.findViewById(R.id.textLevel);
			imgLock = v.findViewById(R.id.imgLock);
			imgUnlock = v.findViewById(R.id.imgUnlock);
			imgEnCours = v.findViewById(R.id.imgEnCours);

			// getView reads this tag back when the view is recycled.
			v.setTag(this);
		}

	}
}
