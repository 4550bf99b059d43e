/*
 * Shows the selected print photos in a four-column grid, together with paper, size and quantity
 * settings and a bottom bar with price and Next. State lives in PrintsPresenter, which reports
 * back through the PrintsView methods. The settings panel forwards every change to the presenter.
 * Screens opened for results (request codes 101 and 701) replace the presenter's selections and
 * reload the panel. On Next, after a resolution check, either the images are processed and the
 * selections returned to the caller, or the selections are added to the cart, processed, and the
 * cart is opened; the presenter's isAllowSettings picks the path.
 */
package eu.braralix.fotoland.ui.prints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.core.view.PrintsView;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.components.PaperSelectionListener;
import eu.braralix.fotoland.common.components.PreviewBottomComponent;
import eu.braralix.fotoland.common.components.PrintSetting;
import eu.braralix.fotoland.common.components.SimplePrintSettingComponent;
import eu.braralix.fotoland.common.components.SizeSelectionListener;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.SettingsUserSelections;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.images.ImageProcessingLauncher;
import eu.braralix.fotoland.common.images.ImageProcessingListener;
import eu.braralix.fotoland.ui.prints.adapters.PreviewAdapter;
import eu.braralix.fotoland.ui.shoping.cart.ActivityCart;
import eu.braralix.fotoland.util.ppi.PpiChecker;

public class ActivityGridPreview extends BaseActivity implements PrintsView {

    private PreviewAdapter adapter;
    PrintsPresenter presenter;

    TextView mTvScreenTitle;
    ViewGroup layToolbarCart;
    ImageButton imgAction;
    ViewGroup layCartBadge;

    RecyclerView rvPhotos;
    PrintSetting printSetting;
    PreviewBottomComponent bottomBar;

    ///////////////////////////////
    // Start Activities
    ///////////////////////////////

    /**
     * Opens the grid preview for the given selections.
     */
    public static void launch(Context ctx, UserSelections selections) { // not edit
        // No "edit" extra is set, so init treats this as a fresh selection and applies default
        // size and paper.
        Intent intent = new Intent(ctx, ActivityGridPreview.class);

        intent.putExtra("userSelection", selections);

        ctx.startActivity(intent);
    }

    /**
     * Opens the grid preview in edit mode and waits for the edited selections.
     */
    public static void startForEdit(Activity ctx, UserSelections selections, int requestCode) {
        Intent intent = new Intent(ctx, ActivityGridPreview.class);

        intent.putExtra("userSelection", selections);
        // In this mode init keeps the settings already chosen. processAndReturn later hands the
        // selections back under "userSelection" with RESULT_OK.
        intent.putExtra("edit", true);
        ctx.startActivityForResult(intent, requestCode);
    }

    //////////////////////////////////
    // Overrides
    //////////////////////////////////

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_grid_preview;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void init() {
        super.init();

        // A new presenter is created and attached on each init, before setupView, which is the
        // first call that uses it.
        presenter = new PrintsPresenter();
        presenter.attachView(this);

        final boolean isEdit = getIntent().getBooleanExtra("edit", false);

        UserSelections selections = (UserSelections) getIntent().getSerializableExtra("userSelection");
        // Default size and paper are applied only to a fresh selection; in edit mode the existing
        // choices are kept.
        SettingsUserSelections settings = new SettingsUserSelections(selections, -1);
        if (!isEdit) {
            settings.setDefaultSizeAndPaper();
        }

        // The settings panel is filled before the presenter sets up the rest of the screen.
        printSetting.setData(settings);
        presenter.setupView(selections, this, isEdit);
    }

    @Override
    protected void linkUI() {
        super.linkUI();

        imgAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zoom button opens ActivityPreview with the presenter's current selections.
                ActivityPreview.start(ActivityGridPreview.this, presenter.getSelections(), 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 101, the returned selections replace the presenter's and rebuild the
        // settings panel. Any other result code, or a missing extra, leaves the screen unchanged.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                UserSelections selections = (UserSelections) data.getSerializableExtra("userSelection");
                if (selections != null) {
                    presenter.setSelections(selections);
                    SettingsUserSelections settings = new SettingsUserSelections(selections, -1);
                    printSetting.setData(settings);
                }
            }
        }

