/*
 * Loads the stage catalogue for the current variant on a worker thread. It settles the variant
 * first, then reads three index files in folders 1 to 3, each line giving a stage name, its id and
 * which of the three global lists it joins. For each stage it reads a key=value .dat file and adds
 * a gallery row unless one with the same description exists. Start, progress and finish are
 * reported to AppState's listener, when set, from this thread.
 */
package brivotec.ispotjapan.com;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * IndexLoader
 * @description Loads puzzle index and meta files into global lists and the gallery database
 */
class IndexLoader implements Runnable {
    final AppState appState;
    /**
     * Counts stage lines across all three files; a float keeps the percentage division fractional.
     */
    float progress;
    Context context;

    public IndexLoader(AppState appState, Context context) {
        this.appState = appState;
        this.context = context;
        this.progress = 0;
    }

    @Override public void run() {
        // A country of ES selects the .es files decoded as ISO-8859-1; every other locale uses the
        // platform default charset.
        final String country = Locale.getDefault().getCountry();
        // Must run before any path is built, since every path includes AppState.variant.
        appState.detectVersion(this.context);
        if (appState.listener != null) appState.listener.onLoadingStarted();
        if (AppState.db == null) AppState.db = new GalleryDb(this.context);
        // The lists are replaced on each run, so a second load starts from empty lists.
        AppState.indexLists[0] = new ArrayList();
        AppState.indexLists[1] = new ArrayList();
        AppState.indexLists[2] = new ArrayList();
        final String sep = PathUtil.separator;
        // i names the asset folder, 1 to 3; the list an entry joins comes from its third field.
        for (int i = 1; i < 4; i++) {
            try {
                BufferedReader reader;
                if ("ES".equals(country)) { // Spanish assets are read as ISO-8859-1
                    reader = new BufferedReader(new InputStreamReader(
                    this.context.getAssets().open("lowres" + sep + AppState.variant + sep
                    + i + sep + "index.dat.es"), "ISO-8859-1"));
                } else {
                    reader = new BufferedReader(new InputStreamReader(
                            this.context.getAssets().open("lowres" + sep
                    + AppState.variant + sep + i + sep + "index.dat")));
                }
                String line;
                while ((line = reader.readLine()) != null) {
                    // Example line "Kyoto Temple,12,2" gives o = {"Kyoto Temple", 12} added to
                    // indexLists[1]; only the name is trimmed, so the numbers must carry no
                    // spaces.
                    StringTokenizer st = new StringTokenizer(line, ",");
                    Object [] o = new Object[2];
                    o[0] = st.nextToken().trim(); // name
                    o[1] = Integer.parseInt(st.nextToken()); // id
                    AppState.indexLists[Integer.parseInt(st.nextToken())-1].add(o);
                    try {
                        BufferedReader br;
                        if ("ES".equals(country)) { // Spanish assets are read as ISO-8859-1
                            br = new BufferedReader(new InputStreamReader(
                                    this.context.getAssets().open("lowres" +
                    sep + AppState.variant + sep + i + sep + "dat" + sep + "es" + sep + o[1] + ".dat"), "ISO-8859-1"));
                        } else {
                            br = new BufferedReader(new InputStreamReader(
                                    this.context.getAssets().open("lowres" + sep + AppState.variant +
                    sep + i + sep + "dat" + sep + o[1] + ".dat")));
                        }
                        String l;
                        String name = null, description = null;
                        int differences=0, x=0, y=0;
                        // Each line is key=value, e.g. "x=120" sets x to 120; unknown keys are
                        // skipped, a value keeps only the text up to a further '=', and '#' in a
                        // description becomes a newline.
                        while ((l = br.readLine()) != null) {
                            st = new StringTokenizer(l, "=");
                            String fd = st.nextToken();
                            String fv = st.nextToken();
                            if (fd.contentEquals("name")) name = fv;
                            else if (fd.contentEquals("x")) x = Integer.parseInt(fv);
                            else if (fd.contentEquals("y")) y = Integer.parseInt(fv);
                            else if (fd.contentEquals("description")) description = fv.replaceAll("#","\n");
                            else if (fd.contentEquals("differences"))
                                differences = Integer.parseInt(fv);
                        }
                        // Dedupes by description, so a rerun or a stage already stored adds
                        // nothing.
                        if (!AppState.db.hasDescription(description)) {
                            AppState.db.insertEntry((Integer) o[1], x, y, name, description, differences);
                        }
                        br.close();
                    } catch (IOException e) {
                        // A missing or unreadable .dat is logged and skipped; the index line is
                        // still counted in progress.
                        e.printStackTrace();
                    }
                    this.progress++;
                    // Full scales against 200 stages and lite against 30: after 15 stages full
                    // reports 7 (7.5 truncated) and lite reports 50.
                    final float scaled = this.progress / 200f * 100;
                    final float divisor = 30;
                    // Without a listener, only the report is skipped; reading continues.
                    if (appState.listener == null) continue;
                    if (AppState.variant == "full")
                        appState.listener.onLoadingProgress((int) (scaled));
                    else appState.listener.onLoadingProgress((int) (this.progress /
                            divisor * 100));
                }
                // Set after each file, so the final value is the first list's size after all three
                // folders.
                AppState.stageCount = AppState.indexLists[0].size();
                reader.close();
            } catch (IOException e) {
                // A missing index file skips only that folder.
                Log.v("iSpotJapan", "exception = " + e);
            }
        }
        // Called even when files failed to load.
        if (appState.listener != null) appState.listener.onLoadingFinished();
    }
}
