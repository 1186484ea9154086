/*
 * Result that the data migration screen leaves for the entry screen when it closes.
 */
package app.datamigration

enum class MigrationEvent {
    FINISH_MIGRATION,
}
