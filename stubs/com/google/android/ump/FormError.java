// Stand-in for the UMP (consent SDK) FormError. No consent service, no network; the stand-in
// forms never fail, so no instance is made.
package com.google.android.ump;

public class FormError {
    private final int errorCode;

    public FormError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
