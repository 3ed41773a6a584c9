package talvaren.android.mobileautoclinic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import static android.provider.BaseColumns._ID;
import static talvaren.android.mobileautoclinic.db.DatabaseContract.SERVICE_PRODUCT;

/**
 * Creates the local service price table that ProductHelper fills from the server's price list.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "dbmobileautoclinic";
    private static final int DATABASE_VERSION = 1;

    private static final String SQL_CREATE_TABLE_SERVICE = "CREATE TABLE " + ProductHelper.DATABASE_TABLE + " ("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + SERVICE_PRODUCT.SERVICE_NAME + " TEXT, "
            + SERVICE_PRODUCT.KODE_SERVICE + " TEXT, "
            + SERVICE_PRODUCT.MOBIL + " TEXT, "
            + SERVICE_PRODUCT.MOTOR + " TEXT, "
            + SERVICE_PRODUCT.JET_SKI + " TEXT, "
            + SERVICE_PRODUCT.AC + " TEXT, "
            + SERVICE_PRODUCT.SMALL + " TEXT, "
            + SERVICE_PRODUCT.MEDIUM + " TEXT, "
            + SERVICE_PRODUCT.LARGE + " TEXT)";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_SERVICE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + ProductHelper.DATABASE_TABLE);
        onCreate(db);
    }
}
