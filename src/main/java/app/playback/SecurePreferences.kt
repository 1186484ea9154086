/*
 * Opens the app's encrypted preferences file with the master key that the given builder makes (the
 * key is created in the Android keystore on first use): key names are encrypted with
 * AES256-SIV and values with AES256-GCM. The store fails with GeneralSecurityException or
 * IOException when its key set cannot be read, which JoysoundPlusApp handles at start.
 */
package app.playback

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object SecurePreferences {

    private const val FILE_NAME = "encrypted_prefs"

    @JvmStatic
    fun open(context: Context, masterKey: MasterKey.Builder): SharedPreferences =
        EncryptedSharedPreferences.create(
            context,
            FILE_NAME,
            masterKey.build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )

    /** The same file with the AES256-GCM master key that the app's own callers build. */
    @JvmStatic
    fun open(context: Context): SharedPreferences =
        open(context, MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM))
}
