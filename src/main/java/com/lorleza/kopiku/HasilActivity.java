/*
 * Shows the ranked outcome for the gejala the user picked. The "gejala" intent extra is split into
 * values and matched against gejala text in DBHelper's database. Every penyakit with at least one
 * matching rule is scored as its own probability times the probability of each matching rule. Each
 * score is shown as its share of the sum of all scores, highest first, and the highest score and
 * its name fill two text views. Tapping a row or calling proses opens DetailPenyakitActivity with
 * the chosen name wrapped in double quotes.
 */
package com.lorleza.kopiku;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HasilActivity extends AppCompatActivity {
    protected Cursor cursor1,cursor2,cursor3;
    DBHelper dbHelper;

    protected ListView list_view;
    protected ListAdapter adapter;

    TextView text1,text2;

    /**
     * These are instance fields, so they start at 0.0 and keep their values across loop
     * iterations. total_pembagi accumulates over all penyakit, and prob_terbesar holds the running
     * maximum.
     */
    double prob_pembagi,prob_hasil,prob_lama,prob_baru,prob_aturan,prob_penyakit,prob_terbesar,total_pembagi;
    String[] penyakit_terpilih;
    String namapenyakit_terbesar;
    double[] probabilitas_terpilih;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hasil);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        dbHelper = new DBHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        list_view = findViewById(R.id.lv_namapenyakit);
        List<String> gejalaList = parseGejala(getIntent().getStringExtra("gejala"));
        String[] gejalaArgs = gejalaList.toArray(new String[0]);
        // Each value is bound through its own ? so the text never becomes part of the SQL; three
        // values give ?,?,?. With no values the list is IN (), which matches nothing.
        StringBuilder placeholders = new StringBuilder();
        for (int k = 0; k < gejalaArgs.length; k++) {
            if (k > 0) placeholders.append(",");
            placeholders.append("?");
        }
        // Returns each penyakit name once, in alphabetical order, among those with at least one
        // rule whose gejala text equals a selected value.
        cursor1 = db.rawQuery("SELECT p.penyakit from rule r inner join penyakit p on " +
                "r.idpenyakit = p.idpenyakit inner join gejala g on r.idgejala = g.idgejala " +
                "where g.gejala in (" + placeholders + ") group by p.penyakit order by penyakit ASC",gejalaArgs);

        penyakit_terpilih = new String[cursor1.getCount()];
        probabilitas_terpilih = new double[cursor1.getCount()];

        //Cari Probabilitas
        for (int i = 0; i < cursor1.getCount(); i++ ){
            cursor1.moveToPosition(i);
            penyakit_terpilih[i] = cursor1.getString(0);

            // The copy adds one slot for the last ?, which binds the penyakit name.
            String[] queryArgs = Arrays.copyOf(gejalaArgs, gejalaArgs.length + 1);
            queryArgs[gejalaArgs.length] = penyakit_terpilih[i];

            // Returns one rule probability per matching rule of this penyakit. There is no ORDER
            // BY, so row order is unspecified, which does not change a product.
            cursor2 = db.rawQuery("SELECT r.probabilitas from rule r inner join penyakit p on " +
                    "r.idpenyakit  = p.idpenyakit inner join gejala g on r.idgejala = g.idgejala " +
                    "where g.gejala  in("+ placeholders +") AND p.penyakit = ?",
                    queryArgs);

            // Joins the same rows but returns the penyakit's own probability, so every row repeats
            // one value. A new cursor sits before row 0, and moveToNext reads that first row.
            cursor3 = db.rawQuery("SELECT  p.probabilitas from penyakit p inner join rule r on " +
                    "r.idpenyakit  = p.idpenyakit inner join gejala g on r.idgejala = g.idgejala " +
                    "where g.gejala  in("+ placeholders +") AND p.penyakit = ?",
                    queryArgs);

            // iterasi is at least 1 here, because cursor1 listed only names that have a matching
            // rule.
            int iterasi = cursor2.getCount();

            if (iterasi == 1){
                cursor2.moveToFirst();
                cursor3.moveToNext();
                prob_aturan = cursor2.getDouble(0);
                prob_penyakit= cursor3.getDouble(0);
                prob_pembagi = prob_aturan * prob_penyakit;
                prob_hasil = prob_pembagi;
                probabilitas_terpilih[i] = prob_hasil;
                // The comparison is strict, so on equal scores the alphabetically earlier name
                // keeps the top spot.
                if (prob_terbesar < prob_hasil){
                    prob_terbesar = prob_hasil;
                    namapenyakit_terbesar = penyakit_terpilih[i];
                }
            }else if (iterasi > 1){
                // a runs one ahead of j. The first row multiplies the rule and penyakit
                // probabilities, each later row multiplies in its own rule probability, and the
                // product is stored when a equals iterasi. With DBHelper's data for "Daun
                // mengering" and "Daun gugur", Bercak Daun scores 0.7 × 0.2 × 0.3 = 0.042,
                // Antraknos 0.6 × 0.3 × 0.2 = 0.036 and Karat Daun 0.4 × 0.2 × 0.2 = 0.016.
                for (int a = 1, j = 0; j < cursor2.getCount(); j++, a++){
                    cursor2.moveToPosition(j);
                    if (a == 1){
                        cursor2.moveToFirst();
                        cursor3.moveToNext();
                        prob_aturan = cursor2.getDouble(0);
                        prob_penyakit= cursor3.getDouble(0);
                        prob_pembagi = prob_aturan * prob_penyakit;

                    }else if (a == 2){
                        prob_baru = cursor2.getDouble(0);
                        prob_pembagi = prob_baru * prob_pembagi;
                        if (iterasi == 2 ){
                            prob_hasil = prob_pembagi;
                            probabilitas_terpilih[i] = prob_hasil;
                            if (prob_terbesar < prob_hasil){
                                prob_terbesar = prob_hasil;
                                namapenyakit_terbesar = penyakit_terpilih[i];
                            }
                        }
                    }else if (a >= 3){
                        prob_lama = prob_pembagi;
                        prob_baru = cursor2.getDouble(0);
                        prob_pembagi = prob_baru * prob_lama;
                        if (iterasi == a ){
                            prob_hasil = prob_pembagi;
                            probabilitas_terpilih[i] = prob_hasil;
                            if (prob_terbesar < prob_hasil){
                                prob_terbesar = prob_hasil;
                                namapenyakit_terbesar = penyakit_terpilih[i];
                            }
                        }
                    }
                }
            }
            // prob_pembagi now holds this penyakit's full product, so total_pembagi becomes the
            // sum of all scores, 0.094 in that example.
            total_pembagi = total_pembagi + prob_pembagi;
            cursor2.close();
            cursor3.close();
        }
        cursor1.close();


        //Urutkan penyakit dari probabilitas terbesar
        List<HashMap<String,String>> aList = new ArrayList<>();
        // Sorts by score in descending order, swapping the names alongside so each pair stays
        // aligned. Position i is final after the inner loop, so its row is added right away.
        for(int i = 0; i < penyakit_terpilih.length;i++){
            for(int j = i + 1; j < penyakit_terpilih.length; j++){
                if(probabilitas_terpilih[j] > probabilitas_terpilih[i]){
                    double temp = probabilitas_terpilih[i];
                    probabilitas_terpilih[i] = probabilitas_terpilih[j];
                    probabilitas_terpilih[j] = temp;

                    String temp2 = penyakit_terpilih[i];
                    penyakit_terpilih[i] = penyakit_terpilih[j];
                    penyakit_terpilih[j] = temp2;
                }
            }
            HashMap<String, String> hm = new HashMap<>();
            hm.put("lv_namapnyakit",penyakit_terpilih[i]);
            // Dividing by the total makes the shares add up to 100%: 0.042 / 0.094 gives 44.68%,
            // then 38.30% and 17.02%. String.format uses the default locale, so the decimal
            // separator may be a comma.
            hm.put("listview_jumlah",String.format("%.2f%%",probabilitas_terpilih[i]/total_pembagi*100));
            aList.add(hm);
        }

        String[] from = {"lv_namapnyakit","listview_jumlah"};
        int[] to = {R.id.lv_namapenyakit, R.id.listview_jumlah};

        list_view = findViewById(R.id.lv_viewpenyakit);

        adapter = new SimpleAdapter(getBaseContext(),aList,R.layout.listview_hasil,from, to);
        list_view.setAdapter(adapter);
        list_view.setTextFilterEnabled(true);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // view is the tapped row, so this reads the name shown in that row, which after
                // the sort sits at the same position in penyakit_terpilih.
                TextView textView = view.findViewById(R.id.lv_namapenyakit);
                String text = textView.getText().toString();
                Intent intent = new Intent(HasilActivity.this, DetailPenyakitActivity.class);
                intent.putExtra("penyakit", "\"" + text + "\"");
                startActivity(intent);
            }

        });

        text1 = findViewById(R.id.textView2);
        text2 = findViewById(R.id.textView3);

        // The top score gets the same share calculation as the list. With no match, both numbers
        // are 0, so 0/0 gives NaN and the text reads NaN%.
        text1.setText(String.format("%.2f%%",prob_terbesar/total_pembagi*100));
        text2.setText(namapenyakit_terbesar);


    }

    /**
     * Commas and whitespace between values are skipped. A value opening with ' or " runs to the
     * matching quote, and a doubled quote inside it stands for one literal quote. An unquoted
     * value runs to the next comma and is trimmed. For example, 'Daun gugur', "x""y" ,Bunga
     * sedikit yields Daun gugur, x"y and Bunga sedikit. A quote that is never closed takes the
     * rest of the string.
     */
    private static List<String> parseGejala(String extra) {
        List<String> values = new ArrayList<>();
        if (extra == null) return values;
        int i = 0, n = extra.length();
        while (i < n) {
            char c = extra.charAt(i);
            if (c == ',' || Character.isWhitespace(c)) { i++; continue; }
            StringBuilder sb = new StringBuilder();
            if (c == '\'' || c == '"') {
                i++;
                while (i < n) {
                    char d = extra.charAt(i++);
                    if (d == c) {
                        if (i < n && extra.charAt(i) == c) { sb.append(c); i++; } else break;
                    } else sb.append(d);
                }
                values.add(sb.toString());
            } else {
                while (i < n && extra.charAt(i) != ',') sb.append(extra.charAt(i++));
                values.add(sb.toString().trim());
            }
        }
        return values;
    }

    /**
     * view.findViewById searches only the passed view and its children, so textView3 must be that
     * view or inside it.
     */
    public void proses(View view) {
        TextView textView = view.findViewById(R.id.textView3);
        String text = textView.getText().toString();

        Intent intent = new Intent(HasilActivity.this, DetailPenyakitActivity.class);
        intent.putExtra("penyakit", "\"" + text + "\"");
        startActivity(intent);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case has no break, so after finish() is requested it falls through and the
        // super call's result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
