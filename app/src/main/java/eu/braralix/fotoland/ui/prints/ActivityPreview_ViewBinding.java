/*
 * Connects ActivityPreview's view fields to the views found by id in the layout and routes clicks
 * on next, previous, crop and delete to the activity's onNext, onPrev, onCropClicked and onDelete.
 * The constructor fills the fields and installs the click listeners; unbind nulls the same fields,
 * detaches those listeners and may run only once.
 */
package eu.braralix.fotoland.ui.prints;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.components.PrintSetting;

public class ActivityPreview_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks a binding that has already been cleared.
   */
  private ActivityPreview target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View viewImgNext;

  private View viewImgPrev;

  private View viewIvCrop;

  private View viewIvDelete;

  /**
   * Each required lookup fails with an exception naming the quoted field when the id is missing or
   * has the wrong type; imgPreview, imgAlert and captionEdit are not bound here, because the
   * activity looks them up itself by item type.
   */
  public ActivityPreview_ViewBinding(final ActivityPreview target, View source) {
    this.target = target;

    View view;
    target.mTvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_screen_title, "field 'mTvScreenTitle'", TextView.class);
    target.layToolbarCart = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_cart, "field 'layToolbarCart'", ViewGroup.class);
    target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageButton.class);
    target.layCartBadge = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_cartBadge, "field 'layCartBadge'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'onNext'");
    target.imgNext = Utils.castView(view, R.id.img_next, "field 'imgNext'", ImageButton.class);
    viewImgNext = view;
    // The debouncing listener ignores further clicks until its reset has posted, so a fast double
    // tap on next cannot step two photos at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_prev, "field 'imgPrev' and method 'onPrev'");
    target.imgPrev = Utils.castView(view, R.id.img_prev, "field 'imgPrev'", ImageButton.class);
    viewImgPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrev();
      }
    });
    target.txt_photos_nr = Utils.findRequiredViewAsType(source, R.id.txt_photos_nr, "field 'txt_photos_nr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_crop, "field 'ivCrop' and method 'onCropClicked'");
    target.ivCrop = Utils.castView(view, R.id.iv_crop, "field 'ivCrop'", ImageButton.class);
    viewIvCrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onDelete'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageButton.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.printSetting = Utils.findRequiredViewAsType(source, R.id.printSettings, "field 'printSetting'", PrintSetting.class);
    target.increase2 = Utils.findRequiredViewAsType(source, R.id.iv_increase2, "field 'increase2'", ImageButton.class);
    target.decrese2 = Utils.findRequiredViewAsType(source, R.id.iv_decrease2, "field 'decrese2'", ImageButton.class);
    target.tv_quantity2 = Utils.findRequiredViewAsType(source, R.id.tv_quantity2, "field 'tv_quantity2'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityPreview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScreenTitle = null;
    target.layToolbarCart = null;
    target.imgAction = null;
    target.layCartBadge = null;
    target.imgNext = null;
    target.imgPrev = null;
    target.txt_photos_nr = null;
    target.ivCrop = null;
    target.ivDelete = null;
    target.printSetting = null;
    target.increase2 = null;
    target.decrese2 = null;
    target.tv_quantity2 = null;

    viewImgNext.setOnClickListener(null);
    viewImgNext = null;
    viewImgPrev.setOnClickListener(null);
    viewImgPrev = null;
    viewIvCrop.setOnClickListener(null);
    viewIvCrop = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
  }
}
