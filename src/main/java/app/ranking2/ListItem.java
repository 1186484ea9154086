/*
 * Describes a list entry by its view type, position and title text.
 */
package app.ranking2;

public interface ListItem {
    int getViewType();
    int getPosition();
    String getTitle();
}
