/*
 * Click listener shared by the list adapters, with the action picked by the id fixed at
 * construction; owner and arg are cast to the types that id expects. Id 0 is a song row of
 * SongListAdapter (owner the row's holder, arg the adapter): the row's song goes to the adapter's
 * SongClickListener. Id 23 is a banner of BannerListAdapter (owner the adapter, arg the banner's
 * holder): the banner goes to the BannerListener. Id 8 is an entry of the play history menu (owner
 * the HistoryMenuDialog, arg the HistoryMenuItem). Id 9 is an entry of the song detail's menu
 * (owner the MusicDetailMenuDialog, arg the MenuEntry). Id 17 is the menu button of a history row whose
 * song is gone (owner the HistoryListAdapter, arg the row's holder): it opens the history menu.
 * Id 25 is a row of SuggestAdapter (owner the adapter, arg the row's holder): the row's word is
 * reported to the search screen as the suggestion list's fragment result (under the playlist song
 * search's own keys when the list sits in that screen).
 * Id 2 is a playlist of the playlist dialog's add-song list (owner the PlaylistBannerAdapter, arg
 * the row's holder): the dialog adds its song to that playlist, or, for the new-playlist row (id
 * 0), tells its callback (onClear) and closes. Id 18 is an entry of its menu (owner the
 * PlaylistSelectionAdapter, arg the row's holder): the choice goes to the dialog's callback and the
 * dialog closes. Id 20 is a row of the scoring records (owner the ScoringRecordAdapter, arg the
 * row's holder): it opens the record. Id 10 is the nickname register dialog's submit (owner the
 * dialog, arg its root): the name is sent. Ids 6 and 7 are the submit buttons of the debug screens
 * that add a song score and a voice range (owner the screen). Id 21 is the delete button of a row
 * of the playlist edit screen (owner the row's holder, arg the PlaylistSongEditAdapter): the song
 * leaves the edited list and the song count follows.
 */
package app.ranking2;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.os.BundleKt;

import app.history.HistoryListAdapter;
import app.history.SimpleViewHolder;
import app.debug.DebugSubmitActionsKt;
import app.karaoke.model.BannerInfo;
import app.playlist.HistoryMenuDialog;
import app.playlist.MenuEntry;
import app.playlist.MusicDetailMenuDialog;
import app.playlist.HistoryMenuItem;
import app.mypage.PlaylistHeaderViewHolder;
import app.mypage.scoring.ScoringRecordAdapter;
import app.mypage.scoring.ScoringRecordViewHolder;
import app.playlist.DialogOwnerRef;
import app.settings.NicknameActionsKt;
import jp.co.renbezo.karaokejoysound.ui.debug.DebugAddSongScoreFragment;
import jp.co.renbezo.karaokejoysound.ui.debug.DebugAddVoiceRangeFragment;
import jp.co.renbezo.karaokejoysound.ui.dialog.NicknameRegisterDialogFragment;
import app.playlist.PlaylistDialogFragment;
import app.playlist.PlaylistSelection;
import app.playlist.PlaylistSelectionAdapter;
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import banner.BannerListAdapter;
import banner.BannerViewHolder;
import app.karaoke.model.Suggest;
import kotlin.Pair;
import listeners.BannerListener;
import playlist.ui.PlaylistSongEditAdapter;
import playlist.ui.PlaylistSongEditViewHolder;
import search2.SuggestAdapter;
import search2.SuggestViewHolder;
import jp.co.renbezo.karaokejoysound.ui.ranking.board.RankingBoardFragment;
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSearchSongFragment;

public final class ClickHandler implements View.OnClickListener {
    public final Object owner;
    public final int id;
    public final Object arg;

