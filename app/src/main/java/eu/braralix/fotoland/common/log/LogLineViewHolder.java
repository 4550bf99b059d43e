/*
 * Holds the time and message views of one log row. A long press on the message becomes a call to
 * an AdapterView-style long-click listener, which receives the row's item view and adapter
 * position.
 */
package eu.braralix.fotoland.common.log;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import eu.braralix.fotoland.R;

/**
 * A RecyclerView.ViewHolder that holds log lines.
 */
public final class LogLineViewHolder extends RecyclerView.ViewHolder {

    /**
     * Looked up by id in the item layout. It stays null if the layout lacks that id.
     */
    private TextView timeView;
    private TextView messageView;

    public TextView getMessageView() {
        return this.messageView;
    }

    public TextView getTimeView() {
        return this.timeView;
    }

    public LogLineViewHolder(View itemView, final AdapterView.OnItemLongClickListener itemLongClickListener) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(itemLongClickListener, "itemLongClickListener");
        this.timeView = itemView.findViewById(R.id.txtTime);
        this.messageView = itemView.findViewById(R.id.txtMessage);
        // The long press is wired only when the message view exists.
        TextView message = this.messageView;
        if (message != null) {
            message.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View it) {
                    // The parent argument is null and the id is 0, so only the view and position
                    // carry meaning. The position is read at press time and can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed. The listener's
                    // boolean tells the system whether the press was consumed.
                    return itemLongClickListener.onItemLongClick(null, itemView, getAdapterPosition(), 0L);
                }
            });
        }

    }
}
