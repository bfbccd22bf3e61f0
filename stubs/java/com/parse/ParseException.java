// Stand-in for Parse's ParseException (com.parse.ParseException).
package com.parse;

public class ParseException extends Exception {

    /**
     * Carries no error code here, unlike Parse's, whose constructor takes one with the message.
     */
    public ParseException(String message) {
        super(message);
    }
}
