/*
 * An instance is created when the class loads and handed out by getInstance as a shared instance.
 */
package app.ads.mediation;

public class SpareSingleton {
    private SpareSingleton() {
    }

    private static SpareSingleton instance = new SpareSingleton();

    public static SpareSingleton getInstance() {
        if (instance == null) {
            instance = new SpareSingleton();
        }
        return instance;
    }
}
