/*
 * The view model base of the karaoke session and playlist screens: a ViewModel built with the
 * SavedStateHandle of its owner, which it keeps for its subclasses.
 */
package app.lockstate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

open class BaseViewModel(val handle: SavedStateHandle) : ViewModel()
