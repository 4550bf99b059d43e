/*
 * Shows a photobook's pages as draggable collage thumbnails, followed by one footer row with add
 * and remove page buttons and the per-page extra price. The base class gets the same page list
 * with the header off and the footer on, so page rows sit at 0 to size minus 1 and the footer sits
 * at size. The base's onCreateViewHolder picks the holder. Binding fills a Vh for each page and
 * only toggles the remove button on the footer. Drag callbacks swap list entries and their stored
 * positions together.
 */
package eu.braralix.fotoland.ui.photobook.display;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import butterknife.ButterKnife;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.views.AlignFrameLayout;
import eu.braralix.fotoland.util.MiscUtils;
import eu.braralix.fotoland.util.ppi.PpiChecker;
import eu.braralix.fotoland.ui.photobook.edit.views.CollageLayout;
import eu.braralix.fotoland.ui.shoping.prices.PackagePrice;
import eu.braralix.fotoland.ui.shoping.prices.Price;

import java.util.Collections;
import java.util.List;

public class DisplayPhotobookAdapter extends HeaderFooterAdapter<Page, DisplayPhotobookAdapter.Vh> {

    /**
     * Starts as the same list the base class counts, so swaps made in onMoveItem change the order
     * the base sees.
     */
    private List<Page> pages;

    private AdapterView.OnItemClickListener itemClickListener;
    private Item item;
    private int[] customRatios;
    private View.OnClickListener addListener;
    private View.OnClickListener removeListener;
    private UserSelections selections;
    private boolean removeEnabled;

    public interface PageRemoveListener {
        void onRemovePage(int position);
    }

    public interface PageInsertListener {
        void onInsertPage(int position, boolean insertAfter);
    }

    private PageRemoveListener pageRemoveListener;
    private PageInsertListener pageInsertListener;

    DisplayPhotobookAdapter(UserSelections selections, List<Page> pages, AdapterView.OnItemClickListener itemClickListener, PageRemoveListener pageRemoveListener, PageInsertListener pageInsertListener,
                            int[] customRatios, View.OnClickListener addListener, View.OnClickListener removeListener) {

        // No header row and one footer row, so the header factory below is never reached.
        super(pages, false, true);

        this.pages = pages;
        this.itemClickListener = itemClickListener;
        this.customRatios = customRatios;
        this.addListener = addListener;
        this.removeListener = removeListener;
        this.pageRemoveListener = pageRemoveListener;
        this.pageInsertListener = pageInsertListener;
        this.item = selections.getSelectedItem();

        setHasStableIds(true);
        removeEnabled = true;
        this.selections = selections;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's adapter position, so with 10 pages the rows have ids 0 to 9 and the
        // footer has id 10.
        return position;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // Each page holder takes the size and item type in effect when it is created, and the type
        // fixes the row height.
        return Vh.create(viewGroup, itemClickListener, pageRemoveListener, pageInsertListener, selections.getSelectedItem().getSelectedSize(), item.getItemType());
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // Never called while the header flag passed to super is false, because view type 0 is then
        // never produced.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        return new FooterViewHolder(inflater.inflate(R.layout.lay_photobook_bottom, viewGroup, false), item, addListener, removeListener, selections);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(Vh vh, int position) {
        // Returning null sets no range limit; the position checks below decide what may move.
        return null;
    }

    @Override
    public boolean onCheckCanStartDrag(Vh vh, int position, int x, int y) {
        // Only page rows may start a drag. With 10 pages, positions 0 to 9 qualify and the footer
        // at 10 does not.
        return position < pages.size();
    }

