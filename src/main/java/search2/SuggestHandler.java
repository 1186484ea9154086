/*
 * Wraps the SearchSuggestFragment in a final field for the suggest adapter to carry.
 */
package search2;

/**
 * サジェストハンドラ.
 */
public final class SuggestHandler {
    public final SearchSuggestFragment listener;

    public SuggestHandler(SearchSuggestFragment listener) {
        this.listener = listener;
    }
}
