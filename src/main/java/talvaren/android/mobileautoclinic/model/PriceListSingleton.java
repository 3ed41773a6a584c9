/*
 * Keeps one shared list of PriceList objects for the process, and the holder is created lazily on
 * the first getInstance call.
 */
package talvaren.android.mobileautoclinic.model;

import java.util.ArrayList;

public class PriceListSingleton {

    ArrayList<PriceList> priceLists;

    private static PriceListSingleton INSTANCE = null;

    private PriceListSingleton() {
    }

    /**
     * Synchronized so that two threads racing on the first call cannot build two instances.
     */
    public static synchronized PriceListSingleton getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PriceListSingleton();
        }
        return INSTANCE;
    }

    /**
     * Stores the caller's list reference itself, and getPriceLists returns null until this has
     * run.
     */
    public void setPriceLists(ArrayList<PriceList> priceLists) {
        this.priceLists = priceLists;
    }

    public ArrayList<PriceList> getPriceLists() {
        return this.priceLists;
    }

}
