package eu.braralix.fotoland.common.listener;

import eu.braralix.fotoland.tabs.OnTabPositionListener;

/**
 * Turns a single-position tab callback into a pair callback. The position fixed at construction is
 * passed first.
 */
public final class PositionedIntListener implements OnTabPositionListener {

    final PairListener callback;
    final int position;

    public PositionedIntListener(PairListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onPositionSelected(int position2) {
        // The first argument is the stored position, the second the one just selected.
        callback.onPairSelected(position, position2);
    }

    public interface PairListener {
        void onPairSelected(int position1, int position2);
    }
}
