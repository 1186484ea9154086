/*
 * Lists the score grades, each bound to a lowercase name through ue.j_2.
 */
package app.model;

public enum ScoreGrade {

    /**
     * 全部
     */
    @ue.j_2(name = "all")
    ALL,

    /**
     * 彩虹
     */
    @ue.j_2(name = "rainbow")
    RAINBOW,

    /**
     * 金银铜
     */
    @ue.j_2(name = "gold")
    GOLD,

    @ue.j_2(name = "silver")
    SILVER,

    @ue.j_2(name = "bronze")
    BRONZE,

    /**
     * 无称号
     */
    @ue.j_2(name = "none")
    NONE,

    ;

    /**
     * Shared instance through which gradeFor is reached. gradeFor never returns ALL.
     */
    public static final ScoreGradeCompanion Companion = new ScoreGradeCompanion();
}
