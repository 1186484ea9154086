/*
 * Turns values observed on a playlist song screen into view updates. Each instance handles one
 * kind of value. The kind passed to the constructor picks the branch of invoke. Load events go to
 * onStateChanged and boolean toggles go to onToggled. Repeat mode, navigation events, customer
 * type, bonus expiry, the song list and the playlist item are handled inline. Almost every branch
 * reads the fragment's binding with !!, so values must only arrive while the fragment's view
 * exists, and the setting branches store the new value through PreferenceStore after calling
 * reload.
 */
package playlist.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import playlist.ui.PlaylistSongFragmentActions
import app.logger.Log2
import app.entry.LoadEvent
import app.karaoke.model.CustomerType
import app.karaoke.model.ServiceError2
import app.model.ErrorState
import app.model.NavEvent
import app.model.PlanType
import app.model.ProgressState
import app.model.RepeatMode
import androidx.navigation.fragment.NavHostFragment
import app.playback.PlaylistController
import app.playback.PreferenceStore
import app.playback.PrefKey
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import app.history.PlayHistoryHelper
import app.playlist.AdConfirmDialog
import app.playlist.FreeLimitDialogFragment
import app.util.StorageErrorDialog
import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry
import ra.AppSettingsRepository
import java.util.Objects
import jp.co.renbezo.karaokejoysound.MainActivity
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.launch

/**
 * プレイリストのデータを表示します.
 */
