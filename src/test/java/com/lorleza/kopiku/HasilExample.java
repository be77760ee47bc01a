package com.lorleza.kopiku;

import static com.lorleza.kopiku.DetailPenyakitActivityTest.image;
import static com.lorleza.kopiku.DetailPenyakitActivityTest.openTapped;
import static com.lorleza.kopiku.HasilActivityTest.rows;
import static com.lorleza.kopiku.HasilActivityTest.start;
import static com.lorleza.kopiku.HasilActivityTest.text;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Plays the host: starts HasilActivity with -Dgejala as its gejala extra and prints what the
 * screen shows. With -Dklik=N it taps row N, with -Dklik=atas the top panel, then starts the
 * screen that the tap asked for and prints it. Run with mvn test -Dtest=HasilExample.
 */
@RunWith(RobolectricTestRunner.class)
public class HasilExample {

    @Test
    public void run() {
        HasilActivity hasil = start(System.getProperty("gejala"));
        View root = hasil.getWindow().getDecorView();

        System.out.println(text(root, R.id.textView2) + " " + text(root, R.id.textView3));
        List<String> rows = rows(hasil);
        for (int i = 0; i < rows.size(); i++) {
            System.out.println(i + ": " + rows.get(i));
        }

        String klik = System.getProperty("klik");
        if (klik == null) return;
        if (klik.equals("atas")) {
            ((View) hasil.findViewById(R.id.textView3).getParent()).performClick();
        } else {
            int n = Integer.parseInt(klik);
            ListView list = hasil.findViewById(R.id.lv_viewpenyakit);
            list.performItemClick(list.getChildAt(n), n, list.getItemIdAtPosition(n));
        }
        View detail = openTapped(hasil);
        System.out.println("--- " + text(detail, R.id.tv_penyakit) + " ["
                + hasil.getResources().getResourceEntryName(image(detail)) + "]");
        System.out.println(text(detail, R.id.tv_pencegahan));
    }
}
