/*
 * The notes of one grading section on the piano roll: those of the main criteria and those of the
 * sub criteria.
 */
package elrivik

import jp.co.obvovan.rex.karaoke.Mora

data class ElriVikSection(val main: List<Mora>, val sub: List<Mora>)
