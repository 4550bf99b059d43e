/*
 * Fills every view field of ActivityDisplayPhotobook from the given root view and attaches
 * listeners to the two tappable rows. The binding keeps the activity in target until unbind, which
 * nulls the same fields and detaches both listeners.
 */
package eu.braralix.fotoland.ui.photobook.display;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.components.PreviewBottomComponent;

/**
 * Binds layout views into the activity's fields. Taps on the skin type and colour rows are sent to
 * onSkinClick and onLayColorClick.
 */
public class ActivityDisplayPhotobook_ViewBinding implements Unbinder {
  private ActivityDisplayPhotobook target;

  private View skinTypeView;

  private View colorView;

  public ActivityDisplayPhotobook_ViewBinding(final ActivityDisplayPhotobook target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from the layout or has another view type,
    // and the quoted text names the field in that error.
    target.mRvSelectedPhotos = Utils.findRequiredViewAsType(source, R.id.rv_selectedPhotos, "field 'mRvSelectedPhotos'", RecyclerView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'bottomBar'", PreviewBottomComponent.class);
    target.txt_skin_type = Utils.findRequiredViewAsType(source, R.id.txt_skin_type, "field 'txt_skin_type'", TextView.class);
    // Lookup and cast are split here because the same view also gets a click listener and is kept
    // in skinTypeView.
    view = Utils.findRequiredView(source, R.id.lay_skin_type, "field 'lay_skin_type' and method 'onSkinClick'");
    target.lay_skin_type = Utils.castView(view, R.id.lay_skin_type, "field 'lay_skin_type'", ViewGroup.class);
    // The clickable views are kept so unbind can remove their listeners.
    skinTypeView = view;
    // DebouncingOnClickListener ignores a tap that follows one still being handled, so a double
    // tap opens a single cover dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onSkinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_color, "field 'lay_color' and method 'onLayColorClick'");
    target.lay_color = Utils.castView(view, R.id.lay_color, "field 'lay_color'", ViewGroup.class);
    colorView = view;
    // The same debounce means a double tap starts ActivitySelectColor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onLayColorClick();
      }
    });
    target.txt_color = Utils.findRequiredViewAsType(source, R.id.txt_color, "field 'txt_color'", TextView.class);
    target.img_color = Utils.findRequiredViewAsType(source, R.id.img_color, "field 'img_color'", ImageView.class);
    target.lay_container = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'lay_container'", ViewGroup.class);
    target.topTip = Utils.findRequiredViewAsType(source, R.id.topTip, "field 'topTip'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ActivityDisplayPhotobook target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind hit the throw above.
    this.target = null;

    target.mRvSelectedPhotos = null;
    target.bottomBar = null;
    target.txt_skin_type = null;
    target.lay_skin_type = null;
    target.lay_color = null;
    target.txt_color = null;
    target.img_color = null;
    target.lay_container = null;
    target.topTip = null;

    // Both anonymous listeners capture the activity, so removing them stops the views from holding
    // it after unbind.
    skinTypeView.setOnClickListener(null);
    skinTypeView = null;
    colorView.setOnClickListener(null);
    colorView = null;
  }
}
