/*
 * Reads the disease name from the launching intent, drops its first and last characters (the
 * wrapping quotes), and looks it up with a bound parameter in the penyakit table. The first
 * matching row fills the name and prevention views and sets the picture from an integer resource
 * id stored in the gambar column, then the cursor is closed.
 */
package com.lorleza.kopiku;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows one disease's name, prevention text and picture. HasilActivity starts it with the disease's
 * name, wrapped in double quotes, in the penyakit extra.
 */
public class DetailPenyakitActivity extends AppCompatActivity {
    protected Cursor cursor;
    DBHelper dbHelper;

    ImageView gambar;
    TextView text1,text2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_penyakit);

        gambar = findViewById(R.id.iv_gambar);
        text1 = findViewById(R.id.tv_penyakit);
        text2 = findViewById(R.id.tv_pencegahan);

        String penyakit = getIntent().getStringExtra("penyakit");
        // The extra must be present and at least two characters long.
        penyakit = penyakit.substring(1, penyakit.length() - 1);

        dbHelper = new DBHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery("SELECT penyakit, pencegahan, gambar FROM penyakit WHERE penyakit = ?",
                new String[]{penyakit});
        // With no matching row, the views keep what the layout gives them.
        if (cursor.moveToFirst()) {
            text1.setText(cursor.getString(0));
            text2.setText(cursor.getString(1));
            gambar.setImageResource(cursor.getInt(2));
        }
        cursor.close();
    }
}
