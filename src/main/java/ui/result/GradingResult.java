/*
 * Holds grading output as two public arrays, numeric scores and GradingSection entries, both null
 * until assigned.
 */
package ui.result;

import jp.co.obvovan.rex.karaoke.GradingSection;

public final class GradingResult {
    public Double[] scores;

    public GradingSection[] sections;
}
