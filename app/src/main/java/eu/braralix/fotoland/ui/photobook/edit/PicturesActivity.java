/*
 * Shows the photos passed in under "photos" in a three-column grid and returns the first one
 * tapped. launch starts the screen for a result; setData hands the list to the adapter with this
 * activity as the selection listener; onPhotoSelected puts the chosen photo in the result under
 * "photo" and finishes.
 */
package eu.braralix.fotoland.ui.photobook.edit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.adapters.AdapterRvPhotos;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;

import java.util.ArrayList;

public class PicturesActivity extends BaseActivity implements AdapterRvPhotos.ViewHolderPhoto.PhotoSelectionListener {
    RecyclerView rvPhotos;

    private ArrayList<Photo> photos;

    @Override
    protected int getLayoutResId() {
        return R.layout.album_picture_activity;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.add_photo);

    }

    @Override
    protected void setData() {
        super.setData();
        photos = (ArrayList<Photo>) getIntent().getSerializableExtra("photos");
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotos.setAdapter(new AdapterRvPhotos(this, photos, this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The caller acts only on RESULT_OK, so backing out leaves the page unchanged.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onPhotoSelected(int index, Photo photo) {
        Intent intent = new Intent();
        intent.putExtra("photo", photo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean isPhotoSelected(int index, Photo photo) {
        // No photo ever shows as selected, since one tap ends the screen.
        return false;
    }

    public static void launch(Activity ctx, int reqCode, ArrayList<Photo> photos) {
        Intent intent = new Intent(ctx, PicturesActivity.class);
        intent.putExtra("photos", photos);
        ctx.startActivityForResult(intent, reqCode);
    }
}
