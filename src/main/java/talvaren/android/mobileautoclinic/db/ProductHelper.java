package talvaren.android.mobileautoclinic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import talvaren.android.mobileautoclinic.model.PriceList;
import talvaren.android.mobileautoclinic.model.PriceListResponse;

import static android.provider.BaseColumns._ID;

/**
 * Wraps the service table; open() must be called before insert, query or deleteAllRow, since
 * database is null until then.
 */
public class ProductHelper {

    private Context context;
    private DatabaseHelper databaseHelper;
    private SQLiteDatabase database;
    public static final String DATABASE_TABLE = DatabaseContract.TABLE_SERVICE;

    public ProductHelper (Context context) {
        this.context = context;
    }

    /**
     * Fails with a null pointer if open() was never called, because databaseHelper is only created
     * there.
     */
    public void close() {
        databaseHelper.close();
    }

    /**
     * Passing null as the where clause removes every row in the table.
     */
    public void deleteAllRow() {
        database.delete(DATABASE_TABLE,null,null);
    }

    /**
     * Copies one response into a row; returns the new row id, or -1 if SQLite rejects the insert.
     */
    public long insert (PriceListResponse o) {
        ContentValues values = new ContentValues();
        values.put(DatabaseContract.SERVICE_PRODUCT.SERVICE_NAME, o.getServiceName());
        values.put(DatabaseContract.SERVICE_PRODUCT.KODE_SERVICE, o.getKodeService());
        values.put(DatabaseContract.SERVICE_PRODUCT.MOBIL, o.getMobil());
        values.put(DatabaseContract.SERVICE_PRODUCT.MOTOR, o.getMotor());
        values.put(DatabaseContract.SERVICE_PRODUCT.JET_SKI, o.getJetSki());
        values.put(DatabaseContract.SERVICE_PRODUCT.AC, o.getAc());
        values.put(DatabaseContract.SERVICE_PRODUCT.SMALL, o.getSmall());
        values.put(DatabaseContract.SERVICE_PRODUCT.MEDIUM, o.getMedium());
        values.put(DatabaseContract.SERVICE_PRODUCT.LARGE, o.getLarge());
        return database.insert(DATABASE_TABLE,null, values);
    }

    public ProductHelper open() {
        databaseHelper = new DatabaseHelper(context);
        database = databaseHelper.getWritableDatabase();
        return this;
    }

    /**
     * Returns every row ordered by _ID ascending, so the list keeps insertion order; an empty
     * table gives an empty list.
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
        // The count check below is what keeps the do-while from reading a row when the cursor has
        // none.
        c.moveToFirst();
        PriceList PriceList;
        if (c.getCount() > 0) {
            do {
                PriceList = new PriceList();
                PriceList.setmId(c.getInt(c.getColumnIndexOrThrow(_ID)));
                PriceList.setServiceName(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.SERVICE_NAME)));
                PriceList.setKodeService(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.KODE_SERVICE)));
                PriceList.setMobil(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.MOBIL)));
                PriceList.setMotor(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.MOTOR)));
                PriceList.setJetSki(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.JET_SKI)));
                PriceList.setAc(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.AC)));
                PriceList.setSmall(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.SMALL)));
                PriceList.setMedium(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.MEDIUM)));
                PriceList.setLarge(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.LARGE)));
                arrayList.add(PriceList);
                c.moveToNext();
            } while (!c.isAfterLast());
        }
        c.close();
        return arrayList;
    }

    /**
     * Same mapping as query(), limited to rows whose kode_service equals type; type is bound as an
     * argument, so it is never spliced into the SQL.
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
        PriceList PriceList;
        // With no matching rows the loop is skipped and an empty list is returned.
        if (c.getCount() > 0) {
            do {
                PriceList = new PriceList();
                PriceList.setmId(c.getInt(c.getColumnIndexOrThrow(_ID)));
                PriceList.setServiceName(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.SERVICE_NAME)));
                PriceList.setKodeService(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.KODE_SERVICE)));
                PriceList.setMobil(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.MOBIL)));
                PriceList.setMotor(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.MOTOR)));
                PriceList.setJetSki(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.JET_SKI)));
                PriceList.setAc(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.AC)));
                PriceList.setSmall(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.SMALL)));
                PriceList.setMedium(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.MEDIUM)));
                PriceList.setLarge(c.getString(c.getColumnIndexOrThrow(DatabaseContract.SERVICE_PRODUCT.LARGE)));
                arrayList.add(PriceList);
                c.moveToNext();
            } while (!c.isAfterLast());
        }
        c.close();
        return arrayList;
    }
}
