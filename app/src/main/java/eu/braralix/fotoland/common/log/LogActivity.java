/*
 * Screen that lists stored log lines newest first, filters them by a search term, and clears them.
 * A MutableLiveData holding the query starts empty. Submitting a search sets it, and switchMap
 * swaps in the matching DAO LiveData, whose updates rebuild the RecyclerView adapter. If AppLogger
 * has no sink, the search and delete button are never wired and the list stays empty.
 */
package eu.braralix.fotoland.common.log;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.core.base.BaseActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LogActivity extends BaseActivity {
    /**
     * Runs the delete-all request off the main thread.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    protected String getScreenName() {
        return "Logs";
    }

    public final ExecutorService getExecutor() {
        return executor;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_log;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the toolbar cart view on each resume. The null check covers layouts that lack it.
        View cartView = findViewById(R.id.layout_toolbar_cart);
        if (cartView != null) {
            cartView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView rv = findViewById(R.id.rvLogs);
        Intrinsics.checkExpressionValueIsNotNull(rv, "rv");
        rv.setLayoutManager(new LinearLayoutManager(this));

        // Reads the static sink directly. Without it there is nothing to list, search or clear.
        LogDao logDao = AppLogger.sink;
        if (logDao != null) {
            final MutableLiveData query = new MutableLiveData<>();
            // Starting with an empty string makes LogQueryMapper return all logs until a search is
            // submitted.
            query.setValue("");
            ((SearchView) findViewById(R.id.searchView)).setOnQueryTextListener(new SearchQueryListener(query));

            // Each new query value drops the previous DAO LiveData and observes the one returned
            // for the new term.
            LiveData<List<LogLine>> logs = Transformations.switchMap(query, new LogQueryMapper(logDao));
            logs.observe(this, new Observer() {
                @Override public void onChanged(Object t) {
                    updateList((List<LogLine>) t);
                }

                public final void updateList(List<LogLine> list) {
                    // Null emissions are ignored. Each non-null list replaces the adapter as a
                    // whole.
                    if (list == null) {
                        return;
                    }

                    rv.setAdapter(new LogAdapter(LogActivity.this, list));
                }
            });

            FloatingActionButton btnDel = findViewById(R.id.delete);
            btnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    getExecutor().submit(new Runnable() {
                        @Override
                        public final void run() {
                            // The list needs no manual refresh here: the DAO's LiveData watches
                            // the logline table and queries again after the delete.
                            logDao.clear();
                        }
                    });
                }
            });
        }
    }
}
