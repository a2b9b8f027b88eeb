// Stand-in for Facebook Audience Network (com.facebook.ads): not served from a registry; no ad is ever served, a load reports "No fill".
package com.facebook.ads;

/**
 * Why an ad did not load.
 */
public class AdError {

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
