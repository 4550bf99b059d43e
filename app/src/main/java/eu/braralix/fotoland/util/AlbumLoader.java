/*
 * Builds the list of photo albums from MediaStore on a background thread and reports it on the
 * main thread through AlbumsCallback. loadAlbums queries external and then internal image storage
 * with queryAlbums and joins the results; an empty result is reported as onError, not as an empty
 * list. queryAlbums groups rows into PhotoAlbum objects by bucket name, newest images first, sets
 * each photo's size, orientation and rotation, and fills each album's count at the end.
 */
package eu.braralix.fotoland.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import eu.braralix.fotoland.common.enums.Orientation;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.holders.localPhotos.PhotoAlbum;
import eu.braralix.fotoland.core.listener.AlbumsCallback;

import java.util.ArrayList;

public class AlbumLoader {

    public static void loadAlbums(final Context context, final AlbumsCallback callback) {

        new AsyncTask<Void, Void, ArrayList<PhotoAlbum>>() {

            @Override
            protected ArrayList<PhotoAlbum> doInBackground(Void... params) {
                ArrayList<PhotoAlbum> albums = new ArrayList<>();
                Uri externalImages = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                MediaStore.Images.Media.getContentUri("sdCard");
                Uri internalImages = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
                // External albums come first; a bucket name present in both stores yields two
                // separate albums, since grouping happens within one query.
                albums.addAll(queryAlbums(context, externalImages));
                albums.addAll(queryAlbums(context, internalImages));
                return albums;
            }

            @Override
            protected void onPostExecute(ArrayList<PhotoAlbum> albums) {
                super.onPostExecute(albums);
                // AsyncTask runs this on the main thread, so the callback may update views
                // directly.
                if (albums.size() > 0) {
                    callback.onAlbumsLoaded(albums);
                } else {
                    callback.onError();
                }
            }
        }.execute();
    }

    private static ArrayList<PhotoAlbum> queryAlbums(Context context, Uri imagesUri) {
        ArrayList<PhotoAlbum> albums = new ArrayList<>();
        ArrayList<String> albumNames = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION};
        // Sorted by DATE_ADDED descending, so the first row seen for a bucket is its newest photo.
        Cursor cursor = context.getContentResolver().query(imagesUri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

        // A null cursor or zero rows leaves albums empty; a non-null cursor is still closed below.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                int bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                int orientationColumn = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);

                do {
                    // Get the field values
                    String bucket = cursor.getString(bucketColumn);
                    String photoPath = cursor.getString(dataColumn);
                    String id = cursor.getString(idColumn);
                    String orientationValue = cursor.getString(orientationColumn);

                    Photo image = new Photo();
                    image.setAlbumName(bucket);
                    image.setPhotoPath(photoPath);
                    image.setId(Integer.valueOf(id));

                    // The size must be loaded first, because the orientation step below reads the
                    // photo's width and height.
                    MiscUtils.loadPhotoSize(image);
                    // Rows with no ORIENTATION value keep the Photo's own default orientation and
                    // rotation.
                    if (!TextUtils.isEmpty(orientationValue)) {
                        int imageRotation = Integer.parseInt(orientationValue);

                        float width = image.getPhotoWidth();
                        float height = image.getPhotoHeight();
                        Orientation defaultOrientation = width >= height ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
                        Orientation defaultOrientationSwapped = width >= height ? Orientation.PORTRAIT : Orientation.LANDSCAPE;

                        // Example: a 4000x3000 image is LANDSCAPE by size; with rotation 90 it is
                        // stored sideways and is set to PORTRAIT. Any value other than 0 or 180
                        // swaps, and a square image counts as landscape because width >= height.
                        if (imageRotation == 0 || imageRotation == 180) {
                            image.setOrientation(defaultOrientation);
                        } else {
                            //rotate
                            image.setOrientation(defaultOrientationSwapped);
                        }
                        image.setRotation(imageRotation);
                    }
                    // albumNames holds exactly the names of the albums list, so the search below
                    // always finds the matching album, null bucket names included.
                    if (albumNames.contains(bucket)) {
                        for (PhotoAlbum album : albums) {
                            if (TextUtils.equals(album.getName(), bucket)) {
                                album.getAlbumPhotos().add(image);
                                break;
                            }
                        }
                    } else {
                        PhotoAlbum album = new PhotoAlbum();
                        // The album takes the id and path of its first photo, which the sort order
                        // makes the newest.
                        album.setId(image.getId());
                        album.setName(bucket);
                        album.setCoverPath(image.getPhotoPath());
                        album.getAlbumPhotos().add(image);
                        albums.add(album);
                        albumNames.add(bucket);
                    }

                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        // Counts are set after all rows are read, so each equals the number of photos grouped into
        // that album.
        for (PhotoAlbum album : albums) {
            album.setCount(album.getAlbumPhotos().size());
        }

        return albums;
    }
}
