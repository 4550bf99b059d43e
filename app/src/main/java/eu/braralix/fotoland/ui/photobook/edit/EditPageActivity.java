/*
 * Edits one photobook page: the page, all pages, the album item and the collage ratio arrive as
 * intent extras; the page is drawn in a collage view with a horizontal layout gallery below it.
 * Slot clicks record the slot in selectedIndex and open a dialog, and onActivityResult writes a
 * picked or cropped photo back into that slot, so the index must stay unchanged between the click
 * and the result. Every change to the page's photos ends in updatePhotoStates, which refreshes the
 * low-PPI warning icons. Done returns the edited page and layout type; close returns canceled. A
 * global layout listener narrows portrait collages to fit the free height.
 */
package eu.braralix.fotoland.ui.photobook.edit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.yalantis.ucrop.UCrop;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.common.dialogs.TextInputDialog;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.log.AppLogger;
import eu.braralix.fotoland.ui.photobook.display.Page;
import eu.braralix.fotoland.ui.photobook.display.PhotobookUtils;
import eu.braralix.fotoland.ui.photobook.edit.adapter.CollageGalleryAdapter;
import eu.braralix.fotoland.ui.photobook.edit.views.BaseDialogFragment;
import eu.braralix.fotoland.ui.photobook.edit.views.ChoosePhotoSourceDialog;
import eu.braralix.fotoland.ui.photobook.edit.views.CollageLayout;
import eu.braralix.fotoland.ui.photobook.edit.views.EditPhotoDialog;
import eu.braralix.fotoland.ui.photobook.edit.views.PhotoLayouts;
import eu.braralix.fotoland.ui.selectphotos.ActivitySelectPhotos;
import eu.braralix.fotoland.util.CropUtils;
import eu.braralix.fotoland.util.MiscUtils;
import eu.braralix.fotoland.util.ppi.PpiChecker;

import java.io.File;
import java.util.ArrayList;

public class EditPageActivity extends BaseActivity {
    Toolbar toolbar;
    TextView tv_screen_title;
    ViewGroup layout_toolbar_cart;
    ViewGroup layout_toolbar_cartBadge;
    ImageButton img_action;
    ConstraintLayout container;
    CollageLayout collageLayout;
    RecyclerView rvCollageGallery;
    TextView add_caption;

    private Page currentPage;
    private Item albumItem;
    private ArrayList<Page> pages;

    // width and height
    private int[] collageSize = new int[2];
    private CollageGalleryAdapter galleryAdapter;
    /**
     * Width last applied by the layout listener, starting at 0; when a pass computes the same
     * width again, the listener removes itself.
     */
    private int lastScale;
    /**
     * Slot targeted by the last text or image click; pick, crop and clear all act on this slot.
     */
    private int selectedIndex = 0;

    /**
     * These four pixel gaps are subtracted from the height between toolbar and gallery before the
     * portrait collage width is computed.
     */
    private int galleryTopGap = MiscUtils.dpToPxDefault(16.0F);
    private int captionGap = MiscUtils.dpToPxDefault(24.0F);
    private int galleryHeight = MiscUtils.dpToPxDefault(44.0F);
    private int bottomGap = MiscUtils.dpToPxDefault(8.0F);

