/*
 * The two sources of the karaoke audio engine whose length KaraokePlayer.getDuration asks for: the
 * recorded take (OGG) and the accompaniment (WAV). The engine receives the ordinal.
 */
package karaoke

enum class SourceType {
    OGG,
    WAV,
}
