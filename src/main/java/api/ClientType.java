/*
 * The client flavour ApiFactory builds: COMMON gets AppHeaderInterceptor, MusicSearch (and any
 * other) gets JspHeaderInterceptor.
 */
package api;

public enum ClientType {
    COMMON,
    MusicSearch
}
