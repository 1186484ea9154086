/*
 * The error listener slot of KaraokePlayer; the player reports its errors through its
 * KaraokePlayerCallback instead, so the slot holds no listener.
 */
package karaoke

interface OnErrorListener
