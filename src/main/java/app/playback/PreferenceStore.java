/*
 * Typed get, put and remove wrapper over a preferences store built from the global
 * JoysoundPlusApp.instance, keyed by PrefKey.name. The boolean and integer getters return null
 * when a key is absent, so callers can tell an unset key from a stored false or 0. Every write
 * opens its own editor and commits just that one key before returning.
 */
package app.playback;

import android.content.SharedPreferences;
import androidx.security.crypto.MasterKey;
import kotlin.jvm.internal.Intrinsics;
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp;

public final class PreferenceStore {

    public final SharedPreferences preferences;

    public PreferenceStore() {
        // JoysoundPlusApp.instance must already be set before this constructor runs, because the
        // store is built from it.
        JoysoundPlusApp application = JoysoundPlusApp.instance;
        Intrinsics.checkNotNull(application);
        MasterKey.Builder builder = new MasterKey.Builder(application);
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
        this.preferences = SecurePreferences.open(application, builder);
    }

    public final Boolean getBooleanValue(PrefKey key) {
        SharedPreferences sharedPreferences = this.preferences;
        String str = key.name;
        if (sharedPreferences.contains(str)) {
            // The default false is never handed back for a missing key, because contains is
            // checked first.
            return Boolean.valueOf(sharedPreferences.getBoolean(str, false));
        }
        return null;
    }

    public final void removeValue(PrefKey key) {
        SharedPreferences.Editor sharedPref = this.preferences.edit();
        sharedPref.remove(key.name);
        sharedPref.commit();
    }

    public final Integer getIntValue(PrefKey key) {
        SharedPreferences sharedPreferences = this.preferences;
        String str = key.name;
        if (sharedPreferences.contains(str)) {
            // Integer.MIN_VALUE is only the fallback argument; contains has already confirmed the
            // key, so the stored number is returned.
            return Integer.valueOf(sharedPreferences.getInt(str, Integer.MIN_VALUE));
        }
        return null;
    }

    public final void putIntValue(PrefKey key, int value) {
        SharedPreferences.Editor sharedPref = this.preferences.edit();
        sharedPref.putInt(key.name, value);
        sharedPref.commit();
    }

    public final void putStringValue(PrefKey key, String stringValue) {
        Intrinsics.checkNotNullParameter(stringValue, "stringValue");
        SharedPreferences.Editor sharedPref = this.preferences.edit();
        sharedPref.putString(key.name, stringValue);
        sharedPref.commit();
    }

    /**
     * Unlike the other writers, this returns the boolean from commit to its caller.
     */
    public final boolean putBooleanValue(PrefKey key, boolean value) {
        SharedPreferences.Editor sharedPref = this.preferences.edit();
        sharedPref.putBoolean(key.name, value);
        return sharedPref.commit();
    }

    public final String getStringValue(PrefKey key) {
        // There is no contains check here, unlike the boolean and int getters; a missing key
        // yields the null default directly.
        return this.preferences.getString(key.name, null);
    }
}
