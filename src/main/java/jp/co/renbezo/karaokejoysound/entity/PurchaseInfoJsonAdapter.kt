/*
 * Converts a purchase record between a JSON object with snake_case keys and a PurchaseInfo whose
 * four fields are all nullable. fromJson makes one pass over the object. It matches each key
 * against the options table by index and hands the value to either the shared String adapter or
 * the MembershipType adapter. toJson writes the same four keys back in a fixed order. Since no
 * field is required, an empty object yields a PurchaseInfo with every field null.
 */
package jp.co.renbezo.karaokejoysound.entity

import app.model.MembershipType
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
class PurchaseInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseInfo>() {

    /**
     * The position of each name here is the branch number in fromJson, so reordering this list
     * means renumbering the when cases.
     */
    private val options = JsonReaderOptions.of("product_id", "purchase_date", "status_flg", "expires_date")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "productId")

    private val statusFlgAdapter = moshi.adapter<MembershipType?>(MembershipType::class.java, emptySet(),
        "statusFlg")

    override fun fromJson(reader: JsonReader): PurchaseInfo {
        var productId: String? = null
        var purchaseDate: String? = null
        var statusFlg: MembershipType? = null
        var expiresDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader)
                1 -> purchaseDate = stringAdapter.fromJson(reader)
                2 -> statusFlg = statusFlgAdapter.fromJson(reader)
                3 -> expiresDate = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed along with its value so the loop can move on; an
                    // extra key such as "note" is ignored instead of causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PurchaseInfo(
            productId = productId,
            purchaseDate = purchaseDate,
            statusFlg = statusFlg,
            expiresDate = expiresDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("purchase_date")
        stringAdapter.toJson(writer, value_.purchaseDate)
        writer.name("status_flg")
        statusFlgAdapter.toJson(writer, value_.statusFlg)
        writer.name("expires_date")
        stringAdapter.toJson(writer, value_.expiresDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseInfo)"
}
