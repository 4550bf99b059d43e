/*
 * A process-wide cache of typefaces loaded from the app's assets. The first request for a name
 * reads fonts/<name>.ttf, and every later request for that name returns the same Typeface object.
 */
package eu.braralix.fotoland.common.views;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font of assets/fonts once by its name (segoui, seguisb, segouiBold) and keeps it.
 */
public class TypefaceProvider {

    private static final TypefaceProvider instance = new TypefaceProvider();
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public static TypefaceProvider getInstance() {
        return instance;
    }

    /**
     * Synchronized, so two threads that ask for the same uncached name cannot both load it and
     * overwrite each other's map entry.
     */
    public synchronized Typeface getTypeface(Context context, String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
