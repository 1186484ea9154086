/*
 * Bonus-time state of the my-page screen. refresh asks the server for the current bonus time
 * (through BonusTimeLauncher, off the main thread) and expiryLive receives the milliseconds left,
 * or null when there is no running bonus time or the request failed. isCompleteBonus and
 * countDown are what the screen observes; a new refresh replaces one still in flight.
 */
package app.countdown

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.karaoke.model.CustomerType
import app.remote.BonusTimeRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyPageViewModel : ViewModel() {
    val expiryLive = MutableLiveData<Long?>()

    /** The user's customer type, which decides whether a bonus time is looked for. */
    val dataState = MutableLiveData<CustomerType?>()

    /** True while a bonus time is running. */
    val isCompleteBonus: LiveData<Boolean> = expiryLive.map { it != null && it > 0L }

    /** Milliseconds left in the bonus time, 0 when none is running. */
    val countDown: LiveData<Long> = expiryLive.map { it ?: 0L }

    /** Milliseconds left as of the last check, where the on-screen countdown starts. */
    val endBonusTime: Long
        get() = expiryLive.value ?: 0L

    private var job: Job? = null

    fun refresh(repository: BonusTimeRepository) {
        job?.cancel()
        job = viewModelScope.launch { BonusTimeLauncher(repository, this@MyPageViewModel)() }
    }

    /** Stops a request still in flight once the screen's view is gone. */
    fun onViewDestroyed() {
        job?.cancel()
        job = null
    }
}
