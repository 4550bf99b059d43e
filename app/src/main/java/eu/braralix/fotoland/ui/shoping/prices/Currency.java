/*
 * Static lookup tables indexed by currency id. RON (0) is the only id, so any other id throws
 * ArrayIndexOutOfBoundsException.
 */
package eu.braralix.fotoland.ui.shoping.prices;

import android.content.Context;

import eu.braralix.fotoland.R;

/**
 * The currencies prices are shown in, by id. Prices come from the server in lei.
 */
public class Currency {

    public static final int RON = 0;

    /** Value of one unit of each currency in lei, by id. */
    private static final float[] RATES = {1f};

    /** Names of each currency, by id, as plurals picked by the amount. */
    private static final int[] NAMES = {R.plurals.currency_ron};

    public static String currencyString(Context context, int currency, int amount) {
        return context.getResources().getQuantityString(NAMES[currency], amount);
    }

    /**
     * Goes through lei: the value times the rate of from, divided by the rate of to. With RON as
     * the only currency, 12.5 stays 12.5.
     */
    public static float convert(float value, int from, int to) {
        return value * RATES[from] / RATES[to];
    }
}
