/*
 * Wraps two remote APIs behind ContentService: a user API, reached through callUserApi, for the
 * account, histories, favorites, rankings and score details, and a contents API, reached through
 * callContentsApi, that resolves song numbers into Song records. The account's id, uuid and PIN
 * are kept in PreferenceStore, written by registerUser, restoreUser, saveSharingPins and
 * updateUserPin and read back by getStoredUser. The history and favorite fetches make two passes:
 * they read the user API first, then send the song numbers from that reply to fetchSongInfos and
 * attach each Song by matching selSongNo. Many deletes and updates turn an ErrorResult whose HTTP
 * status is 2xx into a SuccessResult. Scoring and play successes also set dated Firebase user
 * properties.
 */
package app.remote

import api.MycenApi
import api.SearchService
import app.model.ApiResult
import app.model.ErrorCode
import app.model.ErrorResult
import app.model.ScoreGrade
import app.model.SuccessResult
import app.model.VibratoType
import app.playback.PrefKey
import app.playback.PreferenceStore
import app.base.BaseRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import java.net.HttpURLConnection
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.FavoriteSong
import jp.co.renbezo.karaokejoysound.entity.MDFavoriteSongs
import jp.co.renbezo.karaokejoysound.entity.MDSong
import jp.co.renbezo.karaokejoysound.entity.NoLinkContentsResponse
import jp.co.renbezo.karaokejoysound.entity.PitchHitInfo
import jp.co.renbezo.karaokejoysound.entity.PitchHitInfoConverter
import jp.co.renbezo.karaokejoysound.entity.ScoreDetail
import jp.co.renbezo.karaokejoysound.entity.ScoreDetailConverter
import jp.co.renbezo.karaokejoysound.entity.ServiceError
import jp.co.renbezo.karaokejoysound.entity.SharingPins
import jp.co.renbezo.karaokejoysound.entity.Song
import jp.co.renbezo.karaokejoysound.entity.SongScoreDetailHistory
import jp.co.renbezo.karaokejoysound.entity.SongScoreHistories
import jp.co.renbezo.karaokejoysound.entity.SongScoreHistoriesResponse
import jp.co.renbezo.karaokejoysound.entity.SongsPlayHistories
import jp.co.renbezo.karaokejoysound.entity.SongsPlayHistoriesResponse
import jp.co.renbezo.karaokejoysound.entity.User
import jp.co.renbezo.karaokejoysound.entity.VerifyFavoriteSongResponse
import jp.co.renbezo.karaokejoysound.service.mycen.params.AddFavoriteRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.AddSongsPlayHistoryRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.AddSongsScoreHistoryRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.AddVoiceRangeRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.JoinScoreRankingRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.UpdateNicknameRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.RestoreRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.UserCreateRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.UpdateSharingPinsRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.PutPlaylistRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.PutPlaylistSongRequestBody
import android.os.Build
import jp.co.renbezo.karaokejoysound.service.smacen.params.FetchContentsListRequestBody
import jp.co.renbezo.karaokejoysound.service.smacen.params.SelSongNoLinkReqListItem
import query.SongInfo
import app.user.UserInfo

/**
 * Both API objects come in through the constructor and are kept as public vals, so calls can be
 * routed to one server or the other.
 */
