/*
 * Gives the app access to the SQLite database islamculturegenerale at version 8, through
 * SQLiteAssetHelper, which ships the database with the app's assets. NiveauxBDD and QuestionsBDD
 * extend it and share its name and version. The methods here read the preuve column of the
 * questions table into Rabbana objects: all rows, one category, or an accent-insensitive search.
 * They also write the joker column of niveaux. Each read opens the database, walks a cursor, then
 * closes both the cursor and the database.
 */
package com.talrenix.bdd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrenix.islamculturegenerale.Rabbana;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe d'accès à la base de donnée
 */
public class DatabaseUtil extends SQLiteAssetHelper {

	protected Context mContextSql;
	
	private static final String DATABASE_NAME = "islamculturegenerale";
	public final static int DATABASE_VERSION = 8;

	public DatabaseUtil(Context c) {
		super(c, DATABASE_NAME, null, DATABASE_VERSION);
		this.mContextSql = c;
	}

    /**
     * Builds one Rabbana per question row, with only its ref set from preuve. An empty table gives
     * an empty list.
     */
    public List<Rabbana> getAllRabbana() {

        List<Rabbana> listEntities = new ArrayList<>();
        final SQLiteDatabase sqliteDatabase = getWritableDatabase();


        final String query = "SELECT questions.preuve FROM questions";
        final Cursor reponses = sqliteDatabase.rawQuery(query, null);
        // moveToFirst is false on an empty result, so the do-while body never runs and no blank
        // Rabbana is added.
        if (reponses.moveToFirst()) {
            do {
                Rabbana rabbana = new Rabbana();
                rabbana.setRef(reponses.getString(0));

                listEntities.add(rabbana);
            } while (reponses.moveToNext());
        }

        reponses.close();
        sqliteDatabase.close();

        return listEntities;
    }

    /**
     * Keeps the questions of one category whose preuve contains the search term. The term is
     * wrapped in % and bound to the LIKE placeholder.
     */
    public List<Rabbana> getRecherche(CharSequence motRecherche, Integer id_cat) {

        List<Rabbana> listEntities = new ArrayList<>();
        final SQLiteDatabase sqliteDatabase = getWritableDatabase();


        // The column is lowercased and stripped of the accents à â é ê è î ô û ù ç before LIKE.
        // For example, "Prière" becomes "priere" and matches the term "prie". The term itself is
        // not converted, so it matches accented letters only when typed without them.
        final String query = "SELECT questions.preuve, questions.id_niveau from questions where questions.id_cat = '" + id_cat + "' " +
                "AND replace(replace(replace(replace(replace(replace(replace(replace( replace(replace( lower(questions.preuve), 'à','a'), 'â','a')" +
                ", 'é','e'), 'ê','e'), 'è','e'), 'î','i'),'ô','o'),'û','u'),'ù','u'), 'ç','c') " +
                "LIKE ? ";

        final Cursor reponses = sqliteDatabase.rawQuery(query, new String[]{"%" + motRecherche + "%"});
        if (reponses.moveToFirst()) {
            do {
                Rabbana rabbana = new Rabbana();
                rabbana.setRef(reponses.getString(0));

                listEntities.add(rabbana);
            } while (reponses.moveToNext());
        }

        reponses.close();
        sqliteDatabase.close();

        return listEntities;
    }

    /**
     * Same reading as getAllRabbana, limited to rows whose id_cat equals id_cat, in the order
     * SQLite returns them.
     */
    public List<Rabbana> getRabbanaByCategory(Integer id_cat) {

        List<Rabbana> listEntities = new ArrayList<>();
        final SQLiteDatabase sqliteDatabase = getWritableDatabase();


        final String query = "SELECT questions.preuve, questions.id_niveau from questions where questions.id_cat = '" + id_cat + "' " ;

        final Cursor reponses = sqliteDatabase.rawQuery(query, null);
        if (reponses.moveToFirst()) {
            do {
                Rabbana rabbana = new Rabbana();
                rabbana.setRef(reponses.getString(0));

                listEntities.add(rabbana);
            } while (reponses.moveToNext());
        }

        reponses.close();
        sqliteDatabase.close();

        return listEntities;
    }

    /**
     * Sets joker to 9 for the level whose id equals id_niveau within the given category.
     */
    public void setJokerUn(int id_categorie, int id_niveau) {
        SQLiteDatabase db = getReadableDatabase();
        String query = "UPDATE niveaux SET joker = '9' WHERE id= '" + id_niveau + "'  AND id_cat =  ?";
        Object[] args = {id_categorie};
        db.execSQL(query, args);
        db.close();
    }

    /**
     * Writes the entity's joker value into the niveaux rows whose id equals the entity's id,
     * whatever their id_cat. Returns the number of rows db.update changed, 0 if none matched.
     */
    public int updateJoker(NiveauxEntity niveauxEntity) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("joker", niveauxEntity.getJoker());

        return db.update("niveaux", values, "id = ?",
                new String[] { String.valueOf(niveauxEntity.getId()) });
    }
}
