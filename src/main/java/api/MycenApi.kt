/*
 * Declares a Retrofit interface for per-user records under a /v1 prefix, where the HTTP verb picks
 * the action: GET reads, POST creates, PUT updates and DELETE removes. Unlike the other services
 * here, writes send a typed @Body object serialized by the configured converter, while identifiers
 * fill path segments and sorting and paging go in query parameters. Calls typed Response<Unit>
 * report success only through the HTTP status, so callers must check isSuccessful themselves.
 * Favourites, playlists and score history each pair a list GET with create and delete calls on the
 * same resource path.
 */
package api

import jp.co.renbezo.karaokejoysound.entity.MDFavoriteSongs
import jp.co.renbezo.karaokejoysound.entity.MDPlaylist
import jp.co.renbezo.karaokejoysound.entity.MDPlaylistSong
import jp.co.renbezo.karaokejoysound.entity.ScoreRankingProfile
import jp.co.renbezo.karaokejoysound.entity.SharingPins
import jp.co.renbezo.karaokejoysound.entity.SongScoreDetailHistory
import jp.co.renbezo.karaokejoysound.entity.SongScoreEachHistories
import jp.co.renbezo.karaokejoysound.entity.SongScoreHistoriesResponse
import jp.co.renbezo.karaokejoysound.entity.SongsPlayHistoriesResponse
import jp.co.renbezo.karaokejoysound.entity.User
import jp.co.renbezo.karaokejoysound.entity.VerifyFavoriteSongResponse
import jp.co.renbezo.karaokejoysound.entity.VoiceRange
import jp.co.renbezo.karaokejoysound.service.mycen.params.AddFavoriteRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.AddSongsPlayHistoryRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.AddSongsScoreHistoryRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.AddVoiceRangeRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.JoinScoreRankingRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.PostPlaylistRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.PostPlaylistSongRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.PutPlaylistRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.PutPlaylistSongRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.RestoreRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.UpdateNicknameRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.UpdateSharingPinsRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.UserCreateRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MycenApi {
  // お気に入り曲

  @GET("/v1/favorite_songs")
  suspend fun getFavoriteSongs(): Response<MDFavoriteSongs>

  /**
   * The song to add goes inside the body object, not the path; only the status code comes back.
   */
  @POST("/v1/favorite_songs")
  suspend fun addFavoriteSong(
    @Body body: AddFavoriteRequestBody
  ): Response<Unit>

  /**
   * Reads the verify sub-resource of one song, whose number fills the {selSongNo} segment.
   */
  @GET("/v1/favorite_songs/{selSongNo}/verify")
  suspend fun verifyFavoriteSong(
    @Path("selSongNo") selSongNo: String
  ): Response<VerifyFavoriteSongResponse>

  /**
   * Removes by song number in the path, matching the key used by verifyFavoriteSong.
   */
  @DELETE("/v1/favorite_songs/{selSongNo}")
  suspend fun deleteFavoriteSong(
    @Path("selSongNo") selSongNo: String
  ): Response<Unit>

  // 声域

  @POST("/v1/users/voice_range")
  suspend fun addVoiceRange(
    @Body body: AddVoiceRangeRequestBody
  ): Response<Unit>

  /**
   * Reads the stored range that the body-based POST above writes.
   */
  @GET("/v1/users/voice_range")
  suspend fun getVoiceRange(): Response<VoiceRange>

  /**
   * Reset is a PUT with no body and, unlike the other PUTs in this interface, parses a VoiceRange
   * from the reply.
   */
  @PUT("/v1/users/voice_range/reset")
  suspend fun resetVoiceRange(): Response<VoiceRange>

  // スコアランキング

  @GET("/v1/users/profile")
  suspend fun getScoreRankingProfile(): Response<ScoreRankingProfile>

  /**
   * The new nickname travels in the body; only the status is returned.
   */
  @PUT("/v1/users/nickname")
  suspend fun updateNickname(
    @Body body: UpdateNicknameRequestBody
  ): Response<Unit>

  /**
   * Sends the join choice as a body to the participating_in_ranking path.
   */
  @PUT("/v1/users/participating_in_ranking")
  suspend fun joinScoreRanking(
    @Body body: JoinScoreRankingRequestBody
  ): Response<Unit>

  // マイプレイリスト

  @GET("/v1/playlists")
  suspend fun getPlaylists(
    @Query("sort_by") sort: String
  ): Response<List<MDPlaylist>>

  /**
   * Playlist ids are Ints here and in every playlist path below, while song keys are Strings.
   */
  @GET("/v1/playlists/{playlistId}")
  suspend fun getPlaylist(
    @Path("playlistId") playlistId: Int
  ): Response<MDPlaylist>

  /**
   * Returns the created MDPlaylist so the caller receives whatever the server filled in.
   */
  @POST("/v1/playlists")
  suspend fun createPlaylist(
    @Body body: PostPlaylistRequestBody
  ): Response<MDPlaylist>

  /**
   * Unlike getPlaylist, the path carries no playlist id; the request is described entirely by the
   * body object.
   */
  @PUT("/v1/playlists")
  suspend fun updatePlaylist(
    @Body body: PutPlaylistRequestBody
  ): Response<Unit>

  /**
   * A PUT with no body that only touches the played_at sub-resource of one playlist.
   */
  @PUT("/v1/playlists/{playlistId}/played_at")
  suspend fun updatePlaylistPlayedAt(
    @Path("playlistId") playlistId: Int
  ): Response<Unit>

  /**
   * Deletes one playlist by its Int id.
   */
  @DELETE("/v1/playlists/{playlistId}")
  suspend fun deletePlaylist(
    @Path("playlistId") playlistId: Int
  ): Response<Unit>

  // マイプレイリスト楽曲

  @GET("/v1/playlist_songs/{playlistId}")
  suspend fun getPlaylistSongs(
    @Path("playlistId") playlistId: Int
  ): Response<List<MDPlaylistSong>>

  /**
   * Returns the created MDPlaylistSong parsed from the reply.
   */
  @POST("/v1/playlist_songs")
  suspend fun createPlaylistSong(
    @Body body: PostPlaylistSongRequestBody
  ): Response<MDPlaylistSong>

  /**
   * Combines a playlist id in the path with a body, so the target list and the change travel
   * separately.
   */
  @PUT("/v1/playlist_songs/{playlistId}")
  suspend fun updatePlaylistSong(
    @Path("playlistId") playlistId: Int,
    @Body body: PutPlaylistSongRequestBody
  ): Response<Unit>

  /**
   * Both ids are required; the song entry is addressed within its playlist.
   */
  @DELETE("/v1/playlist_songs/{playlistId}/{playlistSongId}")
  suspend fun deletePlaylistSong(
    @Path("playlistId") playlistId: Int,
    @Path("playlistSongId") playlistSongId: Int
  ): Response<Unit>

  /**
   * Returns the created User parsed from the reply.
   */
  @POST("/v1/users")
  suspend fun createUser(
    @Body body: UserCreateRequestBody
  ): Response<User>

  /**
   * Reads the current sharing PINs with no parameters.
   */
  @GET("/v1/sharing_pins")
  suspend fun getSharingPins(): Response<SharingPins>

  /**
   * Posts a RestoreRequestBody to the share sub-path and expects only a status.
   */
  @POST("/v1/sharing_pins/share")
  suspend fun sharePins(
    @Body body: RestoreRequestBody
  ): Response<Unit>

  /**
   * Replaces sharing PINs with a PUT carrying UpdateSharingPinsRequestBody.
   */
  @PUT("/v1/sharing_pins")
  suspend fun updateSharingPins(
    @Body body: UpdateSharingPinsRequestBody
  ): Response<Unit>

  // 再生履歴

  @GET("/v1/play_histories")
  suspend fun getPlayHistories(
    @Query("page") page: Int,
    @Query("limit") limit: Int
  ): Response<SongsPlayHistoriesResponse>

  /**
   * Adds one play record from the body; the list GET above pages it with page and limit.
   */
  @POST("/v1/play_histories")
  suspend fun addPlayHistory(
    @Body body: AddSongsPlayHistoryRequestBody
  ): Response<Unit>

  /**
   * Needs both the song number and the Int play id, since one song can have several play records.
   */
  @DELETE("/v1/play_histories/{selSongNo}/{playId}")
  suspend fun deletePlayHistory(
    @Path("selSongNo") selSongNo: String,
    @Path("playId") playId: Int
  ): Response<Unit>

  // スコア履歴

  @GET("/v1/score_histories/medal")
  suspend fun getMedalScoreHistories(
    @Query("medal") medal: String,
    @Query("sort_by") sort: String,
    @Query("order") order: String,
    @Query("page") page: Int,
    @Query("limit") limit: Int
  ): Response<SongScoreHistoriesResponse>

  /**
   * The Kotlin argument order is sent under the query name sort, with page and limit for paging.
   */
  @GET("/v1/score_histories/{selSongNo}")
  suspend fun getScoreHistories(
    @Path("selSongNo") selSongNo: String,
    @Query("sort") order: String,
    @Query("page") page: Int,
    @Query("limit") limit: Int
  ): Response<SongScoreEachHistories>

  /**
   * Addresses one score by song number plus Int score id; the trailing comma after scoreId is
   * allowed by Kotlin.
   */
  @GET("/v1/score_histories/{selSongNo}/{scoreId}")
  suspend fun getScoreDetail(
    @Path("selSongNo") selSongNo: String,
    @Path("scoreId") scoreId: Int,
  ): Response<SongScoreDetailHistory>

  /**
   * Unlike addPlayHistory, this returns the stored SongScoreDetailHistory parsed from the reply.
   */
  @POST("/v1/score_histories")
  suspend fun addScoreHistory(
    @Body body: AddSongsScoreHistoryRequestBody
  ): Response<SongScoreDetailHistory>

  /**
   * Uses the same song and score id pair as getScoreDetail.
   */
  @DELETE("/v1/score_histories/{selSongNo}/{scoreId}")
  suspend fun deleteScoreHistory(
    @Path("selSongNo") selSongNo: String,
    @Path("scoreId") scoreId: Int
  ): Response<Unit>
}
