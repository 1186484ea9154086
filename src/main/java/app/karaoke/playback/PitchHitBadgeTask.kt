/*
 * Branch 8 of the merged jp.co.obvovan.rex.components.DispatchRunnable, moved into a class of its
 * own (DispatchRunnable calls it there): a phrase's pitch hit while a song is sung with scoring
 * (KaraokeFragmentObserver 4, the view model's vibratoLiveData) shows the karaoke screen's badge
 * with the judgement's image and its count, until PostToHandlerTask hides it again.
 */
package app.karaoke.playback

import android.os.Handler
import android.os.Looper
import android.view.View
import app.ranking.RankingInfo
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PitchHitBadgeTask(private val target: KaraokeFragment, private val payload: PitchHitInfoWithCount) : Runnable {
    override fun run() {
                val karaokeFragment = target
                val pitchHitInfoWithCount = payload
                val binding: RankingInfo =
                    karaokeFragment.binding.pitchHitLayout
                if (null != karaokeFragment.pitchHitJob) {
                    // Any earlier badge job is cancelled first, so a job started for an older hit
                    // cannot act on the badge shown now.
                    karaokeFragment.pitchHitJob!!.cancel()
                }
                binding.root.visibility = View.VISIBLE
                // Both count and pitchHitInfo are unwrapped with !!, so the payload must carry
                // both or this branch throws.
                binding.title.text = pitchHitInfoWithCount.count!!.toString()
                val pitchHitInfo = pitchHitInfoWithCount.pitchHitInfo!!
                // 判定の種類（列挙の順番）ごとに表示位置と画像を切り替える
                when (pitchHitInfo.type.ordinal) {
                    // The ordinal picks the layout: 3 and 2 use a vertical text offset of 8dp, 1
                    // uses 6dp and 0 uses 4dp, all with -2dp horizontally, and each uses a
                    // different interval_match image. Other ordinals leave the previous image and
                    // position in place.
                    3 -> {
                        karaokeFragment.adjustTextPosition(
                            binding.title,
                            null,
                            karaokeFragment.dpToPx(-2.0f).toFloat(),
                            karaokeFragment.dpToPx(8.0f).toFloat(),
                            null
                        )
                        binding.close.setImageResource(R.drawable.interval_match01)
                    }
                    2 -> {
                        karaokeFragment.adjustTextPosition(
                            binding.title,
                            null,
                            karaokeFragment.dpToPx(-2.0f).toFloat(),
                            karaokeFragment.dpToPx(8.0f).toFloat(),
                            null
                        )
                        binding.close.setImageResource(R.drawable.interval_match02)
                    }
                    1 -> {
                        karaokeFragment.adjustTextPosition(
                            binding.title,
                            null,
                            karaokeFragment.dpToPx(-2.0f).toFloat(),
                            karaokeFragment.dpToPx(6.0f).toFloat(),
                            null
                        )
                        binding.close.setImageResource(R.drawable.interval_match03)
                    }
                    0 -> {
                        karaokeFragment.adjustTextPosition(
                            binding.title,
                            null,
                            karaokeFragment.dpToPx(-2.0f).toFloat(),
                            karaokeFragment.dpToPx(4.0f).toFloat(),
                            null
                        )
                        binding.close.setImageResource(R.drawable.interval_match04)
                    }
                }
                // A main-looper Handler is created so the launched task can post its view work
                // back to the UI thread.
                val uiHandler = Handler(Looper.getMainLooper())
                // The new job is kept in pitchHitJob, so the next hit can cancel it at the top of
                // this branch.
                karaokeFragment.pitchHitJob = GlobalScope.launch {
                    PostToHandlerTask(uiHandler, binding, KaraokeFragment.PITCH_HIT_MILLIS).run(this)
                }
    }
}
