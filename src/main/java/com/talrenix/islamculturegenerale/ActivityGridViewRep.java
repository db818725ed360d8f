/*
 * Builds the same thirteen-tile category grid from drawable icons and French labels, through
 * CustomGridViewAdapter and the activity_gridview_rep layout, but a tap opens RabbanasActivity.
 * The tapped tile's one-based position travels as Define.ID_CAT. The order in which tiles are
 * added therefore defines which category number RabbanasActivity receives.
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

public class ActivityGridViewRep extends MainMenuActivity {
    GridView gridView;
    /**
     * Index i in this list maps to category id i + 1. The adapter is given this list, so it must
     * be filled before setAdapter.
     */
    ArrayList<Item> gridArray = new ArrayList<Item>();

    CustomGridViewAdapter customGridAdapter;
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

        // Must come before the findViewById lookup below, which needs the grid from this layout.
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
        // row_grid is passed as the layout resource for each tile.
        customGridAdapter = new CustomGridViewAdapter(this, R.layout.row_grid, gridArray);
        gridView.setAdapter(customGridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(mContext,RabbanasActivity.class);
                // Example: the first tile, Croyance at position 0, is sent as category 1, and the
                // last, Généralités at position 12, is sent as 13.
                id_categ = position + 1;
                intent.putExtra(Define.ID_CAT, id_categ);
                // Request code -1 is negative, so Android returns no result to this activity.
                startActivityForResult(intent, -1);
                // Must follow the start call so that the push-left pair animates this transition.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
