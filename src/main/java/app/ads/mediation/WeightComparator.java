/*
 * Sorts AdData by weight from highest to lowest by swapping the arguments to Integer.compare;
 * equal weights compare as 0 and the manager is ignored.
 */
package app.ads.mediation;

import com.magicseven.lib.ads.model.AdData;

import java.util.Comparator;

/**
 * Orders ads by weight, highest first.
 */
public class WeightComparator implements Comparator<AdData> {

    /** The manager that sorts; the order does not depend on it. */
    public WeightComparator(AdStrategyManager manager) {
    }

    @Override
    public int compare(AdData a, AdData b) {
        return Integer.compare(b.weight, a.weight);
    }
}