class PlaylistSongObserver(
  val fragment: PlaylistSongFragment,
  val kind: Int,
) : Function1<Any?, Unit> {

  /**
   * Maps a load event to a small branch index through a lookup table chosen by kind, then updates
   * the progress indicator, the progress layout and the two action buttons. Kinds 5 and 6 drive
   * the busy display, kind 9 handles a song deletion result, and any other kind (10 from invoke)
   * handles a playlist deletion result.
   */
  fun onStateChanged(state: LoadEvent?) {
    val playlistFragment = fragment
    when (kind) {
      // Index 1 shows the progress indicator with both buttons disabled, 2 shows the progress
      // layout instead, and 3 restores the idle screen; -1 from a null state, or any other index,
      // leaves the view untouched.
      5 -> {
        Objects.toString(state)
        Log2.log(*arrayOf<Any?>())
        // Branch index of the state, -1 when there is no state
        val i = if (state != null) PlaylistStateSwitchMap.`$SwitchMap$app$entry$LoadEvent`[state.ordinal] else -1
        if (i == 1) {
          playlistFragment.progress.setShown(true)
          playlistFragment.binding!!.apply {
            progressLayout.visibility = View.GONE
            playAllButton.isEnabled = false
            addSongButton.isEnabled = false
          }
        } else if (i == 2) {
          playlistFragment.binding!!.apply {
            progressLayout.visibility = View.VISIBLE
            playAllButton.isEnabled = false
            addSongButton.isEnabled = false
          }
          playlistFragment.progress.setShown(false)
        } else if (i == 3) {
          playlistFragment.progress.setShown(false)
          playlistFragment.binding!!.apply {
            progressLayout.visibility = View.GONE
            playAllButton.isEnabled = true
            addSongButton.isEnabled = true
          }
        }
      }

      // Same three screen states as kind 5, but read through another table with indices 2 and 3
      // swapped: here 2 re-enables the buttons and 3 shows the progress layout.
      6 -> {
        val i = if (state != null) ListStateSwitchMap.`$SwitchMap$app$entry$LoadEvent`[state.ordinal] else -1
        if (i == 1) {
          playlistFragment.progress.setShown(true)
          playlistFragment.binding!!.apply {
            progressLayout.visibility = View.GONE
            playAllButton.isEnabled = false
            addSongButton.isEnabled = false
          }
        } else if (i == 2) {
          playlistFragment.progress.setShown(false)
          playlistFragment.binding!!.apply {
            progressLayout.visibility = View.GONE
            playAllButton.isEnabled = true
            addSongButton.isEnabled = true
          }
        } else if (i == 3) {
          playlistFragment.binding!!.apply {
            progressLayout.visibility = View.VISIBLE
            playAllButton.isEnabled = false
            addSongButton.isEnabled = false
          }
          playlistFragment.progress.setShown(false)
        }
      }

      9 -> {
        val i = if (state != null) ResultStateSwitchMap.`$SwitchMap$app$entry$LoadEvent`[state.ordinal] else -1
        when (i) {
          1 -> {
            // Uses the id of the currently loaded playlist, so kind 8 must have set _playlistItem
            // before this result arrives; the playlist is loaded again (loadPage).
            playlistFragment.songViewModel.loadPage(playlistFragment._playlistItem.id)
          }

          2 -> {
            val safeContext2 = playlistFragment.requireContext()
            val string = playlistFragment.getString(R.string.playlist_error_delete_playlist_song)
            Toast.makeText(safeContext2, string, Toast.LENGTH_SHORT).show()
          }
        }
      }

      else -> {
        val i = if (state != null) StatusStateSwitchMap.`$SwitchMap$app$entry$LoadEvent`[state.ordinal] else -1
        when (i) {
          1 -> {
            // Index 1 leaves the screen by popping the navigation back stack, while index 2 stays
            // and shows a short toast.
            NavHostFragment.findNavController(playlistFragment).popBackStack()
          }

          2 -> {
            val safeContext2 = playlistFragment.requireContext()
            val string = playlistFragment.getString(R.string.playlist_error_delete_playlist)
            Toast.makeText(safeContext2, string, Toast.LENGTH_SHORT).show()
          }
        }
      }
    }
  }

  /**
   * Applies a boolean setting to the toggle controls; the value is force-unwrapped, so a null
   * emission throws before the view changes.
   */
  fun onToggled(value: Boolean?) {
    when (kind) {
      0 -> {
        val binding = fragment.binding!!
        // Shuffle swaps the button icon, reloads the fragment and then stores the choice under
        // PLAYLIST_SHUFFLE.
        val isShuffle = value!!
        binding.shuffleButton.setImageResource(
          when (isShuffle) {
            true -> R.drawable.icon_playlist_shuffle_on
            false -> R.drawable.icon_playlist_shuffle_off
          }
        )
        PlaylistSongFragment.reload(fragment)
        PreferenceStore().putBooleanValue(PrefKey.PLAYLIST_SHUFFLE, isShuffle)
      }

      // Kinds 11 and 12 only recolour the shuffle and repeat labels (primary when on, dark_46 when
      // off) and store nothing.
      11 -> {
        fragment.binding!!.apply {
          val isShuffle = value!!
          shuffleLabel.setTextColor(
            if (isShuffle) fragment.resources.getColor(R.color.primary, null) else fragment.resources.getColor(R.color.dark_46, null)
          )
        }
      }

      12 -> {
        fragment.binding!!.apply {
          val isRepeat = value!!
          repeatLabel.setTextColor(
            if (isRepeat) fragment.resources.getColor(R.color.primary, null) else fragment.resources.getColor(R.color.dark_46, null)
          )
        }
      }

      else -> {
        val playlistFragment = fragment
        playlistFragment.binding!!.apply {
          val isContinuous = value!!
          val color = if (isContinuous) {
            playlistFragment.resources.getColor(R.color.primary, null)
          } else {
            playlistFragment.resources.getColor(R.color.dark_46, null)
          }
          continuousLabel.setTextColor(color)
          // Turning continuous play off greys and disables the repeat and shuffle buttons and
          // forces repeat mode to OFF and isScoring to false in the view model. Turning it on
          // clears the tint so the buttons' own colours return, but leaves repeat mode and scoring
          // as they are.
          if (!isContinuous) {
            val safeContext = playlistFragment.requireContext()
            repeatButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(safeContext, R.color.gray_64))
            val safeContext2 = playlistFragment.requireContext()
            shuffleButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(safeContext2, R.color.gray_64))
            repeatButton.isEnabled = false
            shuffleButton.isEnabled = false
            val viewModel = playlistFragment.songViewModel
            viewModel.repeatMode.value = RepeatMode.OFF
            viewModel.isScoring.value = false
          } else {
            repeatButton.imageTintList = null
            shuffleButton.imageTintList = null
            repeatButton.isEnabled = true
            shuffleButton.isEnabled = true
          }
          PlaylistSongFragment.reload(playlistFragment)
          PreferenceStore().putBooleanValue(PrefKey.PLAYLIST_CONTINUOUS, isContinuous)
        }
      }
    }
  }

  /**
   * Dispatches the observed value by kind; the cast in each branch must match what the observed
   * source emits for that kind, or a ClassCastException is thrown.
   */
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> onToggled(p1 as Boolean?)

      1 -> {
        val repeatMode = p1 as RepeatMode?
        val binding = fragment.binding!!
        // Null maps to -1 and shares the off icon with index 1; an index outside -1 to 3 throws
        // before anything is stored.
        val i = if (repeatMode != null) RepeatModeSwitchMap.`$SwitchMap$app$model$RepeatMode`[repeatMode.ordinal] else -1
        binding.repeatButton.setImageResource(
          when (i) {
            -1, 1 -> R.drawable.icon_playlist_repeat_off
            2 -> R.drawable.icon_playlist_repeat_on
            3 -> R.drawable.icon_playlist_repeat_one
            else -> throw NoWhenBranchMatchedException()
          }
        )
        PlaylistSongFragment.reload(fragment)
        // The preference holds the enum ordinal, so reading it back depends on RepeatMode's
        // declaration order.
        PreferenceStore().putIntValue(PrefKey.PLAYLIST_REPEAT, repeatMode!!.ordinal)
      }

      2 -> {
        when (val navEvent = p1 as NavEvent?) {
          // The unset event starts playback. On the free plan with no active bonus time, the first
          // song's number is added to play history first, so songList must not be empty. The
          // controller then gets the current songs and settings, all read with !! and so required
          // to be loaded, and startPlayback receives a callback bound to the binding.
          ProgressState.unset -> {
            if (fragment.songViewModel.playType == PlanType.FREE) {
              val bonusTimeExpiry = fragment.songViewModel.bonusTime.value as BonusTimeExpiry?
              if (bonusTimeExpiry == null || !bonusTimeExpiry.isActive()) {
                val firstItem = fragment.songList.first() as PlaylistSongItem
                PlayHistoryHelper.addPlayHistory(firstItem.selSongNo)
              }
            }
            val playlistFragment = fragment
            val binding = playlistFragment.binding!!
            val sharedInstance = PlaylistController.instance!!
            val songs2 = playlistFragment.songViewModel.searchKeyword.value!! as List<PlaylistSongItem>
            val scoringEnabled = playlistFragment.songViewModel.scoringEnabled.value!! as Boolean
            val repeatEnabled = playlistFragment.songViewModel.repeatEnabled.value!! as Boolean
            val isScoringView = playlistFragment.songViewModel.isScoringView.value!! as Boolean
            val repeatModeView = playlistFragment.songViewModel.repeatModeView.value!! as RepeatMode
            sharedInstance.setPlaylist(songs2, scoringEnabled, repeatEnabled, true, isScoringView, repeatModeView, null)
            val safeString = playlistFragment.lifecycleScope
            val context = playlistFragment.requireContext()
            PlaylistSongFragment.reload(playlistFragment)
            val d = AppSettingsRepository().getBluetoothLatencyValue()
            val playType = playlistFragment.songViewModel.playType
            val bonusTimeExpiry2 = playlistFragment.songViewModel.bonusTime.value as BonusTimeExpiry?
            // A missing bonus time counts as inactive.
            val isActive = if (bonusTimeExpiry2 == null) false else bonusTimeExpiry2.isActive()
            val playbackRate = playlistFragment.songViewModel.playbackRate.value as Float?
            val playbackOffset = playlistFragment.songViewModel.playbackOffset
            sharedInstance.startPlayback(safeString, context, d, playType, isActive, playbackRate, playbackOffset, PlaylistKaraokeStarter(binding, playlistFragment))
          }

          // Each dialog state first switches the host to mode 4; the safe cast means a host that
          // is not MainActivity just skips the mode change.
          ProgressState.paused -> {
            val it = fragment.activity
            (it as? MainActivity)?.setMode(4)
            // Each button gets its own PlaylistSongFragmentActions, numbered 0 to 2 here and 3 to 4
            // for the loading dialog.
            AdConfirmDialog.showThreeChoiceDialog(fragment.requireActivity(), PlaylistSongFragmentActions(fragment, 0), PlaylistSongFragmentActions(fragment, 1), PlaylistSongFragmentActions(fragment, 2))
          }

          ProgressState.retrying -> {
            val it = fragment.activity
            (it as? MainActivity)?.setMode(4)
            StorageErrorDialog.show(fragment.requireActivity(), fragment.requireContext())
          }

          ProgressState.loading -> {
            val it = fragment.activity
            (it as? MainActivity)?.setMode(4)
            FreeLimitDialogFragment.showTwoChoiceDialog(fragment.requireActivity(), PlaylistSongFragmentActions(fragment, 3), PlaylistSongFragmentActions(fragment, 4))
          }

          ProgressState.finished -> {
            val it = fragment.activity
            (it as? MainActivity)?.setMode(4)
            AdConfirmDialog.showAdCancelDialog(fragment.requireContext())
          }

          ProgressState.idle -> {
            val it = fragment.activity
            (it as? MainActivity)?.setMode(4)
            AdConfirmDialog.showAdNotLoadedDialog(fragment.requireContext())
          }

          // Refreshing, cancelled and any unlisted event leave the screen unchanged.
          ProgressState.refreshing -> {}
          ProgressState.cancelled -> {}
          is ErrorState -> {
            val it = fragment.activity
            (it as? MainActivity)?.setMode(4)
            // The error's message and type are wrapped in a ServiceError2 and shown as a toast.
            ServiceError2(navEvent.error.message, navEvent.error.type).showToast(fragment.requireContext())
          }

          else -> {}
        }
      }

      3 -> {
        val customerType = p1 as CustomerType?
        val i = if (customerType != null) LicenseSwitchMap.`$SwitchMap$app$karaoke$model$LicenseType`[customerType.ordinal] else -1
        // Customer types mapped to 1 or 2 refresh the bonus time display; any other type, or null,
        // hides it.
        when (i) {
          1, 2 -> {
            PlaylistSongFragment.refreshBonusTime(fragment)
          }

          else -> {
            fragment.bonusTime.hide()
          }
        }
      }

      4 -> {
        // A non-null expiry is shown as the bonus time, and null hides it.
        val expiry = p1 as Long?
        if (expiry != null) {
          fragment.bonusTime.show(expiry)
        } else {
          fragment.bonusTime.hide()
        }
      }

      5 -> onStateChanged(p1 as LoadEvent?)

      6 -> onStateChanged(p1 as LoadEvent?)

      7 -> {
        // Refills the fragment's list in place, redraws the whole recycler and updates the count
        // text, so three songs show as 3曲; an empty list disables the play icon and shows its
        // disabled image.
        val songs = p1 as List<PlaylistSongItem>?
        fragment.songList.clear()
        fragment.songList.addAll(songs!!)
        fragment.binding!!.apply {
          songRecycler.adapter?.notifyDataSetChanged()
          countText.text = String.format("%s曲", fragment.songList.size)
          if (songs.isEmpty()) {
            playIcon.isEnabled = false
            playIcon.setImageResource(R.drawable.icon_playlist_play_disable)
          } else {
            playIcon.isEnabled = true
            playIcon.setImageResource(R.drawable.icon_playlist_play)
          }
        }
        fragment.showJackets(fragment.songList)
      }

      8 -> {
        val playlist = p1 as PlaylistItem
        // The playlist is stored on the fragment before loading so later deletion results (kind 9)
        // read this id; pendingStatus is set to REQUESTING before FetchDetailUpdater loads its songs in the view
        // model scope.
        fragment._playlistItem = playlist
        fragment.binding!!.apply {
          titleText.text = fragment._playlistItem.name
        }
        val viewModel = fragment.songViewModel
        viewModel.pendingStatus.value = LoadEvent.REQUESTING
        viewModel.viewModelScope.launch {
          viewModel.FetchDetailUpdater(playlist.id)
        }
      }

      // Kinds 9 and 10 reach different branches of onStateChanged, which switches on kind again.
      9 -> onStateChanged(p1 as LoadEvent?)

      10 -> onStateChanged(p1 as LoadEvent?)

      // Kinds 11, 12 and every unlisted kind go to onToggled, where unlisted kinds land in the
      // continuous play branch.
      11 -> onToggled(p1 as Boolean?)

      12 -> onToggled(p1 as Boolean?)

      else -> onToggled(p1 as Boolean?)
    }
  }
}
