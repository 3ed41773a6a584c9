/*
 * Wraps a writable SQLite database for the service price table. open() creates a DatabaseHelper
 * and gets the writable database, which every other method uses, so open() must run before insert,
 * query, queryPriceByType, deleteAllRow or close. insert copies each field of a PriceListResponse
 * into one new row. query and queryPriceByType read rows back in _ID order and map each one to a
 * PriceList; queryPriceByType keeps only rows with a given service code. deleteAllRow empties the
 * table.
 */
package talvaren.android.mobileautoclinic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import talvaren.android.mobileautoclinic.model.PriceList;
import talvaren.android.mobileautoclinic.model.PriceListResponse;

import static android.provider.BaseColumns._ID;

public class ProductHelper {

    /**
     * Kept from the constructor so that open() can build the DatabaseHelper later.
     */
    private Context context;
    private DatabaseHelper databaseHelper;
    /**
     * Stays null until open() sets it, and every read, write and delete goes through it.
     */
    private SQLiteDatabase database;
    public static final String DATABASE_TABLE = DatabaseContract.TABLE_SERVICE;

    public ProductHelper (Context context) {
        this.context = context;
    }

    public void close() {
        databaseHelper.close();
    }

    public void deleteAllRow() {
        // A null where clause deletes every row, and the returned row count is not used.
        database.delete(DATABASE_TABLE,null,null);
    }

    /**
     * Returns the new row id, or -1 if SQLiteDatabase.insert fails. _ID is not put, so the table
     * itself supplies it.
     */
    public long insert (PriceListResponse priceListResponse) {
        ContentValues values = new ContentValues();
        values.put(DatabaseContract.SERVICE_PRODUCT.SERVICE_NAME, priceListResponse.getServiceName());
        values.put(DatabaseContract.SERVICE_PRODUCT.KODE_SERVICE, priceListResponse.getKodeService());
        values.put(DatabaseContract.SERVICE_PRODUCT.MOBIL, priceListResponse.getMobil());
        values.put(DatabaseContract.SERVICE_PRODUCT.MOTOR, priceListResponse.getMotor());
        values.put(DatabaseContract.SERVICE_PRODUCT.JET_SKI, priceListResponse.getJetSki());
        values.put(DatabaseContract.SERVICE_PRODUCT.AC, priceListResponse.getAc());
        values.put(DatabaseContract.SERVICE_PRODUCT.SMALL, priceListResponse.getSmall());
        values.put(DatabaseContract.SERVICE_PRODUCT.MEDIUM, priceListResponse.getMedium());
        values.put(DatabaseContract.SERVICE_PRODUCT.LARGE, priceListResponse.getLarge());
        return database.insert(DATABASE_TABLE,null, values);
    }

    /**
     * Returns this so that creation and opening can be chained, as in new
     * ProductHelper(ctx).open().
     */
    public ProductHelper open() {
        databaseHelper = new DatabaseHelper(context);
        database = databaseHelper.getWritableDatabase();
        return this;
    }

    /**
     * Reads every column of every row, ordered by _ID ascending, into a new list.
     */
    public ArrayList<PriceList> query() {
        ArrayList<PriceList> arrayList = new ArrayList<>();
        Cursor c = database.query(DATABASE_TABLE,
                null,
                null,
                null,
                null,
                null,
                _ID + " ASC",
                null);
        // On an empty table moveToFirst fails, the count check below skips the loop, and an empty
        // list is returned.
        c.moveToFirst();
        PriceList priceList;
        if (c.getCount() > 0) {
            do {
                priceList = new PriceList();
                // Columns are looked up by name on every row. getColumnIndexOrThrow throws
                // IllegalArgumentException if a contract column is missing from the table.
                priceList.setmId(c.getInt(c.getColumnIndexOrThrow(_ID)));
                priceList.setServiceName(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.SERVICE_NAME)));
                priceList.setKodeService(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.KODE_SERVICE)));
                // The price columns are read with getString whatever type they were stored as, so
                // SQLite converts numeric values to text.
                priceList.setMobil(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.MOBIL)));
                priceList.setMotor(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.MOTOR)));
                priceList.setJetSki(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.JET_SKI)));
                priceList.setAc(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.AC)));
                priceList.setSmall(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.SMALL)));
                priceList.setMedium(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.MEDIUM)));
                priceList.setLarge(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.LARGE)));
                arrayList.add(priceList);
                // The cursor moves after each add, and the loop ends once it passes the last row.
                c.moveToNext();
            } while (!c.isAfterLast());
        }
        // The cursor is closed before the list returns, so callers get only the PriceList objects.
        c.close();
        return arrayList;
    }

    /**
     * Uses the same row mapping as query(), limited to rows whose service code equals type.
     * Because type is passed as a bound argument, quotes in it need no escaping. A type that
     * matches nothing gives an empty list.
     */
    public ArrayList<PriceList> queryPriceByType(String type) {
        ArrayList<PriceList> arrayList = new ArrayList<>();
        Cursor c = database.query(DATABASE_TABLE,
                null,
                DatabaseContract.SERVICE_PRODUCT.KODE_SERVICE + " = ?",
                new String[]{type},
                null,
                null,
                _ID + " ASC",
                null);
        c.moveToFirst();
        PriceList priceList;
        if (c.getCount() > 0) {
            do {
                priceList = new PriceList();
                priceList.setmId(c.getInt(c.getColumnIndexOrThrow(_ID)));
                priceList.setServiceName(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.SERVICE_NAME)));
                priceList.setKodeService(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.KODE_SERVICE)));
                priceList.setMobil(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.MOBIL)));
                priceList.setMotor(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.MOTOR)));
                priceList.setJetSki(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.JET_SKI)));
                priceList.setAc(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.AC)));
                priceList.setSmall(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.SMALL)));
                priceList.setMedium(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.MEDIUM)));
                priceList.setLarge(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.LARGE)));
                arrayList.add(priceList);
                c.moveToNext();
            } while (!c.isAfterLast());
        }
        c.close();
        return arrayList;
    }
}
