/*
 * ScreenDataStore subclass that keeps search results in a store named SearchResult. The table it
 * uses is the SearchCategory2 entry whose category matches the one given at construction.
 * getEntries lists every SearchCategory2 value, and prepareSchema adds no setup of its own.
 */
package search;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import app.karaoke.model.ScreenDataStore;
import app.playback.NamedItemProvider;

public final class SearchResultSource extends ScreenDataStore {
    public final SearchCategory category;

    public SearchResultSource(SearchCategory searchCategory) {
        this.category = searchCategory;
    }

    @Override // app.karaoke.model.ScreenDataStore
    public String getDbName() {
        return "SearchResult";
    }

    @Override // app.karaoke.model.ScreenDataStore
    public NamedItemProvider getTable() {
        SearchCategory category = this.category;
        // A null category is not caught by the constructor; it fails here, on the first table
        // lookup.
        Intrinsics.checkNotNullParameter(category, "category");
        // Picks the table entry whose category matches this source.
        SearchCategory2 table = null;
        for (SearchCategory2 candidate : SearchCategory2.values()) {
            if (candidate.category == category) {
                table = candidate;
                break;
            }
        }
        // If no SearchCategory2 entry carries this category, checkNotNull throws. If several
        // entries do, the first in declaration order wins because the loop breaks on the first
        // match.
        Intrinsics.checkNotNull(table);
        return table;
    }

    @Override // app.karaoke.model.ScreenDataStore
    public void prepareSchema() {
    }

    @Override // app.karaoke.model.ScreenDataStore
    public List getEntries() {
        return ArraysKt.toList(SearchCategory2.values());
    }
}
