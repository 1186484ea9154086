package jp.co.renbezo.karaokejoysound.entity

import java.io.Serializable
import jp.co.renbezo.karaokejoysound.ui.karaoke.gles.entity.JudgementInfo

//リプレイ用の判定情報と時刻
data class ReplayJudgementInfo (
    var judgementInfo : JudgementInfo,
    var time: UInt
):Serializable
