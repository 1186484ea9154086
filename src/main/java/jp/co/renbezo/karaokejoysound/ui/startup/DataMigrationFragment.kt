/*
 * The data migration screen, which the first run opens when the old favourite or history provider
 * holds rows: its start button moves the recordings and favourite songs (MigrationClickListener 0),
 * the progress and any errors show as MigrationViewModel reports them, and its continue button
 * hands the entry screen FINISH_MIGRATION (MigrationClickListener 1).
 */
package jp.co.renbezo.karaokejoysound.ui.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.playback.OneShotValue
import datamigration.BufferUsage
import datamigration.MigrationClickListener
import datamigration.MigrationResultHandler
import datamigration.MigrationViewModel
import jp.co.renbezo.karaokeplus.R

class DataMigrationFragment : Fragment() {
    val viewModel: MigrationViewModel by viewModels()

    lateinit var binding: DataMigrationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataMigrationBinding.inflate(inflater, container)
        binding.start.setOnClickListener(MigrationClickListener(this, 0))
        binding.finish.setOnClickListener(MigrationClickListener(this, 1))
        viewModel.result.observe(viewLifecycleOwner, Observer<OneShotValue<*>>(MigrationResultHandler(this, 0)))
        viewModel.progress.observe(viewLifecycleOwner, Observer<OneShotValue<*>>(MigrationResultHandler(this, 1)))
        return binding.root
    }

    fun updateState(state: BufferUsage) {
        binding.start.isVisible = state == BufferUsage.READY
        binding.progress.isVisible = state != BufferUsage.READY
        binding.finish.isVisible = state == BufferUsage.COMPLETE
        if (state == BufferUsage.COMPLETE) binding.progress.setText(R.string.data_migration_done)
    }

    fun updateProgress(percent: Int) {
        if (!binding.finish.isVisible) binding.progress.text = getString(R.string.data_migration_progress, percent)
    }
}
