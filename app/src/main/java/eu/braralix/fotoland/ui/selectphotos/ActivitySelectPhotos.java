/*
 * Lets the user pick photos from the device's albums, with one album per pager page shown as a
 * three-column grid. The working list, picked, starts from the photos already in the selections.
 * Photos are matched by path, so the same file is never picked twice. Albums load only after the
 * storage permission is granted, and a refusal closes the screen. Next numbers the picks in order
 * and writes them into the selections. It then either returns them to a caller that launched this
 * screen for a result or opens the next screen.
 */
package eu.braralix.fotoland.ui.selectphotos;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.adapters.AdapterRvPhotos;
import eu.braralix.fotoland.callbacks.PermissionCallback;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.holders.localPhotos.PhotoAlbum;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.core.listener.AlbumsCallback;
import eu.braralix.fotoland.permissions.PermissionRequester;
import eu.braralix.fotoland.util.AlbumLoader;

import java.util.ArrayList;

/**
 * Picks photos from the phone's albums. With selections it sets the picks into them and goes on
 * to the next screen (or back to a caller waiting on 701); without (newIntent) a tap returns that
 * one Photo under "photo".
 */
public class ActivitySelectPhotos extends BaseActivity implements AlbumsCallback, PermissionCallback,
        AdapterRvPhotos.ViewHolderPhoto.PhotoSelectionListener {

    TextView mTvScreenTitle;
    ViewPager mVpPhotos;
    TabLayout mTabPhotos;
    Button mBtnNext;
    TextView tv_folder_name;
    ViewGroup lay_bottom;
    Button btnSelectAll;
    ViewGroup laySelectAll;

    private UserSelections selections;
    private Intent nextIntent;
    private boolean finishOnNext;
    /**
     * When set, a new tap replaces any earlier pick, so at most one photo stays in picked.
     */
    private boolean singlePhoto;
    /**
     * Replaced as a whole by onAlbumsLoaded. The pager adapter, the page listener and Select all
     * all read this field, so they always see the latest list.
     */
    private ArrayList<PhotoAlbum> albums = new ArrayList<>();
    /**
     * The order of this list is the order of picking; onNextClicked turns it into each photo's
     * index.
     */
    private ArrayList<Photo> picked = new ArrayList<>();
    private PermissionRequester permissionRequester;

    /**
     * Every start variant goes through here, so every launch carries the four extras that init
     * reads. A null next is read back as null there.
     */
    private static Intent intent(Context context, UserSelections selections, Intent next, boolean finishOnNext, boolean singlePhoto) {
        Intent intent = new Intent(context, ActivitySelectPhotos.class);
        intent.putExtra("userSelection", selections);
        intent.putExtra("next", next);
        intent.putExtra("finishOnNext", finishOnNext);
        intent.putExtra("singlePhoto", singlePhoto);
        return intent;
    }

    public static void start(Context context, UserSelections selections, Intent next) {
        start(context, selections, next, false);
    }

    /**
     * finishOnNext closes this screen once the next one opens, so back returns to the screen
     * before (size or format).
     */
    public static void start(Context context, UserSelections selections, Intent next, boolean finishOnNext) {
        context.startActivity(intent(context, selections, next, finishOnNext, false));
    }

    public static void start(Activity activity, UserSelections selections, Intent next, boolean finishOnNext, boolean singlePhoto) {
        activity.startActivity(intent(activity, selections, next, finishOnNext, singlePhoto));
    }

    /**
     * "Add more": the picks come back to the caller under "userSelection" with request code 701.
     */
    public static void start(Activity activity, UserSelections selections) {
        activity.startActivityForResult(intent(activity, selections, null, true, false), 701);
    }

    /**
     * Without a next screen, the selected item's own screen follows.
     */
    public static void start(Context context, UserSelections selections) {
        context.startActivity(intent(context, selections, null, false, false));
    }

    /**
     * This intent carries no extras, so selections stays null and both the bottom bar and Select
     * all stay hidden.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ActivitySelectPhotos.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_photos;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screenTitle_select_photos);
    }

    @Override
    protected void init() {
        super.init();
        selections = (UserSelections) getIntent().getSerializableExtra("userSelection");
        nextIntent = getIntent().getParcelableExtra("next");
        // Both boolean extras default to false when absent, as with an intent from newIntent.
        finishOnNext = getIntent().getBooleanExtra("finishOnNext", false);
        singlePhoto = getIntent().getBooleanExtra("singlePhoto", false);
        // Copying into a separate list means the selections' own list stays unchanged until Next;
        // leaving by back keeps the old picks.
        if (selections != null) {
            picked.addAll(selections.getSelectedPhotos());
        }
        permissionRequester = new PermissionRequester(this, this);
    }

    @Override
    protected void setData() {
        super.setData();
        mTabPhotos.setupWithViewPager(mVpPhotos);
        // Select all appears only when picking several photos for a set of selections. The bottom
        // bar with Next needs selections, because onNextClicked writes into them.
        boolean multiPick = selections != null && !singlePhoto;
        laySelectAll.setVisibility(multiPick ? View.VISIBLE : View.GONE);
        lay_bottom.setVisibility(selections != null ? View.VISIBLE : View.GONE);
        // refresh runs before the permission check so Next starts disabled when nothing is picked
        // yet. The albums themselves arrive later, from onPermissionGranted.
        refresh();
        permissionRequester.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void setActions() {
        super.setActions();
        mVpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the folder label in step with the visible album; positions match because
                // the pager adapter reads the same albums list.
                tv_folder_name.setText(albums.get(position).getName());
            }
        });
        btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the albums load, the pager has no pages and there is nothing to add.
                if (albums.isEmpty()) {
                    return;
                }
                // Only the visible album's photos are added, after those already picked, and any
                // photo whose path is already in picked is skipped. Tapping again adds nothing.
                for (Photo photo : albums.get(mVpPhotos.getCurrentItem()).getAlbumPhotos()) {
                    if (findPicked(photo) == null) {
                        picked.add(photo);
                    }
                }
                refresh();
            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
    }

    /**
     * Indices follow pick order: picking C and then A gives C index 0 and A index 1. The
     * selections' list is cleared and refilled in place rather than replaced.
     */
    private void onNextClicked() {
        for (int i = 0; i < picked.size(); i++) {
            picked.get(i).setIndex(i);
        }
        selections.getSelectedPhotos().clear();
        selections.getSelectedPhotos().addAll(picked);

        // getCallingActivity is non-null only when this screen was launched for a result, as the
        // 701 variant is, so the picks go back instead of opening a screen.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra("userSelection", selections));
            finish();
            return;
        }
        // putExtra overwrites any "userSelection" the next intent already held, so the following
        // screen always gets the updated picks.
        Intent next = nextIntent != null ? nextIntent : selections.getSelectedItem().getCreateIntent(this);
        next.putExtra("userSelection", selections);
        startActivity(next);
        if (finishOnNext) {
            finish();
        }
    }

    /**
     * Photos are matched by path, not by object, so a Photo loaded fresh from an album matches the
     * copy that came in with the selections. This is a linear scan over picked.
     */
    private Photo findPicked(Photo photo) {
        for (Photo p : picked) {
            if (p.getPhotoPath().equals(photo.getPhotoPath())) {
                return p;
            }
        }
        return null;
    }

    /**
     * Every page the pager holds is a RecyclerView made by AlbumsAdapter, which is why the cast
     * holds. Rebinding makes each cell ask isPhotoSelected again, and pages not yet created read
     * the state when they are built.
     */
    private void refresh() {
        mBtnNext.setEnabled(!picked.isEmpty());
        for (int i = 0; i < mVpPhotos.getChildCount(); i++) {
            ((RecyclerView) mVpPhotos.getChildAt(i)).getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * A tap on a picked photo removes it; a tap on a new one adds it at the end, after clearing
     * picked in single-photo mode. For example, picked [A, B] and a tap on A gives [B]; in
     * single-photo mode, picked [A] and a tap on B gives [B].
     */
    @Override
    public void onPhotoSelected(int index, Photo photo) {
        if (selections == null) {
            setResult(RESULT_OK, new Intent().putExtra("photo", photo));
            finish();
            return;
        }
        Photo old = findPicked(photo);
        if (old != null) {
            picked.remove(old);
        } else {
            if (singlePhoto) {
                picked.clear();
            }
            picked.add(photo);
        }
        refresh();
    }

    @Override
    public boolean isPhotoSelected(int index, Photo photo) {
        return findPicked(photo) != null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to the requester, which was built with this activity as its permission
        // callback.
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int group) {
        AlbumLoader.loadAlbums(this, this);
    }

    @Override
    public void onPermissionData(int group, Object data) {
    }

    @Override
    public void onPermissionDenied(int group) {
        // Without storage access there is nothing to show, so the screen closes with no result
        // set.
        finish();
    }

    @Override
    public void onAlbumsLoaded(ArrayList<PhotoAlbum> albums) {
        // A new adapter rebuilds every page from the new list. The label shows the first album
        // because the pager starts at page 0, which needs the list to hold at least one album.
        this.albums = albums;
        mVpPhotos.setAdapter(new AlbumsAdapter());
        tv_folder_name.setText(albums.get(0).getName());
    }

    @Override
    public void onError() {
        tv_folder_name.setText(R.string.err_no_photos);
    }

    /**
     * One page per album, titled with the album name so the TabLayout linked in setData shows one
     * tab per album. Each page is a new grid whose cells report taps to this activity and ask it
     * whether they are picked.
     */
    private class AlbumsAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return albums.get(position).getName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView rv = new RecyclerView(container.getContext());
            rv.setLayoutManager(new GridLayoutManager(container.getContext(), 3));
            rv.setAdapter(new AdapterRvPhotos(container.getContext(), albums.get(position).getAlbumPhotos(), ActivitySelectPhotos.this));
            container.addView(rv);
            return rv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
