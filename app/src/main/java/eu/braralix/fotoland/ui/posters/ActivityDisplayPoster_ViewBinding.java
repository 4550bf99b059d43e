/*
 * Connects ActivityDisplayPoster to its layout: the constructor looks up each view by id in the
 * source view and writes it into the activity's package-private fields. It then attaches debounced
 * click listeners that call the matching activity handler. Five clickable views are kept in fields
 * so that unbind can detach their listeners, and unbind then clears every field the constructor
 * set on the activity. The activity's handlers can use these fields only after the constructor has
 * run and before unbind.
 */
package eu.braralix.fotoland.ui.posters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.components.PreviewBottomComponent;
import eu.braralix.fotoland.common.views.PosterImageContainer;

public class ActivityDisplayPoster_ViewBinding implements Unbinder{
  private ActivityDisplayPoster target;

  private View viewDecrease;
  private View viewPosterSize;
  private View viewDelete;
  private View viewIncrease;
  private View viewRotate;

  /**
   * Each lookup uses ButterKnife's findRequired helpers, which throw IllegalStateException naming
   * the field or method when the id is missing from source, so a layout that lacks any of these
   * ids fails here rather than later.
   */
  public ActivityDisplayPoster_ViewBinding(final ActivityDisplayPoster target, View source){
    this.target = target;

    View view;
    target.topTip = Utils.findRequiredViewAsType(source, R.id.topTip, "field 'topTip'", ViewGroup.class);
    target.txt_poster_size = Utils.findRequiredViewAsType(source, R.id.txt_poster_size, "field 'txt_poster_size'", TextView.class);
    target.poster = Utils.findRequiredViewAsType(source,R.id.poster, "field 'poster'", PosterImageContainer.class);
    target.txt_orientation = Utils.findRequiredViewAsType(source,R.id.txt_orientation, "field 'txt_orientation'", TextView.class);
    target.layOrientation = Utils.findRequiredViewAsType(source,R.id.lay_orientation, "field 'layOrientation'", ViewGroup.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source,R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.layout_toolbar_cart = Utils.findRequiredViewAsType(source,R.id.layout_toolbar_cart, "field 'layout_toolbar_cart'", ViewGroup.class);
    target.layBottom = Utils.findRequiredViewAsType(source,R.id.lay_bottom, "field 'layBottom'", PreviewBottomComponent.class);
    target.layQuantityButtons = Utils.findRequiredViewAsType(source,R.id.lay_quantity_buttons, "field 'layQuantityButtons'", ViewGroup.class);
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // finished on the main thread, so a rapid double tap does not run the handler twice.
    view = Utils.findRequiredView(source,R.id.lay_poster_size, "method 'onPosterSizeClicked'");
    viewPosterSize = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onPosterSizeClicked();
      }
    });
    // The rotate handler passes on the clicked view, which onRotateClicked uses to post the photo
    // reload.
    view = Utils.findRequiredView(source,R.id.imgb_rotate, "method 'onRotateClicked'");
    viewRotate = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onRotateClicked(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_delete, "method 'onDelete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_increase, "method 'onQuantityIncrease'");
    viewIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onQuantityIncrease();
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_decrease, "method 'onQuantityDecrease'");
    viewDecrease = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onQuantityDecrease();
      }
    });
  }

  @Override
  public void unbind(){
    // The target is read and nulled first, so a second call to unbind throws IllegalStateException
    // instead of clearing the fields twice.
    ActivityDisplayPoster target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTip = null;
    target.txt_poster_size = null;
    target.poster = null;
    target.txt_orientation = null;
    target.layOrientation = null;
    target.tvQuantity = null;
    target.layout_toolbar_cart = null;
    target.layBottom = null;
    target.layQuantityButtons = null;

    // Each listener is an anonymous class that captures the activity, so it is removed from its
    // stored view before that view reference is dropped.
    viewPosterSize.setOnClickListener(null);
    viewPosterSize = null;
    viewRotate.setOnClickListener(null);
    viewRotate = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewIncrease.setOnClickListener(null);
    viewIncrease = null;
    viewDecrease.setOnClickListener(null);
    viewDecrease = null;
  }
}
