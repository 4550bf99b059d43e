/*
 * Shows one photo of a print order at a time and lets the user step through, crop, delete, caption
 * and change the quantity of photos, then hands the edited selection back to the caller. The
 * UserSelections arrives as a serializable intent extra read in onCreate. showPhoto loads the
 * bitmap with Glide and refreshes the low-resolution alert, navigation buttons, counter and
 * PrintSetting, while showPhotoInfo refreshes the caption and quantity text. Edits write into the
 * Photo at the shared position index and recompute the invoice through Price. Cropping goes out
 * through CropUtils and returns in onActivityResult, and back navigation puts the selection into
 * the result intent under the same key.
 */
package eu.braralix.fotoland.ui.prints;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import butterknife.ButterKnife;

import com.yalantis.ucrop.UCrop;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.components.PaperSelectionListener;
import eu.braralix.fotoland.common.components.PrintSetting;
import eu.braralix.fotoland.common.components.SimplePrintSettingComponent;
import eu.braralix.fotoland.common.components.SizeSelectionListener;
import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.enums.Orientation;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.SettingsUserSelections;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.views.PreviewImageView;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.util.CropUtils;
import eu.braralix.fotoland.util.MiscUtils;
import eu.braralix.fotoland.util.ppi.PpiChecker;
import eu.braralix.fotoland.ui.shoping.prices.Price;

import java.io.File;
import java.util.Locale;

public class ActivityPreview extends BaseActivity {

    /**
     * Order state shared with the caller; handlers index getSelectedPhotos() with position, so
     * position must stay inside that list.
     */
    private UserSelections selections;
    TextView mTvScreenTitle;
    ViewGroup layToolbarCart;
    ImageButton imgAction;
    ViewGroup layCartBadge;
    ImageButton imgNext;
    ImageButton imgPrev;
    ImageView imgPreview;
    ImageView imgAlert;
    TextView txt_photos_nr;
    ImageButton ivCrop;
    ImageButton ivDelete;

    PrintSetting printSetting;
    ImageButton increase2;
    ImageButton decrese2;
    TextView tv_quantity2;

    /**
     * Glide request for the photo now shown, kept so the next showPhoto can clear it before
     * starting a new load.
     */
    private Request imageRequest;


    private EditText captionEdit;
    /**
     * Index of the displayed photo; showPhoto assigns it, and onNext/onPrev change it before
     * calling showPhoto.
     */
    private int position;

    /**
     * Working copy of the displayed photo's quantity for the plus/minus buttons; showPhotoInfo
     * resyncs it from the Photo whenever the shown photo changes.
     */
    private int quantity;

    private void goBack() {
        onBackPressed();
    }