    @Override
    public boolean onCheckCanDrop(int fromPosition, int toPosition) {
        // Both ends must lie before the last page. With 10 pages, moves are allowed only among
        // positions 0 to 8, so page 9 neither moves nor accepts a drop.
        return toPosition < pages.size() - 1 && fromPosition < pages.size() - 1;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {

        if (fromPosition == toPosition)
            return;

        // Keeps the footer or an out-of-range index away from the list.
        if (fromPosition < pages.size() && toPosition < pages.size()) {

            Page fromPage = pages.get(fromPosition);
            Page toPage = pages.get(toPosition);

            // Stored positions are traded along with the list slots, because bind shows
            // page.getPosition() as the page number. Moving 2 to 5 gives position 5 to the page
            // from slot 2 and position 2 to the other.
            fromPage.setPosition(toPosition);
            toPage.setPosition(fromPosition);

            Collections.swap(pages, fromPosition, toPosition);
        }

    }

    void setPages(List<Page> pages, Item item, float displayedToPaperRatio) {
        this.pages = pages;
    }

    public void setRemovePagesEnabled(boolean removeEnabled) {
        // Stored before the rebind, so the footer branch of onBindViewHolder reads the new value.
        this.removeEnabled = removeEnabled;
        // refresh the footer so its remove button reflects the new state
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Footer row with the add and remove page buttons and the additional price text.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        Button btn_add;
        Button btn_remove;
        TextView aditionalPrice;

        FooterViewHolder(View itemView, Item item, View.OnClickListener addListener, View.OnClickListener removeListener, UserSelections userSelections) {

            super(itemView);
            ButterKnife.bind(this, itemView);

            btn_add.setOnClickListener(addListener);
            btn_remove.setOnClickListener(removeListener);

            // The price uses the item and the cover id read from selections at this moment; later
            // binds only toggle the remove button.
            PackagePrice packagePrice = Price.getPackagePrice(btn_add.getContext(), item, userSelections.getCover().id());

            String addedPrice = Price.addCurrency(itemView.getContext(), packagePrice.getExtraPricePerItem());
            aditionalPrice.setText(itemView.getContext().getString(R.string.aditional_price_per_page, addedPrice));
        }

        public void setRemoveEnabled(boolean remove_enabled) {
            this.btn_remove.setEnabled(remove_enabled);
        }
    }

    public boolean isExtraPage(int position) {
        return pages.get(position).isExtra();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Any holder that is not a Vh is the footer here, because no header holder is ever
        // created.
        if (holder instanceof Vh)
            ((Vh) holder).bind(pages.get(position), customRatios, isExtraPage(position));
        else
            ((FooterViewHolder) holder).setRemoveEnabled(removeEnabled);

    }

    /**
     * Draggable row for one page: a collage preview with a caption, a page number, remove and
     * insert controls, and a low-resolution warning icon.
     */
    public static final class Vh extends AbstractDraggableItemViewHolder {


        CollageLayout collage;

        TextView tv_caption;
        TextView tv_info;

        ImageButton ibtn_remove;

        ImageView img_insert_page;
        ViewGroup lay_image;
        ImageView imgAlert;
        View coverTag;

        AlignFrameLayout layoutPhoto;

        /**
         * Print size that the PPI check in bind measures photos against, fixed for each holder at
         * creation.
         */
        Size size;

        public Vh(View itemView, final AdapterView.OnItemClickListener listener, final PageRemoveListener pageRemoveListener, final PageInsertListener pageInsertListener, Size size) {
            super(itemView);

            this.size = size;

            ButterKnife.bind(this, itemView);

            // Listeners are set once per holder, and each click calls getAdapterPosition() at that time instead of
            // using a value captured here.
            lay_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports no AdapterView and an id of 0. During removal or before layout, the
                    // position passed on is RecyclerView.NO_POSITION.
                    listener.onItemClick(null, v, getAdapterPosition(), 0);
                }
            });

