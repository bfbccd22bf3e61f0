// Stand-in for Calligraphy's CalligraphyContextWrapper (uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper): the
// context each screen wraps its base context in; the screens set their font themselves, so it passes everything
// through.
package uk.co.chrisjenkins.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;

public class CalligraphyContextWrapper extends ContextWrapper {

    public CalligraphyContextWrapper(Context base) {
        super(base);
    }
}
