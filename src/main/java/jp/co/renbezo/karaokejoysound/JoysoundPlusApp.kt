/*
 * Application entry point that stores itself in a static instance and opens the encrypted
 * preferences. Only if that works on the first try does it build the app-wide repositories, Room
 * database, analytics, notification channel and playlist controller. An open that fails with
 * GeneralSecurityException or IOException triggers a recovery: it deletes the keystore master key
 * entry and every shared preferences file, then opens again. Each failure or recovery sets the
 * plain flag key_reinitialized, and once that flag is true onCreate skips all setup on this and
 * every later launch, leaving the lateinit properties unassigned.
 */
package jp.co.renbezo.karaokejoysound

import android.annotation.SuppressLint
import android.app.Application
import android.content.IntentFilter
import android.database.CursorWindow
import android.os.Build
import androidx.core.content.edit
import androidx.room.Room
import android.app.NotificationChannel
import androidx.security.crypto.MasterKey
import app.logging.AppLogging
import app.playback.SecurePreferences
import com.google.firebase.analytics.FirebaseAnalytics
import g.DeepLinkReceiver
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import jp.co.renbezo.karaokejoysound.db.AppDatabase
import jp.co.renbezo.karaokeplus.R
import app.remote.BonusTimeRepositoryImpl
import app.remote.ConfigRepository
import app.remote.RecordingRepository
import app.remote.RecordingSongRepository
import app.remote.ScoreRankingRepository
import app.remote.SongRepository
import app.remote.SongRemoteRepository
import app.remote.SubscriptionManager
import app.remote.SuggestRepository
import app.remote.ContentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.connection.BillingRepository
import app.network.BonusTimeApiHolder
import app.network.RankingApiHolder
import api.ApiServiceHolder
import api.BillingServiceHolder
import api.CdnServiceHolder
import api.HostSixServiceHolder
import api.MusicSearchAltServiceHolder
import api.UserServiceHolder
import app.playback.DeepLinkParams
import app.playback.PlaylistController
import ra.AppSettingsRepository

class JoysoundPlusApp : Application() {
    /**
     * Set by InteractionLaunchActivity just before it starts EntryActivity. It holds at most one
     * pending link, and a newer link replaces an older one.
     */
    var pendingDeepLinkParams: DeepLinkParams? = null
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings, and work
     * launched here runs on the main thread.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Registered in onCreate for headset and Bluetooth ACL broadcasts, and only on the full setup
     * path.
     */
    val deepLinkReceiver = DeepLinkReceiver(13, this)

