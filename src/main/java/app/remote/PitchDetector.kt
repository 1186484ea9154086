/*
 * The karaoke contents repository the scoring screen holds: it keeps the ContentsInfoService
 * (GetFME, ContentsInfo) that its requests, e.g. UploadScoreRecord, call through.
 */
package app.remote

import api.ContentsInfoService
import app.base.BaseRepository

class PitchDetector(val contentsApi: ContentsInfoService) : BaseRepository()
