/*
 * Shows a poster preview of the first selected photo and lets the user change its size,
 * orientation, crop and quantity, or delete it, before sending the selections on. The
 * UserSelections object read from the intent in init is the shared state: size, quantity and crop
 * results are written into it, and on Next the on-screen aspect ratio is copied into it before
 * ImageProcessingLauncher runs. applySize, setData and onRotateClicked keep the aspectRatio array
 * and the orientation field in step, and swapDimensions flips the array in place. When processing
 * finishes, edit mode returns the selections as the activity result; otherwise the cart entry is
 * updated and the cart opens.
 */
package eu.braralix.fotoland.ui.posters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.components.PreviewBottomComponent;
import eu.braralix.fotoland.common.enums.Orientation;
import eu.braralix.fotoland.common.holders.PosterFormat;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.images.ImageProcessingLauncher;
import eu.braralix.fotoland.common.images.ImageProcessingListener;
import eu.braralix.fotoland.common.views.PosterImageContainer;
import eu.braralix.fotoland.ui.photobook.display.widgets.PageOverlay;
import eu.braralix.fotoland.ui.shoping.cart.ActivityCart;
import eu.braralix.fotoland.ui.shoping.prices.PackagePrice;
import eu.braralix.fotoland.ui.shoping.prices.PackagesPriceTable;
import eu.braralix.fotoland.ui.shoping.prices.Price;
import eu.braralix.fotoland.util.AspectRatioUtils;
import eu.braralix.fotoland.util.CropUtils;
import eu.braralix.fotoland.util.MiscUtils;
import eu.braralix.fotoland.util.ppi.PpiChecker;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityDisplayPoster extends BaseActivity{

  /**
   * Only LANDSCAPE and PORTRAIT have a label, and the values are string resource ids passed to
   * setText.
   */
  private static final Map<Orientation, Integer> orientationLabels = new HashMap<>();

  //activity data models
  private UserSelections selections;
  /**
   * Two numbers for the poster's sides; element 0 is compared with element 1 to decide landscape
   * or portrait. swapDimensions changes the array in place, so any holder of the same array sees
   * the swap.
   */
  private int[] aspectRatio;
  private Orientation orientation;
  /**
   * True only when the intent's "edit" extra is true; start always sets it, so a screen opened
   * through start is in edit mode.
   */
  private boolean editMode;
  private PageOverlay tipView;
  /**
   * The poster works on a single photo, the first in the selection list; this returns null when
   * the list is empty, and most handlers return early in that case.
   */
  private Photo getSelectedPhoto(){
    if(selections.getSelectedPhotos().size() <= 0){
      return null;
    }
    return selections.getSelectedPhotos().get(0);
  }


  ViewGroup topTip;
  TextView txt_poster_size;
  PosterImageContainer poster;
  TextView txt_orientation;
  ViewGroup layOrientation;
  TextView tvQuantity;
  ViewGroup layout_toolbar_cart;
  PreviewBottomComponent layBottom;
  ViewGroup layQuantityButtons;


  static{
    orientationLabels.put(Orientation.LANDSCAPE, R.string.landscape);
    orientationLabels.put(Orientation.PORTRAIT, R.string.portrait);
  }

  /**
   * Launches for a result with the selections as a serializable extra; when processing finishes in
   * edit mode, the caller's onActivityResult receives requestCode together with the updated
   * selections.
   */
  public static void start(Activity activity, UserSelections selections, int requestCode){
    Intent starter = new Intent(activity, ActivityDisplayPoster.class);
    starter.putExtra("edit", true);
    starter.putExtra("userSelection", selections);
    activity.startActivityForResult(starter, requestCode);
  }

  private void applySize(Size size){
    if(getSelectedPhoto() == null){
      return;
    }

    // The size is written to the selected item first because updateSummary and
    // updateAlertVisibility both read it back from selections.
    selections.getSelectedItem().setSelectedSize(size);
    txt_poster_size.setText(size.getSizeName());
    aspectRatio = AspectRatioUtils.computeRatio(size);

    //match the ratio to the current orientation
    // Orientation decides which side is longer. For example, {3, 2} stays {3, 2} for landscape but
    // becomes {2, 3} for portrait. When orientation is null, neither swap runs.
    if(orientation == Orientation.LANDSCAPE && aspectRatio[0] < aspectRatio[1]){
      swapDimensions(aspectRatio);
    }

    if(orientation == Orientation.PORTRAIT && aspectRatio[0] > aspectRatio[1]){
      swapDimensions(aspectRatio);
    }

    poster.setAspectRatio(aspectRatio);
    updateSummary();
    updateAlertVisibility(getSelectedPhoto());
  }

  /**
   * The flag is passed through to PosterImageLoader; callers pass true after the crop or aspect
   * ratio changed (rotate, crop result, restoring an edit) and false for the plain placement at
   * the end of setData.
   */
  private void placePhoto(Photo reference, boolean bypassMemoryCache){
    PosterImageLoader.loadPhoto(this, poster, bypassMemoryCache, reference);
    updateAlertVisibility(reference);
  }

  private void initOrientation(Photo reference){
    // An orientation already chosen by setData or a rotate is kept; the photo's own orientation is
    // used only when none is set yet.
    if(orientation == null){
      orientation = reference.getOrientation();
    }
    txt_orientation.setText(orientationLabels.get(orientation));
  }

  private void swapDimensions(int[] result){
    int tmp = result[0];
    result[0] = result[1];
    result[1] = tmp;
  }

  private void updateSummary(){
    // Builds text such as "Name | SizeName" from the item and its current size, so a size must be
    // set before this runs.
    String packageName = selections.getSelectedItem().getName() +" | " +
        selections.getSelectedItem().getSelectedSize().getSizeName();
    layBottom.getTv_photos_number().setText(packageName);

    layBottom.setPrice(Price.computePricePoster(this, selections));
  }

  private void updateQuantityText(Photo reference){
    tvQuantity.setText(getString(R.string.quantity_x, reference.getQuantity()));
  }

  private void updateAlertVisibility(Photo reference){
    // The size's width and height are cast to int, which drops any fractional part before the
    // check; the poster's warning shows only when the checker reports low ppi.
    if(PpiChecker.isLowPpiForPixels(reference,
                                    (int)selections.getSelectedItem().getSelectedSize().getWidth(),
                                    (int)selections.getSelectedItem().getSelectedSize().getHeight())){
      poster.setAlertVisibility(true);
    }else{
      poster.setAlertVisibility(false);
    }
  }

  @Override
  protected int getLayoutResId(){
    return R.layout.activity_display_poster_selection;
  }

  @Override
  protected String getScreenName(){
    return null;
  }

  @Override
  protected void setActions(){
    super.setActions();
    layBottom.setOnNextClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
        // The ppi check covers the whole selection; when it fails, the warning is shown and
        // processing does not start.
        if(!PpiChecker.isPpiAcceptable(selections)){
          PpiChecker.showNextWarning(ActivityDisplayPoster.this);

          return;
        }

        // The on-screen ratio, which a rotate may have flipped, is saved into the selections so
        // that both the processing step and the returned result carry it.
        selections.setAspectRatio(aspectRatio);
        startImageProcessing();
      }
    });

    poster.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
        Photo ref = getSelectedPhoto();
        if(ref == null){
          return;
        }

        // The crop uses the poster's current ratio, and the cropped file comes back through
        // onActivityResult with UCrop.REQUEST_CROP.
        CropUtils.startCropFixed(ActivityDisplayPoster.this, poster.getAspectRatio(),
                            ref);

      }
    });
  }

  void onPosterSizeClicked(){
    if(getSelectedPhoto() == null){
      return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    final List<Size> sizes = selections.getSelectedItem().getSelectedFormat().getSizes();

    String[] entries = new String[sizes.size()];
    // Falls back to the first row when no size matches the current one; if several sizes match,
    // the last match wins.
    int currentSelection = 0;
    PackagesPriceTable priceTable = Price.packagesPriceTable(this);
    for(int i = 0; i < entries.length; i++){
      if(sizes.get(i).equalsIgnoreIcon(selections.getSelectedItem().getSelectedSize())){
        currentSelection = i;
      }
      // Each row's price is looked up by a key built from the item's class and the size, and the
      // row reads as the separated size name, " - ", then the price.
      String key =
          PackagesPriceTable.getPackageKey(selections.getSelectedItem().getClass(), sizes.get(i));
      PackagePrice pckgPrice = priceTable.getTable().get(key);
      String formattedPrice = Price.addCurrency(this, pckgPrice.getPrice());
      entries[i] = sizes.get(i).getSizeNameSeparated() + " - " + formattedPrice;
    }


    builder.setSingleChoiceItems(entries, currentSelection, new DialogInterface.OnClickListener(){
          @Override
          public void onClick(DialogInterface dialogInterface, int i){
            // Only records the tap; the size is applied on OK, so tapping a row and then
            // dismissing the dialog changes nothing.
            selectedSizeIndex = i;
          }
        });
    builder.setTitle(R.string.poster_size_dialog_title);
    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){
      @Override
      public void onClick(DialogInterface dialogInterface, int i){
        // The index is still -1 when OK is pressed without tapping a row, and the size then stays
        // as it was. Example: with sizes [A, B, C] and B current, tapping C sets 2 and OK applies
        // C.
        if(selectedSizeIndex < 0){
          return;
        }

        applySize(sizes.get(selectedSizeIndex));
        dialogInterface.dismiss();
      }
    });

    AlertDialog dialog = builder.create();
    dialog.show();
    // Any dismissal, through OK or otherwise, resets the index to -1 so the next dialog starts
    // without a stale choice.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
      @Override
      public void onDismiss(DialogInterface dialogInterface){
        selectedSizeIndex = -1;
      }
    });
  }

  /**
   * Index of the row tapped in the open size dialog, or -1 when no row has been tapped since the
   * last dismissal.
   */
  int selectedSizeIndex = -1;

  @Override
  protected void init(){
    super.init();
    selections = (UserSelections)getIntent().getSerializableExtra("userSelection");
    if(selections == null){
      finish();
    }
    // setData reads the saved ratio from selections again before applySize replaces this field.
    aspectRatio = selections.getAspectRatio();
    editMode = getIntent().getBooleanExtra("edit", false);
  }

  @Override
  protected void setData(){
    super.setData();

    mTvScreenTitle.setText(selections.getSelectedItem().getName());
    BaseActivity.enableLogAction(mTvScreenTitle);
    tipView = new PageOverlay(topTip);
    tipView.setHeight(MiscUtils.dpToPxDefault(52f));
    tipView.setMessage(R.string.poster_tip);
    tipView.show();

    Size size = selections.getSelectedItem().getSelectedSize();
    // When no size has been chosen yet, the format's first size is used.
    if(size == null){
      size = selections.getSelectedItem().getSelectedFormat().getSizes().get(0);
    }

    // Saved before applySize, which overwrites aspectRatio with a ratio computed from the size, so
    // that edit mode can restore the ratio the user last had, including a rotation.
    int[] oldAspectRatio = selections.getAspectRatio();
    applySize(size);
    if(editMode){
      //restore the saved aspect ratio
      this.aspectRatio = oldAspectRatio;
      poster.setAspectRatio(aspectRatio);

      // Orientation is derived from the restored ratio: {3, 2} gives landscape, while {2, 3} and a
      // square {3, 3} give portrait.
      if(aspectRatio[0] > aspectRatio[1]){
        txt_orientation.setText(orientationLabels.get(Orientation.LANDSCAPE));
        orientation = Orientation.LANDSCAPE;
      }else{
        txt_orientation.setText(orientationLabels.get(Orientation.PORTRAIT));
        orientation = Orientation.PORTRAIT;
      }

      placePhoto(getSelectedPhoto(), true);
    }else{ // ADD Mode
      //match the ratio to the photo's orientation

      Photo reference = getSelectedPhoto();
      if(reference != null){
        Orientation referenceOrientation = reference.getOrientation();
        // Add mode turns the ratio to follow the photo, so {2, 3} with a landscape photo becomes
        // {3, 2}. With a null photo orientation, neither swap runs, orientation stays null and the
        // poster keeps the ratio applySize gave it.
        if(referenceOrientation == Orientation.LANDSCAPE && aspectRatio[0] < aspectRatio[1]){
          swapDimensions(aspectRatio);
          orientation = referenceOrientation;
        }

        if(referenceOrientation == Orientation.PORTRAIT && aspectRatio[0] > aspectRatio[1]){
          swapDimensions(aspectRatio);
        }

        orientation = referenceOrientation;
        if(orientation != null){
          poster.setAspectRatio(aspectRatio);
        }
      }
    }
    //place photo
    Photo reference = getSelectedPhoto();
    // Without a photo nothing is placed, and this method does not enable Next.
    if(reference == null){
      return;
    }
    placePhoto(reference, false);

    // Square formats hide the orientation row, so initOrientation runs only for the other formats.
    if(PosterFormat.SQUARE.equals(selections.getSelectedItem().getSelectedFormat().getId())){
      layOrientation.setVisibility(View.GONE);
    }else{
      initOrientation(reference);
    }

    updateQuantityText(reference);
    updateSummary();
    layBottom.setBtnNextAvailability(true);
  }


  @Override
  protected boolean showCartIcon(){
    return false;
  }

  @Override
  protected void onResume(){
    super.onResume();
  }


  public void onDelete(){
    List<Photo> photos = selections.getSelectedPhotos();
    // Only the first photo, the one this screen shows, is removed; the view is updated and the
    // screen then closes through onBackPressed.
    if(photos.size() > 0) photos.remove(0);

    updatePhotoVisibility();
    onBackPressed();//Delete and get back
  }

  private void updatePhotoVisibility(){
    Photo reference = getSelectedPhoto();
    ImageView output = poster.getImageView();
    if(reference == null){
      output.setVisibility(View.GONE);
    }else{
      output.setVisibility(View.VISIBLE);
    }
    layBottom.setBtnNextAvailability(reference != null);
  }

  public void onQuantityIncrease(){
    Photo reference = getSelectedPhoto();
    if(reference == null){
      return;
    }
    int quantity = reference.getQuantity();
    // Quantity is kept between 1 and 100: increase stops at 100, decrease stops at 1, and each
    // change refreshes the quantity text and the price.
    if(quantity == 100){//when reached the limit stop increasing
      return;
    }
    quantity++;
    reference.setQuantity(quantity);
    updateQuantityText(reference);
    updateSummary();
  }

  public void onQuantityDecrease(){
    Photo reference = getSelectedPhoto();
    if(reference == null){
      return;
    }

    int quantity = reference.getQuantity();
    if(quantity == 1){//when quantity is 1, we can not decrease it further more
      return;
    }
    quantity--;
    reference.setQuantity(quantity);
    updateQuantityText(reference);
    updateSummary();
  }

  public void onRotateClicked(View view){
    final Photo photo = getSelectedPhoto();
    if(photo == null){
      return;
    }

    // The old crop was made for the previous ratio, so it is cleared before the ratio flips.
    photo.setCroppedPhotoPath(null);
    swapDimensions(aspectRatio);
    poster.setAspectRatio(aspectRatio);
    // Same rule as in setData: a larger element 0 means landscape, otherwise portrait.
    if(aspectRatio[0] > aspectRatio[1]){
      txt_orientation.setText(orientationLabels.get(Orientation.LANDSCAPE));
      orientation = Orientation.LANDSCAPE;
    }else{
      txt_orientation.setText(orientationLabels.get(Orientation.PORTRAIT));
      orientation = Orientation.PORTRAIT;
    }
    // Posting defers the reload until after this click handler has returned on the UI thread,
    // instead of running it inside the handler.
    view.post(new Runnable(){
      @Override
      public void run(){
        placePhoto(photo, true);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data){
    super.onActivityResult(requestCode, resultCode, data);

    // Only a successful crop is handled; a cancelled crop leaves the photo as it was.
    if(requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK){
      final Photo photo = getSelectedPhoto();
      if(photo == null){
        return;
      }

      final Uri resultUri = UCrop.getOutput(data);
      if(resultUri != null){
        File file = new File(resultUri.getPath());
        Log.d("croppedFile", file.getAbsolutePath());
        // The cropped file path and size are stored on the photo, and placePhoto then renders the crop.
        photo.setCroppedPhotoPath(file.getAbsolutePath());
        // The output size extras default to -1 when UCrop does not supply them.
        photo.setPhotoCroppedWidth(data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, -1));
        photo.setPhotoCroppedHeight(data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, -1));
        placePhoto(photo, true);
      }
    }
  }

  @Override
  protected void onStop(){
    super.onStop();
    // Stops the tip banner's animations once the screen is no longer visible.
    tipView.cancelAnimations();
  }

  private void startImageProcessing(){
    ImageProcessingLauncher imageProcessingLauncher = ImageProcessingLauncher
        .create(this, selections, new ImageProcessingListener(){
          @Override
          public void onFinished(){

            // Edit mode hands the updated selections back to the caller and closes; otherwise the
            // cart entry is updated from the selections and the cart screen opens.
            if(editMode){
              Intent i= new Intent();
              i.putExtra("userSelection",selections);
              setResult(RESULT_OK,i);

              finish();
            }else{
              CartStorage.getInstance(ActivityDisplayPoster.this).updateCartProduct(selections);
              ActivityCart.launch(ActivityDisplayPoster.this);
            }
          }

          @Override
          public void onProgress(float percent){


          }

          @Override
          public void onError(Exception e){
            // A processing failure only shows an error dialog, and this screen stays open.
            showErrorDialog("Process Error", getString(R.string.err_img_process));
          }
        });
    imageProcessingLauncher.show();
    imageProcessor = imageProcessingLauncher;
  }
}
