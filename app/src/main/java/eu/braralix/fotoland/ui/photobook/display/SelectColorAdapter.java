/*
 * Lists every ColorPalette entry as a row with its drawable and display name, and reports row
 * clicks to the listener given at construction. Building the palette in the constructor fills the
 * shared name array before any row is bound, so binding can read names by position.
 */
package eu.braralix.fotoland.ui.photobook.display;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.braralix.fotoland.R;

public class SelectColorAdapter extends RecyclerView.Adapter<SelectColorAdapter.Vh> {

    private final ColorPalette palette;

    SelectColorAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;

        palette = new ColorPalette(context);

    }

    @Override
    public void onBindViewHolder(Vh vh, int position) {
        vh.bind(palette.getColorName(position), palette.getColorResource(position));
    }

    @Override
    public int getItemCount() {
        // One row per palette color, so every position passed to onBindViewHolder indexes both
        // palette arrays.
        return palette.getCount();
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.lay_color_item, parent, false);
        return new Vh(view, itemClickListener);
    }

    /**
     * Assigned in the constructor even though it is declared here, and every holder created gets
     * the same listener.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public static final class Vh extends RecyclerView.ViewHolder {

        ImageView img;
        TextView colorName;

        Vh(View itemView, final AdapterView.OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reports getAdapterPosition() as the position and 0 as the id, with no AdapterView.
                    listener.onItemClick(null, v, getAdapterPosition(), 0);
                }
            });

        }

        /**
         * The name and the drawable id come from the same palette index, so the label matches the
         * image.
         */
        public void bind(String colorName, int res) {
            this.colorName.setText(colorName);
            img.setImageResource(res);
        }
    }
}
