/*
 * What a tap on a row of a MixedListAdapter does, given the row's position.
 */
package app.ranking2;

public interface NameClickListener {
    void onNameClick(int position);
}
