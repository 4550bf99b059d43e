/*
 * Declares typed references to the checkout details views and a slot for the view model, and
 * leaves binding the model to a subclass. The constructor passes the binding component, the root
 * view and the count of observed fields to ViewDataBinding, then stores the views in public final
 * fields so callers reach the address inputs, spinners, cards and tabs directly.
 * CheckoutDetailsBindingImpl supplies setViewModel and reads the protected viewModel field when it
 * pushes model state into these views.
 */
package eu.braralix.fotoland.checkoutdetails;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import eu.braralix.fotoland.common.views.FCheckBox;
import eu.braralix.fotoland.common.views.FInputEditText;
import eu.braralix.fotoland.common.views.FTextView;
import eu.braralix.fotoland.ui.shoping.checkout.details.CheckoutDetailsViewModel;

/**
 * The view fields are final and assigned once in the constructor; viewModel is the only field that
 * changes over the object's life.
 */
public abstract class CheckoutDetailsBinding extends ViewDataBinding {
  /**
   * Two-way bound in CheckoutDetailsBindingImpl: its visibility and checked state come from
   * personalMode, and user toggles are written back into personalMode.
   */
  public final FCheckBox checkBox;

  /**
   * The invoice* inputs, spinners and divider are filled from the bedt/bsp views. The *Input
   * fields use the edt views instead.
   */
  public final FInputEditText invoiceApartment;

  public final FInputEditText invoiceBlock;

  public final FInputEditText invoiceEntrance;

  public final FInputEditText invoiceIntercom;

  public final FInputEditText invoiceNumber;

  public final FInputEditText invoiceStaircase;

  public final FInputEditText invoiceStreet;

  public final Spinner invoiceCitySpinner;

  public final View invoiceCityDivider;

  public final Spinner invoiceCountySpinner;

  public final Button summaryButton;

  /**
   * Shown only while companyMode is true and GONE otherwise, always together with companyCard and
   * the two company labels.
   */
  public final CardView invoiceCard;

  public final CardView companyCard;

  public final FInputEditText apartmentInput;

  public final FInputEditText blockInput;

  /**
   * Text comes from the companyName of companyDetails' current value, and cuiInput below takes its
   * cui. Both are written one way only: this binding installs no listener that copies edits back
   * into the model.
   */
  public final FInputEditText companyNameInput;

  public final FInputEditText cuiInput;

  public final FInputEditText emailInput;

  public final FInputEditText entranceInput;

  public final FInputEditText fullNameInput;

  public final FInputEditText intercomInput;

  public final FInputEditText numberInput;

  public final FInputEditText staircaseInput;

  public final FInputEditText streetInput;

  public final FInputEditText phoneInput;

  /**
   * Visibility is the inverse of personalMode. It is GONE when personalMode is true and VISIBLE
   * otherwise, including when no view model is set.
   */
  public final LinearLayout invoiceFieldsLayout;

  public final CardView deliveryMethodCard;

  public final FTextView companyDetailsLabel;

  public final FTextView invoiceAddressLabel;

  public final FTextView deliveryMethodLabel;

  public final RadioGroup deliveryMethodGroup;

  /**
   * Filled from the spCity/spCountry views. The bsp views go to invoiceCitySpinner and
   * invoiceCountySpinner.
   */
  public final Spinner deliveryCitySpinner;

  public final View deliveryCityDivider;

  public final Spinner deliveryCountySpinner;

  /**
   * A listener attached on a full rebind forwards the selected tab position to the view model's
   * setCompanyMode.
   */
  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final FTextView titleLabel;

  public final FTextView additionalLabel;

  /**
   * Written only through setViewModel and may be null, in which case every bound view falls back
   * to its false or empty state.
   */
  protected CheckoutDetailsViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches;
   * CheckoutDetailsBindingImpl passes 3 for companyMode, companyDetails and personalMode.
   * Arguments must arrive in this exact parameter order, which the subclass follows when it casts
   * its bindings array.
   */
  protected CheckoutDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FCheckBox checkBox, FInputEditText invoiceApartment, FInputEditText invoiceBlock,
      FInputEditText invoiceEntrance, FInputEditText invoiceIntercom, FInputEditText invoiceNumber,
      FInputEditText invoiceStaircase, FInputEditText invoiceStreet, Spinner invoiceCitySpinner,
      View invoiceCityDivider, Spinner invoiceCountySpinner, Button summaryButton, CardView invoiceCard,
      CardView companyCard, FInputEditText apartmentInput, FInputEditText blockInput,
      FInputEditText companyNameInput, FInputEditText cuiInput, FInputEditText emailInput,
      FInputEditText entranceInput, FInputEditText fullNameInput, FInputEditText intercomInput,
      FInputEditText numberInput, FInputEditText staircaseInput, FInputEditText streetInput,
      FInputEditText phoneInput, LinearLayout invoiceFieldsLayout, CardView deliveryMethodCard,
      TextInputLayout emailLayout, FTextView companyDetailsLabel, FTextView invoiceAddressLabel,
      FTextView contactPersonLabel, FTextView deliveryMethodLabel, RadioGroup deliveryMethodGroup,
      Spinner deliveryCitySpinner, View deliveryCityDivider, Spinner deliveryCountySpinner,
      TabLayout tabLayout, TabItem tabPersonal, TabItem tabCompany, Toolbar toolbar,
      FTextView titleLabel, FTextView additionalLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.invoiceApartment = invoiceApartment;
    this.invoiceBlock = invoiceBlock;
    this.invoiceEntrance = invoiceEntrance;
    this.invoiceIntercom = invoiceIntercom;
    this.invoiceNumber = invoiceNumber;
    this.invoiceStaircase = invoiceStaircase;
    this.invoiceStreet = invoiceStreet;
    this.invoiceCitySpinner = invoiceCitySpinner;
    this.invoiceCityDivider = invoiceCityDivider;
    this.invoiceCountySpinner = invoiceCountySpinner;
    this.summaryButton = summaryButton;
    this.invoiceCard = invoiceCard;
    this.companyCard = companyCard;
    this.apartmentInput = apartmentInput;
    this.blockInput = blockInput;
    this.companyNameInput = companyNameInput;
    this.cuiInput = cuiInput;
    this.emailInput = emailInput;
    this.entranceInput = entranceInput;
    this.fullNameInput = fullNameInput;
    this.intercomInput = intercomInput;
    this.numberInput = numberInput;
    this.staircaseInput = staircaseInput;
    this.streetInput = streetInput;
    this.phoneInput = phoneInput;
    this.invoiceFieldsLayout = invoiceFieldsLayout;
    this.deliveryMethodCard = deliveryMethodCard;
    this.companyDetailsLabel = companyDetailsLabel;
    this.invoiceAddressLabel = invoiceAddressLabel;
    this.deliveryMethodLabel = deliveryMethodLabel;
    this.deliveryMethodGroup = deliveryMethodGroup;
    this.deliveryCitySpinner = deliveryCitySpinner;
    this.deliveryCityDivider = deliveryCityDivider;
    this.deliveryCountySpinner = deliveryCountySpinner;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleLabel = titleLabel;
    this.additionalLabel = additionalLabel;
  }

  /**
   * Implementations must store the model and schedule a rebind; CheckoutDetailsBindingImpl sets
   * its view-model dirty bit and requests one.
   */
  public abstract void setViewModel(CheckoutDetailsViewModel viewModel);
}
