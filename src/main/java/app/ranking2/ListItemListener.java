/*
 * Is notified of a selected ListItem through one single method.
 */
package app.ranking2;

public interface ListItemListener {
    void onItemSelected(ListItem listItem);
}
