/*
 * The servers ApiFactory can build a client for. ApiFactory picks the base URL by ordinal: HOST1 is
 * ordinal 0 (the karaoke server), HOST3 ordinal 2 (music search), HOST6 ordinal 5 (suggest),
 * BILLING ordinal 9 and CDN the first ordinal past 9 (the config CDN).
 */
package api;

public enum ServerHost {
    HOST1,
    HOST2,
    HOST3,
    HOST4,
    HOST5,
    HOST6,
    HOST7,
    HOST8,
    HOST9,
    BILLING,
    CDN
}
