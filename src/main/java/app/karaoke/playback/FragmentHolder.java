/*
 * Holds a ScoreResultFragment as an AnimationListener without overriding any listener method.
 */
package app.karaoke.playback;

import ui.result.AnimationListener;

public final class FragmentHolder implements AnimationListener {
   public final ScoreResultFragment fragment;

   public FragmentHolder(ScoreResultFragment fragment) {
      this.fragment = fragment;
   }
}
