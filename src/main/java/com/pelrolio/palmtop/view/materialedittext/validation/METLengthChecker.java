package com.pelrolio.palmtop.view.materialedittext.validation;

/**
 * Interface to implement in order to check lengths of input text.
 */
public abstract class METLengthChecker {
    /**
     * Subclasses decide how the given text is counted for length checks.
     */
    public abstract int getLength(final CharSequence text);
}
