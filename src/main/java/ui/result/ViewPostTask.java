/*
 * Timer task that posts a UI task to a PentagonView2's handler, so work scheduled on a Timer
 * thread is handed to that handler.
 */
package ui.result;

import java.util.TimerTask;

import app.entry.UiTask;

import jp.co.renbezo.karaokejoysound.ui.karaoke.view.PentagonView2;

public final class ViewPostTask extends TimerTask {

    public final PentagonView2 view;

    public final Runnable runnable;

    public ViewPostTask(PentagonView2 view, UiTask task) {
        this.view = view;
        this.runnable = task;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // This only enqueues the runnable. It runs later on the handler's looper thread, not on
        // the timer thread.
        this.view.handler.post(this.runnable);
    }
}
