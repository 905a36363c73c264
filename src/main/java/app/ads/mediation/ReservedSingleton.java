/*
 * Holds one instance created when the class loads; getInstance returns it and creates another only
 * if the field is null.
 */
package app.ads.mediation;

public class ReservedSingleton {
    private ReservedSingleton() {
    }

    private static ReservedSingleton instance = new ReservedSingleton();

    public static ReservedSingleton getInstance() {
        if (instance == null) {
            instance = new ReservedSingleton();
        }
        return instance;
    }
}
