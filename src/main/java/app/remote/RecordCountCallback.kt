/*
 * The record-count side of ResultCallback, written from that caller: it names the type and adds
 * nothing to RecordingCallback, whose onResult carries the count.
 */
package app.remote

interface RecordCountCallback
