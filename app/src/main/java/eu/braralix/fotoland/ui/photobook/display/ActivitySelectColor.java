/*
 * Shows the leather cover colors in a three-column grid; a tap returns that color's name and
 * drawable id to the caller and closes the screen. The name and id are read from ColorPalette at
 * the tapped position, so its two arrays must match index by index.
 */
package eu.braralix.fotoland.ui.photobook.display;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.core.base.BaseActivity;

public class ActivitySelectColor extends BaseActivity {

    RecyclerView rvColors;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_color;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.select_leather_color);
    }

    @Override
    protected void init() {
        super.init();

        this.rvColors.setLayoutManager(new GridLayoutManager(this, 3));
    }


    @Override
    protected void setData() {
        super.setData();
        this.rvColors.setAdapter(new SelectColorAdapter(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                finishWithColor(ColorPalette.colorNames[position], ColorPalette.colorResources[position]);
            }
        }));
    }

    private void finishWithColor(String name, int id) {
        Intent i = new Intent();
        // ActivityDisplayPhotobook reads these "color" and "name" keys in onActivityResult.
        i.putExtra("color", id);
        i.putExtra("name", name);
        setResult(RESULT_OK, i);
        finish();
    }
}
