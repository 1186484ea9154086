/*
 * The new-song charts' own host activity, which a new-song row's tap checks for (its detail
 * action then belongs to that activity's graph). Nothing in the app starts it: the new-song charts
 * open in MainActivity's graph.
 */
package jp.co.renbezo.karaokejoysound.ui.search.home.zennezo

import androidx.appcompat.app.AppCompatActivity

class SearchZenneZoActivity : AppCompatActivity()
