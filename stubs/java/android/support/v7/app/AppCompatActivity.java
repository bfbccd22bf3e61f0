// Stand-in for the support library's AppCompatActivity (shrunk name android.support.v7.a.o): the base of every
// screen, on the framework Activity. The screen's toolbar becomes the framework action bar.
package android.support.v7.a;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

public class o extends Activity {

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public q c() {
        return new q(this);
    }

    // Up (the toolbar's arrow) goes to the screen's getParentActivityIntent().
    @Override
    public boolean onNavigateUp() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent == null) {
            return false;
        }
        startActivity(upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        return true;
    }
}
