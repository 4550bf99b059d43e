/*
 * Maps layout resource ids and root view tags to data-binding classes. The layoutIds table turns
 * activity_checkout into the local key 1. The single-view getDataBinder checks the root tag and
 * builds CheckoutDetailsBindingImpl. getLayoutId and convertBrIdToString do the reverse lookups,
 * and collectDependencies adds the base adapters mapper.
 */
package eu.braralix.fotoland;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import eu.braralix.fotoland.checkoutdetails.CheckoutDetailsBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds = new SparseIntArray(1);
  static {
    layoutIds.put(R.layout.activity_checkout, 1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so only registered layouts pass the > 0
    // test.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag identifies which layout variant was inflated; without it no binding can be chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the "_0" tag is accepted, and any other tag on this layout throws instead of
          // returning null.
          if ("layout/activity_checkout_0".equals(tag)) {
            return new CheckoutDetailsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_checkout is invalid. Received: " + tag);
        }
        }
      }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return early, before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no case labels, so a known layout with a tagged first view still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper>result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any tag other than the checkout one maps to 0.
    return "layout/activity_checkout_0".equals(tag) ? R.layout.activity_checkout : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR ids other than these two give null.
    return localId == BR.viewModel ? "viewModel" : localId == BR._all ? "_all" : null;
  }
}
