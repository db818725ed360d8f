package com.talrenix.bdd;

import android.database.Cursor;

/**
 * One row of the niveaux table: one level of one category.
 */
public class NiveauxEntity {

	private int id;
	private int id_categorie;
	private int status;
	private int joker;
	private int niv_valide;
	private int tailleCursor;

	/**
	 * Reads the columns by name. tailleCursor is the total row count of the result, the same for
	 * every entity built from one query.
	 */
	public NiveauxEntity(Cursor c) {
		this.id = c.getInt(c.getColumnIndexOrThrow("id"));
		this.id_categorie = c.getInt(c.getColumnIndexOrThrow("id_cat"));
		this.status = c.getInt(c.getColumnIndexOrThrow("status"));
		this.joker = c.getInt(c.getColumnIndexOrThrow("joker"));
		this.niv_valide = c.getInt(c.getColumnIndexOrThrow("niv_valide"));
		this.tailleCursor = c.getCount();
	}

	public int getId() {
		return id;
	}

	public int getId_categorie() {
		return id_categorie;
	}

	public int getStatus() {
		return status;
	}

	public int getJoker() {
		return joker;
	}

	public int getNiv_valide() {
		return niv_valide;
	}

	public int tailleCursor(){
		return tailleCursor;
	}
}