    public ClickHandler(Object owner, int id, Object arg) {
        this.owner = owner;
        this.id = id;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        // A row's tap after its removal has no adapter position, and nothing is done.
        for (Object part : new Object[] {this.owner, this.arg}) {
            if (part instanceof RecyclerView.ViewHolder && ((RecyclerView.ViewHolder) part).getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
        }
        switch (this.id) {
            case 0: {
                SongViewHolder holder = (SongViewHolder) this.owner;
                SongListAdapter adapter = (SongListAdapter) this.arg;
                adapter.listener.onSongClick(adapter.songList.get(holder.getBindingAdapterPosition()));
                break;
            }
            case 2: {
                PlaylistBannerAdapter adapter = (PlaylistBannerAdapter) this.owner;
                PlaylistDialogFragment dialog = ((DialogOwnerRef) adapter.listener).dialog;
                PlaylistItem item = (PlaylistItem) adapter.items.get(((PlaylistItemViewHolder) this.arg).getBindingAdapterPosition());
                if (item.getId() != 0) {
                    dialog.addSong(item);
                    break;
                }
                if (dialog.callback != null) {
                    dialog.callback.onClear();
                }
                dialog.dismiss();
                break;
            }
            case 6:
                DebugSubmitActionsKt.addSongScore((DebugAddSongScoreFragment) this.owner);
                break;
            case 7:
                DebugSubmitActionsKt.addVoiceRange((DebugAddVoiceRangeFragment) this.owner);
                break;
            case 10:
                NicknameActionsKt.registerNickname((NicknameRegisterDialogFragment) this.owner, (View) this.arg);
                break;
            case 21: {
                PlaylistSongEditAdapter adapter = (PlaylistSongEditAdapter) this.arg;
                int position = ((PlaylistSongEditViewHolder) this.owner).getBindingAdapterPosition();
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.listener.binding.playlistSongCountText.setText(String.format("%s曲", adapter.items.size()));
                break;
            }
            case 22:
                // The ranking board's average (owner the average, arg the board): a missing
                // average, shown with the reload mark, is loaded again.
                if (this.owner == null) {
                    ((RankingBoardFragment) this.arg).loadAverage();
                }
                break;
            case 8:
                ((HistoryMenuDialog) this.owner).onMenuItemClick((HistoryMenuItem) this.arg);
                break;
            case 9:
                ((MusicDetailMenuDialog) this.owner).onMenuItemClick((MenuEntry) this.arg);
                break;
            case 17: {
                HistoryListAdapter adapter = (HistoryListAdapter) this.owner;
                adapter.getListener().showSelectionDialog(((SimpleViewHolder) this.arg).getBindingAdapterPosition());
                break;
            }
            case 25: {
                SuggestAdapter adapter = (SuggestAdapter) this.owner;
                Suggest suggest = (Suggest) adapter.suggestList.get(((SuggestViewHolder) this.arg).getBindingAdapterPosition());
                // A playlist's song search listens under its own keys.
                String prefix = adapter.handler.listener.getParentFragment() instanceof PlaylistSearchSongFragment ? "SEARCH_PLAYLIST_" : "SEARCH_";
                adapter.handler.listener.requireActivity().getSupportFragmentManager().setFragmentResult(
                        prefix + "SUGGEST_LIST_FRAGMENT_RESULT_REQUEST_KEY",
                        BundleKt.bundleOf(new Pair<>(prefix + "SUGGEST_LIST_FRAGMENT_RESULT_BUNDLE_KEY", suggest)));
                break;
            }
            case 18: {
                PlaylistSelectionAdapter adapter = (PlaylistSelectionAdapter) this.owner;
                PlaylistDialogFragment dialog = adapter.extra.dialog;
                PlaylistSelection selection = adapter.items.get(((PlaylistHeaderViewHolder) this.arg).getBindingAdapterPosition());
                if (dialog.callback != null) {
                    dialog.callback.onSelectionChanged(selection);
                }
                dialog.dismiss();
                break;
            }
            case 20: {
                ScoringRecordAdapter adapter = (ScoringRecordAdapter) this.owner;
                adapter.clickListener.onRecordClick(((ScoringRecordViewHolder) this.arg).getBindingAdapterPosition());
                break;
            }
            case 23: {
                BannerListAdapter adapter = (BannerListAdapter) this.owner;
                BannerViewHolder holder = (BannerViewHolder) this.arg;
                ((BannerListener) adapter.listener).onBannerClick((BannerInfo) adapter.items.get(holder.getBindingAdapterPosition()));
                break;
            }
        }
    }
}
