package com.lorleza.kopiku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the host: starts HasilActivity with -Dgejala as its gejala extra and prints what the
 * screen shows. With -Dklik=N it taps row N, with -Dklik=atas the top panel, then starts the
 * screen that the tap asked for and prints it. Run with mvn test -Dtest=HasilExample.
 */
@RunWith(RobolectricTestRunner.class)
public class HasilExample {

    @Test
    public void run() {
        Intent intent = new Intent();
        if (System.getProperty("gejala") != null) intent.putExtra("gejala", System.getProperty("gejala"));
        HasilActivity hasil = Robolectric.buildActivity(HasilActivity.class, intent).setup().get();

        System.out.println(text(hasil, R.id.textView2) + " " + text(hasil, R.id.textView3));
        ListView list = hasil.findViewById(R.id.lv_viewpenyakit);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(i + ": " + text(list.getChildAt(i), R.id.lv_namapenyakit)
                    + " " + text(list.getChildAt(i), R.id.listview_jumlah));
        }

        String klik = System.getProperty("klik");
        if (klik == null) return;
        if (klik.equals("atas")) {
            ((View) hasil.findViewById(R.id.textView3).getParent()).performClick();
        } else {
            int n = Integer.parseInt(klik);
            list.performItemClick(list.getChildAt(n), n, list.getItemIdAtPosition(n));
        }
        Intent tap = shadowOf(hasil).getNextStartedActivity();
        DetailPenyakitActivity detail = Robolectric.buildActivity(DetailPenyakitActivity.class, tap).setup().get();
        ImageView gambar = detail.findViewById(R.id.iv_gambar);
        System.out.println("--- " + text(detail, R.id.tv_penyakit) + " ["
                + detail.getResources().getResourceEntryName(shadowOf(gambar.getDrawable()).getCreatedFromResId()) + "]");
        System.out.println(text(detail, R.id.tv_pencegahan));
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }
}
