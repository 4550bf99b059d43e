/*
 * Base adapter that holds a photo list and two click listeners and appends one "add more" cell
 * after the photos. It maps positions to view types and span sizes. Its default holder shows a
 * low-PPI alert only when a subclass supplies an alert view.
 */
package eu.braralix.fotoland.ui.prints.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.util.ppi.PpiChecker;

import java.util.ArrayList;
import java.util.List;

public abstract class PreviewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Photo cells use view type 0, and this value marks the trailing cell.
     */
    public static final int VIEW_TYPE_ADD_MORE = 1;
    protected View.OnClickListener addMoreClickListener;
    protected AdapterView.OnItemClickListener itemClickListener;
    protected List<Photo> photos;


    public PreviewAdapter(Context context, ArrayList<Photo> photos, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener addMoreClickListener) {
        this.photos = photos;
        this.itemClickListener = itemClickListener;
        this.addMoreClickListener = addMoreClickListener;
    }

    View createAddMoreView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_add_more_pictures, parent, false);
    }

    // One extra item at the end for the "add more" cell
    @Override
    public int getItemCount() {
        // With three photos the count is 4: positions 0 to 2 are photos and position 3 is the
        // add-more cell. An empty list still shows that one cell.
        return photos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position < photos.size()) ? 0 : VIEW_TYPE_ADD_MORE;
    }

    public void setPhotos(List<Photo> newPhotos) {
        // Clearing and refilling keeps the same list object, which holders such as
        // PreviewRegularHolder also reference.
        photos.clear();
        photos.addAll(newPhotos);
        notifyDataSetChanged();
    }

    // The trailing "add more" cell takes a span of 4, photos take 1
    public int getSpanSize(int position) {
        // With 3 photos, position 3 gets span 4 and positions 0 to 2 get span 1.
        return (position == photos.size()) ? 4 : 1;
    }

    public static class AddMoreHolder extends PreviewHolder {
        public AddMoreHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            itemView.setOnClickListener(clickListener);
        }
    }

    public static class PreviewHolder extends RecyclerView.ViewHolder {
        public PreviewHolder(View itemView) {
            super(itemView);
        }

        protected View getAlertView() {
            // Returning null makes bindPhoto do nothing, so a subclass that has an alert view must
            // override this.
            return null;
        }

        public void bindPhoto(Photo photo) {
            View alertView = getAlertView();
            if (alertView == null) {
                return;
            }

            boolean isLowPpi = PpiChecker.isLowPpi(photo);
            alertView.setVisibility(isLowPpi ? View.VISIBLE : View.GONE);
        }
    }
}
