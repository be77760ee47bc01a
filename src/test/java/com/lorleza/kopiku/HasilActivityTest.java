/*
 * Starts HasilActivity under Robolectric with various gejala extras and checks the ranked disease
 * rows, the top-disease labels, cursor cleanup and the up button. Its static helpers start, text
 * and rows, together with G2_G3_G4, are shared by the other test classes.
 */
package com.lorleza.kopiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HasilActivityTest {

    /**
     * Symptoms go in single-quoted and comma-separated, spelled exactly as the stored gejala text
     * so that each item matches.
     */
    static final String G2_G3_G4 = "'Terdapat bercak kuning pada sisi atas daun',"
            + "'Terdapat tepung berwarna jingga pada sisi bwah daun','Bercak coklat pada sisi atas daun'";

    /**
     * A null argument leaves the extra out entirely, which the missing-extra test relies on.
     */
    static HasilActivity start(String gejala) {
        Intent intent = new Intent();
        if (gejala != null) intent.putExtra("gejala", gejala);
        return Robolectric.buildActivity(HasilActivity.class, intent).setup().get();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static List<String> rows(HasilActivity activity) {
        ListView list = activity.findViewById(R.id.lv_viewpenyakit);
        List<String> rows = new ArrayList<>();
        // Only child views currently laid out are read, which covers the short lists these tests
        // produce.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.lv_namapenyakit) + " " + text(list.getChildAt(i), R.id.listview_jumlah));
        }
        return rows;
    }

    @Test
    public void ranksMatchingDiseasesAndShowsTheTopOne() {
        HasilActivity activity = start(G2_G3_G4);
        View root = activity.getWindow().getDecorView();

        // The shares sum to 100: 46.88 + 39.06 + 14.06 = 100.00, and the top labels repeat the
        // first row.
        assertEquals("[Antraknos 46.88%, Bercak Daun 39.06%, Karat Daun 14.06%]", rows(activity).toString());
        assertEquals("46.88%", text(root, R.id.textView2));
        assertEquals("Antraknos", text(root, R.id.textView3));
        assertTrue(activity.cursor1.isClosed() && activity.cursor2.isClosed() && activity.cursor3.isClosed());
    }

    @Test
    public void readsQuotedAndUnquotedSymptoms() {
        // The double-quoted item is the one symptom [Daun gugur", x], which matches nothing; the
        // other two items match G11 and G20.
        HasilActivity activity = start("'Bercak coklat pada buah',\"Daun gugur\"\", x\" ,  Tanaman mati  ");

        // Rounded shares 58.54 + 29.27 + 12.20 give 100.01, and the spaces around Tanaman mati are
        // expected not to block its match.
        assertEquals("[Antraknos 58.54%, Nametoda 29.27%, Jamur Upas 12.20%]", rows(activity).toString());
    }

    @Test
    public void missingExtraShowsNoRows() {
        HasilActivity activity = start(null);

        assertTrue(rows(activity).isEmpty());
        // The empty case still formats a percentage, and it comes out as NaN.
        assertEquals("NaN%", text(activity.getWindow().getDecorView(), R.id.textView2));
    }

    @Test
    public void upFinishesTheScreen() {
        HasilActivity activity = start(G2_G3_G4);
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertTrue(activity.isFinishing());
    }
}
