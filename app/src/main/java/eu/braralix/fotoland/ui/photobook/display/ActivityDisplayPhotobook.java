/*
 * Shows a photobook's pages in a two-column grid whose pages can be reordered by long-press drag,
 * lets the user pick a cover type and leather color, and sends the book either back to the caller
 * or to the cart. init reads the UserSelections from the intent, sets up the grid and the drag
 * manager, and then creates a PhotobookPagesPresenter. The presenter calls back through
 * PhotobookView methods such as setPages, setPrice and showBookSummary. The selections object is
 * shared state: the cover and color dialogs write into it, and the next button copies the
 * presenter's pages into it before image processing. Results from other screens arrive in
 * onActivityResult, which handles color picks itself and passes everything else to the presenter.
 */
package eu.braralix.fotoland.ui.photobook.display;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.common.components.PreviewBottomComponent;
import eu.braralix.fotoland.common.holders.Cover;
import eu.braralix.fotoland.common.holders.CoverColor;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.images.ImageProcessingLauncher;
import eu.braralix.fotoland.common.images.ImageProcessingListener;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.ui.photobook.display.widgets.PageOverlay;
import eu.braralix.fotoland.ui.photobook.display.widgets.PageSpacingDecoration;
import eu.braralix.fotoland.ui.shoping.cart.ActivityCart;
import eu.braralix.fotoland.ui.shoping.prices.PackagePrice;
import eu.braralix.fotoland.ui.shoping.prices.PackagesPriceTable;
import eu.braralix.fotoland.ui.shoping.prices.Price;
import eu.braralix.fotoland.util.MiscUtils;
import eu.braralix.fotoland.util.ppi.PpiChecker;

import java.util.List;

public class ActivityDisplayPhotobook extends BaseActivity implements PhotobookView {

    RecyclerView mRvSelectedPhotos;
    PreviewBottomComponent bottomBar;
    TextView txt_skin_type;
    ViewGroup lay_skin_type;
    ViewGroup lay_color;
    TextView txt_color;
    ImageView img_color;
    ViewGroup lay_container;
    ViewGroup topTip;

    /**
     * Wraps the topTip view; showTopTip shows it and onDestroy cancels its animations.
     */
    private PageOverlay topTipHelper;

    private DisplayPhotobookAdapter adapter;
    private UserSelections selections;
    /**
     * The drag manager's wrapper around adapter; this is what the list actually displays and what
     * onDestroy releases.
     */
    private RecyclerView.Adapter wrappedAdapter;
    private PhotobookPagesPresenter presenter;

    /**
     * Cover row tapped in the skin dialog but not yet confirmed with OK; -1 means none, and it is
     * reset to -1 whenever that dialog is dismissed.
     */
    private int selectedCoverIndex = -1;
    private RecyclerViewDragDropManager dragDropManager;


    /**
     * Opens this screen in edit mode, so init keeps the cover already stored in selections instead
     * of resetting it to the first available one; the result returns the updated selections under
     * "userSelection".
     */
    public static void launchForEdit(Activity activity, UserSelections selections, int requestCode) {
        Intent i = new Intent(activity, ActivityDisplayPhotobook.class);
        i.putExtra("userSelection", selections);
        i.putExtra("edit", true);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Runs image processing on the current selections; when it finishes, the selections go back to
     * the caller with RESULT_OK and the screen closes. On error a dialog is shown and the screen
     * stays open. Progress updates are ignored.
     */
    private void processImagesAndFinish() {
        ImageProcessingLauncher imageProcessor = ImageProcessingLauncher.create(this, this.selections, new ImageProcessingListener() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onFinished() {
                Intent i = new Intent();
                i.putExtra("userSelection", selections);
                setResult(Activity.RESULT_OK, i);
                finish();
            }

            @Override
            public void onError(Exception exception) {
                showErrorDialog("Error", getString(R.string.err_img_process));
            }
        });
        imageProcessor.show();
        this.imageProcessor = imageProcessor;
    }

