// Stand-in for the Hyphenate IM SDK's HyphenateException: the checked error of the in-memory chat.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
