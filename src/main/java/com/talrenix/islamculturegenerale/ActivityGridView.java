/*
 * Shows thirteen category tiles, each an icon decoded from a drawable resource paired with a
 * French label, in a grid backed by CustomGridViewAdapter. Tapping a tile starts NiveauxActivity
 * with the tile's one-based position as the category id under Define.ID_CAT, and the new screen
 * slides in from the left. The order in which tiles are added therefore fixes the category number
 * that the next screen receives.
 */
package com.talrenix.islamculturegenerale;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talrenix.adapter.CustomGridViewAdapter;

import java.util.ArrayList;

public class ActivityGridView extends MainMenuActivity {
    GridView gridView;
    /**
     * Backing list for the adapter. An item's index plus one is the category id sent on a tap, so
     * inserting or reordering items shifts every later id.
     */
    ArrayList<Item> gridArray = new ArrayList<Item>();

    CustomGridViewAdapter customGridAdapter;
    /**
     * Holds the id of the last tapped tile. It starts at 1 and is only overwritten in the click
     * handler.
     */
    private int id_categ = 1;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        Bitmap b1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_dieu);
        Bitmap b2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_purification);
        Bitmap b3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_priere);
        Bitmap b4 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_zakat);

        // The layout must be set before the findViewById lookup below. Bitmap decoding does not
        // depend on it, so its place among the decodes makes no difference.
        setContentView(R.layout.activity_gridview_rep);

        Bitmap b5 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_jeuneramadan);
        Bitmap b6 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_hajj);
        Bitmap b7 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_coran);
        Bitmap b8 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_muhammad);
        Bitmap b9 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_lesprophetes);
        Bitmap b10 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_lescompagnons);
        Bitmap b11 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_bienseance);
        Bitmap b12 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_lavieapreslamort);
        Bitmap b13 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_generalite);
        gridArray.add(new Item(b1, "Croyance"));
        gridArray.add(new Item(b2, "Purification"));
        gridArray.add(new Item(b3, "Prière"));
        gridArray.add(new Item(b4, "Zakat"));
        gridArray.add(new Item(b5, "Jeûne & Ramadan"));
        gridArray.add(new Item(b6, "Hajj"));
        gridArray.add(new Item(b7, "Coran"));
        gridArray.add(new Item(b8, "La vie du Prophète ﷺ"));
        gridArray.add(new Item(b9, "Les Prophètes"));
        gridArray.add(new Item(b10, "Les Compagnons"));
        gridArray.add(new Item(b11, "Bienséance"));
        gridArray.add(new Item(b12, "La vie après la mort"));
        gridArray.add(new Item(b13, "Généralités"));

        gridView = findViewById(R.id.gridView);
        customGridAdapter = new CustomGridViewAdapter(this, R.layout.row_grid, gridArray);
        gridView.setAdapter(customGridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(mContext,NiveauxActivity.class);
                // Positions are zero-based while category ids start at 1. Tapping Hajj, the sixth
                // tile at position 5, sends 6.
                id_categ = position + 1;
                intent.putExtra(Define.ID_CAT, id_categ);
                // A negative request code means no result is delivered back, so this behaves like
                // a plain startActivity.
                startActivityForResult(intent, -1);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
