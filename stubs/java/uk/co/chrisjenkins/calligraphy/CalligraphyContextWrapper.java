// Stand-in for Calligraphy's CalligraphyContextWrapper (shrunk name c.a.a.a.b_2): the context each screen wraps its
// base context in; the screens set their font themselves, so it passes everything through.
package c.a.a.a;

import android.content.Context;
import android.content.ContextWrapper;

public class b_2 extends ContextWrapper {

    public b_2(Context base) {
        super(base);
    }
}
