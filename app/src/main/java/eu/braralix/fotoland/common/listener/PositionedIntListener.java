package eu.braralix.fotoland.common.listener;

import eu.braralix.fotoland.tabs.OnTabPositionListener;

/**
 * Turns a single-position tab callback into a pair callback. The source id fixed at construction is
 * passed first.
 */
public final class PositionedIntListener implements OnTabPositionListener {

    final PairListener callback;
    final int sourceId;

    public PositionedIntListener(PairListener callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onPositionSelected(int position) {
        // The first argument is the stored source id, the second the position just selected.
        callback.onPairSelected(sourceId, position);
    }

    public interface PairListener {
        void onPairSelected(int sourceId, int position);
    }
}