    /**
     * Runs the same processing as processImagesAndFinish, but on success the book goes into the
     * cart and the cart screen opens instead of a result being returned.
     */
    private void processImagesAndCheckout() {
        ImageProcessingLauncher imageProcessor = ImageProcessingLauncher.create(this, this.selections, new ImageProcessingListener() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onFinished() {
                addToCartAndOpen();
            }

            @Override
            public void onError(Exception exception) {
                showErrorDialog("Error", getString(R.string.err_img_process));
            }
        });
        imageProcessor.show();
        this.imageProcessor = imageProcessor;
    }

    private void addToCartAndOpen() {
        // updateCartProduct receives the whole selections object, pages included, because the next
        // button stored the pages in it before processing began.
        CartStorage.getInstance(this).updateCartProduct(selections);
        ActivityCart.launch(this);
    }

    /**
     * Syncs the cover and color rows with selections, then refreshes the price, which depends on
     * the cover. The presenter check skips that refresh while no presenter exists, as happens when
     * init returned early for a missing size.
     */
    private void refreshCoverViews() {
        txt_skin_type.setText(selections.getCover().name());
        // A leather cover is recognised by comparing its name with the localized cover_leather
        // string; any other cover hides the color row and clears the stored color.
        if (getString(R.string.cover_leather).equals(selections.getCover().name())) {
            lay_color.setVisibility(View.VISIBLE);
            CoverColor selectedColor = selections.getColor();
            if (selectedColor == null) {
                // When no color has been chosen yet, the first color listed for this cover is
                // taken and stored, so the row never shows an empty color.
                List<CoverColor> colorsForCover = selections.getSelectedItem().getAvailableColors().get(selections.getCover());
                selectedColor = colorsForCover.get(0);
                selections.setColor(selectedColor);
            }

            txt_color.setText(selectedColor.getName());
            img_color.setImageResource(selectedColor.getColorDrawable());
        } else {
            lay_color.setVisibility(View.GONE);
            selections.setColor(null);
        }

        if (this.presenter != null) {
            this.presenter.refreshPrice();
        }

    }

    /**
     * The grid position treated as the cover page equals the presenter's page count; for example,
     * 20 pages gives position 20, which the span lookup in init widens to the full row.
     */
    public int getCoverPageIndex() {
        return this.presenter.pageCount();
    }

    @Override
    public void showBookSummary(String bookName, int pageCount) {
        this.bottomBar.getTv_photos_number().setText(getString(R.string.photobook_bottom_type_nr_pages, bookName, pageCount));
    }

    /**
     * The first call builds the adapter from the presenter's pages; later calls hand the new pages
     * to the existing adapter. In both cases the adapter is wrapped by dragDropManager again and
     * set on the list.
     */
    @Override
    public void setPages(List<Page> pages, Item item, float displayedToPaperRatio) {
        int[] customRatio = PhotobookUtils.getCustomRatio(item);
        if (this.adapter == null) {
            // The first build takes the presenter's own page list rather than the pages argument,
            // uses customRatio from the item, and passes the presenter for all five listener
            // parameters. displayedToPaperRatio is only passed on later updates.
            this.adapter = new DisplayPhotobookAdapter(this.selections, this.presenter.getPages(), this.presenter, this.presenter, this.presenter, customRatio, this.presenter, this.presenter);
        } else {
            adapter.setPages(pages, item, displayedToPaperRatio);
        }

        // The list always receives a newly created wrapper; wrappedAdapter holds the latest one so
        // that onDestroy can release it.
        wrappedAdapter = this.dragDropManager.createWrappedAdapter(this.adapter);
        mRvSelectedPhotos.setAdapter(wrappedAdapter);
    }

    @Override
    public void setRemovePagesEnabled(boolean enabled) {
        // Requires setPages to have run first, because adapter stays null until the first page
        // load.
        this.adapter.setRemovePagesEnabled(enabled);
    }

    @Override
    public void setPrice(String price) {
        this.bottomBar.setPrice(price);
    }

    @Override
    public void notifyPageChanged(int position) {
        this.adapter.notifyItemChanged(position);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_display_photobook_selection;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.book_layout);
    }

    @Override
    protected void init() {
        super.init();
        // Edit mode, set by launchForEdit, keeps the stored cover; otherwise the first available
        // cover is preselected.
        boolean isEditing = getIntent().getBooleanExtra("edit", false);
        this.topTipHelper = new PageOverlay(topTip);

        this.selections = (UserSelections) getIntent().getSerializableExtra("userSelection");
        if (!isEditing) {
            selections.setCover(selections.getSelectedItem().getAvailableCovers().get(0));
        }

        // Everything below needs a selected size. Returning here leaves the grid, dragDropManager
        // and presenter unset.
        if (selections.getSelectedItem().getSelectedSize() == null) {
            Toast.makeText(this, getString(R.string.err_select_size), Toast.LENGTH_SHORT).show();
            return;
        }

        GridLayoutManager gm = new GridLayoutManager(this, 2);
        // The first item and the item at the cover page index take the full row
        gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, with 10 pages, positions 0 and 10 take both columns, while
                // positions 1 to 9 sit two to a row.
                if (position == 0 || position == getCoverPageIndex()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        // dragDropManager must be configured before it is attached to the list and before pages
        // load, because setPages wraps the adapter with it.
        dragDropManager = new RecyclerViewDragDropManager();
        // A drag starts only on a long press, not on a touch move. The dragged item is drawn at
        // 80% opacity and 130% size, and dropping it swaps the two items instead of shifting the
        // ones between them.
        dragDropManager.setInitiateOnLongPress(true);
        dragDropManager.setInitiateOnMove(false);
        dragDropManager.setDragStartItemAnimationDuration(250);
        dragDropManager.setDraggingItemAlpha(.8f);
        dragDropManager.setDraggingItemScale(1.3f);
        dragDropManager.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP);

        mRvSelectedPhotos.setLayoutManager(gm);
        // The selected size is compared with 30x20 using equalsIgnoreIcon, and the result changes
        // the spacing that PageSpacingDecoration draws.
        boolean is30x20 = selections.getSelectedItem().getSelectedSize().equalsIgnoreIcon(Size.Companion.from("30x20"));
        mRvSelectedPhotos.addItemDecoration(new PageSpacingDecoration(1, MiscUtils.getScreenWidth(this), selections.getSelectedItem().getItemType(), is30x20, this));
        dragDropManager.attachRecyclerView(mRvSelectedPhotos);

        // The presenter is created last because loading pages calls back into setPages, which
        // needs the list and dragDropManager ready.
        this.presenter = new PhotobookPagesPresenter();
        presenter.attachView(this);
        presenter.loadSelections(this.selections, isEditing);
    }

    @Override
    protected boolean isProductScreen() {
        return true;
    }

    @Override
    public void showMinPagesDialog() {
        // The OK button only closes the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.album_min_pages_title).setMessage(getString(R.string.album_min_pages_message)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    @Override
    public void showTopTip() {
        this.topTipHelper.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3372: result of ActivitySelectColor
        if (requestCode == 3372 && resultCode == RESULT_OK) {
            // If the result carries no color id, the drawable R.drawable.alb is used. A new
            // CoverColor is built from the returned id and name, with 0 always passed as its first
            // argument.
            int colorId = data.getIntExtra("color", R.drawable.alb);
            String colorName = data.getStringExtra("name");
            CoverColor color = new CoverColor(0, colorId, colorName);
            this.selections.setColor(color);
            refreshCoverViews();
        } else {
            // Every other result, including a cancelled color pick, is handed to the presenter
            // along with its request code.
            this.presenter.applyEditedPage(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown releases the drag manager, then detaches the adapter and animator from the
        // list, then releases the whole wrapper chain, and clears the references to destroyed
        // views. The null checks cover an init that stopped before creating the drag manager.
        super.onDestroy();
        if (this.dragDropManager != null) {
            this.dragDropManager.release();
            this.dragDropManager = null;
        }

        if (this.mRvSelectedPhotos != null) {
            this.mRvSelectedPhotos.setItemAnimator(null);
            this.mRvSelectedPhotos.setAdapter(null);
            this.mRvSelectedPhotos = null;
        }

        if (this.wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            this.wrappedAdapter = null;
        }

        this.adapter = null;
        if (this.topTipHelper != null) {
            this.topTipHelper.cancelAnimations();
        }
        this.topTipHelper = null;
    }

    /**
     * Opens the leather color picker; its answer arrives in onActivityResult under request code
     * 3372.
     */
    public void onLayColorClick() {
        Intent i = new Intent(this, ActivitySelectColor.class);
        startActivityForResult(i, 3372);
    }

    /**
     * Shows a single-choice dialog of the item's available covers and applies a choice only when
     * OK is pressed; tapping a row just records selectedCoverIndex.
     */
    public void onSkinClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        Item item = selections.getSelectedItem();
        // Prices are looked up by a package key built from the item's class, type, size and cover,
        // once for a hard cover and once for a leather cover.
        String key = PackagesPriceTable.getPackageKey(item.getClass(), item.getItemType(), item.getSelectedSize(), Cover.COVER_HARD);
        PackagePrice hardCoverPrice = Price.packagesPriceTable(this).getTable().get(key);
        key = PackagesPriceTable.getPackageKey(item.getClass(), item.getItemType(), item.getSelectedSize(), Cover.COVER_LEATHER);
        PackagePrice ecoCoverPrice = Price.packagesPriceTable(this).getTable().get(key);

        // Preselects the row of the current cover; indexOf returns -1 if the cover is not in the
        // list, which leaves no row checked.
        int selected = selections.getSelectedItem().getAvailableCovers().indexOf(selections.getCover());
        String leatherPriceText = Price.addCurrency(this, ecoCoverPrice.getCoverPrice());
        String hardPriceText = Price.addCurrency(this, hardCoverPrice.getCoverPrice());
        String[] coverLabels = new String[selections.getSelectedItem().getAvailableCovers().size()];
        int i = 0;
        List<Cover> coverList = selections.getSelectedItem().getAvailableCovers();
        for (Cover cover : coverList 
        ) {
          // Covers are matched by name against localized strings. Hard and leather dialog names
          // are format strings that receive the price text, and other covers are shown as they
          // are.
          if(cover.name().equals(getString(R.string.cover_hard))){
              coverLabels[i] = String.format(cover.dialogName(), hardPriceText);
          }else if(cover.name().equals(getString(R.string.cover_leather))){
              coverLabels[i] = String.format(cover.dialogName(), leatherPriceText);
          }else {
              coverLabels[i] = cover.dialogName();
          }
          i++;
        }


        builder.setSingleChoiceItems(coverLabels, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedCoverIndex = which;
            }
        });
        builder.setTitle(getString(R.string.your_cover_title));
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // If OK is pressed without a row being tapped, selectedCoverIndex is still -1 and
                // the cover stays unchanged.
                if (selectedCoverIndex != -1) {
                    selections.setCover(selections.getSelectedItem().getAvailableCovers().get(selectedCoverIndex));
                    refreshCoverViews();
                }
                dialogInterface.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
        // Resetting the index on dismiss keeps a tap made in one opening of the dialog from
        // carrying over into the next.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                selectedCoverIndex = -1;
            }
        });
    }

    @Override
    protected void setActions() {
        super.setActions();
        // The next button stops when every page is empty or the resolution check fails. A saved
        // book then goes back to the caller, and a new book goes to checkout, with a confirmation
        // first when the presenter says more pages could be added.
        this.bottomBar.setOnNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (presenter.allPagesEmpty()) {
                    Snackbar snackbar = Snackbar.make(lay_container, R.string.err_please_add_at_least_one_image, Snackbar.LENGTH_LONG);
                    snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(ActivityDisplayPhotobook.this, R.color.white));
                    snackbar.show();
                    return;
                }

                // Pages are copied into selections before the PPI check, because that check is
                // given selections, and image processing and the cart later read them from the
                // same object.
                selections.setPhotoBookPages(presenter.getPages());
                if (!PpiChecker.isPpiAcceptable(selections)) {
                    PpiChecker.showNextWarning(ActivityDisplayPhotobook.this);
                    return;
                }

                if (presenter.isSavedBook()) {
                    processImagesAndFinish();
                    return;
                } else {
                    if (presenter.getPages() == null || presenter.getPages().isEmpty()) {

                        Snackbar snackbar = Snackbar.make(lay_container, R.string.err_please_add_at_least_one_image, Snackbar.LENGTH_LONG);
                        snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(ActivityDisplayPhotobook.this, R.color.white));
                        snackbar.show();
                        return;
                    }
                    // When pages can still be added, the user must confirm with Yes before
                    // checkout; Cancel keeps them on this screen to add more.
                    boolean canAddPages = presenter.canAddPage();

                    if (canAddPages) {
                        new AlertDialog.Builder(ActivityDisplayPhotobook.this).setTitle(R.string.album_min_pages_title).setMessage(getString(R.string.warning_less_pictures)).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                processImagesAndCheckout();
                            }
                        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                    } else {
                        processImagesAndCheckout();
                    }
                }
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        this.bottomBar.setBottomBarButtonText(R.string.label_next);
        // Fills the cover rows before any dialog is opened; the next button is enabled only if at
        // least one photo was selected.
        refreshCoverViews();
        this.bottomBar.setBtnNextAvailability(!this.selections.getSelectedPhotos().isEmpty());
    }

    @Override
    protected boolean showCartIcon() {
        return false;
    }

}
