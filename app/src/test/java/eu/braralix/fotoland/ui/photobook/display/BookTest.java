/*
 * Drives the photobook flow under Robolectric: picking a size, inserting and removing pages,
 * editing a page layout, choosing a cover and a colour, and crop ratios. Before each test,
 * prices() installs a price table for a 20x20 square book in Price. book() builds a UserSelections
 * holding that item and square photos, open() launches ActivityDisplayPhotobook with it as the
 * "userSelection" extra, and row() lays a RecyclerView out so its view holders exist. Screens are
 * chained by reading the intent an activity started from its shadow, building the next activity
 * from it, and passing results back with receiveResult.
 */
package eu.braralix.fotoland.ui.photobook.display;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.items.ItemPhotobookSquare;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.ui.photobook.edit.EditPageActivity;
import eu.braralix.fotoland.ui.selectSize.ActivitySelectSize;
import eu.braralix.fotoland.ui.selectphotos.ActivitySelectPhotos;
import eu.braralix.fotoland.ui.shoping.prices.AvailableSizes;
import eu.braralix.fotoland.ui.shoping.prices.PackagePrice;
import eu.braralix.fotoland.ui.shoping.prices.PackagesPriceTable;
import eu.braralix.fotoland.ui.shoping.prices.Price;
import eu.braralix.fotoland.util.CropUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The only size the item offers. Tests pick it, preselect it, or swap it for 21x30 to check
     * the crop ratio.
     */
    private static final Size S20 = Size.Companion.from("20x20");

    /** A 20x20 square book: 100 lei for 20 pages, 2.5 lei a page more; hard cover 10, leather 20. */
    @Before
    public void prices() {
        // Runs before every test, so each one starts from this table rather than prices left over
        // from the last.
        PackagesPriceTable packages = new PackagesPriceTable();
        String[] covers = {"soft", "hard", "eco leather"};
        for (int i = 0; i < covers.length; i++) {
            // One package per cover, keyed by item class, square type, size and cover name. The
            // last PackagePrice argument is 10 * i, so the soft cover adds 0, hard adds 10 and eco
            // leather adds 20.
            packages.getTable().put(PackagesPriceTable.getPackageKey(ItemPhotobookSquare.class, ItemType.SQUARE, S20, covers[i]),
                    new PackagePrice(100, 20, 2.5f, 10 * i));
        }
        // Installs the table in Price through reflection, so the screens price the book from it.
        ReflectionHelpers.callStaticMethod(Price.class, "setTable", from(Context.class, context), from(PackagesPriceTable.class, packages));
    }

    /**
     * Builds a book selection with `photos` photos. The item offers only the 20x20 size, and that
     * size is already selected.
     */
    private UserSelections book(int photos) {
        HashMap<String, ArrayList<Size>> sizes = new HashMap<>();
        sizes.put("ItemPhotobookSquare", new ArrayList<>(Collections.singletonList(S20)));
        Item item = new ItemPhotobookSquare(context, new AvailableSizes(sizes));
        item.setSelectedSize(item.getSizes().get(0));
        // The 8 is the selection's id.
        UserSelections selections = new UserSelections(8);
        selections.setSelectedItem(item);
        for (int i = 0; i < photos; i++) {
            Photo photo = new Photo();
            photo.setPhotoPath("/sdcard/p" + i + ".jpg");
            photo.setIndex(i);
            // The photos are 3000x3000, so they match the square 1:1 format. Each gets path
            // /sdcard/p{i}.jpg and index i, which later asserts look up.
            photo.setPhotoWidth(3000);
            photo.setPhotoHeight(3000);
            selections.getSelectedPhotos().add(photo);
        }
        return selections;
    }

    private ActivityDisplayPhotobook open(UserSelections selections) {
        // The selection travels as the "userSelection" extra, the same way the screens pass it to
        // each other.
        Intent intent = new Intent(context, ActivityDisplayPhotobook.class).putExtra("userSelection", selections);
        return Robolectric.buildActivity(ActivityDisplayPhotobook.class, intent).setup().get();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition would return null and the click below it would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void sizeScreenGoesOnToThePhotosOnceASizeIsPicked() {
        UserSelections selections = book(0);
        // Clears the preselected size, so the screen opens with nothing chosen.
        selections.getSelectedItem().setSelectedSize(null);
        Activity items = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the size screen from a plain activity, then builds it from the intent that
        // activity recorded. That way it gets the same extras a real start would give it.
        ActivitySelectSize.start(items, selections, selections.getSelectedItem().getCreateIntent(context));
        ActivitySelectSize sizes = Robolectric.buildActivity(ActivitySelectSize.class, shadowOf(items).getNextStartedActivity()).setup().get();
        View next = sizes.findViewById(R.id.btn_selectPhotos);
        next.performClick();
        assertNull(shadowOf(sizes).getNextStartedActivity()); // no size yet: only the hint

        // Row 0 is the only size, 20x20. Picking it makes the second Next click go on to photo
        // selection.
        row((RecyclerView) sizes.findViewById(R.id.rv_photobookSizes), 0).itemView.performClick();
        next.performClick();
        assertEquals(ActivitySelectPhotos.class.getName(), shadowOf(sizes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookFromThreePhotosKeepsTheRightPagesWhenPagesAreAddedAndRemoved() {
        UserSelections selections = book(3);
        // Reads the private presenter field through reflection, to check the page list directly.
        PhotobookPagesPresenter presenter = ReflectionHelpers.getField(open(selections), "presenter");
        List<Page> pages = presenter.getPages();
        assertEquals(21, pages.size()); // cover, 3 photo pages, 17 empty pages

        // Adds two pages, so the list grows from 21 to 23.
        presenter.onInsertPage(1, true); // an empty page after the first photo, plus the extra page
        // With 23 pages, this is index 19, the last ordinary page before the ones the removal
        // takes.
        Page kept = pages.get(pages.size() - 4);
        View remove = new View(context);
        remove.setId(R.id.btn_removePages);
        // The presenter's click handler only needs a view with the right id, so a bare View stands
        // in for the button.
        presenter.onClick(remove); // the two pages before the extra page go

        // 23 pages minus the 2 removed gives 21 again. The extra page moves back to index 20 and
        // the kept page stays at 19.
        assertEquals(21, pages.size());
        assertTrue(pages.get(20).isExtra());
        assertSame(kept, pages.get(19));
        // Index 0 is the cover and 1 holds photo 0. The inserted empty page is at 2, which pushes
        // photo 1 from index 2 to index 3.
        assertTrue(pages.get(2).isEmpty());
        assertEquals(selections.getSelectedPhotos().get(1), pages.get(3).getPhotos()[0]);
    }

    @Test
    public void pageLayoutEditedInTheEditorComesBackIntoTheBook() {
        ActivityDisplayPhotobook book = open(book(3));
        // A freshly opened book shows the photobook tip in the message view.
        assertEquals(book.getString(R.string.photobook_tip), ((TextView) book.findViewById(R.id.txt_message)).getText().toString());
        // Adapter position 1 is the first photo page, which holds p0. Clicking its image opens the
        // page editor for a result.
        row((RecyclerView) book.findViewById(R.id.rv_selectedPhotos), 1).itemView.findViewById(R.id.layout_image).performClick();
        Intent edit = shadowOf(book).getNextStartedActivityForResult().intent;

        // The editor is built from the exact intent the book sent, so the result it returns is
        // matched to that request.
        EditPageActivity editor = Robolectric.buildActivity(EditPageActivity.class, edit).setup().get();
        row((RecyclerView) editor.findViewById(R.id.rvCollageGallery), 2).itemView.performClick(); // layout type 3
        editor.findViewById(R.id.img_action).performClick();
        // Feeds the editor's result back to the book, the way Android delivers onActivityResult.
        shadowOf(book).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        Page page = ((PhotobookPagesPresenter) ReflectionHelpers.getField(book, "presenter")).getPages().get(1);
        assertEquals(3, page.getLayoutType());
        // The new layout type must not lose the page's photo.
        assertEquals("/sdcard/p0.jpg", page.getPhotos()[0].getPhotoPath());
    }

    @Test
    public void leatherCoverChangesThePriceAndTakesAColour() {
        ActivityDisplayPhotobook book = open(book(3));
        TextView subtotal = book.findViewById(R.id.tv_sub_total);
        // 3 photos make a 21-page book, which fits the 20-page base, so the soft cover costs the
        // bare 100.
        assertEquals(book.getString(R.string.subtotal, "100 lei"), subtotal.getText().toString());

        book.findViewById(R.id.lay_skin_type).performClick();
        AlertDialog covers = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 is eco leather, which adds 20, so after the positive button the subtotal reads
        // 120 lei.
        shadowOf(covers).clickOnItem(2);
        covers.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog posted to the main looper, so the subtotal text is updated
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(book.getString(R.string.subtotal, "120 lei"), subtotal.getText().toString());

        book.findViewById(R.id.lay_color).performClick();
        // The colour picker is opened for a result. The test builds it from that intent and
        // returns the chosen row's result.
        Intent pick = shadowOf(book).getNextStartedActivityForResult().intent;
        ActivitySelectColor colors = Robolectric.buildActivity(ActivitySelectColor.class, pick).setup().get();
        row((RecyclerView) colors.findViewById(R.id.rv_colors), 1).itemView.performClick();
        shadowOf(book).receiveResult(pick, Activity.RESULT_OK, shadowOf(colors).getResultIntent());
        // Row 1 of the colour list is expected to show as "albastru".
        assertEquals("albastru", ((TextView) book.findViewById(R.id.txt_color)).getText().toString());
    }

    @Test
    public void cropOfAWholePageSlotUsesTheSizeOwnRatio() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserSelections selections = book(1);
        Item item = selections.getSelectedItem();
        // {-1, -1} is the slot argument used for a whole-page crop. With the 20x20 size, the crop
        // intent is expected to carry a fixed 1:1 ratio in its extras.
        CropUtils.startCropWithRatio(activity, item, new int[]{-1, -1}, selections.getSelectedPhotos().get(0));
        Intent square = shadowOf(activity).getNextStartedActivity();
        assertEquals(1f, square.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(1f, square.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);

        // 21:30 reduces by 3 to 7:10. That ratio is not offered as a fixed setting, so it is
        // checked in the options list instead.
        item.setSelectedSize(Size.Companion.from("21x30")); // 7:10, no preset
        CropUtils.startCropWithRatio(activity, item, new int[]{-1, -1}, selections.getSelectedPhotos().get(0));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        ArrayList<AspectRatio> options = crop.getParcelableArrayListExtra(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS);
        // The default-selection extra is an index into the options list. The ratio at that index
        // must be 7:10.
        AspectRatio selected = options.get(crop.getIntExtra(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, -1));
        assertEquals(7f, selected.getAspectRatioX(), 0);
        assertEquals(10f, selected.getAspectRatioY(), 0);
    }
}
