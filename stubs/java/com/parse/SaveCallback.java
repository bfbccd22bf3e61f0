// Stand-in for Parse's SaveCallback (com.parse.SaveCallback).
package com.parse;

public interface SaveCallback {
    // exception is null when the save succeeded
    void done(ParseException exception);
}
