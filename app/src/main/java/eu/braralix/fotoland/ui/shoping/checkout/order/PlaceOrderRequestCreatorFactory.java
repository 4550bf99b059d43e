/*
 * Hands out order request creators for checkout. The user id is read once from the stored account
 * when the factory is built, so every creator it makes uses that same id along with the factory's
 * context.
 */
package eu.braralix.fotoland.ui.shoping.checkout.order;

import android.content.Context;

import eu.braralix.fotoland.common.holders.UserCheckoutInfo;
import eu.braralix.fotoland.ui.account.AccountRepository;

public class PlaceOrderRequestCreatorFactory {

    private String userId;

    private Context context;

    public PlaceOrderRequestCreatorFactory(Context context) {
        this.context = context;
        AccountRepository accountRepository = new AccountRepository(context);
        userId = accountRepository.loadAccount().getUserId();
    }

    public PlaceOrderRequestCreator createCreator(UserCheckoutInfo userCheckoutInfo) {
        return new DefaultPlaceOrderRequestCreator(context, userCheckoutInfo, userId);
    }
}
