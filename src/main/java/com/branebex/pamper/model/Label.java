package com.branebex.pamper.model;

/** A line of text shown in a list, such as an address suggestion. */
public final class Label {
    /**
     * toString returns this as is, so it is the text a picked suggestion fills in.
     */
    public String value;

    public Label(String value) {
        this.value = value;
    }

    /** The text a picked suggestion puts in its AutoCompleteTextView. */
    @Override
    public String toString() {
        return value;
    }
}
