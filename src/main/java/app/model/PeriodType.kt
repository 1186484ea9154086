/*
 * Period of a song's score ranking; term is the value of the ranking API's "term" parameter.
 */
package app.model

enum class PeriodType(val term: String) {
    WEEKLY("weekly"),
    MONTHLY("monthly"),
}
