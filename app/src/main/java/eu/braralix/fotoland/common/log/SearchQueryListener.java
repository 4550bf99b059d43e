/*
 * Pushes a submitted search term into the shared query LiveData, which drives the log list's
 * switchMap.
 */
package eu.braralix.fotoland.common.log;

import android.arch.lifecycle.MutableLiveData;
import android.support.v7.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MutableLiveData query;

    SearchQueryListener(MutableLiveData query) {
        this.query = query;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // setValue must run on the main thread, which is where SearchView delivers this callback.
        // Returning true marks the submit as handled.
        this.query.setValue(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling, so the list changes only
        // when a search is submitted.
        return false;
    }
}
