/*
 * Builds and seeds the SQLite database that HasilActivity reads. It holds three tables: penyakit
 * rows each carry a probability, gejala rows hold the symptom text, and each rule row ties one
 * penyakit id to one gejala id with its own probability. The Android helper calls onCreate when
 * the database file does not exist yet, and onUpgrade when DATABASE_VERSION is higher than the
 * stored version, so the seed rows are written only at those moments. HasilActivity matches the
 * user's choices against the gejala text and multiplies the probabilities kept here, so the
 * strings and numbers below drive every score it shows.
 */
package com.lorleza.kopiku;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Callers get connections through the base class's getReadableDatabase or getWritableDatabase,
 * which run onCreate or onUpgrade as needed before returning.
 */
public class DBHelper extends SQLiteOpenHelper {


    /**
     * This is the file name in the app's private databases directory. Renaming it makes the helper
     * create and seed a new file, and the old file is left in place.
     */
    private static final String DATABASE_NAME = "Kopiku.db";
    /**
     * Raising this number makes onUpgrade run on installs that already have the file; without
     * that, edits to the seed data reach only fresh installs.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * A null cursor factory gives the default cursors. The database is opened on the first
     * get...Database call, not here.
     */
    public DBHelper(Context context){
        super (context, DATABASE_NAME, null, DATABASE_VERSION );
    }

