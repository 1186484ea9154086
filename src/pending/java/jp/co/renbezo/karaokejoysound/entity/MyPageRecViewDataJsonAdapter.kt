/*
 * Converts MyPageRecViewData to and from JSON whose keys match the property names exactly. Reading
 * requires both the count and the RecSong list. A null value throws inside the loop, and an absent
 * key throws after it. Writing emits remainingRecordingCount and then recSongs, and hands the list
 * to the adapter built for List<RecSong>.
 */
package jp.co.renbezo.karaokejoysound.entity

import im.a_2
import com.squareup.moshi.JsonReader.Options as i0_2
import kotlin.collections.EmptySet as w_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as r_2
import com.squareup.moshi.Moshi as z_2
import com.squareup.moshi.internal.Util as e_2
import y4.n_2

class MyPageRecViewDataJsonAdapter(moshi: z_2) : l_2<MyPageRecViewData>() {

    /**
     * Position 0 is remainingRecordingCount and position 1 is recSongs, matching the when branches
     * in b.
     */
    val options = i0_2.w(
        "remainingRecordingCount",
        "recSongs"
    )

    val intAdapter: l_2<Int> = moshi.b(
        Int::class.javaPrimitiveType!!,
        w_2.a,
        "remainingRecordingCount"
    )

    // Adapter for the parameterized type List<RecSong>
    val recSongsAdapter: l_2<List<RecSong>> = moshi.b(
        n_2.F(List::class.java, RecSong::class.java),
        w_2.a,
        "recSongs"
    )

    override fun toString(): String = a_2.g(
        39,
        "GeneratedJsonAdapter(MyPageRecViewData)",
        "toString(...)"
    )

    override fun b(reader: o_2): MyPageRecViewData? {
        reader.b()

        var remainingRecordingCount: Int? = null
        var recSongs: List<RecSong>? = null

        while (reader.s()) {
            when (reader.Q(options)) {
                -1 -> {
                    reader.R()
                    reader.S()
                }

                0 -> {
                    remainingRecordingCount = intAdapter.b(reader)
                    if (remainingRecordingCount == null) {
                        throw e_2.l(
                            "remainingRecordingCount",
                            "remainingRecordingCount",
                            reader
                        )
                    }
                }

                1 -> {
                    recSongs = recSongsAdapter.b(reader)
                    // Only null is refused; a non-null list passes even when it holds no elements.
                    if (recSongs == null) {
                        throw e_2.l("recSongs", "recSongs", reader)
                    }
                }
            }
        }

        reader.d()

        // Example: an input with recSongs but no remainingRecordingCount keeps the count null and
        // fails here, before recSongs is checked.
        if (remainingRecordingCount == null) {
            throw e_2.g("remainingRecordingCount", "remainingRecordingCount", reader)
        }

        if (recSongs == null) {
            throw e_2.g("recSongs", "recSongs", reader)
        }

        return MyPageRecViewData(remainingRecordingCount, recSongs)
    }

    override fun f(writer: r_2, value_: MyPageRecViewData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys are written in the same order as options, and each key is one that b accepts.
        writer.b()
        writer.l("remainingRecordingCount")
        intAdapter.f(writer, value_.remainingRecordingCount)
        writer.l("recSongs")
        recSongsAdapter.f(writer, value_.recSongs)
        writer.c()
    }
}
