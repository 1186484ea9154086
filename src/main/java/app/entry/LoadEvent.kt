/*
 * State of a load or update request observed through LiveData. The order matters: the generated
 * switch maps read REQUESTING as ordinal 1, SUCCESS as 2 and ERROR as 3. READY tells the entry
 * screen that its flow may run.
 */
package app.entry

enum class LoadEvent {
    NONE,
    REQUESTING,
    SUCCESS,
    ERROR,
    READY,
}
