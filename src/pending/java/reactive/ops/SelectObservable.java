/*
 * Picks a wrapper by mode: 0 treats value as an lf.c_2 function for SearchMode, any other mode
 * treats it as a fallback source for ResumeObserver.
 */
package reactive.ops;

public final class SelectObservable extends UpstreamObservable {
    public final int mode;
    public final Object value;

    public SelectObservable(hf.m_2 source, Object value, int mode) {
        super(source);
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final void e(hf.n_2 s) {
        hf.m_2 o = this.source;
        Object arg = value;
        switch(mode){
            case 0:
                lf.c_2 f = (lf.c_2) arg;
                SearchMode parent = new SearchMode(s, f, 1);
                ((hf.l_2) o).c(parent);
                break;
            default:
                hf.m_2 next = (hf.m_2) arg;
                ResumeObserver parent2 = new ResumeObserver(s, next);
                // Downstream gets the arbiter, not the observer, so it keeps one handle across the
                // source and its fallback.
                s.b(parent2.arbiter);
                ((hf.l_2) o).c(parent2);
        }
    }
}
