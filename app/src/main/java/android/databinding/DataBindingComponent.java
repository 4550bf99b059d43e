package android.databinding;

/**
 * Supplies instances of non-static binding adapters; the app has none.
 */
public interface DataBindingComponent {
}