    // 楽曲メタ情報repository
    lateinit var searchRepository: SongRepository
    /**
     * These lateinit repositories are assigned only by initRepositories, which onCreate calls only
     * when key_reinitialized is false. Reading one otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userRepository: ContentService
    lateinit var configRepository: ConfigRepository

    // 再生関連
    lateinit var playbackRepository: RecordingRepository
    lateinit var recordingSongRepository: RecordingSongRepository

    // ボーナスタイム
    lateinit var bonusTimeRepository: BonusTimeRepositoryImpl

    // スコアランキング
    lateinit var scoreRankingRepository: ScoreRankingRepository

    // その他
    lateinit var appSettingsRepository: AppSettingsRepository
    val appSettings = settings.AppSettingsManager()
    lateinit var billingRepository: SubscriptionManager

    companion object {
        private val TAG = JoysoundPlusApp::class.simpleName

        /**
         * instance holds the Application context. It is set first thing in onCreate, so it is
         * non-null for any activity or receiver created afterwards.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField var instance: JoysoundPlusApp? = null

        /**
         * Assigned only on the full setup path in onCreate, after initRepositories.
         */
        lateinit var database: AppDatabase
    }

    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Removes every preferences file under dataDir/shared_prefs by name: 'settings.xml' becomes
     * 'settings' before deleteSharedPreferences is called. listFiles returns null for a directory
     * it cannot list, and the ?. then skips the loop.
     */
    fun deleteSharedPreferencesFiles() {
        val sharedPrefsDir = File(applicationInfo.dataDir, "shared_prefs")
        if (sharedPrefsDir.exists()) {
            sharedPrefsDir.listFiles()?.forEach {
                val name = it.name
                deleteSharedPreferences(name.substringBeforeLast("."))
            }
        }
    }

    /**
     * Reads the flag from a separate plain preferences file, encrypted_prefs_alert, so it can be
     * read even when the encrypted store cannot be opened.
     */
    fun isKeyReinitialized(): Boolean {
        val alertPrefs = getSharedPreferences("encrypted_prefs_alert", MODE_PRIVATE)
        return alertPrefs.getBoolean("key_reinitialized", false)
    }

    /**
     * Order matters here. searchRepository must already be a SuggestRepository, because the cast
     * used to build recordingSongRepository relies on it, and playbackRepository must exist before
     * that step too.
     */
    fun initRepositories() {
        val cdnService = CdnServiceHolder.cdnService
        configRepository = ConfigRepository(cdnService)

        val musicSearchAltService = MusicSearchAltServiceHolder.musicSearchAltService
        val hostSixService = HostSixServiceHolder.hostSixService
        searchRepository = SuggestRepository(musicSearchAltService, hostSixService)

        val userService = UserServiceHolder.userService
        userRepository = SongRemoteRepository(userService, musicSearchAltService)

        val rankingApi = RankingApiHolder.rankingApi
        scoreRankingRepository = ScoreRankingRepository(rankingApi)

        val billingService = BillingServiceHolder.billingService
        // BillingRepository のシングルトンを取得（なければ生成）
        val billingLock = BillingRepository.lock
        // Double-checked creation: the unlocked read skips the lock when an instance already
        // exists, and the second read inside synchronized stops two threads from both creating
        // one.
        val billingRepo = BillingRepository.instance ?: synchronized(billingLock) {
            BillingRepository.instance ?: BillingRepository(this).also {
                BillingRepository.instance = it
            }
        }
        billingRepository = SubscriptionManager(billingService, billingRepo)

        val apiService = ApiServiceHolder.apiService
        playbackRepository = RecordingRepository(apiService, musicSearchAltService)
        recordingSongRepository = RecordingSongRepository(playbackRepository, searchRepository as SuggestRepository)

        val bonusTimeApi = BonusTimeApiHolder.bonusTimeApi
        bonusTimeRepository = BonusTimeRepositoryImpl(bonusTimeApi)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Once the flag is true nothing below runs, so a device where opening failed once stays in
        // the reduced state on every later start.
        if (!isKeyReinitialized()) {
            // EncryptedSharedPreferences の初期化
            try {
                val builder = MasterKey.Builder(this).apply {
                    setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                }

                SecurePreferences.open(this, builder)
            } catch (e: Exception) {
                when (e) {
                    is GeneralSecurityException, is IOException -> {
                        AppLogging.logError("encrypted preferences could not be opened", e)
                        // GeneralSecurityException や IOException だった場合、キーストア削除を試みる
                        try {
                            // load(null) must be called before the AndroidKeyStore can be queried
                            // or changed.
                            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
                                load(null)
                            }
                            // The preference files are deleted next, so the reopened store starts
                            // without data written under the old key.
                            keyStore.deleteEntry("_androidx_security_master_key_")

                            // SharedPreferencesの削除
                            deleteSharedPreferencesFiles()

                            // 再初期化
                            val builder = MasterKey.Builder(this).apply {
                                setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                            }
                            SecurePreferences.open(this, builder)

                            // 再初期化したことを記録
                            val alertPrefs = getSharedPreferences("encrypted_prefs_alert", MODE_PRIVATE)
                            // The flag is written after deleteSharedPreferencesFiles, because
                            // writing it earlier would let that deletion erase
                            // encrypted_prefs_alert as well.
                            alertPrefs.edit { putBoolean("key_reinitialized", true) }

                            AppLogging.log("encrypted preferences were re-created")
                        } catch (e: Exception) {
                            // 再初期化に失敗したことを記録
                            val alertPrefs = getSharedPreferences("encrypted_prefs_alert", MODE_PRIVATE)
                            alertPrefs.edit { putBoolean("key_reinitialized", true) }

                            AppLogging.logError("encrypted preferences could not be re-created", e)
                        }
                    }

                    else -> {
                        // 初期化に失敗したことを記録
                        val alertPrefs = getSharedPreferences("encrypted_prefs_alert", MODE_PRIVATE)
                        // Exceptions other than GeneralSecurityException and IOException get no
                        // recovery attempt, only the flag.
                        alertPrefs.edit { putBoolean("key_reinitialized", true) }

                        AppLogging.logError("encrypted preferences could not be opened", e)
                    }
                }
            }

            // Checked again because the catch blocks above may have just set the flag. Even a
            // successful recovery skips setup for this launch.
            if (isKeyReinitialized()) {
                // リポジトリは初期化しない
            } else {
                appSettingsRepository = AppSettingsRepository()
                initRepositories()
                database =
                    Room.databaseBuilder(applicationContext, AppDatabase::class.java, "joysound_db")
                        .build()
                firebaseAnalytics = FirebaseAnalytics.getInstance(this)

                // NotificationChannel 登録
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Notification channels exist only from Android O (API 26), so older versions
                    // skip this block.
                    val notificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as android.app.NotificationManager
                    val channel = NotificationChannel(
                        getString(R.string.notification_channel_id),
                        getString(R.string.notification_channel_name),
                        android.app.NotificationManager.IMPORTANCE_DEFAULT,
                    ).apply {
                        description = getString(R.string.notification_channel_description)
                    }
                    notificationManager.createNotificationChannel(channel)
                }

                // プレイリストマネージャー初期化
                val playlistLock = PlaylistController.lock
                val searchRepo = searchRepository
                // userRepository が初期化済みであることの確認
                userRepository
                // Same double-checked pattern as for BillingRepository, so an existing
                // PlaylistController is kept.
                if (PlaylistController.instance == null) {
                    synchronized(playlistLock) {
                        if (PlaylistController.instance == null) {
                            PlaylistController.instance = PlaylistController(searchRepo)
                        }
                    }
                }

                // headsetやBluetoothのイベントを受け取る
                val filter = IntentFilter().apply {
                    addAction("android.intent.action.HEADSET_PLUG")
                    addAction("android.bluetooth.device.action.ACL_CONNECTED")
                    addAction("android.bluetooth.device.action.ACL_DISCONNECTED")
                }
                registerReceiver(deepLinkReceiver, filter)

                // CursorWindow のサイズを拡張
                val field = CursorWindow::class.java.getDeclaredField("sCursorWindowSize")
                // Reflection on the private static field sCursorWindowSize: isAccessible lets the
                // write bypass private access, and a static field takes null as its receiver.
                field.isAccessible = true
                field[null] = 15728640
            }
        }
    }
}
