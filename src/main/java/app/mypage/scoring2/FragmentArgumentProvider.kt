/*
 * Provides one of four values per index: the fragment itself, its arguments Bundle, the hosting
 * activity's ViewModelStore, or that activity's default view model factory. Each call reads the
 * fragment anew, so requireActivity throws if the fragment is not attached at that moment.
 */
package app.mypage.scoring2

import android.os.Bundle
import androidx.fragment.app.Fragment

// Supplies the fragment itself, its arguments or its activity's view model store/factory, selected by index.
class FragmentArgumentProvider(val fragment: Fragment, val index: Int) : () -> Any {
    /**
     * Throws IllegalStateException, naming the fragment in the message, when no arguments were
     * set.
     */
    fun requireArguments(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    override fun invoke(): Any {
        return when (index) {
            0 -> fragment
            1 -> requireArguments()
            2 -> fragment
            3 -> requireArguments()
            4 -> fragment
            5 -> requireArguments()
            6 -> fragment
            7 -> fragment
            8 -> requireArguments()
            9 -> fragment
            10 -> fragment
            11 -> requireArguments()
            12 -> fragment
            13 -> fragment
            14 -> fragment
            15 -> fragment
            16 -> fragment
            17 -> fragment
            18 -> fragment
            // Indexes 19 and 28 share the activity's store, so view models obtained through them
            // are scoped to the activity.
            19 -> fragment.requireActivity().viewModelStore
            21 -> requireArguments()
            22 -> fragment
            23 -> fragment
            24 -> fragment
            25 -> fragment
            26 -> requireArguments()
            27 -> fragment
            28 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
