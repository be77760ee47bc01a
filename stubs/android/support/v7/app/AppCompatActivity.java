// Stand-in for the support library's AppCompatActivity (com.android.support:appcompat-v7), which is
// served only as an AAR that Maven puts on no class path. It is a plain Activity whose support
// action bar is the platform action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
