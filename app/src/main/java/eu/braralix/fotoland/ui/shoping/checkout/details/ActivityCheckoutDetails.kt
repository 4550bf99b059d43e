/*
 * Collects a shopping-cart checkout form (contact details, delivery address, an optional company
 * invoice address and a delivery method), validates it and passes a filled UserCheckoutInfo to the
 * image upload or order sending step. onCreate connects CheckoutDetailsViewModel LiveData to the
 * views. Address holders rebuild the county and city spinners and prefill the address inputs,
 * delivery options become radio buttons, and contact data prefills name, phone and email. Spinner
 * and radio choices go back into the view model, and submitForm reads them from there. submitForm
 * checks fields in a fixed order and stops at the first failure; on success it builds the address
 * strings and arrays, decides free delivery from the cart total, saves the info and launches
 * UploadImagesActivity.
 */
package eu.braralix.fotoland.ui.shoping.checkout.details

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.annotation.NonNull
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import eu.braralix.fotoland.R
import eu.braralix.fotoland.core.listener.SpinnerItemListener
import eu.braralix.fotoland.core.base.BaseActivity
import eu.braralix.fotoland.cart.CartStorage
import eu.braralix.fotoland.checkoutdetails.CheckoutDetailsBinding
import eu.braralix.fotoland.common.holders.UserCheckoutInfo
import eu.braralix.fotoland.common.views.TypefaceProvider
import eu.braralix.fotoland.ui.shoping.checkout.UploadImagesActivity
import eu.braralix.fotoland.ui.shoping.checkout.UploadImagesService
import eu.braralix.fotoland.ui.shoping.checkout.holders.AddressHolder
import eu.braralix.fotoland.ui.shoping.checkout.holders.DeliveryOption
import eu.braralix.fotoland.ui.shoping.checkout.holders.GetContactResponse
import eu.braralix.fotoland.ui.shoping.prices.Price
import eu.braralix.fotoland.util.MiscUtils
import eu.braralix.fotoland.util.ExtensionsKt.setSpinnerListener

/**
 * Each instance owns one UserCheckoutInfo. submitForm writes into it step by step, so a submit
 * that fails partway leaves the fields it had already accepted stored on it.
 */
class ActivityCheckoutDetails : BaseActivity() {

    private val logTag = "Checkout"
    private lateinit var binding: CheckoutDetailsBinding
    lateinit var viewModel: CheckoutDetailsViewModel
    /**
     * Created empty in onCreate with only the cart products, then filled by submitForm before
     * startUpload saves it.
     */
    private lateinit var mUserCheckoutInfo: UserCheckoutInfo

    /**
     * Latest non-null list from deliveryOptions. selectDelivery searches it by radio button id, so
     * it must be assigned before any delivery radio button can be checked.
     */
    private lateinit var deliveries: List<DeliveryOption>

    override fun getLayoutResId(): Int {
        return R.layout.activity_checkout
    }

