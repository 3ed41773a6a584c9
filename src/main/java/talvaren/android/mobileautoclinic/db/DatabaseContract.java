/*
 * Holds the table name and the column names that ProductHelper uses to build its inserts and
 * queries on the service price table. The nested column class also inherits the _ID column from
 * BaseColumns.
 */
package talvaren.android.mobileautoclinic.db;

import android.provider.BaseColumns;

public class DatabaseContract {

    public static final String TABLE_SERVICE = "service";

    public static final class SERVICE_PRODUCT implements BaseColumns {
        public static String SERVICE_NAME   = "service_name";
        public static String KODE_SERVICE   = "kode_service";
        public static String MOBIL          = "mobil";
        public static String MOTOR          = "motor";
        public static String JET_SKI        = "jet_ski";
        public static String AC             = "ac";
        public static String SMALL          = "small";
        public static String MEDIUM         = "medium";
        public static String LARGE          = "large";
    }
}