            ibtn_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageRemoveListener.onRemovePage(getAdapterPosition());
                }
            });

            img_insert_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pageIndex = getAdapterPosition();
                    // An odd value passes true as insertAfter. For example, 3 gives true and 4
                    // gives false.
                    boolean insertAfter = pageIndex % 2 != 0;
                    pageInsertListener.onInsertPage(pageIndex, insertAfter);
                }
            });

        }

        /**
         * Inflates a page row and sets its height from one of three integer dp resources chosen by
         * item type, converted to pixels. If the type matches no case, the height stays 0.
         */
        public static Vh create(ViewGroup parent, final AdapterView.OnItemClickListener listener, PageRemoveListener pageRemoveListener, PageInsertListener pageInsertListener, Size size, ItemType itemType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_selected_photobook_photo, parent, false);

            Context ctx = parent.getContext();
            int defaultPortraitHeight = ctx.getResources().getInteger(R.integer.portrait_book_item_height);
            int defaultSquareHeight = ctx.getResources().getInteger(R.integer.square_book_item_height);
            int defaultLandscapeHeight = ctx.getResources().getInteger(R.integer.landscape_book_item_height);

            int height = 0;
            switch (itemType) {

                case PORTRAIT:
                    height = MiscUtils.dpToPxDefault(defaultPortraitHeight);
                    break;

                case SQUARE:
                    height = MiscUtils.dpToPxDefault(defaultSquareHeight);
                    break;

                case LANDSCAPE:
                    height = MiscUtils.dpToPxDefault(defaultLandscapeHeight);
                    break;

            }

            // Layout params exist here because inflating with the parent and attachToRoot false
            // assigns them.
            view.getLayoutParams().height = height;

            return new Vh(view, listener, pageRemoveListener, pageInsertListener, size);
        }


        private boolean isCustomRatio(int[] resizeRatio) {
            // Expects at least two entries. For example, {1, 1} is not custom while {3, 4} is.
            return resizeRatio[0] != resizeRatio[1];
        }

        /**
         * A recycled holder may have shown an extra or a normal page, so each branch resets every
         * visibility it relies on.
         */
        public void bind(Page page, int[] resizeRatio, boolean isExtraPage) {

            // Extra pages become a dotted placeholder and return early, skipping alignment,
            // collage filling, the caption and the resolution check.
            if (isExtraPage) {
                lay_image.setVisibility(View.VISIBLE);
                lay_image.setBackgroundResource(R.drawable.bkg_dotted);
                collage.setVisibility(View.INVISIBLE);
                tv_caption.setVisibility(View.INVISIBLE);

                ibtn_remove.setVisibility(View.GONE);

                collage.setVisibility(View.INVISIBLE);
                ibtn_remove.setVisibility(View.GONE);
                tv_info.setVisibility(View.INVISIBLE);
                imgAlert.setVisibility(View.GONE);

                return;

            } else {

                tv_info.setVisibility(View.VISIBLE);
                tv_caption.setVisibility(View.VISIBLE);
                collage.setVisibility(View.VISIBLE);
                lay_image.setVisibility(View.VISIBLE);
                lay_image.setBackgroundResource(0);
                ibtn_remove.setVisibility(View.VISIBLE);
            }

            if (getAdapterPosition() == 0) {
                ibtn_remove.setVisibility(View.GONE);
            } else {
                ibtn_remove.setVisibility(View.VISIBLE);
            }

            //pages after the first alternate their alignment by parity; the first keeps the default LEFT
            if (getAdapterPosition() != 0) {
                int align;

                // Position 1 aligns left, 2 right, 3 left, and so on.
                if (getAdapterPosition() % 2 == 0) {
                    align = Gravity.RIGHT;
                } else {
                    align = Gravity.LEFT;
                }

                layoutPhoto.setAlignment(align);

            } else {
                layoutPhoto.setAlignment(Gravity.LEFT);
            }

            collage.setLayoutType(page.getLayoutType());
            collage.setOnlySchema(page.isOnlySchema());
            collage.setDefaultBg(page.getBackgroundColor());

            collage.setUseTextViewListener(false);

            // Returns true once any slot loads, so only empty pages after the first keep the
            // remove button.
            if (PhotobookUtils.fillPhotos(tv_caption.getContext(), page, collage, true)) {
                ibtn_remove.setVisibility(View.GONE);

            }

            // Uses the page's own stored position, kept in step by onMoveItem, and hides the
            // number when it is 0.
            tv_info.setVisibility((page.getPosition() == 0 ? View.GONE : View.VISIBLE));
            tv_info.setText(String.format("%d", page.getPosition()));

            collage.setRatio(resizeRatio[0], resizeRatio[1]);

            tv_caption.setText(page.getTitle());

            if (!TextUtils.isEmpty(page.getTitle())) {

                tv_caption.setVisibility(View.VISIBLE);

                // Margins are set only for custom ratios, from two dimension resources; otherwise
                // they are left as they are.
                if (isCustomRatio(resizeRatio)) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_caption.getLayoutParams();

                    Context captionContext = tv_caption.getContext();
                    lp.topMargin = captionContext.getResources().getDimensionPixelSize(R.dimen.collage_text_tope_margin);
                    lp.bottomMargin = captionContext.getResources().getDimensionPixelSize(R.dimen.collage_text_top_margin);
                }
            } else {
                tv_caption.setVisibility(View.GONE);
            }

            // Width and height are truncated to int before the low-PPI test, and a true result
            // shows the alert icon.
            boolean lowRes = PpiChecker.hasLowPpiPhoto(page, (int) size.getWidth(), (int) size.getHeight());

            if (lowRes) {
                imgAlert.setVisibility(View.VISIBLE);
            } else {
                imgAlert.setVisibility(View.GONE);
            }

        }

    }


}