        // For request 701, every returned photo first gets the item's selected paper and size and
        // the overall quantity, so photos added there match the current settings before the
        // presenter takes them over.
        if (requestCode == 701) {
            if (resultCode == RESULT_OK) {
                UserSelections userSelections = (UserSelections) data.getSerializableExtra("userSelection");
                if (userSelections != null) {

                    for (Photo p : userSelections.getSelectedPhotos()) {
                        p.setPaper(userSelections.getSelectedItem().getSelectedPaper());
                        p.setSize(userSelections.getSelectedItem().getSelectedSize());
                        p.setQuantity(userSelections.getQuantity());
                    }

                    presenter.setSelections(userSelections);
                    SettingsUserSelections settings = new SettingsUserSelections(userSelections, -1);
                    printSetting.setData(settings);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // When settings are allowed, back reports RESULT_CANCELED, so the caller's result handler
        // sees no change; otherwise it is a normal back.
        if (presenter.isAllowSettings()) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The cart area and zoom button appear only when there is at least one photo. INVISIBLE
        // keeps their space in the toolbar. The cart badge is always hidden on this screen.
        layToolbarCart.setVisibility(presenter.getPhotoCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        layCartBadge.setVisibility(View.GONE);
        imgAction.setVisibility(presenter.getPhotoCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        imgAction.setImageResource(R.drawable.zoom_in);

        if (rvPhotos.getAdapter() != null) {
            rvPhotos.getAdapter().notifyDataSetChanged(); // reload each photo
        }
    }

    @Override
    protected void setActions() {
        super.setActions();

        // Paper, size and quantity changes are passed to the presenter unchanged as they happen.
        printSetting.setOnPaperChangedListener(new PaperSelectionListener() {
            @Override
            public void onPaperSelected(Paper paper) {
                presenter.applyPaper(paper);
            }
        });

        printSetting.setOnSizeChangedListener(new SizeSelectionListener() {
            @Override
            public void onSizeSelected(Size size) {
                presenter.applySize(size);
            }
        });

        printSetting.setOnQuantityChangedListener(new SimplePrintSettingComponent.QuantityChangedListener() {
            @Override
            public void onQuantityChanged(int quantity) {
                presenter.applyQuantity(quantity);
            }
        });

        bottomBar.setOnNextClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The resolution check comes before both paths, so low resolution blocks returning
                // and checkout alike and only shows the warning.
                if (!PpiChecker.isPpiAcceptable(presenter.getSelections())) {
                    PpiChecker.showNextWarning(ActivityGridPreview.this);
                    return;
                }

                if (presenter.isAllowSettings()) {
                        processAndReturn();
                }
                else {
                    // A null or empty photo list shows an error and adds nothing to the cart; this
                    // check runs only on the cart path.
                    if (presenter.getSelections().getSelectedPhotos() == null || presenter.getSelections().getSelectedPhotos().size() == 0) {
                        Snackbar.make(bottomBar, R.string.err_no_photos, Snackbar.LENGTH_LONG).show();
                        return;
                    }

                    // The product is added to the cart before image processing begins.
                    // processAndCheckout then fills the cart's print-ready packages after
                    // processing finishes.
                    CartStorage.getInstance(ActivityGridPreview.this).addCartProductSorted(presenter.getSelections());

                    processAndCheckout();
                }
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();

        // Each position spans as many of the four columns as the adapter reports. Until
        // setPhotoAdapter has stored an adapter, the lookup returns 0.
        GridLayoutManager glm = new GridLayoutManager(this, 4);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter == null)
                    return 0;

                return adapter.getSpanSize(position);
            }
        });
        rvPhotos.setLayoutManager(glm);
        bottomBar.setBottomBarButtonText(R.string.label_next);
    }


    ///////////////////////////////
    // Implement - publicly callable
    ///////////////////////////////

    @Override
    public void updateCounts(int photoCount, int freePhotos) {
        bottomBar.setPhotoSummary(photoCount, freePhotos);
    }

    @Override
    public void setPhotoAdapter(RecyclerView.Adapter adapter) {
        // The adapter passed in must be a PreviewAdapter. It is kept both for the span lookup and
        // for refreshAdapter.
        this.adapter = (PreviewAdapter)adapter;
        rvPhotos.setAdapter(adapter);
    }

    @Override
    public void setScreenTitle(String name) {
        mTvScreenTitle.setText(name);
    }

    @Override
    public void setPrice(String price) {
        bottomBar.setPrice(price);
    }

    @Override
    public void setPrintSettingVisible(boolean visible) {
        printSetting.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void updateNavigationIcon(boolean isEdit) {
        // The toolbar may be absent from the layout, in which case nothing changes. Edit mode
        // shows a close icon and otherwise a back icon.
        Toolbar myToolbar = findViewById(R.id.toolbar);
        if (myToolbar != null) {
            myToolbar.setNavigationIcon(isEdit ? R.drawable.ic_close_white_24dp : R.drawable.ic_back_support);
        }
    }

    @Override
    public void showMaxPrintsMessage(int maxprints) {
        // The number picks the plural form and is then inserted into it; for example, maxprints 5
        // selects the form for 5 and fills in 5. The snackbar stays until OK is tapped.
        String message = getResources().getQuantityString(R.plurals.you_can_add_more_prints, maxprints);
        message = String.format(message, maxprints);
        final Snackbar snackbar = Snackbar.make(bottomBar, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.accentColor));
        snackbar.show();
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        bottomBar.setBtnNextAvailability(enabled);
    }

    @Override
    public void setPhotosVisible(boolean visible) {
        rvPhotos.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void processAndReturn() {
        // When processing finishes, the current selections go back to the caller with RESULT_OK
        // and the screen closes. On error, a dialog is shown and the screen stays open.
        ImageProcessingLauncher il = ImageProcessingLauncher.create(this, presenter.getSelections(), new ImageProcessingListener() {
            @Override
            public void onFinished() {
                Intent result = new Intent();
                result.putExtra("userSelection", presenter.getSelections());
                ActivityGridPreview.this.setResult(RESULT_OK, result);
                ActivityGridPreview.this.finish();
            }

            @Override
            public void onProgress(float percentage) {
            }

            @Override
            public void onError(Exception e) {
                showErrorDialog("Processing Error", getString(R.string.err_img_process));
            }
        });
        il.show();
        // The launcher is kept in the base class's imageProcessor field.
        super.imageProcessor = il;
    }

    /**
     * Processes the images, gives the regrouped cart products their files, then opens the cart;
     * this screen is not finished here.
     */
    private void processAndCheckout() {
        ImageProcessingLauncher il = ImageProcessingLauncher.create(this, presenter.getSelections(), new ImageProcessingListener() {
            @Override
            public void onFinished() {
                CartStorage.getInstance(ActivityGridPreview.this).fillPrintReadyPackages();
                ActivityCart.launch(ActivityGridPreview.this);
            }

            @Override
            public void onProgress(float percentage) {
            }

            @Override
            public void onError(Exception e) {
                // On error, the product added to the cart before processing stays there, and the
                // cart is not opened.
                showErrorDialog("Processing Error", getString(R.string.err_img_process));
            }
        });
        il.show();
        super.imageProcessor = il;
    }
}
