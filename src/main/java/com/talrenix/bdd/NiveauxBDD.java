/*
 * Reads and updates the niveaux table for one category at a time. It can list a category's levels,
 * fetch one level by category and id, unlock a level by setting status to 0, mark it validated
 * with niv_valide 1, or lower its joker count. deblockJoker instead sets joker on every row. Every
 * method opens the database, runs one statement and closes it, so calls do not share an open
 * connection.
 */
package com.talrenix.bdd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class NiveauxBDD extends DatabaseUtil {
	
	
	public NiveauxBDD(Context context) {
		super(context);
	}
	
	/**
	 * @return the list of level packs of the given category
	 */
	public List<NiveauxEntity> getAllPackets(int category) {
		List<NiveauxEntity> listEntities = new ArrayList<>();
		final SQLiteDatabase sqliteDatabase = this.getReadableDatabase();

		final Cursor packetsCursor = sqliteDatabase.rawQuery("SELECT * FROM `niveaux` WHERE niveaux.id_cat = ?", new String[] {category+""});

		// The cursor starts before the first row, so moveToNext visits every row. A category with
		// no levels gives an empty list.
		while (packetsCursor.moveToNext()) {
			listEntities.add(new NiveauxEntity(packetsCursor));
		}

		packetsCursor.close();
		sqliteDatabase.close();

		return listEntities;
	}

	/**
	 * Matches on both category and id, so the list normally has zero or one entry. Callers must
	 * handle it being empty.
	 */
	public List<NiveauxEntity> getAllPacketsByNiv(int category, int niveau) {
		List<NiveauxEntity> listEntities = new ArrayList<>();
		final SQLiteDatabase sqliteDatabase = this.getReadableDatabase();

		final Cursor packetsCursor = sqliteDatabase.rawQuery("SELECT * FROM `niveaux` WHERE niveaux.id_cat = ? AND " +
				"id = ?", new String[] {
				category + "",
				niveau + ""
		});

		while (packetsCursor.moveToNext()) {
			listEntities.add(new NiveauxEntity(packetsCursor));
		}

		packetsCursor.close();
		sqliteDatabase.close();

		return listEntities;
	}

	/**
	 * Status 0 is the value the levels adapter treats as not locked. Only the level with this id
	 * in this category changes.
	 */
	public void unlockPacket(int idPacket, int category) {
		final SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
		sqliteDatabase.execSQL("UPDATE `niveaux` SET `status` = 0 WHERE id_cat =  '" + category + "' AND id =  ?", new Object[]{idPacket});
		sqliteDatabase.close();
	}

	/**
	 * Lowers joker by one with no lower bound, so a level at 0 goes to -1 if called again.
	 */
	public void setJoker(int id_categorie, int id_niveau) {
		final SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
		sqliteDatabase.execSQL("UPDATE `niveaux` set `joker` = joker-1 WHERE id_cat= ? AND id = ?", new Object[]{id_categorie, id_niveau});
		sqliteDatabase.close();
	}

	/**
	 * Sets niv_valide to 1 for one level of one category. Calling it again leaves the value at 1.
	 */
	public void setNivValide(int id_categorie, int id_niveau) {
		final SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
		sqliteDatabase.execSQL("UPDATE `niveaux` set `niv_valide` = 1 WHERE id_cat= ? AND id = ?", new Object[]{id_categorie, id_niveau});
		sqliteDatabase.close();
	}

	public void deblockJoker(int joker) {
		final SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
		// With no WHERE clause, every level of every category gets this joker value.
		sqliteDatabase.execSQL("UPDATE niveaux SET joker = ? ", new Object[] { joker });
		sqliteDatabase.close();
	}
}
