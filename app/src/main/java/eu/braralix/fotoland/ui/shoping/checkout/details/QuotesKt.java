/*
 * Removes every double-quote character from a string, such as a phone number.
 */
package eu.braralix.fotoland.ui.shoping.checkout.details;

import kotlin.text.StringsKt;

public final class QuotesKt {
    public static final String stripQuotes(String str) {
        return StringsKt.replace(str, "\"", "", false);
    }
}
