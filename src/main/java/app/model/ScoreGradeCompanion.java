/*
 * Maps a score to a ScoreGrade with lower bounds checked from the highest down: 95, 90, 85 and 70.
 * For example, 89.9 fails the 90 check but passes 85, so it gets SILVER.
 */
package app.model;

public final class ScoreGradeCompanion {

    public static ScoreGrade gradeFor(float score) {
        double value = score;
        if (value >= 95.0) {
            return ScoreGrade.RAINBOW;
        } else if (value >= 90.0) {
            return ScoreGrade.GOLD;
        } else if (value >= 85.0) {
            return ScoreGrade.SILVER;
        } else if (value >= 70.0) {
            return ScoreGrade.BRONZE;
        } else {
            // Anything below 70 ends here, and so does NaN, because NaN fails every comparison.
            return ScoreGrade.NONE;
        }
    }
}
