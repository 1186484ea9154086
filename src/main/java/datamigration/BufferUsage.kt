/*
 * The data migration screen's state: waiting for the start button, moving the data, or done.
 */
package datamigration

enum class BufferUsage {
    READY,
    LOADING,
    COMPLETE,
}
