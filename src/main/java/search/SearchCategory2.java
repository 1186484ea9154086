/*
 * The tables of the search result cache (database SearchResult), one per result tab: each is
 * named for its category and has the cache's columns.
 */
package search;

import java.util.List;

import app.karaoke.model.ScreenTable;
import app.playback.NamedItemProvider;

public enum SearchCategory2 implements NamedItemProvider {
    ALL(SearchCategory.ALL),
    SONG(SearchCategory.SONG),
    ARTIST(SearchCategory.ARTIST),
    TIE_UP(SearchCategory.TIE_UP);

    public final SearchCategory category;

    SearchCategory2(SearchCategory category) {
        this.category = category;
    }

    @Override
    public String getName() {
        return "SearchResult_" + name();
    }

    @Override
    public List getItems() {
        return new ScreenTable(getName()).getItems();
    }
}
