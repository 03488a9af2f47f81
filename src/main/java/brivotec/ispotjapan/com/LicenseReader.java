package brivotec.ispotjapan.com;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import brivotec.ispotjapan.billing.Purchase;
import brivotec.ispotjapan.billing.PurchaseState;
import brivotec.ispotjapan.billing.Security;

/**
 * LicenseReader
 * Reads and records the licence in donations.db: orders in "history", the bought product in "purchased".
 */
public class LicenseReader {
    private final DonationDbHelper helper;

    public LicenseReader(Context context) {
        helper = new DonationDbHelper(context);
    }

    /** The stored licence as {productId, security hash}, or null when there is none. */
    public String[] readEntries() {
        Cursor c = helper.getReadableDatabase().query("purchased",
                new String[] {"_id", "security"}, null, null, null, null, null);
        try {
            return c.moveToFirst() ? new String[] {c.getString(0), c.getString(1)} : null;
        } finally {
            c.close();
        }
    }

    /** Returns 0 when the data passed Security and was recorded, -1 when Security refused it. */
    public int recordPurchase(String data, String signature, PurchaseState state, long nonce,
            String developerPayload) {
        ArrayList purchases = Security.verifyAndParsePurchases(data, signature);
        if (purchases == null) {
            return -1;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        for (Object o : purchases) {
            Purchase p = (Purchase) o;
            ContentValues order = new ContentValues();
            order.put("_id", p.orderId);
            order.put("state", p.state.ordinal());
            order.put("productId", p.productId);
            order.put("developerPayload", p.developerPayload);
            order.put("purchaseTime", p.purchaseTime);
            db.replace("history", null, order);
            // Security only lets a purchased order through with a verified signature.
            if (p.state == PurchaseState.PURCHASED) {
                ContentValues licence = new ContentValues();
                licence.put("_id", p.productId);
                licence.put("quantity", 1);
                licence.put("security", AppState.getInstance().hashKey(p.productId));
                db.replace("purchased", null, licence);
            }
        }
        return 0;
    }

    public void close() {
        helper.close();
    }
}
