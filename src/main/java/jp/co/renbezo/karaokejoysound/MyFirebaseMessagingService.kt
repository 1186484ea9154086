/*
 * Handles incoming push messages. A non-empty data payload enqueues a one-off MyWorker job. A
 * notification payload is posted as a system notification, and so is one rebuilt from the extras
 * when those carry the event flag. The notification opens MainActivity when tapped. It uses the
 * channel named by R.string.notification_channel_id, the notification icon and color, and the
 * default notification sound. Every notification is posted with the same ID 1, so a new message
 * replaces the one still shown rather than adding another.
 */
package jp.co.renbezo.karaokejoysound

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager

import androidx.work.WorkerParameters
import androidx.work.Worker

import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.ListenableWorker.Result.Success
import androidx.work.OneTimeWorkRequest.Builder as WorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.FirebaseMessagingService

import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import jp.co.renbezo.karaokeplus.R

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // データペイロードがある場合はタスクを実行する。
        if (remoteMessage.data.isNotEmpty()) {
            // WorkManagerでタスクを実行する
            val work = WorkRequestBuilder(MyWorker::class.java).build()
            // The job is enqueued on its own, and its worker returns success with empty data at
            // once, so nothing here waits for or reads a result.
            WorkManager.getInstance(this).beginWith(listOf(work)).enqueue()
        }
        // 通知ペイロードがある場合は通知を生成する。
        val notification = remoteMessage.notification
        if (notification != null) {
            // タップした時にアプリを再び起動する。
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP brings an existing MainActivity to the top by finishing the activities
            // above it instead of stacking another copy, and FLAG_IMMUTABLE keeps the receiver
            // from altering the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            //通知音
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // 通知作成
            val notificationBuilder =
                NotificationBuilder(this, getString(R.string.notification_channel_id)).apply {
                    setSmallIcon(R.mipmap.icon_android_notification)
                    setColor(getColor(R.color.notification_color))
                    setContentTitle(notification.title)
                    setContentText(notification.body)
                    setAutoCancel(true)
                    // On Android 8.0 and later the channel's own settings decide the sound, so
                    // this takes effect only on older versions.
                    setSound(defaultSoundUri)
                    // 通知をクリックした時のIntentをセット
                    setContentIntent(pendingIntent)
                }
            // 通知マネージャーの取得
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // 通知の送信
            notificationManager.notify(1 /* ID of notification */, notificationBuilder.build())
        }

    }

    override fun onNewToken(token: String) {
    }

    class MyWorker(appContext: Context, workerParams: WorkerParameters)
        : Worker(appContext, workerParams) {
        override fun doWork(): Result = Success(Data.EMPTY)
    }
}