    /**
     * The title is stored even when empty; an empty title puts the add-caption prompt back on the
     * label instead of blank text.
     */
    private TextInputDialog.TextListener captionListener = new TextInputDialog.TextListener() {
        @Override
        public void onTextAdded(String text) {
            currentPage.setTitle(text);
            if (!TextUtils.isEmpty(text)) {
                add_caption.setText(text);
            } else{
                add_caption.setText(R.string.add_caption);
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photobook_edit_page;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.edit_page);
    }

    @Override
    protected void linkUI() {
        super.linkUI();
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        layout_toolbar_cart.setVisibility(View.VISIBLE);
        layout_toolbar_cartBadge.setVisibility(View.GONE);
        img_action.setImageResource(R.drawable.ic_done_black_24dp);
        BaseActivity.enableLogAction(toolbar);
    }

    @Override
    protected void setData() {
        super.setData();
        // albumItem supplies the selected print size, used for crop ratios and the PPI check.
        albumItem = (Item) getIntent().getExtras().getSerializable("albumItem");
        currentPage = (Page) getIntent().getSerializableExtra("item");
        // Without a page, or without the page list, setup stops here and the gallery, collage and
        // layout listener are never set up.
        if (currentPage == null) {
            return;
        }
        pages = (ArrayList<Page>) getIntent().getSerializableExtra("all");
        if (pages == null) {
            return;
        }
        // Missing ratio extras default to 1, giving a square ratio.
        collageSize[0] = getIntent().getIntExtra("w", 1);
        collageSize[1] = getIntent().getIntExtra("h", 1);
        tv_screen_title.setText(R.string.edit_page);

        rvCollageGallery.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        galleryAdapter = new CollageGalleryAdapter(collageSize);
        // Finds the gallery position of the page's current layout so that entry starts out
        // selected.
        int index = galleryAdapter.indexOfType(currentPage.getLayoutType());
        // On a gallery choice, the selector switches the collage to the new layout, drops all
        // crops on this page, stores the type on the page and redraws it.
        CollageLayoutSelector selector = new CollageLayoutSelector(index) {
            @Override
            public void swapPositions(int oldIndex, int newIndex, int[] source) {
                super.swapPositions(oldIndex, newIndex, source);
                // source maps gallery positions to layout types, so the chosen type is read from
                // source[newIndex].
                int collageType = source[newIndex];
                collageLayout.setLayoutType(collageType);
                // crops made for the previous layout no longer fit
                for (Photo photo : currentPage.getPhotos()) {
                    if (photo != null){
                        photo.setCroppedPhotoPath(null);
                    }
                }
                currentPage.setLayoutType(collageType);
                refreshPage();
            }
        };
        galleryAdapter.setListener(selector);
        rvCollageGallery.setAdapter(galleryAdapter);
        if (currentPage.getLayoutType() != 1) {
            rvCollageGallery.scrollToPosition(index);
        }

        // Layout type and ratio are set on the collage before refreshPage so the photos are filled
        // into the right slots.
        collageLayout.setLayoutType(currentPage.getLayoutType());
        collageLayout.setUseTextViewListener(true);
        collageLayout.setUseImageViewListener(true);
        collageLayout.setRatio(collageSize[0], collageSize[1]);
        refreshPage();
        if (!TextUtils.isEmpty(currentPage.getTitle())) {
            add_caption.setText(currentPage.getTitle());
        } else {
            add_caption.setText(R.string.add_caption);
        }
        // Cover pages hide the layout gallery, so their layout cannot be changed here.
        if (getIntent().getBooleanExtra("isCover", false)) {
            rvCollageGallery.setVisibility(View.GONE);
        }
        registerLayoutListener();
    }

    @Override
    protected void setActions() {
        super.setActions();
        collageLayout.setOnTextClickListener(new CollageLayout.OnTextClickListener() {
            @Override
            public void onTextClick(View textView, int index) {
                // The slot is stored before the dialog opens; the returned photo is written to
                // this slot in onActivityResult.
                selectedIndex = index;
                final ChoosePhotoSourceDialog sourceDialog = ChoosePhotoSourceDialog.newInstance(
                        (int) MiscUtils.dpToPx(75.0F, textView.getContext()),
                        getSupportFragmentManager()
                );
                sourceDialog.setListener(new BaseDialogFragment.OnChoiceListener() {
                    @Override
                    public void onChoice(int choice) {
                        // Choice 0 opens the general photo picker (request 458); choice 1 offers
                        // photos used on other pages but not on this one (request 459). Both
                        // results go through onPhotoPicked.
                        switch (choice) {
                            case 0:
                                Intent intent = ActivitySelectPhotos.newIntent(EditPageActivity.this);
                                startActivityForResult(intent, 458);
                                break;

                            case 1:
                                PicturesActivity.launch(EditPageActivity.this, 459, collectUnusedPhotos());
                                break;
                        }
                        sourceDialog.dismiss();
                    }
                });
            }
        });

        collageLayout.setOnImageClickListener(new CollageLayout.OnImageClickListener() {
            @Override
            public void onImageClick(View imageView, int index) {
                selectedIndex = index;
                // Tells the dialog whether this page already has a caption.
                boolean hasCaption = !TextUtils.isEmpty(currentPage.getTitle());
                final EditPhotoDialog editDialog = EditPhotoDialog.newInstance(
                        (int) MiscUtils.dpToPx(75.0F, imageView.getContext()),
                        hasCaption,
                        getSupportFragmentManager()
                );
                editDialog.setListener(new BaseDialogFragment.OnChoiceListener() {
                    @Override
                    public void onChoice(int choice) {
                        switch (choice) {
                            case 0:
                                // The crop ratio comes from the album's print size and the clicked
                                // slot's share of the current layout, so the crop fits that slot.
                                int width = (int) albumItem.getSelectedSize().getWidth();
                                int height = (int) albumItem.getSelectedSize().getHeight();
                                Photo[] pagePhotos = currentPage.getPhotos();
                                int[] ratio = computeCollageSize(width, height, selectedIndex);
                                // The crop result comes back under UCrop.REQUEST_CROP.
                                CropUtils.startCropWithRatio(EditPageActivity.this, albumItem, ratio, pagePhotos[selectedIndex]);
                                break;

                            case 1:
                                clearPhoto(selectedIndex);
                                break;
                        }
                        editDialog.dismiss();
                    }
                });
            }
        });
        img_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the whole edited page plus the collage's current layout type to the
                // caller.
                Intent intent = new Intent();
                intent.putExtra("item", currentPage);
                intent.putExtra("type", collageLayout.getType());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        add_caption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the current title; its result arrives through
                // captionListener.
                TextInputDialog dialog = TextInputDialog.newInstance(currentPage.getTitle());
                dialog.setListener(captionListener);
                dialog.show(getSupportFragmentManager(), "addText");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker requests return the chosen photo under the same extra, so they share one
        // handler.
        if (requestCode == 459 && resultCode == RESULT_OK) {
            onPhotoPicked(data);
        }
        if (requestCode == 458 && resultCode == RESULT_OK) {
            onPhotoPicked(data);
        }
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The crop result applies to the slot that was clicked before cropping; with no output
            // Uri the photo is left as it was.
            Photo photo = currentPage.getPhotos()[selectedIndex];

            Uri output = UCrop.getOutput(data);
            if (output == null) {
                return;
            }
            File file = new File(output.getPath());
            Log.d("croppedFile", file.getAbsolutePath());
            photo.setCroppedPhotoPath(file.getAbsolutePath());
            // Each cropped dimension is -1 when uCrop did not report it.
            int outputImageWidth = data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, -1);
            int outputImageHeight = data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, -1);

