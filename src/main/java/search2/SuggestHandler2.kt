/*
 * One callback serves two observers of the suggestion fragment, chosen by kind. Kind 0 reacts to
 * query changes by starting a suggestion fetch in the view model's scope. Any other kind replaces
 * the displayed suggestions and refreshes the adapter.
 */
package search2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SuggestHandler2(
    private val fragment: SearchSuggestFragment,
    private val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null or empty query starts no fetch, so the list keeps its last contents.
                val text = value as String?
                if (text.isNullOrEmpty()) return
                val vm = fragment.viewModel.value
                (fragment.requireActivity().application as jp.co.renbezo.karaokejoysound.JoysoundPlusApp)
                    .searchRepository
                    .also { repo ->
                        vm.viewModelScope.launch {
                            search2.SuggestionsStarter(repo, text, vm).start()
                        }
                    }
            }
            else -> {
                val items = value as List<app.karaoke.model.Suggest>
                // The adapter holds this same list, so it is refilled in place rather than
                // replaced.
                fragment.suggestions.clear()
                fragment.suggestions.addAll(items)
                fragment.binding!!.suggestList.adapter?.notifyDataSetChanged()
            }
        }
    }
}
