/*
 * Where sound is played: the built-in speaker, wired headphones or a Bluetooth headset.
 * EarphoneStatusDialog picks its text and illustration by ordinal in this order.
 */
package app.audio

enum class AudioOutputType {
    BUILT_IN_SPEAKER,
    HEADPHONES,
    BLUETOOTH
}
