// Stand-in for LitePal 1.x (org.litepal.LitePal), which no registry serves: keeps the context
// whose SQLite database the DataSupport stand-in uses.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {
    private static Context sContext;
    private static SQLiteDatabase sDatabase;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        sDatabase = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null || !sDatabase.isOpen()) {
            sDatabase = sContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return sDatabase;
    }
}
