package com.talrenix.islamculturegenerale;

import android.graphics.Bitmap;

/**
 * One category tile of the grids: its icon and its name.
 */
public class Item {

	Bitmap image;
	String title;

	public Item(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
