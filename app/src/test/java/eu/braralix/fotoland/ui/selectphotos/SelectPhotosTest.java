/*
 * Drives the photo picker through Robolectric against a fake media provider that lists three JPEG
 * files written to the cache before each test. Each test either builds the screen from a plain
 * intent, for a single pick that finishes with a result, or reaches it from the product and item
 * lists, so the intent carries a print selection that continues to the grid preview. The static
 * dcim and album fields are set in setup and read inside the provider's query, so a test can
 * change album before opening the screen to change the rows returned. photo and row poll with
 * Await until the wanted adapter position has a view holder.
 */
package eu.braralix.fotoland.ui.selectphotos;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import eu.braralix.fotoland.Await;
import eu.braralix.fotoland.R;
import eu.braralix.fotoland.ShopStandIn;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.ui.prints.ActivityGridPreview;
import eu.braralix.fotoland.ui.products.ActivitySelectProduct;
import eu.braralix.fotoland.ui.selectItem.ActivitySelectItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectPhotosTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Static because Robolectric builds the provider from its class and it has no reference to the
     * test instance; query reads the folder and album name from here.
     */
    private static File dcim;
    private static String album;

    /** The phone's images: three JPEG files in album "Camera" (or no album), on external storage only. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are whatever projection the caller asks for, and each row fills
            // them by position as album, path, i and 0, so a projection of another length makes
            // addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only URIs whose text contains "external" get rows; any other query returns an empty
            // cursor with the same columns. For an external query, i runs from 1 to 3, giving
            // p1.jpg to p3.jpg.
            for (int i = 1; uri.toString().contains("external") && i <= 3; i++) {
                cursor.addRow(new Object[]{album, new File(dcim, "p" + i + ".jpg").getPath(), i, 0});
            }
            return cursor;
        }

        /**
         * Returning true from onCreate marks the provider as loaded, and create("media") in setup
         * depends on that.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Rule
    public final ShopStandIn shop = new ShopStandIn();

    @Before
    public void phoneAlbums() throws Exception {
        // Reset on every run because the field is static and photosWithNoAlbumNameAreListed sets
        // it to null.
        album = "Camera";
        dcim = new File(context.getCacheDir(), "DCIM");
        dcim.mkdirs();
        for (int i = 1; i <= 3; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dcim, "p" + i + ".jpg"))) {
                // Sizes scale with i, so the files are 300x200, 600x400 and 900x600, which lets a
                // test tell from the stored dimensions which file was picked.
                Bitmap.createBitmap(300 * i, 200 * i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        }
        // Registers Media under the authority "media", so queries on that authority reach
        // Media.query for the rest of the test.
        Robolectric.buildContentProvider(Media.class).create("media");
    }

    /**
     * The photos list is a RecyclerView that is the first child of mVpPhotos, so the wait checks
     * that the child exists and that position i has a holder. The holder is then looked up again
     * outside the lambda to return it.
     */
    static RecyclerView.ViewHolder photo(ActivitySelectPhotos activity, int i) throws Exception {
        Await.until(() -> activity.mVpPhotos.getChildCount() > 0
                && ((RecyclerView) activity.mVpPhotos.getChildAt(0)).findViewHolderForAdapterPosition(i) != null);
        return ((RecyclerView) activity.mVpPhotos.getChildAt(0)).findViewHolderForAdapterPosition(i);
    }

    /**
     * Same wait for a list found directly by its view id, so the caller can click the returned
     * holder's itemView.
     */
    static RecyclerView.ViewHolder row(Activity activity, int list, int i) throws Exception {
        RecyclerView rv = activity.findViewById(list);
        Await.until(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i);
    }

    /**
     * Opens the product list, clicks its first row and builds the item screen from the intent that
     * click started, so the returned activity carries whatever the product screen put into that
     * intent.
     */
    private Activity printItems() throws Exception {
        Activity products = Robolectric.buildActivity(ActivitySelectProduct.class).setup().get();
        row(products, R.id.rv_products, 0).itemView.performClick();
        return Robolectric.buildActivity(ActivitySelectItem.class, shadowOf(products).getNextStartedActivity()).setup().get();
    }

    /**
     * The storage permission is granted before building, so the screen goes straight to its
     * granted path; the rationale test builds the screen without this grant.
     */
    private ActivitySelectPhotos photos(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(ActivitySelectPhotos.class, intent).setup().get();
    }

    @Test
    public void printsFromProductListReachGridPreviewWithTwoPhotos() throws Exception {
        Activity items = printItems();
        row(items, R.id.rv_items, 1).itemView.performClick();
        // The intent started by the second item is passed on unchanged, so the picker keeps that
        // selection and ends on the next button instead of finishing on the first tap.
        ActivitySelectPhotos activity = photos(shadowOf(items).getNextStartedActivity());
        photo(activity, 0).itemView.performClick();
        // Positions 0 and 2 are picked, so the second selected photo is p3.jpg, whose 900x600 size
        // is checked below.
        photo(activity, 2).itemView.performClick();
        activity.mBtnNext.performClick();

        // The started intent must target the grid preview and carry the UserSelections under
        // "userSelection" holding both picked photos.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityGridPreview.class.getName(), next.getComponent().getClassName());
        List<Photo> picked = ((UserSelections) next.getSerializableExtra("userSelection")).getSelectedPhotos();
        assertEquals(2, picked.size());
        assertEquals(900, picked.get(1).getPhotoWidth()); // read from the file: 900x600
        assertEquals(600, picked.get(1).getPhotoHeight());
    }

    @Test
    public void offerDialogGoesOnToTheItemsOwnScreen() throws Exception {
        // A controller is kept so the activity can be recreated, and it is built from the intent
        // of the activity printItems returns.
        ActivityController<ActivitySelectItem> items = Robolectric.buildActivity(ActivitySelectItem.class, printItems().getIntent()).setup();
        // Clicking the first item opens an offer dialog; idling the main looper lets the dialog
        // show before the recreate.
        row(items.get(), R.id.rv_items, 0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        items.recreate(); // the phone turns with the offer open
        // The confirm view is clicked on the latest dialog, and the started intent is read from
        // items.get(), which after recreate is the new instance. The test therefore passes only if
        // the offer still leads on after the rotation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ActivitySelectPhotos activity = photos(shadowOf(items.get()).getNextStartedActivity());
        photo(activity, 0).itemView.performClick();
        activity.mBtnNext.performClick();
        assertEquals(ActivityGridPreview.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void singlePickReturnsOnePhoto() throws Exception {
        // newIntent opens the single-pick mode: one tap on position 1 must finish the screen with
        // RESULT_OK and return the Photo under "photo", here p2.jpg.
        ActivitySelectPhotos activity = photos(ActivitySelectPhotos.newIntent(context));
        photo(activity, 1).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Photo photo = (Photo) shadowOf(activity).getResultIntent().getSerializableExtra("photo");
        assertEquals(new File(dcim, "p2.jpg").getPath(), photo.getPhotoPath());
    }

    @Test
    public void photosWithNoAlbumNameAreListed() throws Exception {
        album = null; // images stored at the storage root have no bucket name
        // album is already null when the screen opens, so every row's first column is null and the
        // picker must still list the files and return p3.jpg from position 2.
        ActivitySelectPhotos activity = photos(ActivitySelectPhotos.newIntent(context));
        photo(activity, 2).itemView.performClick();
        Photo photo = (Photo) shadowOf(activity).getResultIntent().getSerializableExtra("photo");
        assertEquals(new File(dcim, "p3.jpg").getPath(), photo.getPhotoPath());
    }

    @Test
    public void deniedPermissionGoesThroughRationaleThenCloses() {
        // The permission is left ungranted and a rationale is requested, which takes the branch
        // that explains the need in a dialog first.
        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        ActivitySelectPhotos activity = Robolectric.buildActivity(ActivitySelectPhotos.class,
                ActivitySelectPhotos.newIntent(context)).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.permission_details_external_storage), shadowOf(dialog).getMessage());
        // The positive button leads on to the real permission request, which the looper idle lets
        // run before the last requested permission is checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The grant result -1 is PackageManager.PERMISSION_DENIED, and a denial of the one
        // permission must make the screen finish.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertTrue(activity.isFinishing());
    }
}
