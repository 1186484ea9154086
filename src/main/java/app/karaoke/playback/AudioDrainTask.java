/*
 * Background work for KaraokeScoreViewModel, chosen by mode. Mode 0 blocks until the view model's
 * latch opens, then passes Boolean.TRUE to isLoading.k. Any other mode drains short[] buffers from
 * the gate deque into audioSource, sharing isRunning, stateLock and gate with the view model.
 */
package app.karaoke.playback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import app.playback.WavWriter;

import java.util.ArrayDeque;
import kotlin.jvm.internal.Intrinsics;

public final class AudioDrainTask implements Runnable {
    public final int mode;
    public final KaraokeScoreViewModel owner;

    public AudioDrainTask(KaraokeScoreViewModel karaokeScoreViewModel, int i) {
        this.mode = i;
        this.owner = karaokeScoreViewModel;
    }

    private final void awaitAudioReady() {
        KaraokeScoreViewModel karaokeScoreViewModel = this.owner;
        // A null latch makes throwUninitializedPropertyAccessException throw inside the try, where
        // the generic catch swallows it, so isLoading is left untouched.
        try {
            CountDownLatch countDownLatch = karaokeScoreViewModel.latch;
            if (countDownLatch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rexAndOboeWait");
                throw null;
            }
            countDownLatch.await();
            karaokeScoreViewModel.isLoading.postValue(Boolean.TRUE);
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the interrupt flag, so it is set again here and
            // the thread still reports the interruption.
            Thread.currentThread().interrupt();
        } catch (Exception unused) {
        }
    }

    @Override
    public final void run() {
        int i = this.mode;
        KaraokeScoreViewModel karaokeScoreViewModel = this.owner;
        switch (i) {
            case 0:
                awaitAudioReady();
                return;
            default:
                // Writes one queued sample buffer per pass until stopped or interrupted, then flushes the rest.
                AtomicBoolean atomicBoolean = karaokeScoreViewModel.isRunning;
                // isRunning is set here, so the loop ends only when another thread clears it or
                // this thread is interrupted.
                atomicBoolean.set(true);
                ReentrantLock reentrantLock;
                ArrayDeque gate;
                while (true) {
                    boolean interrupted = Thread.currentThread().isInterrupted();
                    reentrantLock = karaokeScoreViewModel.stateLock;
                    gate = karaokeScoreViewModel.gate;
                    if (interrupted || !atomicBoolean.get()) {
                        break;
                    }
                    try {
                        // Each pass removes at most one buffer under stateLock. If audioSource is
                        // null, the buffer is still removed and then discarded.
                        reentrantLock.lock();
                        try {
                            if (!gate.isEmpty()) {
                                short[] sArr = (short[]) gate.removeFirst();
                                WavWriter wavWriter = karaokeScoreViewModel.wavWriter;
                                if (wavWriter != null) {
                                    wavWriter.writeSamples(sArr);
                                }
                            }
                        } finally {
                            reentrantLock.unlock();
                        }
                        // The one-millisecond pause spaces out the passes. An interrupt during it
                        // jumps to the flush below rather than returning at once.
                        Thread.sleep(1L);
                        continue;
                    } catch (InterruptedException unused) {
                    }
                    break;
                }
                // The final flush, under the same lock, writes every buffer still queued, so
                // stopping does not lose samples already added to gate.
                reentrantLock.lock();
                try {
                    while (!gate.isEmpty()) {
                        short[] sArr2 = (short[]) gate.removeFirst();
                        WavWriter wavWriter2 = karaokeScoreViewModel.wavWriter;
                        if (wavWriter2 != null) {
                            wavWriter2.writeSamples(sArr2);
                        }
                    }
                } finally {
                    reentrantLock.unlock();
                }
                return;
        }
    }
}
