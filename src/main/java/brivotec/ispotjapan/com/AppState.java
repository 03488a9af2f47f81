/*
 * Keeps process-wide state in static fields and one lazily created instance: the lite or full
 * variant, sound flags, font, the three stage index lists, the shared GalleryDb and a loading
 * listener. detectVersion salts the first license entry with a device-derived seed, hashes it and
 * compares it with the second entry to choose the variant. initDeviceSeed must run before hashKey,
 * because a null seed makes the StringBuilder constructor throw. startLoading hands this object to
 * IndexLoader on a new thread, which fills indexLists and reports to the listener.
 */
package brivotec.ispotjapan.com;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import java.util.ArrayList;

/**
 * AppState
 * @description Singleton class used to store global state in one place
 * This implementation detects the variant (full or lite) from the stored
 * license data.
 */
public class AppState {
    private static String deviceSeed;
    public static String variant = "lite";
    public static boolean isLite = true;
    public static boolean musicOn = false;
    public static boolean effectsOn = false;
    public static int stageCount;
    public static Typeface typeface;
    /**
     * Three lists that IndexLoader replaces on each run, each element an Object[] of {name, id}.
     */
    static ArrayList[] indexLists = new ArrayList[3];
    public static Object lock = new Object();
    /**
     * Called from IndexLoader's worker thread; null means loading runs without reports.
     */
    LoadingListener listener;
    public static GalleryDb db;
    private static AppState instance;
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AppState getInstance() {
        if (instance == null)
            instance = new AppState();
        return instance;
    }

    /**
     * Reads through the static instance rather than this, so getInstance must have run first; a
     * null or empty license result keeps lite.
     */
    final void detectVersion(Context ctx) {
        final String [] cov = instance.readLicense(ctx);
        if (cov == null || cov.length == 0) {
            variant = "lite";
            isLite = true;
            return;
        }
        if (instance.hashKey(cov[0]).equals(cov[1])) {
            variant = "full";
            isLite = false;
        } else {
            variant = "lite";
            isLite = true;
        }
    }

    /**
     * Returns the decimal String.hashCode of seed plus key; if seed plus key were "ab", the result
     * is "3105" (97*31+98).
     */
    public String hashKey(String key) {
        return String.valueOf(new StringBuilder(deviceSeed).append(key).toString().hashCode());
    }

    /**
     * On API 11 and above, dims the system bars on the view with id rootView; older versions are
     * left unchanged.
     */
    public void hideSystemUi(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            View decorView = activity.findViewById(R.id.rootView);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            View decorView = activity.findViewById(R.id.rootView);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    public void setListener(LoadingListener listener) {
        this.listener = listener;
    }

    public String[] readLicense(Context context) {
        final LicenseReader lr = new LicenseReader(context);
        // The reader is closed after reading, so each call opens a fresh one.
        final String [] ret = lr.readEntries();
        lr.close();
        return ret;
    }

    public void clearListener() {
        listener = null;
    }

    public void initDeviceSeed(Context context) {
        // The seed is built only once per process, from the telephony device id plus a fixed
        // suffix.
        if (deviceSeed == null) {
            TelephonyManager telephonyManager = ((TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE));
            deviceSeed = (telephonyManager.
            getDeviceId() + "nonsense");
        }
    }

    public void startLoading(Context context) {
        // Each call starts another thread, so two calls load the lists twice concurrently.
        new Thread(new IndexLoader(this, context)).start();
    }

    public ArrayList[] getIndexLists() {
        return indexLists;
    }
}
