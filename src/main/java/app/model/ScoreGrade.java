/*
 * Lists the score grades, each bound to a lowercase name through Moshi's @Json.
 */
package app.model;

public enum ScoreGrade {

    /**
     * 全部
     */
    @com.squareup.moshi.Json(name = "all")
    ALL,

    /**
     * 彩虹
     */
    @com.squareup.moshi.Json(name = "rainbow")
    RAINBOW,

    /**
     * 金银铜
     */
    @com.squareup.moshi.Json(name = "gold")
    GOLD,

    @com.squareup.moshi.Json(name = "silver")
    SILVER,

    @com.squareup.moshi.Json(name = "bronze")
    BRONZE,

    /**
     * 无称号
     */
    @com.squareup.moshi.Json(name = "none")
    NONE,

    ;

    /**
     * Shared instance through which gradeFor is reached. gradeFor never returns ALL.
     */
    public static final ScoreGradeCompanion Companion = new ScoreGradeCompanion();

    public static ScoreGrade fromScore(float score) {
        return ScoreGradeCompanion.gradeFor(score);
    }
}
