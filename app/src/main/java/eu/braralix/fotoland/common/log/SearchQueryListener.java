package eu.braralix.fotoland.common.log;

import android.arch.lifecycle.n;
import android.support.v7.widget.SearchView;

/**
 * Feeds the search text into the shared query.
 */
public final class SearchQueryListener implements SearchView.m {
    final n query;

    SearchQueryListener(n query) {
        this.query = query;
    }

    @Override
    public boolean a(String query) {
        // Each string received here replaces the query and reruns the search.
        this.query.b(query);
        return true;
    }

    @Override
    public boolean b(String newText) {
        // Returns false and leaves the query unchanged.
        return false;
    }
}
