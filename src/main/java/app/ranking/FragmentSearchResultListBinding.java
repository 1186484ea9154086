/*
 * Inflates one of two search-result list layouts, music or name, and gathers its required child
 * views into one immutable holder. Both factories follow the same chain. They inflate without
 * attaching, look up each child by id in a fixed order, and bind the nested error view and fixed
 * header through their own binding classes. The holder is built only when every lookup found a
 * view. The local id always holds the last id tried, so the failure path names the first view that
 * was missing.
 */
package app.ranking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.renbezo.karaokeplus.R;

import androidx.viewbinding.ViewBindings;
/**
 * Holder for one inflated search-result list screen; every field is set once by a factory and
 * never changes.
 */
public final class FragmentSearchResultListBinding {
    public final ConstraintLayout root;

    /**
     * List that shows the results; its id differs between the music and name layouts.
     */
    public final RecyclerView resultList;

    public final RelativeLayout communicationErrorLayout;

    /**
     * Binding of the view nested inside the error layout, holding its reload button and error
     * text.
     */
    public final CommunicationErrorBinding communicationError;

    /**
     * Fixed header, bound through ListFixedHeaderBinding.bind.
     */
    public final ListFixedHeaderBinding fixedHeader;

    /**
     * Empty-state view.
     */
    public final ConstraintLayout searchEmpty;

    // variant tells which layout was inflated (0: music list, 1: name list); it is not stored
    public FragmentSearchResultListBinding(ConstraintLayout root, RecyclerView resultList,
            RelativeLayout communicationErrorLayout, CommunicationErrorBinding communicationError,
            ListFixedHeaderBinding fixedHeader, ConstraintLayout searchEmpty, int variant) {
        this.root = root;
        this.resultList = resultList;
        this.communicationErrorLayout = communicationErrorLayout;
        this.communicationError = communicationError;
        this.fixedHeader = fixedHeader;
        this.searchEmpty = searchEmpty;
    }

    /**
     * Lookups run in the order list, error layout, error view, fixed header, empty view, and the
     * first null stops the chain. For example, if the list exists but the error layout is absent,
     * id still equals search_result_music_list_communication_error when the exception is thrown.
     */
    public static FragmentSearchResultListBinding inflateMusicList(LayoutInflater inflater,
            ViewGroup parent) {
        // parent is passed so layout params can be resolved, while false keeps the returned root
        // detached, leaving attachment to the caller.
        View rootView = inflater.inflate(R.layout.fragment_search_result_music_list, parent, false);
        int id = R.id.search_result_music_list;
        RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (resultList != null) {
            id = R.id.search_result_music_list_communication_error;
            RelativeLayout communicationErrorLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (communicationErrorLayout != null) {
                id = R.id.view_communication_error;
                View view_communication_error = ViewBindings.findChildViewById(rootView, id);
                if (view_communication_error != null) {
                    // The nested view is bound at once; if its reload button or text is missing,
                    // bind throws its own NullPointerException and the message at the end of this
                    // method is never reached.
                    CommunicationErrorBinding communicationError = CommunicationErrorBinding.bind(view_communication_error);
                    id = R.id.view_list_fixed_header;
                    View view_list_fixed_header = ViewBindings.findChildViewById(rootView, id);
                    if (view_list_fixed_header != null) {
                        ListFixedHeaderBinding fixedHeader = ListFixedHeaderBinding.bind(view_list_fixed_header);
                        id = R.id.view_search_empty;
                        View view_search_empty = ViewBindings.findChildViewById(rootView, id);
                        if (view_search_empty != null) {
                            // The empty-state view must be a ConstraintLayout or the cast throws
                            // ClassCastException.
                            ConstraintLayout searchEmpty = (ConstraintLayout) view_search_empty;
                            // The inflated root must also be a ConstraintLayout; the trailing 0
                            // marks the music-list variant.
                            return new FragmentSearchResultListBinding((ConstraintLayout) rootView, resultList, communicationErrorLayout, communicationError, fixedHeader, searchEmpty, 0);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the last id tried
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same chain as inflateMusicList, but it inflates fragment_search_result_name_list and uses
     * name-list ids for the list and the error layout. It shares the ids for the error view, fixed
     * header and empty view, and passes variant 1.
     */
    public static FragmentSearchResultListBinding inflateNameList(LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_search_result_name_list, parent, false);
        int id = R.id.search_result_name_list;
        RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (resultList != null) {
            id = R.id.search_result_name_list_communication_error;
            RelativeLayout communicationErrorLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (communicationErrorLayout != null) {
                id = R.id.view_communication_error;
                View view_communication_error = ViewBindings.findChildViewById(rootView, id);
                if (view_communication_error != null) {
                    CommunicationErrorBinding communicationError = CommunicationErrorBinding.bind(view_communication_error);
                    id = R.id.view_list_fixed_header;
                    View view_list_fixed_header = ViewBindings.findChildViewById(rootView, id);
                    if (view_list_fixed_header != null) {
                        ListFixedHeaderBinding fixedHeader = ListFixedHeaderBinding.bind(view_list_fixed_header);
                        id = R.id.view_search_empty;
                        View view_search_empty = ViewBindings.findChildViewById(rootView, id);
                        if (view_search_empty != null) {
                            ConstraintLayout searchEmpty = (ConstraintLayout) view_search_empty;
                            return new FragmentSearchResultListBinding((ConstraintLayout) rootView, resultList, communicationErrorLayout, communicationError, fixedHeader, searchEmpty, 1);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
