/*
 * Builds the order request that checkout sends, using the user's checkout info and the cart.
 * createRequest copies the contact fields and checks and wraps the delivery address. It turns each
 * cart selection into a typed product with a formatted price through convertProducts, then fills
 * in the billing, payment, upload folder and delivery fields. Each selection's print-ready package
 * is looked up by selection id in the shared CartStorage. A missing package or item is logged to
 * Crashlytics, and selections that cannot be converted are left out instead of failing the whole
 * order.
 */
package eu.braralix.fotoland.ui.shoping.checkout.order;

import android.content.Context;

import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.enums.ProductType;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.PrintReadyPackage;
import eu.braralix.fotoland.common.holders.UserCheckoutInfo;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.items.ItemPrintRegular;
import eu.braralix.fotoland.common.holders.items.ItemPrintSquare;
import eu.braralix.fotoland.common.holders.items.ItemPrintVintage;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.ui.shoping.checkout.holders.Address;
import eu.braralix.fotoland.ui.shoping.checkout.holders.City;
import eu.braralix.fotoland.ui.shoping.checkout.holders.County;
import eu.braralix.fotoland.ui.shoping.checkout.holders.PhotobookProduct;
import eu.braralix.fotoland.ui.shoping.checkout.holders.PlaceOrderRequest;
import eu.braralix.fotoland.ui.shoping.checkout.holders.PosterProduct;
import eu.braralix.fotoland.ui.shoping.checkout.holders.PrintsProduct;
import eu.braralix.fotoland.ui.shoping.checkout.holders.Product;
import eu.braralix.fotoland.ui.shoping.checkout.holders.SquarePrintsProduct;
import eu.braralix.fotoland.ui.shoping.checkout.holders.VintagePrintsProduct;
import eu.braralix.fotoland.ui.shoping.prices.Price;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DefaultPlaceOrderRequestCreator implements PlaceOrderRequestCreator {
    /**
     * Taken from the checkout info at construction, so later changes to that info's cart list
     * object are not picked up here.
     */
    private final List<UserSelections> cartProducts;
    private final String userId;
    private Context context;
    private UserCheckoutInfo checkoutInfo;
    /**
     * CartStorage singleton that holds the print-ready packages, keyed by selection id, and the
     * upload details read in createRequest.
     */
    private CartStorage printReadyStore;

    DefaultPlaceOrderRequestCreator(Context context, UserCheckoutInfo userCheckoutInfo, String userId) {
        cartProducts = userCheckoutInfo.getCartProducts();
        this.userId = userId;
        this.context = context;
        this.checkoutInfo = userCheckoutInfo;
        this.printReadyStore = CartStorage.getInstance(context);
    }

    /**
     * Picks a numeric code from the product type and, for prints only, from the item's class:
     * regular 1, photobook 2, posters 3, square 4, vintage 5, anything else -1. For example,
     * PRINTS with an ItemPrintVintage gives 5, while POSTERS gives 3 whatever the item is.
     */
    private int productCode(ProductType productType, Item item) {
        int code;

        if (productType == ProductType.PRINTS) {
            if (item instanceof ItemPrintRegular) {
                code = 1;
            } else if (item instanceof ItemPrintVintage) {
                code = 5;
            } else if (item instanceof ItemPrintSquare) {
                code = 4;
            } else {
                code = -1;
            }

        } else {
            if (productType == ProductType.POSTERS) {
                code = 3;
            } else if (productType == ProductType.PHOTOBOOK) {
                code = 2;
            } else {
                code = -1;
            }
        }

        return code;
    }

    /**
     * Turns local photos into checkout photo holders for one selection, using the print-ready
     * package stored under storeId. After logging, it returns an empty list when the package or
     * the item is missing, so the product is still built but has no photos.
     */
    private List<eu.braralix.fotoland.ui.shoping.checkout.holders.Photo> convertPhotos(int
                                                                                                  storeId, List<Photo> photos, Item item) {
        List<eu.braralix.fotoland.ui.shoping.checkout.holders.Photo> converted = new ArrayList<>();

        PrintReadyPackage pps = printReadyStore.getPrintReadyPackage(storeId);

        // The package is checked before the item, so when both are missing only the package is
        // logged.
        if (pps == null) {
            com.crashlytics.android.Crashlytics.logException(new IllegalStateException("pps is null on convertPrints DefaultPlaceOrderRequestCreator"));
            return converted;
        }

        if (item == null) {
            com.crashlytics.android.Crashlytics.logException(new IllegalStateException("item is null on convertPrints DefaultPlaceOrderRequestCreator"));
            return converted;
        }

        for (Photo photo : photos) {
            converted.add(eu.braralix.fotoland.ui.shoping.checkout.holders.Photo.Companion.create(context, photo, item, pps));
        }

        return converted;
    }

    /**
     * Returns one product per usable selection, in cart order; a skipped selection just shortens
     * the list.
     */
    private List<Product> convertProducts(List<UserSelections> cartProducts) {
        List<Product> products = new ArrayList<>();
        for (UserSelections selections : cartProducts) {
            PrintReadyPackage pps = printReadyStore.getPrintReadyPackage(selections.getId());
            if (pps == null) {
                com.crashlytics.android.Crashlytics.logException(new IllegalStateException("pps is null on convertPrints DefaultPlaceOrderRequestCreator"));
                // A selection without a print-ready package is left out; the later ones still count.
                continue;
            }

            // These defaults are overwritten by every branch that reaches setPrice; branches that
            // cannot produce a product leave with continue.
            Product product = null;
            float rawprice = 0f;
            String price = null;

            // Regular prints build their photos here through convertPhotos, while square and
            // vintage prints pass the selection and package to their own create methods. All print
            // kinds get their price from computeInvoice as a string with no currency. Posters and
            // photobooks compute a raw float and format it without currency.
            switch (selections.getSelectedProduct().getProductType()) {
                case PRINTS:

                    switch (selections.getSelectedItem().getItemType()) {
                        case SQUARE:
                            product = SquarePrintsProduct.Companion.create(productCode(selections.getSelectedProduct().getProductType(), selections.getSelectedItem()), selections, pps);
                            price = Price.computeInvoice(context, selections.getSelectedPhotos(), selections.getSelectedItem(), true).getPriceAsStringNoCurrency();
                            break;
                        case VINTAGE:
                            product = VintagePrintsProduct.Companion.create(productCode(selections.getSelectedProduct().getProductType(), selections.getSelectedItem()), selections, pps);
                            price = Price.computeInvoice(context, selections.getSelectedPhotos(), selections.getSelectedItem(), true).getPriceAsStringNoCurrency();
                            break;
                        default:
                            product = new PrintsProduct(productCode(selections.getSelectedProduct().getProductType(), selections.getSelectedItem()),
                                    convertPhotos(selections.getId(), selections.getSelectedPhotos(), selections.getSelectedItem()));
                            price = Price.computeInvoice(context, selections.getSelectedPhotos(), selections.getSelectedItem(), true).getPriceAsStringNoCurrency();
                            break;

                    }
                    break;
                case POSTERS:
                    product = PosterProduct.Companion.create(context, productCode(selections.getSelectedProduct().getProductType(), selections.getSelectedItem()), selections, pps);
                    rawprice = Price.computePricePosterInner(context, selections);
                    price = Price.formatNoCurrency(rawprice);
                    break;
                case PHOTOBOOK:
                    product = PhotobookProduct.Companion.create(context, productCode(selections.getSelectedProduct().getProductType(), selections.getSelectedItem()), selections, pps);
                    rawprice = Price.computePricePhotobookInner(context, selections.getPhotoBookPages(), selections);
                    // A photobook whose create returned null is skipped; its price has already
                    // been computed at this point and is thrown away.
                    if (product == null) {
                        continue;
                    }
                    price = Price.formatNoCurrency(rawprice);
                    break;
                // Other product types are skipped so that a null product never reaches setPrice.
                default:
                    continue;
            }

            // The price is stored as a string without a currency symbol.
            product.setPrice(price);

            products.add(product);
        }
        return products;
    }

    @Override
    public PlaceOrderRequest createRequest() {
        // The user id must parse as an int; null or non-numeric text such as "abc" throws
        // NumberFormatException before anything else is read.
        PlaceOrderRequest order = new PlaceOrderRequest(Integer.parseInt(userId));
        order.setComments(checkoutInfo.getComments());
        String[] address = checkoutInfo.getAddressArray();

        // The delivery address must have exactly nine entries; any other length aborts with
        // IllegalStateException before the products are converted.
        if (address == null || address.length != 9) {
            throw new IllegalStateException("info has incorrect address recorded");
        }

        order.setPhone(checkoutInfo.getmUserPhoneNumber());
        order.setName(checkoutInfo.getmUserFullName());
        order.setEmail(checkoutInfo.getUserEmail());

        order.setAddress(new Address(address));

        // Products are converted only after the contact and delivery fields are set; this step
        // does the print-ready package lookups and the price computation.
        order.setProducts(convertProducts(cartProducts));
        Object[] billingData;

        // The billing array is read by position: 0 cui, 1 company name, 2 a County, 3 a City, 4 to
        // 10 strings. It must therefore hold at least eleven entries of those types, or an
        // exception is thrown here.
        if (checkoutInfo.getbAddressArray() != null) {

            billingData = checkoutInfo.getbAddressArray();

            // Rebuilds a nine-entry string array in the same shape as the delivery address, with
            // the county and city objects replaced by their ids.
            String[] billingAddress = new String[]{
                    String.valueOf(((County) billingData[2]).getCountyId()),
                    String.valueOf(((City) billingData[3]).getCityId()),
                    (String) billingData[4],
                    (String) billingData[5],
                    (String) billingData[6],
                    (String) billingData[7],
                    (String) billingData[8],
                    (String) billingData[9],
                    (String) billingData[10]
            };

            // The company name and cui are set even when billing matches delivery; only the
            // separate billing address is left out.
            if (!checkoutInfo.isSameAsDelivery()) {
                order.setBillingAddress(new Address(billingAddress));
            }
            order.setCompanyName((String) billingData[1]);
            order.setCui((String) billingData[0]);
        }
        // The flag is 1 only when billing differs from delivery and billing data exists; for
        // example, sameAsDelivery true gives 0 even when billing data is present.
        order.setHasBillingAddress(checkoutInfo.isSameAsDelivery() ? 0 : (checkoutInfo.getbAddressArray() != null ? 1 : 0));
        // Pay type is 1 for online payment and 0 otherwise.
        order.setPayType(checkoutInfo.isOnline() ? 1 : 0);

        // The folder is entry 3 of the first value the upload details map yields, so it depends on
        // that map's iteration order; an empty map gives a null folder.
        Iterator<String[]> iterator = CartStorage.getInstance(context).getUploadDetailsMap().values().iterator();
        order.setFolder(iterator.hasNext() ? iterator.next()[3] : null);

        // The delivery method must already be chosen, because its id is read directly here.
        order.setDeliveryId(checkoutInfo.getDeliveryMethod().getId());
        order.setDeliveryPrice(checkoutInfo.getDeliveryPrice());


        return order;
    }
}
