/*
 * The ranking board's own host activity, which the light scoring list's rules mark checks for (its
 * web view action then belongs to the board's graph). Nothing in the app starts it: the board opens
 * in MainActivity's graph (from the song detail's see-more and the score_ranking_board link).
 */
package jp.co.renbezo.karaokejoysound.ui.ranking.board

import androidx.appcompat.app.AppCompatActivity

class RankingBoardActivity : AppCompatActivity()
