/*
 * The search history overlay of a search screen: the words searched before for its
 * SearchHistoryType, newest first, and a button that clears them. A tapped word is reported to the
 * activity's fragment manager under the type's requestKey, as a History under its resultKey.
 */
package history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.karaoke.model.History
import androidx.recyclerview.widget.RecyclerView
import jp.co.renbezo.karaokeplus.R
import model.Destination

class LyricResultFragment : Fragment() {

    private val type get() = requireArguments().getSerializable(ARG_TYPE) as SearchHistoryType

    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search_history, container, false)
        list = view.findViewById(R.id.search_history_list)
        view.findViewById<View>(R.id.search_history_clear).setOnClickListener {
            type.clearHistory(requireContext())
            refresh()
        }
        refresh()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        list = null
    }

    /** Shows the words saved now. */
    fun refresh() {
        val words = type.loadHistory(requireContext())
        list?.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = words.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_name_list_item, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.name_list_item_title).text = words[position]
                holder.itemView.setOnClickListener {
                    requireActivity().supportFragmentManager.setFragmentResult(type.requestKey, bundleOf(type.resultKey to History(words[position])))
                }
            }
        }
    }

    /** Shows the words saved for [type]. */
    fun select(type: SearchHistoryType) {
        requireArguments().putSerializable(ARG_TYPE, type)
        refresh()
    }

    /** HOME goes back to the home tab's search screen. */
    fun navigateTo(destination: Destination) {
        when (destination) {
            Destination.HOME -> findNavController().popBackStack(R.id.navigation_search, false)
        }
    }

    companion object {
        private const val ARG_TYPE = "SEARCH_HISTORY_TYPE"

        fun createHistory(type: SearchHistoryType) = LyricResultFragment().apply {
            arguments = bundleOf(ARG_TYPE to type)
        }
    }
}