    /**
     * Makes the photo at the given index current: sets position, shapes the preview, starts the
     * bitmap load, then updates buttons, counter and PrintSetting for that index.
     */
    private void showPhoto(int position) {

        this.position = position;

        final Photo photo = selections.getSelectedPhotos().get(position);

        // Only a PreviewImageView reshapes itself; it is given the orientation and the
        // width:height of the photo's print size in reduced form.
        if (imgPreview instanceof PreviewImageView) {
            ((PreviewImageView) imgPreview).setLandscape(photo.getOrientation() == Orientation.LANDSCAPE);
            ((PreviewImageView) imgPreview)
                    .setDesiredAspectRatio(MiscUtils.toReducedRatio(
                            photo.getSize().getWidth(), photo.getSize().getHeight()));
        }

        // Clearing the earlier request stops a slower earlier load from landing in the preview
        // after a newer one.
        if (imageRequest != null) {
            imageRequest.clear();
        }

        GenericRequestBuilder requestBuilder = Glide.with(this)
                .load(photo.getDisplayablePhoto())
                .asBitmap();

        // The alert is evaluated only once the bitmap arrives, so it matches the photo actually on
        // screen.
        Target target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                imgPreview.setImageBitmap(resource);
                updateAlertVisibility(photo);
            }

        };

        requestBuilder.into(target);

        imageRequest = target.getRequest();

        updateNavButtons();

        // The counter is 1-based: position 0 of 5 photos reads as photo 1 of 5.
        txt_photos_nr.setText(getString(R.string.photo_one_of, position + 1, selections.getSelectedPhotos().size()));
        printSetting.setData(new SettingsUserSelections(selections, position));
    }

    /**
     * Opens the preview for the given index; the caller gets the edited selection back under
     * "userSelection" when this screen finishes through onBackPressed.
     */
    public static void start(Activity activity, UserSelections userSelections, int pos) {
        Intent intent = new Intent(activity, ActivityPreview.class);
        intent.putExtra("userSelection", userSelections);
        intent.putExtra("pos", pos);
        activity.startActivityForResult(intent, 101);
    }

    private void updateAlertVisibility(Photo photo) {

        // The alert icon is shown only when the PPI check for the current item type reports low
        // resolution.
        ItemType itemType = selections.getSelectedItem().getItemType();
        if (itemType == ItemType.VINTAGE) {
            //vintage has a fixed physical size independent of the photo dimensions
            imgAlert.setVisibility((PpiChecker.isLowPpiForSize(photo, 9.2F, 9.2F)) ? View.VISIBLE : View.GONE);

        } else {
            //for other print types a simple lowPpi check is enough
            imgAlert.setVisibility((PpiChecker.isLowPpi(photo)) ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Prev is disabled at index 0 and next at the last index; with a single photo both are
     * disabled, which is what keeps onNext and onPrev inside the list.
     */
    private void updateNavButtons() {
        if (position == 0) {
            imgPrev.setEnabled(false);
        } else {
            imgPrev.setEnabled(true);
        }

        if (position == (selections.getSelectedPhotos().size() - 1)) {
            imgNext.setEnabled(false);
        } else {
            imgNext.setEnabled(true);
        }
    }

    /**
     * Stores the value in the field and the current Photo before recomputing the invoice, then
     * mirrors it into PrintSetting and the standalone counter so both controls show the same
     * number.
     */
    @SuppressLint("SetTextI18n")
    private void setPhotoQuantity(int quantity) {
        this.quantity = quantity;
        selections.getSelectedPhotos().get(position).setQuantity(this.quantity);
        updateInvoice();
        printSetting.setQuantity(quantity);
        tv_quantity2.setText(quantity + "");
    }

    @SuppressLint("SetTextI18n")
    private void showPhotoInfo(int pos) {
        // captionEdit is only assigned for vintage items, so other types skip the caption; an
        // empty or null caption clears the field so the previous photo's text does not remain.
        if (captionEdit != null) {
            if (!TextUtils.isEmpty(selections.getSelectedPhotos().get(pos).getCaptionText())) {
                captionEdit.setText(selections.getSelectedPhotos().get(pos).getCaptionText());
            } else {
                captionEdit.setText("");
            }
        }
        quantity = selections.getSelectedPhotos().get(pos).getQuantity();
        tv_quantity2.setText(selections.getSelectedPhotos().get(pos).getQuantity() + "");
    }

    private void updateInvoice() {
        Price.computeInvoice(this, selections.getSelectedPhotos(), selections.getSelectedItem(), true);
    }

    public void setScreenTitle(String title) {
        mTvScreenTitle.setText(title);
    }

    /**
     * Picks the layout by item type; a type outside the three cases returns -1.
     */
    @Override
    protected int getLayoutResId() {
        switch (selections.getSelectedItem().getItemType()) {
            case REGULAR:
                return R.layout.activity_preview;
            case SQUARE:
                return R.layout.activity_preview_square;
            case VINTAGE:
                return R.layout.activity_preview_vintage;
        }
        return -1;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        // With language_reverted the generic prints word comes first and the item name is
        // lowercased; otherwise the item name leads and the prints word is lowercased.
        if (getResources().getBoolean(R.bool.language_reverted)) {
            setScreenTitle((getString(R.string.name_product_prints) + " " + selections.getSelectedItem().getName().toLowerCase(Locale.getDefault())));
        } else {
            setScreenTitle(((selections.getSelectedItem().getName()) + " " + getString(R.string.name_product_prints).toLowerCase(Locale.getDefault())));
        }
    }

    @Override
    protected void linkUI() {
        super.linkUI();
        ButterKnife.bind(this);

        // The vintage layout holds the preview under R.id.img, the others under R.id.content.
        imgPreview = findViewById(selections.getSelectedItem().getItemType() == ItemType.VINTAGE ?
                R.id.img : R.id.content);
        imgAlert = findViewById(R.id.imgAlert);

        // Regular items change quantity through PrintSetting, so the standalone plus/minus buttons
        // are hidden; square and vintage items use those buttons instead.
        printSetting.setVisibility(selections.getSelectedItem().getItemType() == ItemType.REGULAR ? View.VISIBLE : View.GONE);
        if (selections.getSelectedItem().getItemType() == ItemType.REGULAR) {
            printSetting.setVisibility(View.VISIBLE);
            printSetting.setLastTextViewVisibility(false);
            printSetting.setFirstText(R.string.choose_individual_setting);
            printSetting.setOnQuantityChangedListener(new SimplePrintSettingComponent.QuantityChangedListener() {
                @Override
                public void onQuantityChanged(final int quantity) {
                    setPhotoQuantity(quantity);
                }
            });

            increase2.setVisibility(View.GONE);
            decrese2.setVisibility(View.GONE);
            tv_quantity2.setVisibility(View.GONE);
        } else {
            increase2.setVisibility(View.VISIBLE);
            decrese2.setVisibility(View.VISIBLE);
            tv_quantity2.setVisibility(View.VISIBLE);

            increase2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    quantity++;
                    setPhotoQuantity(quantity);
                }
            });
            decrese2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The minus button never lowers the quantity below 1.
                    if (quantity == 1) {
                        return;
                    }
                    quantity--;
                    setPhotoQuantity(quantity);
                }
            });
        }


        // Only vintage prints carry a caption, so the caption field is wired up only for that
        // type.
        if (selections.getSelectedItem().getItemType() == ItemType.VINTAGE) {
            captionEdit = findViewById(R.id.text);
            captionEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    captionEdit.setEnabled(true);
                }
            });
            captionEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            captionEdit.setEnabled(true);
            captionEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The caption is saved only on the IME done action; returning false leaves the
                    // event unconsumed so the default editor handling still runs.
                    if ((actionId == EditorInfo.IME_ACTION_DONE)) {
                        selections.getSelectedPhotos().get(position).setCaptionText(captionEdit.getText().toString());
                        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(captionEdit.getWindowToken(), 0);
                        captionEdit.clearFocus();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            Photo photo = selections.getSelectedPhotos().get(position);
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) {
                return;
            }

            File imageFile = new File(resultUri.getPath());

            int height = data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, -1);
            int width = data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, -1);
            photo.setPhotoCroppedHeight(height);
            photo.setPhotoCroppedWidth(width);
            photo.setCroppedPhotoPath(imageFile.getAbsolutePath());
            selections.getSelectedPhotos().set(position, photo);
            showPhoto(position);
        }
    }

    @Override
    public void onBackPressed() {
        Intent backIntent = new Intent();
        backIntent.putExtra("userSelection", selections);
        setResult(RESULT_OK, backIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        selections = (UserSelections) getIntent().getSerializableExtra("userSelection");
        super.onCreate(savedInstanceState);
    }

    public void onCropClicked() {
        CropUtils.startCrop(this, selections.getSelectedItem(), selections.getSelectedPhotos().get(position));
    }

    /**
     * Removes the current photo and picks the next one to show. For example, at position 2 of 3
     * photos the size drops to 2, 2 is not below 2, so photo 1 is shown; at position 0 of 3 the
     * new photo 0 is shown; removing the last photo leaves the screen.
     */
    public void onDelete() {
        selections.getSelectedPhotos().remove(position); //remove photo at position

        if (position < selections.getSelectedPhotos().size()) {
            showPhoto(position); //show new photo at same position
            showPhotoInfo(position);
        } else if (selections.getSelectedPhotos().size() <= 0) {
            goBack();            //empty selection: go back
        } else {
            showPhoto(position - 1); //show photo before
            showPhotoInfo(position);
        }

        updateInvoice();
    }

    /**
     * Relies on updateNavButtons having disabled next at the last index; there is no bounds check
     * here.
     */
    public void onNext() {
        showPhoto(++position);
        showPhotoInfo(position);
    }

    public void onPrev() {
        showPhoto(--position);
        showPhotoInfo(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart toolbar is shown without its badge, and the action button is reused with a grid
        // icon that leads back.
        layToolbarCart.setVisibility(View.VISIBLE);
        layCartBadge.setVisibility(View.GONE);

        /* show back button */
        imgAction.setVisibility(View.VISIBLE);
        imgAction.setImageResource(R.drawable.grid_view);
    }

    @Override
    protected void setActions() {
        super.setActions();

        imgAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        imgPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCropClicked();
            }
        });

        // A paper choice here applies only to the displayed photo, not to the whole item.
        printSetting.setOnPaperChangedListener(new PaperSelectionListener() {
            @Override
            public void onPaperSelected(Paper paper) {
                selections.getSelectedPhotos().get(position).setPaper(paper);
                updateInvoice();
            }
        });

        // A size change can alter both the PPI result and the preview shape; requestLayout makes
        // the view remeasure with the new ratio.
        printSetting.setOnSizeChangedListener(new SizeSelectionListener() {
            @Override
            public void onSizeSelected(Size size) {
                Photo photo = selections.getSelectedPhotos().get(position);
                photo.setSize(size);
                updateAlertVisibility(photo);

                if (imgPreview instanceof PreviewImageView) {
                    ((PreviewImageView) imgPreview)
                            .setDesiredAspectRatio(MiscUtils.toReducedRatio(
                                    photo.getSize().getWidth(), photo.getSize().getHeight()));
                    imgPreview.requestLayout();
                }

                updateInvoice();
            }
        });

        // Writes the quantity straight into the current Photo, without touching the quantity field
        // or the standalone counter.
        printSetting.setOnQuantityChangedListener(new SimplePrintSettingComponent.QuantityChangedListener() {
            @Override
            public void onQuantityChanged(final int quantity) {
                selections.getSelectedPhotos().get(position).setQuantity(quantity);
                updateInvoice();
            }
        });

        imgAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PpiChecker.showLowPpiWarning(v.getContext());
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        // The index defaults to 0 when absent; showPhoto runs first so position is set before
        // setPhotoQuantity writes to that index.
        int pos = getIntent().getIntExtra("pos", 0);

        showPhoto(pos);

        setPhotoQuantity(selections.getSelectedPhotos().get(pos).getQuantity());

        updateInvoice();
        printSetting.setData(new SettingsUserSelections(selections, pos));
        showPhotoInfo(pos);
    }
}
