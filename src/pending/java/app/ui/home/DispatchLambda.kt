/*
 * Routes a one-argument callback to one of many behaviours, chosen by an integer code fixed at
 * construction. Some kinds update fragments from observed state such as loading flags, lists,
 * rankings, insets and settings values. The others act as predicates, string renderers or
 * factories over reflection and type data. invoke is the single entry point: it casts the argument
 * and receiver to the types each kind expects, then either handles them inline or hands off to a
 * helper that two kinds share, where the helper's own when tells the pair apart by kind. No state
 * is kept beyond the two constructor values, so an instance always runs the same branch, and a
 * receiver or argument of the wrong type fails with a ClassCastException.
 */
package app.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.karaoke.model.ListState
import app.karaoke.model.ScoreRankingState
import app.karaoke.model.SearchHomeItem
import app.karaoke.model.SongListState
import app.playback.AnalyticsEvents
import app.playback.PrefKey
import app.playback.PreferenceStore
import app.ranking.RankingPeriod
import search.ArtistSearchResultFragment
import app.search.ArtistSearchResultState
import app.search.SearchCategory
import app.search.SearchResultFragment
import app.search.SearchResultState
import search.TieUpResultFragment
import app.search.TieUpResultState
import app.ui.common.StatusBarInsetFragment
import app.ui.list.PrimaryListFragment
import app.ui.list.SecondaryListFragment
import app.ui.song.SongListFragment
import app.ui.song.SongResultFragment
import com.google.android.gms.internal.play_billing.f3_2
import com.google.android.material.tabs.TabLayout
import java.lang.reflect.Method
import java.util.Arrays
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.ranking.scoring.RankingScoringListFragment
import jp.co.renbezo.karaokejoysound.ui.ranking.scoring.RankingScoringListLightFragment
import jp.co.renbezo.karaokejoysound.ui.search.home.SearchHomeFragment
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsBluetoothFragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Several single-argument lambdas merged into one class; [kind] selects which one runs
 * and [receiver] is the value it captured.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(val kind: Int, val receiver: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Shared by kinds 19 and 22. For 19 the result is true only when the descriptor's o() is 1 and
     * the key derived from its l_4() is in the static map rj.d_2.j. For any other kind the
     * argument is not read, and the answer depends only on the captured receiver's key in
     * ak.q0_2.j.
     */
    fun matchesDescriptor(descriptor: sj.c_2): Boolean = when (kind) {
        19 -> descriptor.o() == 1 &&
            rj.d_2.j.containsKey(tk.g_2.g(descriptor.l_4() as sj.f_2))
        else -> ak.q0_2.j.containsKey(km.b_2.n(receiver as vj.s0_2))
    }

    /**
     * Shared by kinds 5 and 16. Kind 5 treats the value as a top margin in pixels for the
     * fragment's top view; any other kind treats it as a Bluetooth latency correction chosen in
     * settings.
     */
    fun onIntValue(value: Int?) {
        when (kind) {
            5 -> {
                val fragment = receiver as StatusBarInsetFragment
                // A null value fails here with a NullPointerException before any layout change.
                val topMargin = value!!
                val params = fragment.topView().layoutParams as ViewGroup.MarginLayoutParams
                // Reassigning layoutParams requests a new layout pass, so it happens only when the
                // margin actually changes; for example, receiving 24 twice touches the view once.
                if (params.topMargin != topMargin) {
                    params.topMargin = topMargin
                    fragment.topView().layoutParams = params
                }
            }
            else -> (receiver as SettingsBluetoothFragment).saveLatency(value)
        }
    }

    /**
     * Shared by kinds 10 and 11. While loading, both fragments clear their rank and list helpers,
     * and once a ranking arrives each binds it in its own way. A non-loading state with a null
     * ranking leaves the views unchanged.
     */
    fun onRankingState(state: ScoreRankingState) {
        when (kind) {
            10 -> if (state.isLoading) {
                val fragment = receiver as RankingScoringListFragment
                fragment.rankingScoringYourRankHelper.reset()
                fragment.rankingScoringListItemHelper.clear()
            } else {
                val ranking = state.ranking
                if (ranking != null) {
                    val fragment = receiver as RankingScoringListFragment
                    // The ranking is cached in the field matching the current period, so weekly
                    // and monthly results are kept apart; any other period is shown without being
                    // cached.
                    if (fragment.viewModel.period == RankingPeriod.WEEKLY) {
                        fragment.weeklyRanking = ranking
                    } else if (fragment.viewModel.period == RankingPeriod.MONTHLY) {
                        fragment.monthlyRanking = ranking
                    }
                    fragment.showRanking(ranking)
                }
            }
            else -> if (state.isLoading) {
                val fragment = receiver as RankingScoringListLightFragment
                fragment.rankingScoringYourRankHelper.reset()
                fragment.rankingScoringListItemHelper.clear()
            } else {
                val ranking = state.ranking
                if (ranking != null) {
                    // The helpers are cleared again before binding, so a result never stacks on
                    // the previous one, even when no loading state came first.
                    val fragment = receiver as RankingScoringListLightFragment
                    fragment.rankingScoringYourRankHelper.reset()
                    fragment.rankingScoringListItemHelper.clear()
                    fragment.rankingScoringYourRankHelper.bindYourRank(ranking)
                    fragment.rankingScoringListItemHelper.bindList(ranking)
                    // The fragment's own list is refilled in place, so anything holding this list
                    // sees the ranking items in their original order.
                    val items = fragment.items
                    items.clear()
                    for (item in ranking.items) {
                        items.add(item)
                    }
                    val binding = fragment.binding!!
                    (binding.d as RecyclerView).adapter?.notifyDataSetChanged()
                    // Exactly one of the list and the empty-message text ends up visible: with
                    // items the list shows and the text is hidden, and with none it is the
                    // reverse.
                    val hiddenView: View
                    if (items.isNotEmpty()) {
                        (binding.d as RecyclerView).visibility = View.VISIBLE
                        hiddenView = binding.f as AppCompatTextView
                    } else {
                        (binding.f as AppCompatTextView).visibility = View.VISIBLE
                        hiddenView = binding.d as RecyclerView
                    }
                    hiddenView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Kinds 6 and 7 share this; 6 feeds the items to a PrimaryListFragment, and every other kind
     * feeds them to a SecondaryListFragment.
     */
    fun onListState(state: ListState) {
        when (kind) {
            6 -> (receiver as PrimaryListFragment).showItems(state.items)
            else -> (receiver as SecondaryListFragment).showItems(state.items)
        }
    }

    /**
     * Kind 9 drives a SongResultFragment, which swaps a placeholder scroll view for the list. Any
     * other kind (13) drives a SongListFragment, which also has a loading view and an empty
     * layout. States that are neither loading nor successful change nothing.
     */
    fun onSongListState(state: SongListState) {
        when (kind) {
            9 -> if (state.isLoading) {
                val fragment = receiver as SongResultFragment
                (fragment.binding!!.placeholderScroll as NestedScrollView).visibility = View.VISIBLE
                (fragment.binding!!.recyclerView as RecyclerView).visibility = View.GONE
            } else if (state.isSuccess) {
                val fragment = receiver as SongResultFragment
                val songs = fragment.songs
                songs.clear()
                for (song in state.songs) {
                    // Each element is cast to Song, so a list holding anything else fails partway
                    // through, after the old entries were already cleared.
                    songs.add(song as Song)
                }
                (fragment.binding!!.recyclerView as RecyclerView).adapter?.notifyDataSetChanged()
                (fragment.binding!!.recyclerView as RecyclerView).visibility = View.VISIBLE
                (fragment.binding!!.placeholderScroll as NestedScrollView).visibility = View.GONE
            }
            else -> if (state.isLoading) {
                val fragment = receiver as SongListFragment
                fragment.binding!!.loadingView.visibility = View.VISIBLE
                fragment.binding!!.recyclerView.visibility = View.GONE
                (fragment.binding!!.emptyLayout.root as ConstraintLayout).visibility = View.GONE
            } else if (state.isSuccess) {
                val totalCount = state.totalCount
                val fragment = receiver as SongListFragment
                // A total of zero shows only the empty layout; the songs field is then left
                // untouched and keeps whatever the previous success put there.
                if (totalCount == 0) {
                    (fragment.binding!!.emptyLayout.root as ConstraintLayout).visibility = View.VISIBLE
                    fragment.binding!!.recyclerView.visibility = View.GONE
                    fragment.binding!!.loadingView.visibility = View.GONE
                } else {
                    val songs = fragment.songs
                    songs.clear()
                    for (song in state.songs) {
                        songs.add(song as Song)
                    }
                    fragment.binding!!.recyclerView.adapter?.notifyDataSetChanged()
                    val position = state.scrollPosition
                    // The saved position is passed on only when above 0; for example, 12 is passed
                    // to i0, while 0 causes no call.
                    if (position > 0) {
                        fragment.binding!!.recyclerView.i0(position)
                    }
                    fragment.binding!!.recyclerView.visibility = View.VISIBLE
                    (fragment.binding!!.emptyLayout.root as ConstraintLayout).visibility = View.GONE
                    fragment.binding!!.loadingView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Kinds 5 and 16, 6 and 7, 9 and 13, 10 and 11, and 19 and 22 forward to a shared helper;
     * every other kind is handled inline below.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 fans the argument out to every captured function in list order and
                // discards their results.
                val functions = receiver as List<*>
                // The size is read once before the loop, so functions added to the list during the
                // calls are not run this time.
                val size = functions.size
                for (index in 0 until size) {
                    (functions[index] as (Any?) -> Any?).invoke(arg)
                }
                Unit
            }
            1 -> {
                // Kind 1 forwards a non-null failure, wrapped in b1.j_2, to the receiver's g, then
                // in every case drops the receiver's entry from the shared map.
                val throwable = arg as Throwable?
                if (throwable != null) {
                    (receiver as b1.l0_2).g.g(b1.j_2(throwable))
                }
                val store = receiver as b1.l0_2
                // The map is static and shared, so the removal is made while holding the lock
                // object k; it is keyed by the absolute path of the receiver's c().
                synchronized(b1.l0_2.k) {
                    b1.l0_2.j.remove(store.c().absolutePath)
                }
                Unit
            }
            2 -> {
                // Kind 2 is a predicate over map entries: it is true when the key that r0.p0_2.k
                // computes from the entry's view is among the captured names.
                val entry = arg as Map.Entry<*, *>
                val names = receiver as Collection<Any?>
                val view = entry.value as View
                names.contains(r0.p0_2.k(view))
            }
            3 -> {
                val key = arg as String
                // Kind 3 is true for a key the captured Bundle lacks; while the reference still
                // holds null, every key counts as missing.
                val bundle = (receiver as Ref.ObjectRef<*>).element
                bundle == null || !(bundle as Bundle).containsKey(key)
            }
            4 -> {
                val entry = arg as v1.q_2
                // Kind 4 builds an r0.n_2 from the receiver, the constant 1 and the entry.
                r0.n_2(receiver as x1.l_2, 1, entry)
            }
            5 -> {
                onIntValue(arg as Int?)
                Unit
            }
            6 -> {
                onListState(arg as ListState)
                Unit
            }
            7 -> {
                onListState(arg as ListState)
                Unit
            }
            8 -> {
                // Kind 8: while loading, the loading view is shown and the progress indicator
                // hidden. On success, a present filter is applied and the current category
                // re-selected, and then items are shown from position 0.
                val state = arg as SearchResultState
                if (state.isLoading) {
                    val fragment = receiver as SearchResultFragment
                    fragment.showLoading()
                    fragment.progress.setVisible(false)
                } else if (state.isSuccess) {
                    val filter = state.filter
                    if (filter != null) {
                        val fragment = receiver as SearchResultFragment
                        fragment.applyFilter(filter)
                        fragment.selectCategory(fragment.viewModel.category)
                    }
                    val fragment = receiver as SearchResultFragment
                    val items = state.items
                    fragment.showItems(state.totalCount, 0, items)
                    val category = fragment.viewModel.category
                    val allCategory = SearchCategory.ALL
                    // A category other than ALL with no results switches to the ALL tab, located
                    // by the enum's ordinal, so tab order must follow SearchCategory's order; the
                    // progress indicator is hidden only on the other path.
                    if (category != allCategory && items.isEmpty()) {
                        (fragment.binding!!.tabLayout as TabLayout).getTabAt(allCategory.ordinal)?.select()
                    } else {
                        fragment.progress.setVisible(false)
                    }
                }
                Unit
            }
            9 -> {
                onSongListState(arg as SongListState)
                Unit
            }
            10 -> {
                onRankingState(arg as ScoreRankingState)
                Unit
            }
            11 -> {
                onRankingState(arg as ScoreRankingState)
                Unit
            }
            12 -> {
                // Kind 12 replaces the home items with the new list; a null list throws only after
                // the old items were cleared.
                val list = arg as List<*>?
                val fragment = receiver as SearchHomeFragment
                val homeItems = fragment.homeItems
                homeItems.clear()
                for (item in list!!) {
                    homeItems.add(item as SearchHomeItem)
                }
                (fragment.binding!!.d as RecyclerView).adapter?.notifyDataSetChanged()
                Unit
            }
            13 -> {
                onSongListState(arg as SongListState)
                Unit
            }
            14 -> {
                // Kinds 14 and 15 follow the same pattern for artist and tie-up results. Loading
                // shows the loading view, and success passes the total, the state's position and
                // the items; other states change nothing.
                val state = arg as ArtistSearchResultState
                if (state.isLoading) {
                    (receiver as ArtistSearchResultFragment).showLoading()
                } else if (state.isSuccess) {
                    (receiver as ArtistSearchResultFragment).showItems(state.totalCount, state.position, state.items)
                }
                Unit
            }
            15 -> {
                val state = arg as TieUpResultState
                if (state.isLoading) {
                    (receiver as TieUpResultFragment).showLoading()
                } else if (state.isSuccess) {
                    (receiver as TieUpResultFragment).showItems(state.totalCount, state.position, state.items)
                }
                Unit
            }
            16 -> {
                onIntValue(arg as Int?)
                Unit
            }
            // Kind 17 renders one element, writing a fixed placeholder for the captured object
            // itself so that an element equal to the receiver does not recurse into its own string
            // form.
            17 -> if (arg === (receiver as qi.a_2)) "(this Collection)" else arg.toString()
            18 -> {
                val projection = arg as jj.b0_2
                // Kind 18 renders a projection. A null variance gives the star form; otherwise
                // ordinals 0, 1 and 2 give the bare type, an in prefix and an out prefix. For
                // example, ordinal 1 on a type rendered as Foo yields "in Foo".
                val variance: jj.c0_2? = projection.a
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.b
                    // Types of class b0_2 render through b(true); any other type falls back to its
                    // toString().
                    val typeString = (type as? kotlin.jvm.internal.b0_2)?.b(true) ?: type.toString()
                    when (variance.ordinal) {
                        0 -> typeString
                        1 -> "in ".plus(typeString)
                        2 -> "out ".plus(typeString)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            19 -> matchesDescriptor(arg as sj.c_2)
            20 -> {
                val module = arg as sj.z_2
                // Kind 20 passes the receiver's u() to g on the module's k() and returns that
                // result.
                module.k().g((receiver as pj.k_2).u())
            }
            21 -> {
                // Kind 21 keeps a method unless it is synthetic or, on an enum class, is a
                // values() with no parameters or a valueOf taking a single String; for example,
                // values(int) on an enum is kept.
                val method = arg as Method
                var keep = false
                if (!method.isSynthetic) {
                    if ((receiver as yj.r_2).a.isEnum) {
                        val name = method.name
                        if (name == "values") {
                            if (method.parameterTypes.isNotEmpty()) {
                                keep = true
                            }
                        } else if (name != "valueOf" ||
                            !Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                        ) {
                            keep = true
                        }
                    } else {
                        keep = true
                    }
                }
                keep
            }
            22 -> matchesDescriptor(arg as sj.c_2)
            23 -> {
                // Kind 23 gathers the entries whose key equals the requested name or, when d() is
                // false, equals its e(); with no match the result is null.
                val fqName = arg as qk.c_2
                val values = (receiver as ak.i0_2).b as Map<*, *>
                val matching = LinkedHashMap<Any?, Any?>()
                for (entry in values.entries) {
                    val key = entry.key as qk.c_2
                    if (fqName != key && (if (fqName.d()) null else fqName.e()) != key) {
                        continue
                    }
                    matching[entry.key] = entry.value
                }
                // Of the matching entries, the one whose key is closest to the requested name wins.
                matching.takeIf { it.isNotEmpty() }
                    ?.entries
                    ?.minByOrNull { n4.g1_2.j0(it.key as qk.c_2, fqName).b().length }
                    ?.value
            }
            24 -> {
                val annotation = arg as hk.a_2
                val context = receiver as dk.c_2
                // Kind 24 delegates to bk.c_2.b with the context's a and c around the annotation.
                bk.c_2.b(context.a, annotation, context.c)
            }
            25 -> {
                val typeParameter = arg as yj.f0_2
                val resolver = receiver as dk.e_2
                // Kind 25 returns null for a type parameter missing from d; otherwise its index is
                // offset by resolver.c, so a c of 2 and an index of 1 give 3.
                val index = resolver.d[typeParameter] as Int?
                if (index != null) {
                    val context = resolver.a
                    // A child context is built from the resolver's own context with this resolver
                    // attached, then combined through n4.g1_2.z with the owner's annotations.
                    val childContext = o.g_2(context.b as fg.c_2, resolver, context.d as pi.g_2)
                    val owner = resolver.b
                    ek.j0_2(n4.g1_2.z(childContext, owner.annotations), typeParameter, resolver.c + index, owner)
                } else {
                    null
                }
            }
            26 -> {
                // Kind 26 keeps a member only when the captured filter b accepts it and it is not
                // one of the Object methods listed below re-declared on an interface.
                val member = arg as yj.a0_2
                var keep = false
                if ((receiver as ek.a_2).b.invoke(member) as Boolean) {
                    val declaringClass = (member.a() as Method).declaringClass
                    // toString(), hashCode() and equals(Object) declared on an interface are skipped.
                    val isObjectMethodInInterface = yj.r_2(declaringClass).a.isInterface &&
                        when (member.b().b()) {
                            "toString", "hashCode" -> (member.e() as ArrayList<*>).isEmpty()
                            "equals" -> {
                                // equals counts as the Object method only when its first
                                // parameter's classifier is the class named java.lang.Object; for
                                // example, equals(String) on an interface is kept.
                                val parameterType = (qi.s_2.m1(member.e()) as yj.g0_2?)?.a as? hk.i_2
                                val classifier = (parameterType as yj.t_2?)?.b
                                classifier is hk.g_2 &&
                                    (classifier as yj.r_2).b().b() == "java.lang.Object"
                            }
                            else -> false
                        }
                    keep = !isObjectMethodInInterface
                }
                keep
            }
            27 -> {
                val owner = receiver as ek.i_2
                // Kind 27 ignores the argument and builds an ek.o_2 from the owner's fields,
                // passing whether k is set as a Boolean.
                ek.o_2(owner.l, owner, owner.j, owner.k != null, owner.t)
            }
            28 -> {
                val builder = arg as ik.o_2
                // Kind 28 registers the slash-separated path java/util/Spliterator on the builder,
                // with ik.i_2.b for both remaining arguments.
                builder.b("java/util/".plus("Spliterator"), ik.i_2.b, ik.i_2.b)
                Unit
            }
            else -> {
                val descriptor = arg as sj.c_2
                // Every kind above 28 picks the descriptor's S() entry at the receiver's index f
                // and returns its type; an f out of range throws.
                val type: hl.b0_2 = (descriptor.S()[(receiver as vj.a1_2).f] as vj.b1_2).type
                type
            }
        }
    }
}
