/*
 * Drives HasilActivity with the G2_G3_G4 symptoms and taps either a list row or the top panel. It
 * then builds DetailPenyakitActivity from the intent HasilActivity started and checks the disease
 * name, the start of the prevention text and the drawable shown.
 */
package com.lorleza.kopiku;

import static com.lorleza.kopiku.HasilActivityTest.G2_G3_G4;
import static com.lorleza.kopiku.HasilActivityTest.start;
import static com.lorleza.kopiku.HasilActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailPenyakitActivityTest {

    /**
     * Robolectric only records started activities, so this pops the recorded intent and runs the
     * detail screen through its lifecycle by hand.
     */
    static View openTapped(HasilActivity hasil) {
        DetailPenyakitActivity detail = Robolectric.buildActivity(DetailPenyakitActivity.class,
                shadowOf(hasil).getNextStartedActivity()).setup().get();
        return detail.getWindow().getDecorView();
    }

    static int image(View detail) {
        ImageView gambar = detail.findViewById(R.id.iv_gambar);
        // The shadow reports which resource id the drawable was made from, so a test can compare
        // it with R.drawable constants.
        return shadowOf(gambar.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowTapShowsThatDisease() {
        HasilActivity hasil = start(G2_G3_G4);
        ListView list = hasil.findViewById(R.id.lv_viewpenyakit);

        // Rows for G2_G3_G4 rank Antraknos, Bercak Daun, Karat Daun, so position 1 is Bercak Daun.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        View detail = openTapped(hasil);

        assertEquals("Bercak Daun", text(detail, R.id.tv_penyakit));
        assertTrue(text(detail, R.id.tv_pencegahan).startsWith("1. pengendalian penyakit ini"));
        assertEquals(R.drawable.bercakdaun, image(detail));
    }

    @Test
    public void topPanelTapShowsTheTopDisease() {
        HasilActivity hasil = start(G2_G3_G4);

        ((View) hasil.findViewById(R.id.textView3).getParent()).performClick();
        View detail = openTapped(hasil);

        assertEquals("Antraknos", text(detail, R.id.tv_penyakit));
        assertTrue(text(detail, R.id.tv_pencegahan).startsWith("1. Melakukan pemumukan."));
        assertEquals(R.drawable.antraknos, image(detail));
    }
}
