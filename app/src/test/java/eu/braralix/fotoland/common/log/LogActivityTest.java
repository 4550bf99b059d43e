/*
 * Drives LogActivity through AppLogger. Lines logged before and after the screen opens must both
 * show up, a search must filter them, and delete must empty the list.
 */
package eu.braralix.fotoland.common.log;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eu.braralix.fotoland.Await;
import eu.braralix.fotoland.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    @Test
    public void linesAreStoredSearchedAndDeleted() throws Exception {
        AppLogger.logMessage("upload started");
        LogActivity activity = Robolectric.buildActivity(LogActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvLogs);
        awaitRows(list, 1);
        AppLogger.logMessage("order sent");
        awaitRows(list, 2);
        // Row 0 holds the later line, so the list runs newest first.
        assertEquals("order sent", ((LogLineViewHolder) list.findViewHolderForAdapterPosition(0)).getMessageView().getText().toString());

        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("upload", true);
        // Only "upload started" matches the query.
        awaitRows(list, 1);

        activity.findViewById(R.id.delete).performClick();
        awaitRows(list, 0);
    }

    private static void awaitRows(final RecyclerView list, int rows) throws InterruptedException {
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Asserts again after the wait, so a timeout fails with both counts shown.
        assertEquals(rows, list.getAdapter().getItemCount());
        // RecyclerView only creates view holders during layout; without this,
        // findViewHolderForAdapterPosition finds nothing.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
    }
}
