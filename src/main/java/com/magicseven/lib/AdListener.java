package com.magicseven.lib;

import app.ads.mediation.BaseAdListener;

/**
 * The game's ad listener: it overrides the events it wants.
 */
public abstract class AdListener extends BaseAdListener {
}
