/*
 * Opens the checkout details form with a saved account and checks what it passes on, how it
 * validates, and how choosing a county loads its cities. open saves the account for the given user
 * id, builds the activity and polls until the county spinner has an adapter before any test acts
 * on the form. User 1 comes with details that prefill the form. The county test registers a new
 * user through ApiManager, so there is no saved address, and choosing a county must load that
 * county's cities.
 */
package eu.braralix.fotoland.ui.shoping.checkout.details;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;

import eu.braralix.fotoland.Await;
import eu.braralix.fotoland.R;
import eu.braralix.fotoland.ShopStandIn;
import eu.braralix.fotoland.common.holders.UserCheckoutInfo;
import eu.braralix.fotoland.core.api.ApiManager;
import eu.braralix.fotoland.ui.account.Account;
import eu.braralix.fotoland.ui.account.AccountRepository;
import eu.braralix.fotoland.ui.account.RegisterRequest;
import eu.braralix.fotoland.ui.shoping.checkout.UploadImagesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The checkout form against the shop stand-in (user 1 has a contact and a saved address in county 40). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutDetailsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public final ShopStandIn shop = new ShopStandIn();

    private ActivityCheckoutDetails open(String userId) throws Exception {
        // the factory keeps the first test's application in a static field
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        new AccountRepository(context).saveAccount(new Account("Demo User", "demo@fotoland.test", userId));
        ActivityCheckoutDetails activity = Robolectric.buildActivity(ActivityCheckoutDetails.class).setup().visible().get();
        Spinner counties = activity.findViewById(R.id.spCountry);
        Await.until(() -> counties.getAdapter() != null);
        return activity;
    }

    private static void chooseDelivery(ActivityCheckoutDetails activity) throws InterruptedException {
        RadioGroup delivery = activity.findViewById(R.id.rg_delivery_method);
        // Delivery options are radio children added once the options load; checking the first one
        // picks Courier.
        Await.until(() -> delivery.getChildCount() > 0);
        delivery.check(delivery.getChildAt(0).getId());
    }

    @Test
    public void filledFormGoesToTheUploadWithTheInfo() throws Exception {
        ActivityCheckoutDetails activity = open("1");
        chooseDelivery(activity);

        // The info extra passed to the upload screen must carry the prefilled name, city and
        // county, street and the chosen delivery.
        activity.findViewById(R.id.btn_goto_summary).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadImagesActivity.class.getName(), next.getComponent().getClassName());
        UserCheckoutInfo info = (UserCheckoutInfo) next.getSerializableExtra("info");
        assertEquals("Demo User", info.getmUserFullName());
        assertEquals("Bucuresti, Sector 1", info.getDeliveryCityAndCounty());
        assertEquals("Strada Exemplului", info.getAddressArray()[2]);
        assertEquals("Courier", info.getDeliveryMethod().getName());
    }

    @Test
    public void emptyNameShowsTheRequiredFieldError() throws Exception {
        ActivityCheckoutDetails activity = open("1");
        EditText name = activity.findViewById(R.id.edtFullName);
        // An empty name must set the required-field error, built from the name hint, and start no
        // activity.
        name.setText("");

        activity.findViewById(R.id.btn_goto_summary).performClick();

        assertEquals(activity.getString(R.string.field_required_err, activity.getString(R.string.hint_fullname)), name.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void choosingACountyWithoutASavedAddressLoadsItsCitiesOnce() throws Exception {
        String userId = ApiManager.getInstance().getService().register(new RegisterRequest("New", "new@fotoland.test", "pw")).execute().body().getUserId();
        ActivityCheckoutDetails activity = open(userId);
        AtomicInteger refills = new AtomicInteger();
        activity.getViewModel().getDeliveryAddress().observeForever(address -> refills.incrementAndGet());
        // Observing attaches the live data and may deliver its current value, so the counter is
        // reset to count only the refills caused by the county change, which must be exactly one.
        refills.set(0);

        ((Spinner) activity.findViewById(R.id.spCountry)).setSelection(2);
        Spinner cities = activity.findViewById(R.id.spCity);
        Await.until(() -> cities.getAdapter() != null);

        assertEquals(1, refills.get());
        assertEquals("Cluj", activity.getViewModel().getSelectedDeliveryCounty().getName());
        assertEquals(3, ((Spinner) activity.findViewById(R.id.spCity)).getAdapter().getCount());
    }
}
