/*
 * Loads a level's questions and toggles their tag column. getAllQuestionsByNiv returns only the
 * questions with tag 1, ordered by id_bis. setTagZero hides a single question by id, and setTagUn
 * sets tag back to 1 for every question of one level in one category.
 */
package com.talrenix.bdd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class QuestionsBDD extends DatabaseUtil {

	public QuestionsBDD(Context context) {
		super(context);
	}
	
	public List<QuestionsEntity> getAllQuestionsByNiv(int niveau, int id_categorie) {
		List<QuestionsEntity> listEntities = new ArrayList<>();
		final SQLiteDatabase sqliteDatabase = getReadableDatabase();
		
		// Sorting on id_bis fixes the order questions are asked in, independent of their row id.
		final String query = "SELECT * FROM questions WHERE questions.id_cat=  '" + id_categorie + "'  AND tag = '1' AND id_niveau =  ? ORDER BY questions.id_bis";
		
		final Cursor questions = sqliteDatabase.rawQuery(query, new String[]{niveau + ""});
		while(questions.moveToNext()){
				listEntities.add(new QuestionsEntity(questions));
			}
		questions.close();
		sqliteDatabase.close();

		return listEntities;
	}

	/**
	 * Tag 0 keeps this question out of getAllQuestionsByNiv until setTagUn runs for its level.
	 */
	public void setTagZero(int qId) {

		final SQLiteDatabase db = getReadableDatabase();
		String query = "UPDATE questions SET tag = '0' WHERE id =  ?";
		db.execSQL(query, new Object[]{qId});

		db.close();
	}

	/**
	 * Resets every question of the level in that category, including ones that still had tag 1, so
	 * the whole level can be loaded again.
	 */
	public void setTagUn(int id_categorie, int niveau) {

		final SQLiteDatabase db = getReadableDatabase();
		String query = "UPDATE questions SET tag = '1' WHERE questions.id_niveau= '" + niveau + "'  AND id_cat =  ?";
		db.execSQL(query, new Object[]{id_categorie});

		db.close();
	}
}
