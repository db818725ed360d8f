/*
 * Holds one row of the questions table: the question, four answer choices, the expected answer, an
 * audio path, level and category ids, a proof text, a tag and an id_bis ordering key. The Cursor
 * constructor reads columns by index 0 to 13, so it depends on the column order of SELECT * on
 * questions. It also records how many rows the whole query returned, which tailleCursor() and
 * toString() expose.
 */
package com.talrenix.bdd;

import android.database.Cursor;

public class QuestionsEntity {
	
	private int id;
	private int id_bis;
	private String question;
	private String categorie;
	private String repA;
	private String repB;
	private String repC;
	private String repD;
	private String rep;
	private String chemin;
	private int niveauId;
	private int categorieId;
	private String preuve;
	private int tag;
	private int tailleCursor;
	
	public QuestionsEntity(){}
	
	/**
	 * Reads the row the cursor is currently on, so the caller must have moved it first, as
	 * QuestionsBDD does with moveToNext. For example, index 9 is read as the level id and index 13
	 * as id_bis.
	 */
	public QuestionsEntity(Cursor c) {
		this.id = c.getInt(0);
		this.question = c.getString(1);
		// This is the size of the whole result, not a row index. A level with 10 questions gives
		// each of its entities 10.
		this.tailleCursor = c.getCount();
		this.categorie = c.getString(2);
		this.repA = c.getString(3);
		this.repB = c.getString(4);
		this.repC = c.getString(5);
		this.repD = c.getString(6);
		this.rep = c.getString(7);
		// The stored file name gets the prefix "audio/". The field-by-field constructor stores
		// chemin unchanged and leaves categorieId and tailleCursor at 0.
		this.chemin = "audio/" + c.getString(8);
		this.niveauId = c.getInt(9);
		this.categorieId = c.getInt(10);
		this.preuve = c.getString(11);
		this.tag = c.getInt(12);
		this.id_bis = c.getInt(13);
	}
	
	public QuestionsEntity(int id, String question, String categorie, String repA,
			String repB, String repC, String repD, String rep, String chemin,
			int niveauId, String preuve, int tag, int id_bis) {
		this.id = id;
		this.id_bis = id_bis;
		this.question = question;
		this.categorie = categorie;
		this.repA = repA;
		this.repB = repB;
		this.repC = repC;
		this.repD = repD;
		this.rep = rep;
		this.chemin = chemin;
		this.niveauId = niveauId;
		this.preuve = preuve;
		this.tag = tag;
	}

	public int getId() {
		return id;
	}
	
	public int getId_bis() {
		return id_bis;
	}

	public String getQuestion() {
		return question;
	}

	public String getCategorie() {
		return categorie;
	}

	public String getRepA() {
		return repA;
	}

	public String getRepB() {
		return repB;
	}

	public String getRepC() {
		return repC;
	}

	public String getRepD() {
		return repD;
	}

	public String getRep() {
		return rep;
	}

	public String getChemin() {
		return chemin;
	}

	public int getCategorieId() {
		return categorieId;
	}

	public int getNiveauId() {
		return niveauId;
	}

	public String getPreuve() {
		return preuve;
	}

	public int getTag() {
		return tag;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setId_bis(int id_bis) {
		this.id_bis = id_bis;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setCategorie(String categorie) {
		this.categorie = categorie;
	}

	public void setRepA(String repA) {
		this.repA = repA;
	}

	public void setRepB(String repB) {
		this.repB = repB;
	}

	public void setRepC(String repC) {
		this.repC = repC;
	}

	public void setRepD(String repD) {
		this.repD = repD;
	}

	public void setRep(String rep) {
		this.rep = rep;
	}

	public void setChemin(String chemin) {
		this.chemin = chemin;
	}

	public void setNiveauId(int niveauId) {
		this.niveauId = niveauId;
	}

	public void setPreuve(String preuve) {
		this.preuve = preuve;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	/**
	 * Returns the result count as text, for example "10", not the question.
	 */
	public String toString(){
		return tailleCursor + "";
	}

	public int tailleCursor(){
        return tailleCursor;
    }
	
}
