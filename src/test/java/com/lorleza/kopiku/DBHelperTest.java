/*
 * Verifies on a Robolectric-backed database that DBHelper.onUpgrade rebuilds the penyakit, gejala
 * and rule tables and refills them with exactly their seed rows.
 */
package com.lorleza.kopiku;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void upgradeRebuildsEveryTableWithItsSeedRows() {
        DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // One extra row per table means any table that kept its rows would count one above its
        // seed.
        db.execSQL("INSERT INTO penyakit (idpenyakit, penyakit, probabilitas) VALUES (?, ?, ?)", new Object[]{"P9", "Lain", "0.1"});
        db.execSQL("INSERT INTO gejala (idgejala, gejala) VALUES (?, ?)", new Object[]{"G99", "Lain"});
        db.execSQL("INSERT INTO rule (idrule, idpenyakit, idgejala, probabilitas) VALUES (?, ?, ?, ?)",
                new Object[]{"R99", "P9", "G99", 0.5});

        helper.onUpgrade(db, 1, 2);

        // The seed counts are 5, 20 and 30, so a table that survived the upgrade would read 6, 21
        // and 31.
        assertEquals(5, DatabaseUtils.queryNumEntries(db, "penyakit"));
        assertEquals(20, DatabaseUtils.queryNumEntries(db, "gejala"));
        assertEquals(30, DatabaseUtils.queryNumEntries(db, "rule"));
    }
}
