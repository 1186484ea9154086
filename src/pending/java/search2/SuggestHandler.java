/*
 * Wraps a SearchSuggestListener in a final field for the suggest adapter to carry.
 */
package search2;

/**
 * サジェストハンドラ.
 */
public final class SuggestHandler {
    public final SearchSuggestListener listener;

    public SuggestHandler(SearchSuggestListener listener) {
        this.listener = listener;
    }
}
