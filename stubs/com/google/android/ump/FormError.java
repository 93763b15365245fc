// Stand-in for Google's User Messaging Platform (UMP consent SDK), which the registry doesn't serve:
// an error of a consent update or form.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
