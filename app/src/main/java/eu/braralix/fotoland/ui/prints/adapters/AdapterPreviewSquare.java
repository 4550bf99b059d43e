/*
 * Uses the regular preview holder with a square cell layout. Binding, photo loading and the
 * add-more cell behave as they do in the regular adapter.
 */
package eu.braralix.fotoland.ui.prints.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;

import java.util.ArrayList;

public class AdapterPreviewSquare extends AdapterPreviewRegular {


    public AdapterPreviewSquare(Context context, ArrayList<Photo> photos, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener addMoreClickListener) {
        super(context, photos, itemClickListener, addMoreClickListener);
    }

    /**
     * As in the parent, only PreviewRegularHolder cells take a photo from the list, so the
     * add-more cell never indexes it.
     */
    @Override
    public void onBindViewHolder(PreviewHolder holder, int position) {
        if (holder instanceof PreviewRegularHolder) {
            ((PreviewRegularHolder) holder).bindPhoto(photos.get(position));
        }
    }

    @Override
    public PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == PreviewAdapter.VIEW_TYPE_ADD_MORE) {
            return new PreviewAdapter.AddMoreHolder(createAddMoreView(parent), addMoreClickListener);
        } else {
            // The square layout must still contain the img and imgAlert IDs, because this holder's
            // view binding looks them up as required views.
            return new AdapterPreviewRegular.PreviewRegularHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_square, parent, false), photos, itemClickListener);
        }
    }

}
