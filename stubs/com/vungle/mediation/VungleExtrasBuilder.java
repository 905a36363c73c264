// Stand-in for the AdMob mediation adapter of Vungle (com.vungle.mediation): the builder of its
// network extras.
package com.vungle.mediation;

import android.os.Bundle;

/**
 * Puts the Vungle placements of a request, and the one to play, in its extras.
 */
public final class VungleExtrasBuilder {
    private final String[] placements;
    private String playingPlacement;

    public VungleExtrasBuilder(String[] placements) {
        this.placements = placements;
    }

    public VungleExtrasBuilder setPlayingPlacement(String placement) {
        playingPlacement = placement;
        return this;
    }

    public Bundle build() {
        Bundle bundle = new Bundle();
        bundle.putStringArray("all_placements", placements);
        bundle.putString("playPlacement", playingPlacement);
        return bundle;
    }
}
