/*
 * Vibrato grade of a score, stored as ScoreDetail.vibratoType ("vibrato_type"). The karaoke screen
 * maps the grader's vibrato classification to TYPE0 (not detected) through TYPE9 in the
 * classification's declaration order; stored histories are matched back by ordinal.
 */
package app.model

enum class VibratoType {
    TYPE0,
    TYPE1,
    TYPE2,
    TYPE3,
    TYPE4,
    TYPE5,
    TYPE6,
    TYPE7,
    TYPE8,
    TYPE9,
}
