/*
 * Turns a user's photobook selections into an order product. Companion.create reads the selected
 * item, its size, the chosen cover and color, and the photobook pages. It converts local photos
 * into checkout Photo entries through Photo.Companion.create. The first page supplies the cover,
 * and each later page becomes a Page with its layout name, title and photos. All four fields are
 * final, and the getters return the stored cover and page list.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders;

import android.content.Context;

import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.PrintReadyPackage;
import eu.braralix.fotoland.common.holders.UserSelections;

import java.util.ArrayList;
import java.util.List;

public final class PhotobookProduct extends Product {
    public static final Companion Companion = new Companion();
    private final Cover cover;
    private final String format;
    private final List<Page> pages;
    private final String size;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Needs at least one photobook page, because index 0 is read without a check; an empty
         * page list throws IndexOutOfBoundsException. The first page's photo array also needs a
         * slot 0.
         */
        public final PhotobookProduct create(Context context, int type, UserSelections us, PrintReadyPackage pps) {
            String format;
            String colorName;
            Item selectedItem = us.getSelectedItem();
            // Any item type other than PORTRAIT or LANDSCAPE is sent as "square".
            if (selectedItem.getItemType() == ItemType.PORTRAIT) {
                format = "portrait";
            } else {
                format = selectedItem.getItemType() == ItemType.LANDSCAPE ? "landscape" : "square";
            }
            String size = selectedItem.getSelectedSize().getShortSizeToDisplay();
            // the first photobook page holds the cover
            eu.braralix.fotoland.ui.photobook.display.Page firstPage = us.getPhotoBookPages().get(0);
            // Only slot 0 of the first page becomes the cover image. If that slot is null, the
            // cover keeps an empty file name and no dimensions.
            eu.braralix.fotoland.common.holders.localPhotos.Photo coverPhoto = firstPage.getPhotos()[0];
            String coverFileName = "";
            if (coverPhoto != null) {
                coverFileName = Photo.Companion.create(context, coverPhoto, selectedItem, pps).getFilename();
                // A null file name from the conversion is replaced by an empty string, so the
                // cover file name is never null.
                if (coverFileName == null) {
                    coverFileName = "";
                }
            }
            if (us.getColor() == null) {
                colorName = null;
            } else {
                colorName = us.getColor().getName();
            }
            eu.braralix.fotoland.common.holders.Cover cover = us.getCover();
            int serverType = cover.getServerType();
            String title = firstPage.getTitle();
            // Looks up the cover file's size by its file key in the package's name-to-size map. A
            // missing entry or a null result becomes 0L in the cover below.
            Long coverFileSize = pps.getMapFileNameToSize().get(coverPhoto != null ? coverPhoto.getFileKey() : null);
            // Width and height are cast from the displayable size to int, which drops any
            // fraction: 1023.9 becomes 1023. Both are null when there is no cover photo.
            Cover productCover = new Cover(serverType, title, coverFileName, coverFileSize != null ? coverFileSize.longValue() : 0L, colorName, coverPhoto != null ? Integer.valueOf((int) coverPhoto.getDisplayableWidth()) : null, coverPhoto != null ? Integer.valueOf((int) coverPhoto.getDisplayableHeight()) : null);
            List<Page> pages = new ArrayList<>();
            // Starts at index 1 so the cover page is not repeated among the inner pages. With
            // three pages, only pages 1 and 2 become Page entries.
            int i = 1;
            int pageCount = us.getPhotoBookPages().size();
            while (i < pageCount) {
                eu.braralix.fotoland.ui.photobook.display.Page page = us.getPhotoBookPages().get(i);
                List<Photo> photoList = new ArrayList<>();
                eu.braralix.fotoland.common.holders.localPhotos.Photo[] photos = page.getPhotos();
                for (eu.braralix.fotoland.common.holders.localPhotos.Photo it : photos) {
                    // Empty photo slots are skipped, so slot positions are not kept. A page with
                    // slots [a, null, b] sends two photos, a and b.
                    if (it != null) {
                        photoList.add(Photo.Companion.create(context, it, selectedItem, pps));
                    }
                }
                // The page's layout name is sent as the page's server type.
                String pageServerType = page.getLayoutName();
                pages.add(new Page(pageServerType, page.getTitle(), photoList));
                i++;
            }
            return new PhotobookProduct(type, format, size, productCover, pages);
        }
    }

    public PhotobookProduct(int type, String format, String size, Cover cover, List<Page> pages) {
        super(type);
        this.format = format;
        this.size = size;
        this.cover = cover;
        this.pages = pages;
    }

    public final Cover getCover() {
        return this.cover;
    }

    public final String getFormat() {
        return this.format;
    }

    public final List<Page> getPages() {
        return this.pages;
    }

    public final String getSize() {
        return this.size;
    }


}
