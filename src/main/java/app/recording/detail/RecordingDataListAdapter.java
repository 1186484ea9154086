/*
 * Feeds a RecyclerView from a list of RecListInfo entries, one row per entry showing its
 * createdDate. Row creation inflates the layout and looks up the date text and the menu icon,
 * failing with the missing view's resource name if either is absent. It wraps both in a
 * RankingInfo held by a RecordingDataViewHolder. It then attaches two
 * RecordingItemClickListener instances holding this adapter and the holder: code 0 on the whole
 * row and code 1 on the menu icon. The list is kept by reference, not copied.
 */
package app.recording.detail;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ranking.RankingInfo;

import app.recording.RecListInfo;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import java.util.ArrayList;
import java.util.List;

import jp.co.renbezo.karaokeplus.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
public final class RecordingDataListAdapter extends Adapter {
    public final FragmentRef listener;
    public final List<RecListInfo> recordingDataList;

    public RecordingDataListAdapter(ArrayList arrayList, FragmentRef fragmentRef) {
        Intrinsics.checkNotNullParameter(arrayList, "recordingDataList");
        this.recordingDataList = arrayList;
        this.listener = fragmentRef;
    }

    // Number of list items
    @Override // h2.i0_2
    public final int getItemCount() {
        return this.recordingDataList.size();
    }

    // Binds the item at the given position to its holder
    @Override // h2.i0_2
    public final void onBindViewHolder(ViewHolder holder, int i) {
        RecordingDataViewHolder recordingDataViewHolder = (RecordingDataViewHolder) holder;
        // The position must lie between 0 and a() minus one, since get throws for any other index.
        RecListInfo recListInfo = (RecListInfo) this.recordingDataList.get(i);
        Intrinsics.checkNotNullParameter(recListInfo, "recListInfo");
        // Only the date is written at bind time; the click listeners were set once in g, so a
        // recycled holder keeps them.
        recordingDataViewHolder.binding.title.setText(recListInfo.createdDate);
    }

    // Inflates an item view and creates its holder
    @Override // h2.i0_2
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_recording_data_list_item, recyclerView, false);
        // i2 records which lookup is in progress, so when a view is missing the exception below
        // names that exact resource ID.
        int i2 = R.id.recording_data_list_item_date;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.recording_data_list_item_date);
        if (appCompatTextView != null) {
            i2 = R.id.recording_data_list_item_menu;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.recording_data_list_item_menu);
            if (appCompatImageView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                RankingInfo titleHeaderBinding = new RankingInfo(constraintLayout, appCompatTextView, appCompatImageView, 2);
                RecordingDataViewHolder recordingDataViewHolder = new RecordingDataViewHolder(titleHeaderBinding);
                // Listeners are attached here, once per holder, rather than in f, so rebinding a
                // row never creates new listener objects.
                constraintLayout.setOnClickListener(new RecordingItemClickListener(this, recordingDataViewHolder, 0));
                appCompatImageView.setOnClickListener(new RecordingItemClickListener(this, recordingDataViewHolder, 1));
                return recordingDataViewHolder;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
