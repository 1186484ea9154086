/*
 * Shows search suggestions in a RecyclerView whose adapter reads this fragment's own suggestion
 * list. New text enters through updateQuery and the view model's query. In onViewCreated,
 * SuggestHandler2 observes that query to start fetches, and observes the suggestion LiveData to
 * refill the list. The binding exists only between onCreateView and onDestroyView.
 */
package search2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import jp.co.renbezo.karaokeplus.R

/**
 * A fragment representing a list of Items.
 */
class SearchSuggestFragment : Fragment() {

    var binding: app.ranking.FreeLimitViewModel? = null

    val viewModel: Lazy<SuggestViewModel> = viewModels()

    /**
     * Passed to the adapter by reference, so changes made here appear after notifyDataSetChanged.
     */
    val suggestions = ArrayList<app.karaoke.model.Suggest>()

    fun updateQuery(query: String) {
        // Only set the query when it actually changed
        if (viewModel.value.query.value != query) {
            viewModel.value.query.value = query
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_search_suggest_list, container, false)
        // Fails immediately with the resource name if the layout lacks the list.
        val suggestList = view.findViewById<RecyclerView>(R.id.suggest_list)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.suggest_list)
            )
        val binding = app.ranking.FreeLimitViewModel(
            view as ConstraintLayout, suggestList, 1
        )
        // Stored before the layout listener is attached, because SuggestHandler2 reads this
        // binding when new suggestions arrive.
        this.binding = binding
        view.getViewTreeObserver().addOnGlobalLayoutListener(
            app.layout.GlobalLayoutListener(
                this,
                binding,
                1
            )
        )
        val recyclerView = binding.suggestList
        val adapter =
            SuggestAdapter(suggestions, SuggestHandler(this))
        recyclerView.setAdapter(adapter)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter before dropping the binding stops the RecyclerView from holding the
        // adapter and its handler, which refer back to this fragment.
        binding!!.suggestList.setAdapter(null)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel.value
        val handler = SuggestHandler2(this, 0)
        // The view lifecycle owner ends both observations when the view is destroyed, so no
        // handler touches a null binding.
        vm.query.observe(
            getViewLifecycleOwner(),
            app.search.coroutine.CallbackObserver(8, handler)
        )
        vm.liveSuggestions.observe(
            getViewLifecycleOwner(),
            app.search.coroutine.CallbackObserver(8, SuggestHandler2(this, 1))
        )
    }

    companion object {

        private const val INITIAL_INDEX = 0
    }
}
