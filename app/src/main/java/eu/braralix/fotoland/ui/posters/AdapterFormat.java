/*
 * Shows a header row followed by one row per poster format. Every adapter position is offset by
 * one for the header: position 0 is the header, and position n shows formats.get(n - 1). Tapping a
 * row stores its format in a static field shared by all holders and passes it to the listener.
 * Binding compares each format with that field to draw or clear the selection mark.
 */
package eu.braralix.fotoland.ui.posters;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.PosterFormat;

import java.util.List;

public class AdapterFormat extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FormatSelectListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // View type 0 comes from getItemViewType only for position 0, the header.
        if (viewType == 0)
            return new HeaderHolder(inflater.inflate(R.layout.lay_header_select_photobook_size, parent, false));

        return new Vh(inflater.inflate(R.layout.item_poster_size, parent, false), listener, formats);
    }

    private List<PosterFormat> formats;


    public AdapterFormat(List<PosterFormat> formats, FormatSelectListener listener) {
        this.formats = formats;
        this.listener = listener;
    }

    // header
    @Override
    public int getItemViewType(int position) {

        if (position == 0)
            return 0; // header
        else
            return 1; // normal format
    }

    @Override
    public int getItemCount() {
        // For example, with 3 formats the list has 4 rows: the header plus rows 1 to 3.
        return formats.size() + 1; // +1 header
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header holders need no binding, because their text is set once in their constructor.
        if ( holder instanceof Vh) {
            ((Vh) holder).bind(formats.get(position - 1)); // -1 header
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        HeaderHolder(View itemView) {
            super(itemView);

            // The shared header layout is reused here: its title is replaced and its banner
            // hidden.
            TextView txtTitle = itemView.findViewById(R.id.txtTitle);
            txtTitle.setText(R.string.choose_poster_format);

            ImageView imgBanner = itemView.findViewById(R.id.imgBanner);
            imgBanner.setVisibility(View.GONE);
        }
    }

    public static class Vh extends RecyclerView.ViewHolder {
        // shared by all holders, marks the currently selected format
        private static PosterFormat lastClicked;
        ImageView ivIcon;
        TextView tvName;
        ImageView ck_selectSize;

        public Vh(View itemView, final FormatSelectListener listener, final List<PosterFormat> formats) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Subtracting one maps the row back to a list index. For example, tapping row
                    // 2 picks formats.get(1). Because lastClicked is static, it outlives this
                    // adapter, so a later adapter over the same format objects still marks the
                    // earlier pick.
                    lastClicked = formats.get(getAdapterPosition() - 1);

                    if (listener != null)
                        listener.onFormatSelected(lastClicked);

                }
            });
        }

        private boolean isSelected(PosterFormat format) {
            // The comparison is by reference, so an equal but distinct PosterFormat object is not
            // treated as selected.
            return (format == lastClicked);
        }

        public void bind(PosterFormat format) {
            ivIcon.setImageResource(format.getIconRes());
            tvName.setText(format.getName());

            // Both branches set the colour and the mark's visibility, because a recycled holder
            // may still show the previous row's selected state.
            if (isSelected(format)) {
                ck_selectSize.setImageResource(R.drawable.selected_option);
                ck_selectSize.setVisibility(View.VISIBLE);
                tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.orange_selected));
            } else {
                tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.grey_4a));
                ck_selectSize.setVisibility(View.GONE);
            }
        }
    }

    public interface FormatSelectListener {
        void onFormatSelected(PosterFormat format);
    }
}
