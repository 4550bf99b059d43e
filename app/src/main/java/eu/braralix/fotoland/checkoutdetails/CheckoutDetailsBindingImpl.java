/*
 * Pushes CheckoutDetailsViewModel state into the checkout details views and carries two user
 * actions back to the model. Observable changes and setViewModel calls set bits in mDirtyFlags.
 * executeBindings snapshots and clears those bits, then re-reads only the model parts whose bit,
 * or the view-model or full-rebind bit, is set. It re-registers observers on those parts and
 * updates visibilities, the check box and the company texts. In the other direction,
 * checkBoxListener copies the check state into personalMode, and onPairSelected turns a tab
 * position into setCompanyMode; both listeners are attached only on a full rebind, which the
 * constructor requests through invalidateAll.
 */
package eu.braralix.fotoland.checkoutdetails;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.tabs.OnTabPositionListener;
import eu.braralix.fotoland.tabs.TabListeners;
import eu.braralix.fotoland.common.listener.PositionedIntListener;
import eu.braralix.fotoland.ui.shoping.checkout.details.CheckoutDetailsViewModel;
import eu.braralix.fotoland.ui.shoping.checkout.holders.CompanyDetails;

/**
 * Implements PairListener so that the PositionedIntListener built in the constructor can call back
 * into onPairSelected on this instance.
 */
public class CheckoutDetailsBindingImpl extends CheckoutDetailsBinding implements eu.braralix.fotoland.common.listener.PositionedIntListener.PairListener {

