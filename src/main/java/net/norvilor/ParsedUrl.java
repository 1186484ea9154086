/*
 * Copies a Builder into a host, an effective port and the full URL text, and supplies a hex
 * digit decoder. Equality and hashing rest on the URL text alone.
 */
package net.norvilor;

import okhttp3.HttpUrl.Builder;
public final class ParsedUrl {
    public final String host;
    public final int port;
    public final String url;

    public ParsedUrl(Builder urlBuilder) {
        this.host = urlBuilder.getHost$okhttp();
        int builderPort = urlBuilder.getPort$okhttp();
        // A builder port of -1 means no port was given. For example, https with no port yields
        // 443, and any scheme other than http or https yields -1.
        if (builderPort != -1) {
            this.port = builderPort;
        } else {
            // No explicit port: fall back to the scheme's default
            String scheme = urlBuilder.getScheme$okhttp();
            if (scheme.equals("http")) {
                this.port = 80;
            } else if (scheme.equals("https")) {
                this.port = 443;
            } else {
                this.port = -1;
            }
        }
        this.url = urlBuilder.toString();
    }

    /** Returns the value of a hexadecimal digit, or -1 if the character is not one. */
    public static int decodeHexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - 48;
        }
        if (c >= 'a' && c <= 'f') {
            // Subtracting 'W' (87) maps 'a' to 10, so 'c' gives 99 - 87 = 12. The uppercase branch
            // does the same with '7' (55), so 'C' also gives 12.
            return c - 'W';
        }
        if (c >= 'A' && c <= 'F') {
            return c - '7';
        }
        return -1;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof ParsedUrl) && ((ParsedUrl) obj).url.equals(this.url);
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        return this.url;
    }
}
