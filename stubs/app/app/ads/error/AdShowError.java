/*
 * Stand-in for the Google Mobile Ads SDK's ad error, under the name the app's code gives it: the
 * error code and message of a load or show that failed; see com.google.android.gms.internal.ads.bs.
 */
package app.ads.error;

public final class AdShowError {
    public final int code;
    public final String message;

    public AdShowError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
