/*
 * Sorts AdLevel entries by priority, highest first.
 */
package app.ads.mediation;

import java.util.Comparator;

/**
 * Orders level entries by priority, highest first.
 */
public class LevelComparator implements Comparator<AdLevel> {

    /** The manager that sorts; the order does not depend on it. */
    public LevelComparator(AdStrategyManager manager) {
    }

    @Override
    public int compare(AdLevel a, AdLevel b) {
        // The arguments are swapped to sort highest first, so priority 5 comes before 2.
        // Integer.compare avoids the overflow that subtraction could cause.
        return Integer.compare(b.priority, a.priority);
    }
}
