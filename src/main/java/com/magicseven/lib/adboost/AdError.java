/*
 * Holds a self-ad failure message, which getErrorMessage and toString both return unchanged, so
 * logging the error prints the text.
 */
package com.magicseven.lib.adboost;

/**
 * Why a self ad failed; its text is the message.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
