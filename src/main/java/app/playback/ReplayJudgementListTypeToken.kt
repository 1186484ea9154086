/*
 * Gson token that keeps the List<ReplayJudgementInfo> element type for deserialization.
 */
package app.playback

import com.google.gson.reflect.TypeToken
import jp.co.renbezo.karaokejoysound.entity.ReplayJudgementInfo

class ReplayJudgementListTypeToken : TypeToken<List<ReplayJudgementInfo>>()
