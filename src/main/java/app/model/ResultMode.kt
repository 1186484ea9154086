/*
 * Scoring result display: the simple score or the full analysis.
 */
package app.model

enum class ResultMode {
    SIMPLE,
    ANALYSIS,
}
