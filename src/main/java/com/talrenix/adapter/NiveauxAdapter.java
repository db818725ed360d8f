/*
 * Shows the levels of one category as grid cells, each with a lock, in-progress or unlock icon and
 * a "Niveau <id>" label. The constructor loads the category's levels once through
 * NiveauxBDD.getAllPackets. For each cell, getView reads that category's completion flag from the
 * default shared preferences and compares the level with the next one to pick the icon. Recycled
 * cells keep their looked-up views in a ViewHolder stored as the view's tag.
 */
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

public class NiveauxAdapter extends BaseAdapter {
	// C'est la liste dans laquelle nous allons avoir tous les éléments
	private List<NiveauxEntity> mNiveauxEntitys = new ArrayList<>();
	private LayoutInflater mLayoutInflater;
	private NiveauxBDD mNiveauxBDD;

	/**
	 * Shared by all cells and overwritten at the start of each getView call, so it holds only the
	 * flag of the cell being drawn.
	 */
	private Boolean mCategorieValide;

	/**
	 * The list is filled only here, so later changes to the niveaux table are not shown until a
	 * new adapter is built.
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
	public long getItemId(int position) {
		// The row position doubles as the id, not the level's database id.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;

        final NiveauxEntity e = (NiveauxEntity) getItem(position);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parent.getContext());

        // Maps category ids 1 to 13 to their preference key. Any other id, or a key never written,
        // gives false, so such a category's unlocked last level stays shown in progress.
        switch (e.getId_categorie()) {
			case 1:
				mCategorieValide = prefs.getBoolean("CROYANCE_VALIDE", false);
				break;
			case 2:
				mCategorieValide = prefs.getBoolean("PURIFICATION_VALIDE", false);
				break;
			case 3:
				mCategorieValide = prefs.getBoolean("PRIERE_VALIDE", false);
				break;
			case 4:
				mCategorieValide = prefs.getBoolean("ZAKAT_VALIDE", false);
				break;
			case 5:
				mCategorieValide = prefs.getBoolean("JEUNERAMADAN_VALIDE", false);
				break;
			case 6:
				mCategorieValide = prefs.getBoolean("HAJJ_VALIDE", false);
				break;
			case 7:
				mCategorieValide = prefs.getBoolean("CORAN_VALIDE", false);
				break;
			case 8:
				mCategorieValide = prefs.getBoolean("VIEDUPROPHETE_VALIDE", false);
				break;
			case 9:
				mCategorieValide = prefs.getBoolean("PROPHETES_VALIDE", false);
				break;
			case 10:
				mCategorieValide = prefs.getBoolean("COMPAGNONS_VALIDE", false);
				break;
			case 11:
				mCategorieValide = prefs.getBoolean("BIENSEANCE_VALIDE", false);
				break;
			case 12:
				mCategorieValide = prefs.getBoolean("VIEAPRESLAMORT_VALIDE", false);
				break;
			case 13:
				mCategorieValide = prefs.getBoolean("GENERALITE_VALIDE", false);
				break;
			default:
				mCategorieValide = false;
				break;
		}

		NiveauxEntity suivant;

		// suivant is the following level, or e itself on the last row. If tailleCursor() is 10,
		// rows 0 to 8 look at the next level and row 9 looks at itself.
		if(position < e.tailleCursor()-1){
			suivant = (NiveauxEntity) getItem(position+1);
		} else {
			suivant = (NiveauxEntity) getItem(position);
		}

		// A new cell is inflated only when there is no view to recycle. The ViewHolder constructor
		// stores itself as the tag, which is what the else branch reads back.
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
		} else if (suivant.getStatus()==1){
			holder.imgLock.setVisibility(View.INVISIBLE);
			holder.imgUnlock.setVisibility(View.INVISIBLE);
			holder.imgEnCours.setVisibility(View.VISIBLE);
		}else if (position == e.tailleCursor()-1 && !mCategorieValide){
			// On the last row suivant is e, so an unlocked last level is shown in progress until
			// its category flag is true.
			holder.imgLock.setVisibility(View.INVISIBLE);
			holder.imgUnlock.setVisibility(View.INVISIBLE);
			holder.imgEnCours.setVisibility(View.VISIBLE);
		}else{
			holder.imgLock.setVisibility(View.INVISIBLE);
			holder.imgUnlock.setVisibility(View.VISIBLE);
			holder.imgEnCours.setVisibility(View.INVISIBLE);
		}

	    // The label uses the level's id, not its position in the list.
	    holder.niveau.setText("Niveau " + e.getId());

		return view;
	}

	/**
	 * Looks up the four views once per inflated cell, so recycled cells skip findViewById.
	 */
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

			v.setTag(this);
		}

	}
}