    override fun getScreenName(): String {
        return getString(R.string.screenTitle_checkoutActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mUserCheckoutInfo = UserCheckoutInfo()
        // The cart is read from CartStorage, not from the launching Intent, because Launcher.start
        // passes no extras.
        mUserCheckoutInfo.cartProducts = CartStorage.getInstance(this).cartProducts

        // create is called on the factory directly, so every onCreate builds a new view model
        // instance instead of reusing one kept by the activity.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(CheckoutDetailsViewModel::class.java)
        binding = DataBindingUtil.setContentView(this@ActivityCheckoutDetails, getLayoutResId())
        // The view model is attached to the binding before the observers below are registered, so
        // layout expressions see it from the first frame.
        binding.setViewModel(viewModel)


        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                onBackPressed()
            }
        })

        enableLogAction(binding.toolbar)

        binding.titleLabel.text = getScreenName()

        // Delivery and invoice holders share fillAddressFields. The final flag picks which view
        // model selection methods the spinners call and which address inputs are prefilled.
        viewModel.deliveryAddress.observe(this@ActivityCheckoutDetails, object : Observer<AddressHolder> {
            override fun onChanged(o: AddressHolder?) {
                if (o != null)
                    fillAddressFields(o, binding.deliveryCountySpinner, binding.deliveryCitySpinner, binding.deliveryCityDivider, true)
            }

        })

        viewModel.invoiceAddress.observe(this@ActivityCheckoutDetails, object : Observer<AddressHolder> {
            override fun onChanged(o: AddressHolder?) {
                if (o != null)
                    fillAddressFields(o, binding.invoiceCountySpinner, binding.invoiceCitySpinner, binding.invoiceCityDivider, false)
            }

        })

        viewModel.deliveryOptions.observe(this@ActivityCheckoutDetails, object : Observer<List<DeliveryOption>> {
            override fun onChanged(res: List<DeliveryOption>?) {
                // setDeliveryFieldsVisible also shows additionalLabel, so the shipping-cost check
                // below must run after it to hide the note again when needed. A non-null empty
                // list hides the method views, but additionalLabel still follows shippingCost alone.
                val someWereFetched = res != null && !res.isEmpty()
                setDeliveryFieldsVisible(someWereFetched)
                if (res != null) {
                    // Stored before addDeliveryOptions builds the buttons, so a checked-change
                    // from the new buttons finds a matching option.
                    deliveries = res
                    addDeliveryOptions(res)
                    val shippingCost = viewModel.shippingCost

                    if (shippingCost <= 0) {
                        binding.additionalLabel.visibility = View.GONE
                    } else {
                        binding.additionalLabel.visibility = View.VISIBLE
                        val strValue = shippingCost.toString()
                        val info = getString(R.string.for_orders_grather, strValue)
                        binding.additionalLabel.text = info
                    }
                }
            }
        })

        binding.summaryButton.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                submitForm()
            }

        })

        // checkedId is a DeliveryOption id because addDeliveryOptions uses option.id as each
        // button's view id.
        binding.deliveryMethodGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {

            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                selectDelivery(checkedId)
            }

        })

        // Null name, phone or email becomes an empty string, so any previous text in that input is
        // cleared rather than kept.
        viewModel.contactLiveData.observe(this, object : Observer<GetContactResponse> {
            override fun onChanged(contact: GetContactResponse?) {
                if (contact != null){
                    binding.fullNameInput.setText(contact.name ?: "")
                    binding.phoneInput.setText(contact.phone ?: "")
                    binding.emailInput.setText(contact.email ?: "")
                }
            }
        })
    }

    /**
     * Puts the title at adapter position 0 ahead of the items, so each item's adapter index is its
     * list index plus one. A new adapter is set on every call, which replaces the spinner's
     * earlier items and selection.
     */
    private fun setupSpinner(title: String, items: List<String>, spinner: Spinner, listener:SpinnerItemListener){
        val finalList = mutableListOf(title)
        finalList.addAll(items)
        spinner.adapter = SpinnerAdapter(this, R.layout.simple_spinner_item, finalList)
        setSpinnerListener(spinner, listener)

    }

    private fun setViewsVisible(visible: Boolean, view: View, otherView: View) {
        var visibility = View.VISIBLE
        if (!visible) {
            visibility = View.GONE
        }

        view.visibility = visibility
        otherView.visibility = visibility
    }

    /**
     * Rebuilds both spinners from the holder, restores the selected county and city by id, and
     * prefills the street inputs. A null counties list leaves the county spinner's adapter
     * untouched. A null address leaves the text inputs as they are.
     */
    private fun fillAddressFields(holder: AddressHolder, countySpinner: Spinner, citySpinner: Spinner,
                          cityBottomView: View, isDelivery: Boolean) {
        Log.d(logTag, "onDataChanged")
        val counties = holder.counties
        if (counties != null) {

            val countyNames = counties.map {
                it.name
            }

            val title = getString(R.string.county)
            setupSpinner(title, countyNames, countySpinner, object : SpinnerItemListener {
                override fun itemSelected(spinner: View, position: Int) {
                    if (isDelivery)
                        viewModel.selectDeliveryCounty(position)
                    else
                        viewModel.selectInvoiceCounty(position)

                }
            })
        }

        val cities = holder.cities
        // The city spinner and its divider are hidden when cities is null or empty. An empty
        // non-null list still gets an adapter that holds only the title.
        setViewsVisible(cities != null && !cities.isEmpty(), citySpinner, cityBottomView)

        if (cities != null) {
            val cityNames = cities.map {
                it.name
            }

            val title = getString(R.string.city)
            setupSpinner(title, cityNames, citySpinner, object : SpinnerItemListener {
                override fun itemSelected(spinner: View, position: Int) {
                    if (isDelivery)
                        viewModel.selectDeliveryCity(position)
                    else
                        viewModel.selectInvoiceCity(position)
                }
            })
        }

        val selectedCounty = holder.selectedCounty
        // A negative id means nothing to restore. Example: selectedCounty 12 matching the county
        // at list index 3 gives spinner index 4, because of the title row. An id not in the list
        // selects nothing.
        if (selectedCounty >= 0) {
            counties?.let { notNullCounties ->
                val county = notNullCounties.firstOrNull { it.countyId == selectedCounty }

                county?.let {
                    val index = notNullCounties.indexOf(it) + 1
                    // The index is stored in the spinner tag under R.id.index before setSelection,
                    // so code reading that tag while the selection is handled sees the new value.
                    countySpinner.setTag(R.id.index, index)
                    countySpinner.setSelection(index)
                }

            }
        }

        val selectedCity = holder.selectedCity
        if (selectedCity >= 0){
            cities?.let { notNullCities->
                val city = notNullCities.firstOrNull { it.cityId == selectedCity }

                city?.let {
                    val index = notNullCities.indexOf(it) + 1
                    citySpinner.setTag(R.id.index, index)
                    citySpinner.setSelection(index)
                }
            }
        }

        val address = holder.address
        // Both branches copy the same seven AddressHolder fields. entranceInput and
        // invoiceEntrance receive etaj.
        if (isDelivery){
            address?.let {
                binding.streetInput.setText(it.strada)
                binding.numberInput.setText(it.numar)
                binding.apartmentInput.setText(it.apartament)
                binding.blockInput.setText(it.bloc)
                binding.entranceInput.setText(it.etaj)
                binding.intercomInput.setText(it.interfon)
                binding.staircaseInput.setText(it.scara)
            }
        } else {
            address?.let {
                binding.invoiceStreet.setText(it.strada)
                binding.invoiceNumber.setText(it.numar)
                binding.invoiceApartment.setText(it.apartament)
                binding.invoiceBlock.setText(it.bloc)
                binding.invoiceEntrance.setText(it.etaj)
                binding.invoiceIntercom.setText(it.interfon)
                binding.invoiceStaircase.setText(it.scara)
            }
        }
    }

    /**
     * Styles the closed view and the dropdown rows alike. Row 0, the title added by setupSpinner,
     * is gray and the others use black_text. styleItemView casts to TextView, so
     * R.layout.simple_spinner_item must inflate a TextView root.
     */
    inner class SpinnerAdapter(context: Context, resource: Int, objects: List<String>) : ArrayAdapter<String>(context, resource, objects) {

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent)
            return styleItemView(view, position)
        }

        private fun styleItemView(view: View, position: Int): View {
            val textView = view as TextView
            val context = textView.context
            val colorId = if (position == 0) R.color.gray else R.color.black_text
            val color = ContextCompat.getColor(context, colorId)
            textView.typeface = TypefaceProvider.getInstance().getTypeface(context, "segoui")
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            textView.setTextColor(color)
            val paddingTopBottom = MiscUtils.dpToPxDefault(2f)
            textView.setPadding(MiscUtils.dpToPxDefault(10f), paddingTopBottom, 0, paddingTopBottom)
            return textView
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            return styleItemView(view, position)
        }
    }

    private fun addDeliveryOptions(deliveryOptions: List<DeliveryOption>) {
        // Clearing first keeps repeated deliveryOptions emissions from stacking duplicate buttons.
        binding.deliveryMethodGroup.removeAllViews()

        for (option in deliveryOptions) {

            val radioButton = LayoutInflater.from(this).inflate(R.layout.lay_rb_delivery, binding.deliveryMethodGroup, false) as RadioButton
            radioButton.setText(option.name)
            // The view id doubles as the lookup key for selectDelivery. If two options share an
            // id, selectDelivery picks the first one in the list.
            radioButton.id = option.id
            radioButton.setTypeface(TypefaceProvider.getInstance().getTypeface(this, "segoui"))
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            // Every option row is full width and a fixed 48dp tall, whatever the text length.
            val paramsRDB = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MiscUtils.dpToPxDefault(48f))
            binding.deliveryMethodGroup.addView(radioButton, paramsRDB)
        }
    }

    /**
     * Shows the field_required_err text formatted with the string for id, for fields shown by
     * spinner instead of text input.
     */
    fun showRequiredToast(context: Context, id: Int) {
        getRequiredMessage(id)
        Toast.makeText(context, getString(R.string.field_required_err, getString(id)), Toast.LENGTH_SHORT).show()
    }

    @NonNull
    private fun getRequiredMessage(@StringRes hintId: Int): String {
        return getString(R.string.field_required_err, getString(hintId))
    }

    private fun setDeliveryFieldsVisible(visible: Boolean) {
        val newVis = if (visible) View.VISIBLE else View.GONE
        binding.deliveryMethodLabel.visibility = newVis
        binding.deliveryMethodCard.visibility = newVis
        binding.additionalLabel.visibility = newVis
    }

    /**
     * Checks in this order: name, phone, email presence and format, delivery county, city, street,
     * number, delivery method, then company data. The first failure shows its error and returns
     * without starting the upload. TextUtils.isEmpty only rejects empty text, so a field holding
     * only spaces passes.
     */
    fun submitForm() {
        val fullName = binding.fullNameInput.text.toString()
        if (TextUtils.isEmpty(fullName)) {
            setFullNameError(getRequiredMessage(R.string.hint_fullname))
            return
        }
        this.mUserCheckoutInfo.userFullName = fullName

        val phoneNumber = binding.phoneInput.text.toString()
        if (TextUtils.isEmpty(phoneNumber)) {
            setPhoneError(getRequiredMessage(R.string.hint_phone_number))
            return
        }
        this.mUserCheckoutInfo.userPhoneNumber = phoneNumber

        val email = binding.emailInput.text.toString()
        if (TextUtils.isEmpty(email)) {
            setEmailError(getRequiredMessage(R.string.hint_email))
            return
        }

        if (!MiscUtils.isValidEmail(email)){
            val err = getString(R.string.err_invalid_email)
            setEmailError(err)
            return
        }
        this.mUserCheckoutInfo.setmUserEmail(email)

        // County and city come from the view model's selection state, not from the spinners, so
        // they are null until a spinner listener has selected one.
        val county = viewModel.selectedDeliveryCounty
        val city = viewModel.selectedDeliveryCity

        if (county == null){
            showCountyError()
            return
        }

        if (city == null){
            showCityError()
            return
        }

        val deliveryCountyId = county.countyId
        val deliveryCityId = city.cityId
        // Example: county name A and city name B give "A, B".
        mUserCheckoutInfo.deliveryCityAndCounty = county.name + ", " + city.name

        val street = binding.streetInput.text.toString()
        val number = binding.numberInput.text.toString()

        if (TextUtils.isEmpty(street)) {
            setStreetError(getRequiredMessage(R.string.street))
            return
        }

        if (TextUtils.isEmpty(number)) {
            setNumberError(getRequiredMessage(R.string.nr))
            return
        }

        val addressExtras = getExtraAddressFields()
        // Empty extras become "-". Example: street Main, number 5, only staircase S filled gives
        // "Main, 5\nBl: -, Sc: S, Et: -, Ap: -, Int: -, " with a trailing comma and space.
        this.mUserCheckoutInfo.deliveryAddress = StringBuilder()
                .append(street).append(", ").append(number).append("\n")
                .append("Bl: ").append(if (TextUtils.isEmpty(addressExtras[0])) "-" else addressExtras[0]).append(", ")
                .append("Sc: ").append(if (TextUtils.isEmpty(addressExtras[1])) "-" else addressExtras[1]).append(", ")
                .append("Et: ").append(if (TextUtils.isEmpty(addressExtras[2])) "-" else addressExtras[2]).append(", ")
                .append("Ap: ").append(if (TextUtils.isEmpty(addressExtras[3])) "-" else addressExtras[3]).append(", ")
                .append("Int: ").append(if (TextUtils.isEmpty(addressExtras[4])) "-" else addressExtras[4]).append(", ")
                .toString()

        if (viewModel.deliveryOption == null) {
            val msg =getString(R.string.err_select_delivery)
            showToast(msg)
            return
        }
        this.mUserCheckoutInfo.setDeliveryMethod(viewModel.deliveryOption)

        //set free delivery
        val total = Price.getTotalPrice(this, mUserCheckoutInfo.cartProducts)
        // Parsed as (isSpecialCounty && total >= 250) || total >= 350. Example: a total of 300 is
        // free only in a special county, and 350 or more is always free.
        val freeDelivery = viewModel.isSpecialCounty && total >= 250 || total >= 350
        this.mUserCheckoutInfo.setFreeDelivery(freeDelivery)


        // Layout: 0 county id, 1 city id, 2 street, 3 number, 4 to 8 block, staircase, entrance,
        // apartment, intercom, copied from getExtraAddressFields.
        val addressArray = arrayOfNulls<String>(9)
        addressArray[0] = deliveryCountyId.toString()
        addressArray[1] = deliveryCityId.toString()
        addressArray[2] = street
        addressArray[3] = number

        val extraAddressFields = getExtraAddressFields()
        // Copies all five extras, filling indexes 4 to 8 exactly, so the nine slots are all set.
        System.arraycopy(extraAddressFields, 0, addressArray, 4, extraAddressFields.size)
        mUserCheckoutInfo.addressArray = addressArray


        val isCompany = viewModel.companyMode.get()
        // The company flag is stored before validateCompany runs, so it stays set on the info even
        // when company validation fails and submit returns.
        mUserCheckoutInfo.setCompany(isCompany)

        if (isCompany) {

            if (!validateCompany()) {
                return
            }

            // Built only after validateCompany passes, so its county and city slots are non-null
            // unless the same-as-delivery checkbox is ticked, in which case the delivery
            // selections already checked above are used.
            val companyAddress = getCompanyAddressArray()

            this.mUserCheckoutInfo.setbAddressArray(companyAddress)
            this.mUserCheckoutInfo.setSameAsDelivery(isSameAsDelivery())

        } else {
            // In person mode the billing array is cleared and same-as-delivery forced off, so
            // values from an earlier company submit are not carried over.
            mUserCheckoutInfo.setbAddressArray(null)
            mUserCheckoutInfo.setSameAsDelivery(false)
        }

        startUpload()
    }

    /**
     * Requires company name and CUI. When the checkbox is ticked, the invoice address is taken
     * from delivery and its checks are skipped; otherwise the invoice county, city, street and
     * number must be present, in that order.
     */
    fun validateCompany(): Boolean {
        val companyNameStr = binding.companyNameInput.text.toString()
        if (TextUtils.isEmpty(companyNameStr)) {
            binding.companyNameInput.error = null
            val errMessage = getRequiredMessage(R.string.company_name)
            binding.companyNameInput.error = errMessage
            return false
        }

        val cuiString = binding.cuiInput.text.toString()
        if (TextUtils.isEmpty(cuiString)) {
            binding.cuiInput.error = null
            val errMessage = getRequiredMessage(R.string.cui)
            binding.cuiInput.error = errMessage
            return false
        }

        if (binding.checkBox.isChecked) {
            return true
        }

        val invoiceCounty = viewModel.selectedInvoiceCounty
        if (invoiceCounty == null) {
            Toast.makeText(this, R.string.err_no_country, Toast.LENGTH_SHORT).show()
            return false
        }

        val invoiceCity = viewModel.selectedInvoiceCity
        if (invoiceCity == null) {
            Toast.makeText(this, R.string.err_no_city, Toast.LENGTH_SHORT).show()
            return false
        }

        val street = binding.invoiceStreet.text.toString()
        if (TextUtils.isEmpty(street)) {
            binding.invoiceStreet.error = null
            val errMessage = getRequiredMessage(R.string.street)
            binding.invoiceStreet.error = errMessage
            return false
        }

        val number = binding.invoiceNumber.text.toString()
        if (TextUtils.isEmpty(number)) {
            binding.invoiceNumber.error = null
            val errMessage = getRequiredMessage(R.string.nr)
            binding.invoiceNumber.error = errMessage
            return false
        }

        return true
    }

    private fun startUpload() {
        // The info is saved before either screen starts, so the next screen can read it from
        // CartStorage as well as from the argument.
        CartStorage.getInstance(this@ActivityCheckoutDetails).saveCheckoutInfo(mUserCheckoutInfo)

        // If UploadImagesService reports this order's images as not yet uploaded, the upload
        // screen opens; otherwise it goes straight to sending the order.
        if (!UploadImagesService.isUploaded(this@ActivityCheckoutDetails, mUserCheckoutInfo)) {
            UploadImagesActivity.start(this@ActivityCheckoutDetails, mUserCheckoutInfo)
        } else {
            UploadImagesActivity.startSendOrder(this@ActivityCheckoutDetails, mUserCheckoutInfo)
        }
    }

    fun showCountyError() {
        showRequiredToast(this, R.string.county)
    }

    fun showCityError() {
        showRequiredToast(this, R.string.city)
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * A checkedId with no matching option, such as -1 when the group is cleared, leaves the view
     * model's delivery option unchanged.
     */
    fun selectDelivery(id: Int) {
        if (deliveries == null) {
            return
        }

        for (option in deliveries) {
            if (option.id == id) {
                viewModel.setDeliveryOption(option)
                break
            }
        }
    }


    fun setFullNameError(err: String) {
        binding.fullNameInput.error = null
        binding.fullNameInput.error = err
    }

    fun setPhoneError(err: String) {
        binding.phoneInput.error = null
        binding.phoneInput.error = err
    }

    fun setEmailError(err: String) {
        binding.emailInput.error = null
        binding.emailInput.error = err
    }

    fun setStreetError(err: String) {
        binding.streetInput.error = null
        binding.streetInput.error = err
    }

    fun setNumberError(err: String) {
        binding.numberInput.error = null
        binding.numberInput.error = err
    }

    fun isSameAsDelivery(): Boolean {
        return binding.checkBox.isChecked
    }

    /**
     * Layout: 0 CUI, 1 company name, 2 county object, 3 city object, 4 street, 5 number, 6 block,
     * 7 staircase, 8 entrance, 9 apartment, 10 intercom. Slots 2 and 3 hold the view model's
     * county and city objects, not their ids as addressArray does.
     */
    fun getCompanyAddressArray(): Array<Any?> {
        val result = arrayOfNulls<Any?>(11)
        val cui = binding.cuiInput.text.toString()

        val companyName = binding.companyNameInput.text.toString()

        // When billing matches delivery, every slot after the name is read from the delivery
        // inputs and selections rather than the invoice ones.
        if (isSameAsDelivery()) {
            val county = viewModel.selectedDeliveryCounty
            val city = viewModel.selectedDeliveryCity

            result.set(0, cui)
            result.set(1, companyName)
            result.set(2, county)
            result.set(3, city)
            result.set(4, binding.streetInput.text.toString())
            result.set(5, binding.numberInput.text.toString())
            result.set(6, binding.blockInput.text.toString())
            result.set(7, binding.staircaseInput.text.toString())
            result.set(8, binding.entranceInput.text.toString())
            result.set(9, binding.apartmentInput.text.toString())
            result.set(10, binding.intercomInput.text.toString())

        } else {
            val county = viewModel.selectedInvoiceCounty
            val city = viewModel.selectedInvoiceCity

            result.set(0, cui)
            result.set(1, companyName)
            result.set(2, county)
            result.set(3, city)
            result.set(4, binding.invoiceStreet.text.toString())
            result.set(5, binding.invoiceNumber.text.toString())
            result.set(6, binding.invoiceBlock.text.toString())
            result.set(7, binding.invoiceStaircase.text.toString())
            result.set(8, binding.invoiceEntrance.text.toString())
            result.set(9, binding.invoiceApartment.text.toString())
            result.set(10, binding.invoiceIntercom.text.toString())
        }

        return result
    }

    /**
     * Order: block, staircase, entrance, apartment, intercom. submitForm depends on this order
     * both for the Bl/Sc/Et/Ap/Int labels and for addressArray indexes 4 to 8.
     */
    fun getExtraAddressFields(): Array<String?> {
        val result = arrayOfNulls<String>(5)
        result[0] = binding.blockInput.text.toString()
        result[1] = binding.staircaseInput.text.toString()
        result[2] = binding.entranceInput.text.toString()
        result[3] = binding.apartmentInput.text.toString()
        result[4] = binding.intercomInput.text.toString()
        return result
    }

    companion object Launcher {

        /**
         * Starts the screen with no extras. Its data comes from CartStorage and the view model.
         */
        fun start(activity: Context) {
            val intent = Intent(activity, ActivityCheckoutDetails::class.java)
            activity.startActivity(intent)
        }
    }


}