class SongRemoteRepository(userApiInterface: MycenApi, contentsApiInterface: SearchService) :
  BaseRepository(), ContentService {
  val userApi: MycenApi = userApiInterface
  val contentsApi: SearchService = contentsApiInterface

  /** Runs one user-API request for a caller outside the repository (the playlist service). */
  suspend fun <T> execute(apiCall: suspend () -> retrofit2.Response<T>): ApiResult = callUserApi(apiCall)

  /**
   * When the preference has never been written, the null from getBooleanValue falls back to true,
   * so the ranking is shown by default.
   */
  override fun getUserScoreRankingVisible(): Boolean {
    val store = PreferenceStore()
    return store.getBooleanValue(PrefKey.USER_SCORE_RANKING_VISIBLE) ?: true
  }
  /**
   * On success, the returned SharingPins replaces the stored user id and PIN. The stored uuid is
   * left unchanged. Errors are passed back without touching the store.
   */
  override suspend fun saveSharingPins(): ApiResult {
    val res = callUserApi { userApi.getSharingPins() }
    if (res is SuccessResult) {
      val data = res.data as SharingPins
      val store = PreferenceStore()
      store.putStringValue(PrefKey.USER_ID, data.userId)
      PreferenceStore().putStringValue(PrefKey.USER_PIN, data.pin)
    }
    return res
  }
  override suspend fun fetchSongScoreHistory(songId: String, userInfo: UserInfo, page: Int): ApiResult {
    return callUserApi { FetchPagedResults(this, songId, userInfo, page)() }
  }
  /**
   * Decodes the JSON string held in SongScoreDetailHistory.result into a ScoreDetail and wraps it
   * in an MDSong. When result is null or decodes to null, the MDSong still carries the song
   * number, date, score, score id and rank, with a null detail. Malformed JSON makes Moshi throw
   * instead of returning an ErrorResult.
   */
  override suspend fun fetchScoreDetail(scoreId: String, scoringSystem: Int): ApiResult {
    val data = callUserApi { userApi.getScoreDetail(scoreId, scoringSystem) }
    return when (data) {
      is SuccessResult -> {
        val d = data.data as SongScoreDetailHistory
        // the score detail is stored as a JSON string
        val historyDataJson: String? = d.result
        // A new Moshi instance and adapter are built on each call and reused nowhere else.
        val detailConverter: ScoreDetailConverter? = if (historyDataJson != null)
          Moshi.Builder().build().adapter(ScoreDetailConverter::class.java).fromJson(historyDataJson)
        else
          null
        val detailData: ScoreDetail?
        if (detailConverter != null)
          // Each converter field is copied by name into a ScoreDetail field. addSongsScoreHistory
          // does the reverse mapping, so renaming a pairing here must be matched there or scores
          // will not round-trip. The vibratoType integer is matched against VibratoType ordinals,
          // and `first` throws NoSuchElementException if no constant has that ordinal.
          detailData = ScoreDetail(ratio = detailConverter.ratio,
            difficulty = detailConverter.difficulty, orgPitchScore = detailConverter.orgPitchScore,
            orgStabilityScore = detailConverter.orgStabilityScore, orgIntonationScore = detailConverter.orgIntonationScore,
            orgLongtoneScore = detailConverter.orgLongtoneScore, orgVibratoScore = detailConverter.orgVibratoScore,
            karaokeScore = detailConverter.karaokeScore, anaPitchScore = detailConverter.anaPitchScore,
            anaStabilityScore = detailConverter.anaStabilityScore, anaIntonationScore = detailConverter.anaIntonationScore,
            anaLongtoneScore = detailConverter.anaLongtoneScore, anaTechCount = detailConverter.anaTechCount,
            kobCount = detailConverter.kobCount, shakuCount = detailConverter.shakuCount,
            rhythm = detailConverter.rhythm, vibratoCount = detailConverter.vibratoCount,
            comment1 = detailConverter.comment1, comment2 = detailConverter.comment2,
            vibratoType = VibratoType.values().first { type -> type.ordinal == detailConverter.vibratoType },
            vibratoDepth = detailConverter.vibratoDepth, vibratoSpeed = detailConverter.vibratoSpeed,
            sectionScore = detailConverter.sectionScore, notRating = detailConverter.notRating,
            voiceRangeMin = detailConverter.voiceRangeMin, voiceRangeMax = detailConverter.voiceRangeMax,
            pitchHitInfos = detailConverter.pitchHitInfos.map { PitchHitInfo(it.time.toUInt(), it.type, it.phrase, it.startTime.toUInt(), it.endTime.toUInt()) })
        else
          detailData = null
        // Play id, singings, medal and Song are not part of a score-detail reply, so they are null
        // here.
        val scoreDetail = MDSong(d.selSongNo, d.datetime, d.score, null, d.scoreId, null, detailData, d.rank, null, null)
        SuccessResult(scoreDetail)
      }
      is ErrorResult -> data
    }
  }
  /**
   * Returns a User only when id, uuid and PIN are all non-empty. If any one is missing or empty,
   * the result is null. registerUser relies on this to decide whether to call the server.
   */
  override fun getStoredUser(): User? {
    val store = PreferenceStore()
    val userId = store.getStringValue(PrefKey.USER_ID)
    val uuid = store.getStringValue(PrefKey.USER_UUID)
    val pin = store.getStringValue(PrefKey.USER_PIN)

    return if (!userId.isNullOrEmpty() && !uuid.isNullOrEmpty() && !pin.isNullOrEmpty()) User(userId, uuid, pin) else null
  }
  override suspend fun fetchMyCenterInfo(): ApiResult {
    return callUserApi { userApi.getVoiceRange() }
  }
  override suspend fun joinScoreRanking(join: Boolean): ApiResult {
    // The server takes an integer flag: 1 to join the ranking and 0 to leave it.
    val body = JoinScoreRankingRequestBody(if (join) 1 else 0)
    return callUserApi { userApi.joinScoreRanking(body) }
  }
  override suspend fun deleteSongPlayHistory(userId: String, selSongNo: Int): ApiResult {
    val result = callUserApi { userApi.updatePlaylist(PutPlaylistRequestBody(selSongNo, userId)) }
    // a 2xx status reported as an error (e.g. an empty body) counts as success
    if (result is ErrorResult)
      if (result.error.status?.toInt() in HttpURLConnection.HTTP_OK..299)
        return SuccessResult(Unit)
    return result
  }
  /**
   * A null status gives `null in range`, which is false, so the ErrorResult is returned unchanged.
   * The same holds for every other status check in this class.
   */
  override suspend fun deleteSongsScoreHistories(selSongNo: Int, scoreIds: List<String>): ApiResult {
    val result = callUserApi { userApi.updatePlaylistSong(selSongNo, PutPlaylistSongRequestBody(scoreIds)) }
    if (result is ErrorResult)
      if (result.error.status?.toInt() in HttpURLConnection.HTTP_OK..299)
        return SuccessResult(Unit)
    return result
  }
  override suspend fun fetchUserInfo(): ApiResult {
    return callUserApi { userApi.resetVoiceRange() }
  }
  /**
   * Only the id and PIN are saved on success, so getStoredUser returns a user afterwards only if a
   * uuid was stored earlier.
   */
  override suspend fun restoreUser(userId: String, pin: String): ApiResult {
    val result = callUserApi { userApi.sharePins(RestoreRequestBody(userId, pin)) }
    if (result is SuccessResult) {
      PreferenceStore().putStringValue(PrefKey.USER_ID, userId)
      PreferenceStore().putStringValue(PrefKey.USER_PIN, pin)
    } else if (result is ErrorResult) {
      // Any 4xx status, for example 401 or 404, becomes the single RESTORE_FAILED error. 5xx and
      // transport errors pass through as they are.
      if (result.error.status?.toInt() in HttpURLConnection.HTTP_BAD_REQUEST..499) {
        return ErrorResult(ServiceError.createError(ErrorCode.RESTORE_FAILED, null))
      }
    }
    return result
  }
  /**
   * A server total of zero or less returns an empty list that still carries the paging fields and
   * medal count, and skips the contents call. Otherwise every entry keeps its score fields and
   * gets the first Song whose selSongNo matches, or null if the contents lookup did not return
   * that song.
   */
  override suspend fun fetchSongScoreHistories(grade: ScoreGrade, songInfo: SongInfo, userInfo: UserInfo, page: Int): ApiResult {
    val data: ApiResult = callUserApi { userApi.getMedalScoreHistories(grade.name, songInfo.value, userInfo.value, page, 30) }
    val d = when (data) {
      is SuccessResult -> data.data as SongScoreHistoriesResponse
      is ErrorResult -> return data
    }
    val totalCount: Int = d.results
    if (totalCount <= 0) {
      return SuccessResult(
        SongScoreHistories(emptyList(), totalCount, d.page, d.pages, d.hasMore, d.medalCount))
    }
    // get list of selSongNo values
    val sequence_of_selSongNo: List<String> = d.data.map { it.selSongNo }
    // fetch song information from the server
    val songinfo_of_selSongNo: List<Song> = this.fetchSongInfos(sequence_of_selSongNo)
    val list_of_song: ArrayList<MDSong> = ArrayList()
    // iterate over d.data and construct an MDSong entry with the matching song information
    for (i in d.data) {
      // find first matching song information based on selSongNo
      val songinfo: Song? = songinfo_of_selSongNo.firstOrNull({ v -> v.selSongNo == i.selSongNo })
      list_of_song.add(MDSong(i.selSongNo, i.datetime, i.score, i.playId, i.scoreId, i.singings, null, i.rank, i.medal, songinfo))
    }
    return SuccessResult(
      SongScoreHistories(list_of_song.toList(), d.results, d.page, d.pages, d.hasMore, d.medalCount)
    )
  }
  /**
   * Only the ASCII space and U+3000 are removed. Tabs and other whitespace are sent as given.
   */
  override suspend fun updateNickname(name: String): ApiResult {
    // half-width and full-width spaces are removed
    var nrName = name.replace(" ", "")
    nrName = nrName.replace("\u3000", "")
    val body = UpdateNicknameRequestBody(nrName)
    val result = callUserApi { userApi.updateNickname(body) }
    if (result is ErrorResult) {
      // This server error code is mapped to NICKNAME_TABOO_WORD. Every other error, and any
      // success, is returned unchanged.
      if (result.error.code == "40301") {
        return ErrorResult(ServiceError.createError(ErrorCode.NICKNAME_TABOO_WORD, null))
      }
    }
    return result
  }
  override suspend fun deleteVoiceRange(selSongNo: Int): ApiResult {
    val result = callUserApi { userApi.resetVoiceRange() }
    if (result is ErrorResult)
      if (result.error.status?.toInt() in HttpURLConnection.HTTP_OK..299)
        return SuccessResult(Unit)
    return result
  }
  /**
   * The new PIN is saved locally both on a real success and on a 2xx status reported as an error.
   * In that second case Unit is returned instead of the server's data.
   */
  override suspend fun updateUserPin(pin: String): ApiResult {
    val result = callUserApi { userApi.updateSharingPins(UpdateSharingPinsRequestBody(pin)) }
    if (result is SuccessResult) {
      PreferenceStore().putStringValue(PrefKey.USER_PIN, pin)
    } else {
      if (result is ErrorResult) {
        if (result.error.status?.toInt() in HttpURLConnection.HTTP_OK..299) {
          PreferenceStore().putStringValue(PrefKey.USER_PIN, pin)
          return SuccessResult(Unit)
        }
      }
    }
    return result
  }
  /**
   * Returns null on error, so callers can tell "could not check" apart from "not registered"
   * (false).
   */
  override suspend fun verifyFavoriteSong(id: String): Boolean? {
    val result = callUserApi { userApi.verifyFavoriteSong(id) }
    return when (result) {
      is SuccessResult -> (result.data as VerifyFavoriteSongResponse).registered
      is ErrorResult -> null
    }
  }
  /**
   * Status 409 counts as success, so adding a song already in the favorites is harmless. The limit
   * check compares the HTTP status with FAVORITE_SONGS_EXCEEDED_THE_LIMIT.code and turns a match
   * into that typed error.
   */
  override suspend fun addFavoriteSong(groupArtistId: String, artistId: String, name: String): ApiResult {
    val body = AddFavoriteRequestBody(groupArtistId, artistId, name)
    val result = callUserApi { userApi.addFavoriteSong(body) }
    if (result is ErrorResult) {
      if (result.error.status?.toInt() in HttpURLConnection.HTTP_OK..299 || result.error.status?.toInt() == HttpURLConnection.HTTP_CONFLICT)
        return SuccessResult(Unit)
      if (result.error.status?.toInt() == ErrorCode.FAVORITE_SONGS_EXCEEDED_THE_LIMIT.code)
        return ErrorResult(ServiceError.createError(ErrorCode.FAVORITE_SONGS_EXCEEDED_THE_LIMIT, null))
    }
    return result
  }
  override suspend fun addSongsPlayHistory(selSongNo: String): ApiResult {
    val body = AddSongsPlayHistoryRequestBody(selSongNo)
    val result = callUserApi { userApi.addPlayHistory(body) }
    when (result) {
      is SuccessResult -> {
        // The date is formatted as yyyy-MM-dd in the device's default time zone, for example
        // 2024-03-07. It is set only after the server accepts the play.
        val dt = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        val analytics: FirebaseAnalytics = JoysoundPlusApp.instance!!.firebaseAnalytics
        analytics.setUserProperty("last_sing_date", dt)
      }
      is ErrorResult -> {
      }
    }
    return result
  }
  /**
   * The ScoreDetail is serialized to a JSON string and sent next to the plain score and rank, the
   * same format that fetchScoreDetail parses back.
   */
  override suspend fun addSongsScoreHistory(selSongNo: String, score: Float, rank: Int?, scoreDetail: ScoreDetail): ApiResult {
    val adapter = Moshi.Builder().build().adapter(ScoreDetailConverter::class.java)
    // Arguments are positional, so their order must follow ScoreDetailConverter's constructor.
    // vibratoType is sent as its ordinal, which is what fetchScoreDetail matches on
    // when reading.
    val jsonText = adapter.toJson(
      ScoreDetailConverter(
        scoreDetail.comment1, scoreDetail.comment2, scoreDetail.ratio, scoreDetail.difficulty, scoreDetail.orgPitchScore, scoreDetail.orgStabilityScore,

        scoreDetail.orgIntonationScore, scoreDetail.orgLongtoneScore, scoreDetail.orgVibratoScore, scoreDetail.karaokeScore,
        scoreDetail.anaPitchScore, scoreDetail.anaStabilityScore, scoreDetail.anaIntonationScore, scoreDetail.anaLongtoneScore,

        scoreDetail.anaTechCount, scoreDetail.kobCount, scoreDetail.shakuCount, scoreDetail.rhythm,
        scoreDetail.vibratoCount,
        scoreDetail.vibratoType.ordinal, scoreDetail.vibratoDepth, scoreDetail.vibratoSpeed,
        scoreDetail.sectionScore, scoreDetail.notRating, scoreDetail.voiceRangeMin, scoreDetail.voiceRangeMax,
        scoreDetail.pitchHitInfos.map({ v -> PitchHitInfoConverter(v.time.toInt(), v.type, v.phrase, v.startTime.toInt(), v.endTime.toInt()) })
      )
    )

    val body = AddSongsScoreHistoryRequestBody(
      selSongNo
      , score
      , rank
      , jsonText
    )
    val result = callUserApi { userApi.addScoreHistory(body) }
    when (result) {
      is SuccessResult -> {
        val fr: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val dt = fr.format(Date(System.currentTimeMillis()))
        val analytics: FirebaseAnalytics = JoysoundPlusApp.instance!!.firebaseAnalytics
        // Works like last_sing_date in addSongsPlayHistory, but under its own property name and
        // only after the score is saved.
        analytics.setUserProperty("last_scoring_date", dt)
      }
      is ErrorResult -> {
      }
    }
    return result
  }
  override suspend fun addVoiceRange(selSongNo: String, minVoiceRange: Int, maxVoiceRange: Int): ApiResult {
    val body = AddVoiceRangeRequestBody(
      selSongNo,
      minVoiceRange,
      maxVoiceRange)
    val result = callUserApi { userApi.addVoiceRange(body) }
    return result
  }
  /**
   * Already holding an id, uuid and PIN is enough to return the cached User without any network
   * call. Only a new registration writes all three keys.
   */
  override suspend fun registerUser(): ApiResult {
    val storedUser = getStoredUser()

    if (storedUser != null) {
      return SuccessResult(storedUser)
    }

    val result = callUserApi { userApi.createUser(UserCreateRequestBody(Build.MODEL)) }
    when (result) {
      is SuccessResult -> {
        val store = PreferenceStore()
        val user = result.data as User
        store.putStringValue(PrefKey.USER_ID, user.userId)
        store.putStringValue(PrefKey.USER_UUID, user.uuid)
        store.putStringValue(PrefKey.USER_PIN, user.pin)
      }
      is ErrorResult -> {
      }
    }
    return result
  }
  override suspend fun deleteFavoriteSong(selSongNo: String): ApiResult {
    val result = callUserApi { userApi.deleteFavoriteSong(selSongNo) }
    if (result is ErrorResult) {
      // Status 404 counts as success, so removing a favorite that is already gone does not fail.
      if (result.error.status?.toInt() in HttpURLConnection.HTTP_OK..299 || result.error.status?.toInt() == HttpURLConnection.HTTP_NOT_FOUND) {
        return SuccessResult(Unit)
      }
    }
    return result
  }
  override suspend fun deleteSongsPlayHistory(selSongNo: Int): ApiResult {
    val result = callUserApi { userApi.deletePlaylist(selSongNo) }
    if (result is ErrorResult)
      if (result.error.status?.toInt() in HttpURLConnection.HTTP_OK..299)
        return SuccessResult(Unit)
    return result
  }
  override suspend fun deleteScoreRankingEntry(songId: Int, table: Int): ApiResult {
    val result = callUserApi { userApi.deletePlaylistSong(songId, table) }
    if (result is ErrorResult) {
      if (result.error.status?.toInt() in HttpURLConnection.HTTP_OK..299)
        return SuccessResult(Unit)
    }
    return result
  }
  override suspend fun deleteSongsScoreHistory(selSongNo: String, scoreId: Int): ApiResult {
    val result = callUserApi { userApi.deletePlayHistory(selSongNo, scoreId) }
    if (result is ErrorResult)
      if (result.error.status?.toInt() in HttpURLConnection.HTTP_OK..299)
        return SuccessResult(Unit)
    return result
  }
  override suspend fun deleteSongScoreHistory(selSongNo: String, scoreId: Int): ApiResult {
    val result = callUserApi { userApi.deleteScoreHistory(selSongNo, scoreId) }
    if (result is ErrorResult)
      if (result.error.status?.toInt() in HttpURLConnection.HTTP_OK..299)
        return SuccessResult(Unit)
    return result
  }
  /**
   * Returns a List<FavoriteSong>, not the raw MDFavoriteSongs. A favorite whose song is not found
   * by the contents lookup keeps its selSongNo with a null Song. An empty favorites reply skips
   * the contents call and returns an empty list.
   */
  override suspend fun fetchFavoriteSongs(): ApiResult {
    val res = callUserApi { userApi.getFavoriteSongs() }
    if (res is SuccessResult) {
      val music = res.data as MDFavoriteSongs
      if (music.results > 0) {
        val details = this.fetchSongInfos(music.data.map { it.selSongNo })
        val song: ArrayList<FavoriteSong> = ArrayList()
        for (item in music.data) {
          val selSongNo = item.selSongNo
          song.add(FavoriteSong(selSongNo, details.firstOrNull({ it2 ->
            it2.selSongNo == selSongNo
          })))
        }
        return SuccessResult(song.toList())
      }
    } else if (res is ErrorResult) {
      return res
    }
    return SuccessResult(emptyList<FavoriteSong>())
  }
  /**
   * Never fails as a whole. Each batch's ErrorResult is skipped, so songs from failed batches are
   * missing from the result. Order follows the contents replies, not the input.
   */
  override suspend fun fetchSongInfos(selSongNos: List<String>): List<Song> {
    val fetchList: ArrayList<SelSongNoLinkReqListItem> = ArrayList()
    val apiRequestBodies: ArrayList<String> = ArrayList()
    val contentsList: ArrayList<ApiResult> = ArrayList()
    val songList: ArrayList<Song> = ArrayList()
    val adapter = Moshi.Builder().build().adapter(FetchContentsListRequestBody::class.java)
    // songs are requested in batches of 20; the last batch is always sent
    selSongNos.forEachIndexed { index, code ->
      val idx = index + 1
      // Positions count from 1, and the 20th, 40th and so on get 0, which closes a batch. For 45
      // numbers, this gives bodies of 20, 20 and 5. For 40 numbers, a third body with an empty
      // list is sent. An empty input sends one empty body.
      val reqListNo = idx % 20
      fetchList.add(SelSongNoLinkReqListItem(
        seq = reqListNo.toString(),
        selSongNo = code)
      )
      if (reqListNo == 0) {
        apiRequestBodies.add(adapter.toJson(FetchContentsListRequestBody(fetchList.toList())))
        // The list is copied before it is cleared, so the JSON already built is unaffected.
        fetchList.clear()
      }
    }
    apiRequestBodies.add(adapter.toJson(FetchContentsListRequestBody(fetchList.toList())))
    // Batches are sent one after another, in order.
    for (body in apiRequestBodies) {
      contentsList.add(callContentsApi { contentsApi.getNoLinkContents(body, "selSongNo", 0, 1) })
    }
    contentsList.map({ songInfo: ApiResult ->
      when (songInfo) {
        is SuccessResult -> {
          val response = songInfo.data as NoLinkContentsResponse
          // Only the first Song of each returned request entry is kept. Entries with an empty list
          // add nothing.
          songList.addAll(response.list.mapNotNull({ reqList ->
            reqList.list.firstOrNull()
          }))
        }
        is ErrorResult -> Unit
      }
    })
    return songList.toList()
  }
  /**
   * Follows the same two-pass flow as fetchSongScoreHistories. Play entries have no score fields,
   * so score, score id, singings, detail, rank and medal are null in each MDSong.
   */
  override suspend fun fetchSongsPlayHistories(page: Int): ApiResult {
    val data: ApiResult = callUserApi { userApi.getPlayHistories(page, 30) }

    val d = when (data) {
      is SuccessResult -> data.data as SongsPlayHistoriesResponse
      is ErrorResult -> return data
    }
    val totalCount: Int = d.results
    if (totalCount <= 0) {
      return SuccessResult(
        SongsPlayHistories(emptyList(), totalCount, d.page, d.pages, d.hasMore)
      )
    }
    // get list of selSongNo values
    val sequence_of_selSongNo: List<String> = d.data.map { it.selSongNo }
    // fetch song information from the server
    val songinfo_of_selSongNo: List<Song> = this.fetchSongInfos(sequence_of_selSongNo)
    val list_of_song: ArrayList<MDSong> = ArrayList()
    // iterate over d.data and construct an MDSong entry with the matching song information
    for (i in d.data) {
      // find first matching song information based on selSongNo
      val songinfo: Song? = songinfo_of_selSongNo.firstOrNull({ v -> v.selSongNo == i.selSongNo })
      list_of_song.add(MDSong(i.selSongNo, i.datetime, null, i.playId, null, null, null, null, null, songinfo))
    }
    return SuccessResult(
      SongsPlayHistories(list_of_song.toList(), d.results, d.page, d.pages, d.hasMore)
    )
  }
  override suspend fun fetchUserProfile(): ApiResult {
    return callUserApi { userApi.getScoreRankingProfile() }
  }
}
