/*
 * Branch 16 of the merged app.tasks.DispatchRunnable, moved into a class of its own
 * (DispatchRunnable calls it there): a second after the score result found a new medal
 * (ScoreResultCallback's grade kind, the view model's medal), the medal animation shows it and,
 * with the result sound on, its sound plays.
 */
package app.tasks

import android.app.Activity
import android.app.Application
import app.karaoke.playback.ScoreResultFragment
import app.karaoke.playback.ScoreViewModel
import app.logger.Log2
import app.model.ScoreGrade
import app.prefs.AppSettings
import com.google.android.gms.internal.ads.z50
import java.util.Objects
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.karaoke.view.MedalAnimView
import jp.co.renbezo.karaokeplus.R

class MedalShowTask(private val receiver: ScoreResultFragment, private val argument: ScoreGrade?, private val context: ScoreGrade) : Runnable {
    override fun run() {
                val context0: ScoreResultFragment = receiver
                // The grade in argument is only passed to Objects.toString, and the grade in
                // context picks the medal and sound.
                val fragment: ScoreGrade? = argument
                val clickListener: ScoreGrade = context
                // Nothing happens once the fragment is no longer attached to an activity.
                val activity: Activity? = context0.getActivity()
                if (activity != null) {
                    Objects.toString(fragment)
                    Log2.debug(*arrayOfNulls<Any>(0))
                    // Each listed grade maps to a drawable and an index from 0 to 3, such as GOLD
                    // to img_medal02_gold and 2; any other grade takes img_medal00_none and 4.
                    val drawableAndSoundPair = when (clickListener) {
                        ScoreGrade.BRONZE -> Pair(
                            R.drawable.img_medal04_bronze,
                            0
                        )
                        ScoreGrade.SILVER -> Pair(
                            R.drawable.img_medal03_silver,
                            1
                        )
                        ScoreGrade.GOLD -> Pair(R.drawable.img_medal02_gold, 2)
                        ScoreGrade.RAINBOW -> Pair(
                            R.drawable.img_medal01_rainbow,
                            3
                        )
                        else -> Pair(R.drawable.img_medal00_none, 4)
                    }
                    // This index, for example 2 for GOLD, is what the medal renderer's show call
                    // receives.
                    val soundIndex: Int = drawableAndSoundPair.second
                    ((context0.binding.l as z50).k as MedalAnimView).renderer.show(soundIndex, true)
                    val appHelperFactory: Application = activity.getApplication()
                    val kaesubitem =
                        (if (appHelperFactory is JoysoundPlusApp) appHelperFactory as JoysoundPlusApp else null)
                    // The sound plays only when the application is the app's own application class
                    // and sound is enabled.
                    if (kaesubitem != null) {
                        if (AppSettings.isResultSoundEnabled()) {
                            val viewmodel: ScoreViewModel = context0.scoreViewModel
                            clickListener.toString()
                            Log2.debug()
                            // A grade without a loaded sound id plays nothing; otherwise the sound
                            // plays once at full volume on both channels, with priority 0, no loop
                            // and normal rate.
                            val soundId: Int? = viewmodel.soundIds.get(clickListener)
                            if (soundId != null) {
                                viewmodel.soundPool?.play(soundId, 1F, 1F, 0, 0, 1F)
                            }
                        }
                    }
                }
    }
}