  /**
   * No included layouts are used, so sIncludes stays null when it is passed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view resource id to its slot in the bindings array. Slots 10 to 43 are found by
    // these ids; slots 0 to 9 hold the views this binding writes to, which the constructor handles
    // separately.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 10);
    sViewsWithIds.put(R.id.tv_screen_title, 11);
    sViewsWithIds.put(R.id.tabPersonal, 12);
    sViewsWithIds.put(R.id.tabCompany, 13);
    sViewsWithIds.put(R.id.lblContactPerson, 14);
    sViewsWithIds.put(R.id.edtFullName, 15);
    sViewsWithIds.put(R.id.et_phone_number, 16);
    sViewsWithIds.put(R.id.layEmail, 17);
    sViewsWithIds.put(R.id.edtEmail, 18);
    sViewsWithIds.put(R.id.spCountry, 19);
    sViewsWithIds.put(R.id.spCity, 20);
    sViewsWithIds.put(R.id.spCityBottom, 21);
    sViewsWithIds.put(R.id.edtStreet, 22);
    sViewsWithIds.put(R.id.edtNr, 23);
    sViewsWithIds.put(R.id.edtBl, 24);
    sViewsWithIds.put(R.id.edtSc, 25);
    sViewsWithIds.put(R.id.edtEt, 26);
    sViewsWithIds.put(R.id.edtAp, 27);
    sViewsWithIds.put(R.id.edtInt, 28);
    sViewsWithIds.put(R.id.bspCountry, 29);
    sViewsWithIds.put(R.id.bspCity, 30);
    sViewsWithIds.put(R.id.bspCityBottom, 31);
    sViewsWithIds.put(R.id.bedtStreet, 32);
    sViewsWithIds.put(R.id.bedtNr, 33);
    sViewsWithIds.put(R.id.bedtBl, 34);
    sViewsWithIds.put(R.id.bedtSc, 35);
    sViewsWithIds.put(R.id.bedtEt, 36);
    sViewsWithIds.put(R.id.bedtAp, 37);
    sViewsWithIds.put(R.id.bedtInt, 38);
    sViewsWithIds.put(R.id.lblDeliveryMethod, 39);
    sViewsWithIds.put(R.id.layDeliveryMethod, 40);
    sViewsWithIds.put(R.id.rg_delivery_method, 41);
    sViewsWithIds.put(R.id.txtAditional, 42);
    sViewsWithIds.put(R.id.btn_goto_summary, 43);
  }
  // views
  private final ScrollView rootScrollView;
  // listeners
  private final OnTabPositionListener tabListener;
  /**
   * Holds the listener attached by the previous full rebind and is null before the first one. It
   * is passed with tabListener to TabListeners.bindTabListener, then set to tabListener at the end
   * of that pass.
   */
  private OnTabPositionListener oldTabListener;
  // Inverse Binding Event Handlers
  private InverseBindingListener checkBoxListener = new InverseBindingListener() {
    // Runs when the check box's checked state changes; setListeners wires it during a full rebind.
    @Override
    public void onChange() {
      // Inverse of viewModel.personalMode.get()
      //         is viewModel.getPersonalMode().set(checkBox.isChecked())
      boolean callbackArg_0 = checkBox.isChecked();
      // localize variables for thread safety
      // viewModel
      CheckoutDetailsViewModel viewModel = CheckoutDetailsBindingImpl.this.viewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.personalMode != null
      boolean viewModelPersonalModeJavaLangObjectNull = false;
      // viewModel.personalMode
      ObservableBoolean viewModelPersonalMode = null;

      // With a null view model or a null personalMode the user's toggle is dropped and nothing is
      // written.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelPersonalMode = viewModel.getPersonalMode();

        viewModelPersonalModeJavaLangObjectNull = (viewModelPersonalMode) != (null);
        if (viewModelPersonalModeJavaLangObjectNull) {

          // Once slot 2 is registered, this set notifies onPersonalModeChanged, which sets bit 0x4
          // and leads to a rebind that re-applies the same value to the check box.
          viewModelPersonalMode.set(callbackArg_0);
        }
      }
    }
  };
  // bit 0x10 requests a full rebind; every bit is dirty until the first binding pass
  private long mDirtyFlags = -1L;

  public CheckoutDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root view and fills a 44-slot array: slots 10 to 43 by the ids in
    // sViewsWithIds, and the remaining slots, the root ScrollView at 0 among them, from the bound
    // views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
  }
  private CheckoutDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed fields, matching the three cases in onFieldChange. Each cast
    // slot must line up with the parameter order of CheckoutDetailsBinding's constructor; for
    // example, slot 8 becomes checkBox and slot 1 becomes tabLayout.
    super(bindingComponent, root, 3
        , (eu.braralix.fotoland.common.views.FCheckBox) bindings[8]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[37]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[34]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[36]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[38]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[33]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[35]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[32]
        , (android.widget.Spinner) bindings[30]
        , (android.view.View) bindings[31]
        , (android.widget.Spinner) bindings[29]
        , (android.widget.Button) bindings[43]
        , (android.support.v7.widget.CardView) bindings[7]
        , (android.support.v7.widget.CardView) bindings[3]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[27]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[24]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[4]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[5]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[18]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[26]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[15]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[28]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[23]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[25]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[22]
        , (eu.braralix.fotoland.common.views.FInputEditText) bindings[16]
        , (android.widget.LinearLayout) bindings[9]
        , (android.support.v7.widget.CardView) bindings[40]
        , (android.support.design.widget.TextInputLayout) bindings[17]
        , (eu.braralix.fotoland.common.views.FTextView) bindings[6]
        , (eu.braralix.fotoland.common.views.FTextView) bindings[2]
        , (eu.braralix.fotoland.common.views.FTextView) bindings[14]
        , (eu.braralix.fotoland.common.views.FTextView) bindings[39]
        , (android.widget.RadioGroup) bindings[41]
        , (android.widget.Spinner) bindings[20]
        , (android.view.View) bindings[21]
        , (android.widget.Spinner) bindings[19]
        , (android.support.design.widget.TabLayout) bindings[1]
        , (android.support.design.widget.TabItem) bindings[13]
        , (android.support.design.widget.TabItem) bindings[12]
        , (android.support.v7.widget.Toolbar) bindings[10]
        , (eu.braralix.fotoland.common.views.FTextView) bindings[11]
        , (eu.braralix.fotoland.common.views.FTextView) bindings[42]
        );
    // Slots 0 to 9 are the views that executeBindings writes to, and their tags are cleared once
    // the views have been located.
    this.checkBox.setTag(null);
    this.invoiceCard.setTag(null);
    this.companyCard.setTag(null);
    this.companyNameInput.setTag(null);
    this.cuiInput.setTag(null);
    this.invoiceFieldsLayout.setTag(null);
    this.companyDetailsLabel.setTag(null);
    this.invoiceAddressLabel.setTag(null);
    // Slot 0 is the root ScrollView. CheckoutDetailsBinding has no public field for it, so this
    // class keeps it privately.
    this.rootScrollView = (android.widget.ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    this.tabLayout.setTag(null);
    setRootTag(root);
    // listeners
    tabListener = new PositionedIntListener(this, 1);
    // initialize invalidate flag
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only BR.viewModel is accepted; returning false tells the caller that this layout has no
    // variable with that id.
    if (eu.braralix.fotoland.BR.viewModel != variableId) {
      return false;
    }
    setViewModel((CheckoutDetailsViewModel) variable);
    return true;
  }

  @Override
  public void setViewModel(CheckoutDetailsViewModel viewModel) {
    // The field is assigned before the dirty bit is set and the rebind is requested, so the pass
    // that handles bit 0x8 reads this model.
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x8 is part of all three section masks (0x19, 0x1a and 0x1c), so a new model causes
      // every observable to be re-read and re-registered.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(eu.braralix.fotoland.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
    // executeBindings: 0 is companyMode, 1 is companyDetails and 2 is personalMode. Returning true
    // makes the base class request a rebind.
    switch (localFieldId) {
      case 0 :
        return onCompanyModeChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onCompanyDetailsChanged((android.arch.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onPersonalModeChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Sets bit 0x1, which selects only the company-visibility section (mask 0x19).
   */
  private boolean onCompanyModeChanged(ObservableBoolean companyMode, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0, the whole-object change an observable reports when its value is set,
      // counts; any other id returns false and schedules nothing.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }
  /**
   * Sets bit 0x2, which selects only the company-text section (mask 0x1a).
   */
  private boolean onCompanyDetailsChanged(android.arch.lifecycle.MutableLiveData<CompanyDetails> companyDetails, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
        return true;
      }
    }
    return false;
  }
  /**
   * Sets bit 0x4, which selects only the personal-mode section (mask 0x1c).
   */
  private boolean onPersonalModeChanged(ObservableBoolean personalMode, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Each local below starts at false, 0 or null, so a section that does not run leaves its
    // values unused by the writes further down.
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the same lock the change handlers use. A change
      // that arrives during this pass therefore sets bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelCompanyModeSafeUnbox = false;
    java.lang.String viewModelCompanyDetailsCompanyNameJavaLangObjectNullViewModelCompanyDetailsCompanyName = null;
    boolean viewModelPersonalModeSafeUnbox = false;
    java.lang.String viewModelCompanyDetailsCuiJavaLangObjectNullViewModelCompanyDetailsCui = null;
    int viewModelCompanyModeGetViewVISIBLEViewGONE = 0;
    boolean viewModelPersonalModeGet = false;
    int viewModelPersonalModeGetViewVISIBLEViewGONE = 0;
    int viewModelPersonalModeGetViewGONEViewVISIBLE = 0;
    CheckoutDetailsViewModel viewModel = this.viewModel;
    ObservableBoolean viewModelCompanyMode = null;
    boolean viewModelCompanyModeGet = false;
    CompanyDetails viewModelCompanyDetailsGetValue = null;
    LiveData viewModelCompanyDetails = null;
    ObservableBoolean viewModelPersonalMode = null;

    // 0x1f is the union of all input bits. Each nested block tests its own mask: its observable's
    // bit plus 0x8 for a new model and 0x10 for a full rebind.
    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.companyMode
                    viewModelCompanyMode = viewModel.getCompanyMode();
                }
                // Re-registers slot 0 on the current companyMode object every time this section
                // runs, so after a model swap the new model's observable is the one being watched.
                updateRegistration(0, viewModelCompanyMode);


                // A missing model or observable reads as false, so invoiceCard, companyCard and
                // both company labels become GONE.
                if (viewModelCompanyMode != null) {
                    // read viewModel.companyMode.get()
                    viewModelCompanyModeGet = viewModelCompanyMode.get();
                }
                // read ViewDataBinding.safeUnbox(viewModel.companyMode.get())
                viewModelCompanyModeSafeUnbox = ViewDataBinding.safeUnbox(viewModelCompanyModeGet);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelCompanyModeSafeUnbox) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read ViewDataBinding.safeUnbox(viewModel.companyMode.get()) ? View.VISIBLE : View.GONE
                viewModelCompanyModeGetViewVISIBLEViewGONE = ((viewModelCompanyModeSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Worked case: when companyDetails holds a value with both companyName and cui set, both
        // strings reach the inputs below.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.companyDetails
                    viewModelCompanyDetails = viewModel.getCompanyDetails();
                }
                // The LiveData is watched through slot 1, and its updates arrive in
                // onCompanyDetailsChanged.
                updateLiveDataRegistration(1, viewModelCompanyDetails);


                if (viewModelCompanyDetails != null) {
                    // read viewModel.companyDetails.getValue()
                    viewModelCompanyDetailsGetValue = (CompanyDetails) viewModelCompanyDetails.getValue();
                }

            // When there is no current value, both texts stay null and are still passed to setText
            // below.
            if (viewModelCompanyDetailsGetValue != null) {


                // read viewModel.companyDetails.getValue().companyName
                viewModelCompanyDetailsCompanyNameJavaLangObjectNullViewModelCompanyDetailsCompanyName = viewModelCompanyDetailsGetValue.getCompanyName();
                // read viewModel.companyDetails.getValue().cui
                viewModelCompanyDetailsCuiJavaLangObjectNullViewModelCompanyDetailsCui = viewModelCompanyDetailsGetValue.getCui();
            }
        }

        // Runs for a personalMode change (0x4), a new model (0x8) or a full rebind (0x10).
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.personalMode
                    viewModelPersonalMode = viewModel.getPersonalMode();
                }
                // Re-registers slot 2 so that the check box write-back in checkBoxListener and
                // this read observe the same personalMode object.
                updateRegistration(2, viewModelPersonalMode);


                // A missing model or observable reads as false: the check box is hidden and
                // unchecked, and invoiceFieldsLayout is shown.
                if (viewModelPersonalMode != null) {
                    // read viewModel.personalMode.get()
                    viewModelPersonalModeGet = viewModelPersonalMode.get();
                }
                // read ViewDataBinding.safeUnbox(viewModel.personalMode.get())
                viewModelPersonalModeSafeUnbox = ViewDataBinding.safeUnbox(viewModelPersonalModeGet);
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelPersonalModeSafeUnbox) {
                        dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }
                // read ViewDataBinding.safeUnbox(viewModel.personalMode.get()) ? View.VISIBLE : View.GONE
                viewModelPersonalModeGetViewVISIBLEViewGONE = ((viewModelPersonalModeSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ViewDataBinding.safeUnbox(viewModel.personalMode.get()) ? View.GONE : View.VISIBLE
                viewModelPersonalModeGetViewGONEViewVISIBLE = ((viewModelPersonalModeSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
    }

    // Example: personalMode true makes the check box VISIBLE and checked and hides
    // invoiceFieldsLayout; false or a null model gives the reverse, with the box unchecked.
    if ((dirtyFlags & 0x1cL) != 0) {

            // The check box and invoiceFieldsLayout take opposite visibilities, so they are never
            // shown together.
            this.checkBox.setVisibility(viewModelPersonalModeGetViewVISIBLEViewGONE);
            // setChecked leaves the box alone when it already matches, so a value just written by
            // checkBoxListener does not set the box again.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelPersonalModeGet);
            this.invoiceFieldsLayout.setVisibility(viewModelPersonalModeGetViewGONEViewVISIBLE);
    }
    // Listeners are attached only on a full rebind (bit 0x10), which invalidateAll sets. A new
    // view model alone does not re-attach them.
    if ((dirtyFlags & 0x10L) != 0) {

            // The null argument means no plain change listener is attached; checkBoxListener is
            // the inverse callback that writes personalMode.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxListener);
            // oldTabListener is null on the first pass and equals tabListener after that, because
            // it is updated at the end of this method.
            TabListeners.bindTabListener(this.tabLayout, oldTabListener, tabListener);
    }
    // The two labels take the same value as the cards, so the whole company block appears or
    // disappears as one unit.
    if ((dirtyFlags & 0x19L) != 0) {

            // invoiceCard and companyCard share one visibility value, and both follow
            // companyMode.
            this.invoiceCard.setVisibility(viewModelCompanyModeGetViewVISIBLEViewGONE);
            this.companyCard.setVisibility(viewModelCompanyModeGetViewVISIBLEViewGONE);
            this.companyDetailsLabel.setVisibility(viewModelCompanyModeGetViewVISIBLEViewGONE);
            this.invoiceAddressLabel.setVisibility(viewModelCompanyModeGetViewVISIBLEViewGONE);
    }
    // Runs when companyDetails emits, when the model changes or on a full rebind, and the two
    // inputs are always refreshed together.
    if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.companyNameInput, viewModelCompanyDetailsCompanyNameJavaLangObjectNullViewModelCompanyDetailsCompanyName);
            TextViewBindingAdapter.setText(this.cuiInput, viewModelCompanyDetailsCuiJavaLangObjectNullViewModelCompanyDetailsCui);
    }
    // Recorded after bindTabListener has run, so that the next full rebind passes this listener as
    // the old one.
    if ((dirtyFlags & 0x10L) != 0) {
            oldTabListener = tabListener;
    }
  }
  // Listener Stub Implementations
      @Override
      public final void onPairSelected(int dim0, int pos) {
            // localize variables for thread safety
            // viewModel
          CheckoutDetailsViewModel viewModel = this.viewModel;
            // viewModel != null
          boolean viewModelJavaLangObjectNull = false;

          // Without a view model the tab change is dropped.
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

              // The tab position is passed unchanged; for example, selecting the tab at index 1
              // calls setCompanyMode(1).
              viewModel.setCompanyMode(pos);
          }
      }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit, including the 0x10 that the constructor sets, means executeBindings still has
    // work to do.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment is enough because 0x10 is in every section mask, so it re-runs every
      // section and also re-attaches both listeners.
      mDirtyFlags = 0x10L;
    }
    // Schedules the pass, and executeBindings clears the flag when it runs.
    requestRebind();
  }

}