            currentPage.getPhotos()[selectedIndex] = photo;
            currentPage.getPhotos()[selectedIndex].setPhotoCroppedWidth(outputImageWidth);
            currentPage.getPhotos()[selectedIndex].setPhotoCroppedHeight(outputImageHeight);
            // Reloads the slot from the displayable photo, which now reflects the new crop path,
            // then re-checks PPI with the new size.
            Glide.with(this).load(photo.getDisplayablePhoto()).into(collageLayout.getImageView(selectedIndex));
            updatePhotoStates();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, while container is still bound.
        unregisterLayoutListener();
        super.onDestroy();
    }

    /**
     * Walks every page and collects non-null photos that are not on the current page, skipping
     * repeats by equals. Example: pages [A,B], [B,C] with current page [C,null] give [A,B].
     */
    private ArrayList<Photo> collectUnusedPhotos() {
        ArrayList<Photo> unused = new ArrayList<>();
        for (Page page : pages) {
            Photo[] photos = page.getPhotos();
            for (Photo photo : photos) {
                if (photo != null && !containsPhoto(photo, currentPage)) {
                    if (!unused.contains(photo)) {
                        unused.add(photo);
                    }
                }
            }
        }
        return unused;
    }

    /**
     * Matching uses photo.equals against each entry, so it depends on Photo's equality.
     */
    private boolean containsPhoto(Photo photo, Page page) {
        Photo[] photos = page.getPhotos();
        for (Photo pagePhoto : photos) {
            if (photo.equals(pagePhoto)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates with the collage's current layout type, so the result matches the layout shown
     * now.
     */
    private int[] computeCollageSize(int width, int height, int index) {
        return PhotoLayouts.computeItemPixels(width, height, collageLayout.getType(), index);
    }

    /**
     * Shows the returned photo in the selected slot, hides that slot's placeholder text, stores
     * the photo in the page and refreshes the warnings.
     */
    private void onPhotoPicked(Intent data) {
        Photo photo = (Photo) data.getSerializableExtra("photo");
        Glide.with(this)
                .load(photo.getDisplayablePhoto())
                .into(collageLayout.getImageView(selectedIndex));
        collageLayout.setTextVisibility(selectedIndex, View.GONE);
        currentPage.getPhotos()[selectedIndex] = photo;
        updatePhotoStates();
    }

    /**
     * Reverses onPhotoPicked for one slot: empties the array entry, shows the placeholder text
     * again and resets the image.
     */
    private void clearPhoto(int index) {
        currentPage.getPhotos()[index] = null;
        collageLayout.setTextVisibility(index, View.VISIBLE);
        collageLayout.resetImage(index);
        updatePhotoStates();
    }

    /**
     * Redraws all photos of the page into the collage, then recomputes the warnings, which
     * fillPhotos leaves alone.
     */
    private void refreshPage() {
        PhotobookUtils.fillPhotos(this, currentPage, collageLayout, false);
        updatePhotoStates();
    }

    private void registerLayoutListener() {
        container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void unregisterLayoutListener() {
        if (container != null) {
            ViewTreeObserver observer = container.getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(layoutListener);
        }
    }



    /**
     * Sets each slot's warning: empty slots never show one, filled slots show it when the photo is
     * low-PPI for the album's print size.
     */
    private void updatePhotoStates() {
        for (int i = 0; i < currentPage.getPhotos().length; i++) {
            Photo pagePhoto = currentPage.getPhotos()[i];
            if (pagePhoto == null) {
                collageLayout.setWarningVisible(i, false);
            } else {
                // show warning icon if photo has low PPI
                try {
                    if (PpiChecker.isPhotoLowPpi(currentPage, i, (int) albumItem.getSelectedSize().getWidth(), (int) albumItem.getSelectedSize().getHeight())) {
                        collageLayout.setWarningVisible(i, true);
                    } else {
                        collageLayout.setWarningVisible(i, false);
                    }
                } catch (PpiChecker.LowPpiException e) {
                    // If the check throws, the exception is logged and that slot's warning keeps
                    // its previous state.
                    AppLogger.logException(e);
                }
            }
        }
    }

    // portrait collages: fit the collage width to the height left between toolbar and gallery
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // A 0:0 ratio gives nothing to fit; the listener stays registered and returns.
            if (collageSize[0] == 0 && collageSize[1] == 0) {
                return;
            }
            // Landscape and square collages keep their normal width, so the listener removes
            // itself at once.
            if (collageSize[0] >= collageSize[1]) {
                unregisterLayoutListener();
                return;
            }
            int top = toolbar.getBottom();
            int bottom = rvCollageGallery.getTop();
            // Example at 1 px per dp: toolbar bottom 168, gallery top 1568, gaps 16+24+44+8=92, so
            // the space is 1400-92=1308; a 2:3 ratio gives width 2*1308/3=872.
            int toRemove = galleryTopGap + captionGap + galleryHeight + bottomGap;
            int availableSpace = (bottom - top) - toRemove;
            // Before the views are laid out, or when they leave no room, this pass is skipped and
            // the next one tries again.
            if (availableSpace <= 0) {
                return;
            }
            int scale = (collageSize[0] * availableSpace) / collageSize[1];
            // Applying a width causes another layout pass; once a pass yields the width already
            // applied, the size has settled and the listener stops.
            if (scale == lastScale) {
                unregisterLayoutListener();
                return;
            }
            lastScale = scale;
            applyCollageScale(scale);
        }
    };

    private void applyCollageScale(final int scale) {
        // Posted so the constraint change runs after the current layout pass; container is checked
        // because unbinding sets it to null.
        container.post(new Runnable() {
            @Override
            public void run() {
                if (container == null) {
                    return;
                }
                ConstraintSet cs = new ConstraintSet();
                cs.clone(container);
                // Only the collage's width changes; its other constraints are copied from the
                // current layout by clone.
                cs.constrainWidth(R.id.collage, scale);
                cs.applyTo(container);
            }
        });
    }

    /**
     * ratio[0] is the width and ratio[1] the height of the collage ratio. ratio needs at least two
     * entries.
     */
    public static void start(Activity activity, Item item, Page page, ArrayList<Page> pages, int[] ratio, boolean isCover, int reqCode) {
        // These extras are read back in setData; isCover hides the layout gallery.
        Intent intent = new Intent(activity, EditPageActivity.class);
        intent.putExtra("item", page);
        intent.putExtra("all", pages);
        intent.putExtra("w", ratio[0]);
        intent.putExtra("h", ratio[1]);
        intent.putExtra("albumItem", item);
        intent.putExtra("isCover", isCover);
        activity.startActivityForResult(intent, reqCode);
    }
}
