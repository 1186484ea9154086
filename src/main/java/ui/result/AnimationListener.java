/*
 * Marks what a PentagonView2 reports to when its star animation has run its course. The view
 * itself calls no method on it: it casts the listener to the type that holds the result screen.
 */
package ui.result;

public interface AnimationListener {
}