    /**
     * The helper records the version only after this method returns without throwing. db.insert
     * reports a rejected row by returning -1 rather than throwing, so one failed seed row does not
     * stop the rows after it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // idpenyakit is both PRIMARY KEY and UNIQUE, so a second row with the same id is rejected.
        // probabilitas is declared TEXT, so "0.4" stays text until HasilActivity reads it with
        // getDouble. gambar has BLOB affinity, which stores whatever value it gets without
        // converting it.
        db.execSQL("CREATE TABLE IF NOT EXISTS penyakit " +
                "(idpenyakit TEXT PRIMARY KEY  NOT NULL  UNIQUE, " +
                "penyakit TEXT NOT NULL, " +
                "pencegahan TEXT, " +
                "probabilitas TEXT NOT NULL, " +
                "gambar BLOB)");

        // HasilActivity compares the gejala text, not the id, with the user's selections. The
        // wording here must therefore equal the strings it receives exactly, including letter case
        // under SQLite's default comparison.
        db.execSQL("CREATE TABLE IF NOT EXISTS gejala " +
                "(idgejala TEXT PRIMARY KEY NOT NULL UNIQUE, " +
                "gejala TEXT NOT NULL)");

        // NUMERIC affinity turns the string "0.9" put below into a real number on insert. SQLite
        // checks the FOREIGN KEY clauses only when foreign-key enforcement is on for the
        // connection. Inserting in the order penyakit, gejala, rule puts every referenced id in
        // place before any rule row either way.
        db.execSQL("CREATE TABLE IF NOT EXISTS rule " +
                "(idrule TEXT PRIMARY KEY  NOT NULL  UNIQUE, " +
                "idpenyakit TEXT NOT NULL , " +
                "idgejala TEXT NOT NULL , " +
                "probabilitas NUMERIC NOT NULL, " +
                "FOREIGN KEY(idpenyakit) REFERENCES penyakit(idpenyakit), " +
                "FOREIGN KEY(idgejala) REFERENCES gejala(idgejala))");

        // One ContentValues object is reused for all five penyakit rows. Each put replaces the
        // value under its key, and every row sets all five keys, so nothing carries over. A row
        // that skipped a key would silently inherit the previous row's value.
        ContentValues values = new ContentValues();
        values.put("idpenyakit","P1");
        values.put("penyakit","Karat Daun");
        values.put("pencegahan","1. Sanitasi kebun dan membuang bagian-bagian yang terserang penyakit ini, kemudian membenamkannya ke dalam tanah.");
        // This value is the starting factor of the penyakit's score in HasilActivity, which
        // multiplies it by each matched rule probability.
        values.put("probabilitas","0.4");
        // R.drawable ids are int resource identifiers, so gambar holds that integer and not image
        // bytes.
        values.put("gambar",R.drawable.karatdaun);
        db.insert("penyakit", null,values);

        values.put("idpenyakit","P2");
        values.put("penyakit","Bercak Daun");
        values.put("pencegahan","1. pengendalian penyakit ini dapat dilakukan dengan memeperkuat kebugaran tanaman melalui pemupukan yang berimbang, pemangkasan, dan pengaturan naungan untuk mengurangi kelembaban kebun dan memberikan sinar matahari yang cukup pada tanaman kopi. \n2. Mengurangi kelembaban kebun dengan melakukan pemangkasan, pengaturan naungan dan membaut parit drainase. \n3. Melakukan pemupukan dan hindari penggunaan bibit yang telah terserang penyakit ini.");
        values.put("probabilitas","0.7");
        values.put("gambar",R.drawable.bercakdaun);
        db.insert("penyakit", null,values);

        values.put("idpenyakit","P3");
        values.put("penyakit","Nametoda");
        values.put("pencegahan","1. Memberikan pupuk kandang 12kg/pohon/tahun. \n2. Membongkar pohon kopi yang terserang cukup berat. \n3. Untuk mencegah penularannya perlu dibuat parit isolasi disekeliling tanaman yang sakit (kedalaman 40 cm dan lebar 30 cm) pada jarak 60 cm dari pangkal akar. ");
        values.put("probabilitas","0.8");
        values.put("gambar",R.drawable.nematoda);
        db.insert("penyakit", null,values);

        values.put("idpenyakit","P4");
        values.put("penyakit","Jamur Upas");
        values.put("pencegahan","1. Batang dan cabang yang terserang dipotong sampai 10 cm di bawah pangkal dari bagian yang terserang. Potongan-potongan ini dikumpulkan kemudian di bakar. Memetik buah-buah yang sakit, dikumpulkan dan dibakar atau dipendam. \n2. Melakukan pemangkasan pada pohon pelindung untuk mengurangi kelembaban daun sehingga cahaya matahari dapat masuk ke area pertanaman kopi. ");
        values.put("probabilitas","0.5");
        values.put("gambar",R.drawable.jamurupas);
        db.insert("penyakit", null,values);

        values.put("idpenyakit","P5");
        values.put("penyakit","Antraknos");
        values.put("pencegahan","1. Melakukan pemumukan. \n2. Pemebrian pohon penaung ayng cukup dan disesuaikan dengan kondisi tanaman serta kondisi lingkungan setempat. \n3. Memotong cabang maupun ranting yang terserang atau yang dicurigai telah teinfeksi penyakit ini. \n4. Memeperbaiki saluran pembuangan dan drainase. \n5. Mengatur jarak tanam, yang berguna untuk mengurangi kelembaban pada kebun tanaman kopi. \n6. Eradikasi, adalah pembongkaran tanaman yang sakit maupun pemangkasan dan pemusnahan bagian tanaman yang terseran cukup berat. ");
        values.put("probabilitas","0.6");
        values.put("gambar",R.drawable.antraknos);
        db.insert("penyakit", null,values);

        // Twenty gejala rows, G1 to G20, share one ContentValues. Every row sets both keys, so
        // none inherits the previous row's values.
        ContentValues values4 = new ContentValues();
        values4.put("idgejala","G1");
        values4.put("gejala","Daun Menguning");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G2");
        values4.put("gejala","Terdapat bercak kuning pada sisi atas daun");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G3");
        values4.put("gejala","Terdapat tepung berwarna jingga pada sisi bwah daun");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G4");
        values4.put("gejala","Bercak coklat pada sisi atas daun");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G5");
        values4.put("gejala","Daun mengering");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G6");
        values4.put("gejala","Daun gugur");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G7");
        values4.put("gejala","Tanaman tampak gundul");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G8");
        values4.put("gejala","Bercak dikelilingi lingkar kuning");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G9");
        values4.put("gejala","Bercak terdapat inti putih kelabu");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G10");
        values4.put("gejala","Bawah daun terdapat jamur warna putih");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G11");
        values4.put("gejala","Bercak coklat pada buah");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G12");
        values4.put("gejala","Jala putih atau perak pada batang");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G13");
        values4.put("gejala","Gumpalan putih pada celah kulit pohon");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G14");
        values4.put("gejala","Terdapat kerak warna merah jambu pada bawah cabang");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G15");
        values4.put("gejala","Terdapat bintil kecil kemerahan pada cabang");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G16");
        values4.put("gejala","Tanaman terlihat kerdil");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G17");
        values4.put("gejala","Bunga sedikit");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G18");
        values4.put("gejala","Buah banyak yang kosong");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G19");
        values4.put("gejala","Akar serabut busuk hingga habis");
        db.insert("gejala", null,values4);

        values4.put("idgejala","G20");
        values4.put("gejala","Tanaman mati");
        db.insert("gejala", null,values4);

        // There are thirty rule rows, six per penyakit: R1–R6 for P1, R7–R12 for P2, R13–R18 for
        // P5, R19–R24 for P4 and R25–R30 for P3. Some gejala are shared, so one selection can
        // score several penyakit. G4, G5, G6 and G7 link to P1, P2 and P5, while G1 and G20 link
        // to P4 and P3.
        ContentValues values2 = new ContentValues();
        values2.put("idrule","R1");
        values2.put("idpenyakit","P1");
        values2.put("idgejala","G3");
        // For example, with only G3 selected, P1 scores 0.4 × 0.9 = 0.36 in HasilActivity. As the
        // only match, it shows as 100%.
        values2.put("probabilitas","0.9");
        db.insert("rule", null,values2);

        values2.put("idrule","R2");
        values2.put("idpenyakit","P1");
        values2.put("idgejala","G2");
        values2.put("probabilitas","0.7");
        db.insert("rule", null,values2);

        values2.put("idrule","R3");
        values2.put("idpenyakit","P1");
        values2.put("idgejala","G4");
        values2.put("probabilitas","0.5");
        db.insert("rule", null,values2);

        values2.put("idrule","R4");
        values2.put("idpenyakit","P1");
        values2.put("idgejala","G5");
        values2.put("probabilitas","0.2");
        db.insert("rule", null,values2);

        values2.put("idrule","R5");
        values2.put("idpenyakit","P1");
        values2.put("idgejala","G6");
        values2.put("probabilitas","0.2");
        db.insert("rule", null,values2);

        values2.put("idrule","R6");
        values2.put("idpenyakit","P1");
        values2.put("idgejala","G7");
        values2.put("probabilitas","0.3");
        db.insert("rule", null,values2);

        values2.put("idrule","R7");
        values2.put("idpenyakit","P2");
        values2.put("idgejala","G8");
        values2.put("probabilitas","0.9");
        db.insert("rule", null,values2);

        values2.put("idrule","R8");
        values2.put("idpenyakit","P2");
        values2.put("idgejala","G9");
        values2.put("probabilitas","0.7");
        db.insert("rule", null,values2);

        values2.put("idrule","R9");
        values2.put("idpenyakit","P2");
        values2.put("idgejala","G4");
        values2.put("probabilitas","0.5");
        db.insert("rule", null,values2);

        values2.put("idrule","R10");
        values2.put("idpenyakit","P2");
        values2.put("idgejala","G5");
        values2.put("probabilitas","0.2");
        db.insert("rule", null,values2);

        values2.put("idrule","R11");
        values2.put("idpenyakit","P2");
        values2.put("idgejala","G6");
        values2.put("probabilitas","0.3");
        db.insert("rule", null,values2);

        values2.put("idrule","R12");
        values2.put("idpenyakit","P2");
        values2.put("idgejala","G7");
        values2.put("probabilitas","0.2");
        db.insert("rule", null,values2);

        values2.put("idrule","R13");
        values2.put("idpenyakit","P5");
        values2.put("idgejala","G10");
        values2.put("probabilitas","0.9");
        db.insert("rule", null,values2);

        values2.put("idrule","R14");
        values2.put("idpenyakit","P5");
        values2.put("idgejala","G4");
        values2.put("probabilitas","0.7");
        db.insert("rule", null,values2);

        values2.put("idrule","R15");
        values2.put("idpenyakit","P5");
        values2.put("idgejala","G11");
        values2.put("probabilitas","0.8");
        db.insert("rule", null,values2);

        values2.put("idrule","R16");
        values2.put("idpenyakit","P5");
        values2.put("idgejala","G5");
        values2.put("probabilitas","0.3");
        db.insert("rule", null,values2);

        values2.put("idrule","R17");
        values2.put("idpenyakit","P5");
        values2.put("idgejala","G6");
        values2.put("probabilitas","0.2");
        db.insert("rule", null,values2);

        values2.put("idrule","R18");
        values2.put("idpenyakit","P5");
        values2.put("idgejala","G7");
        values2.put("probabilitas","0.3");
        db.insert("rule", null,values2);

        values2.put("idrule","R19");
        values2.put("idpenyakit","P4");
        values2.put("idgejala","G12");
        values2.put("probabilitas","0.9");
        db.insert("rule", null,values2);

        values2.put("idrule","R20");
        values2.put("idpenyakit","P4");
        values2.put("idgejala","G13");
        values2.put("probabilitas","0.9");
        db.insert("rule", null,values2);

        values2.put("idrule","R21");
        values2.put("idpenyakit","P4");
        values2.put("idgejala","G14");
        values2.put("probabilitas","0.8");
        db.insert("rule", null,values2);

        values2.put("idrule","R22");
        values2.put("idpenyakit","P4");
        values2.put("idgejala","G15");
        values2.put("probabilitas","0.5");
        db.insert("rule", null,values2);

        values2.put("idrule","R23");
        values2.put("idpenyakit","P4");
        values2.put("idgejala","G20");
        values2.put("probabilitas","0.2");
        db.insert("rule", null,values2);

        values2.put("idrule","R24");
        values2.put("idpenyakit","P4");
        values2.put("idgejala","G1");
        values2.put("probabilitas","0.3");
        db.insert("rule", null,values2);

        values2.put("idrule","R25");
        values2.put("idpenyakit","P3");
        values2.put("idgejala","G19");
        values2.put("probabilitas","0.9");
        db.insert("rule", null,values2);

        values2.put("idrule","R26");
        values2.put("idpenyakit","P3");
        values2.put("idgejala","G16");
        values2.put("probabilitas","0.5");
        db.insert("rule", null,values2);

        values2.put("idrule","R27");
        values2.put("idpenyakit","P3");
        values2.put("idgejala","G17");
        values2.put("probabilitas","0.7");
        db.insert("rule", null,values2);

        values2.put("idrule","R28");
        values2.put("idpenyakit","P3");
        values2.put("idgejala","G18");
        values2.put("probabilitas","0.2");
        db.insert("rule", null,values2);

        values2.put("idrule","R29");
        values2.put("idpenyakit","P3");
        values2.put("idgejala","G20");
        values2.put("probabilitas","0.3");
        db.insert("rule", null,values2);

        values2.put("idrule","R30");
        values2.put("idpenyakit","P3");
        values2.put("idgejala","G1");
        values2.put("probabilitas","0.2");
        db.insert("rule", null,values2);
    }

    /**
     * Each drop is followed by onCreate, whose IF NOT EXISTS re-creates only the table just
     * dropped. The seed inserts run every round. Inserts aimed at a table that still holds its
     * rows hit the primary key and return -1, while those aimed at the freshly emptied table
     * succeed. After three rounds every table holds exactly the seed rows, and any other rows are
     * gone. oldVersion and newVersion are not read, so every upgrade takes this path.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS penyakit");
        onCreate(db);
        db.execSQL("DROP TABLE IF EXISTS gejala");
        onCreate(db);
        db.execSQL("DROP TABLE IF EXISTS rule");
        onCreate(db);
    }

}
