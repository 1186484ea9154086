/*
 * Decodes and encodes SubscriptionCheckResponse JSON, where only result is required and the other
 * six keys may be absent or null. The constructor obtains four Moshi adapters: one String adapter
 * reused for purchase_token and the three campaign flags, and one each for ValidityStatus,
 * PurchaseInfo and SubscriptionError. fromJson scans keys in any order, lets a repeated key
 * overwrite the earlier value, and builds the object after endObject. toJson writes all seven keys
 * back under their JSON names.
 */
package jp.co.renbezo.karaokejoysound.entity

import app.model.ValidityStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionCheckResponseJsonAdapter(moshi: Moshi)
    : JsonAdapter<SubscriptionCheckResponse>() {

    private val options = JsonReader.Options.of(
        "result", "purchase_token", "purchase_info", "campaign_target_flg", "campaign_using_flg",
        "campaign_assign_status_flg", "error"
    )

    /**
     * Declared as String? and read without null checks, so a null purchase_token or flag passes
     * through; four properties share this adapter, and the purchaseToken label appears only in
     * Moshi's messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "purchaseToken"
    )
    /**
     * How a JSON value maps to a ValidityStatus is decided by the adapter Moshi provides for that
     * type.
     */
    private val resultAdapter: JsonAdapter<ValidityStatus> = moshi.adapter(
        ValidityStatus::class.java,
        emptySet(),
        "result"
    )
    private val purchaseInfoAdapter: JsonAdapter<PurchaseInfo?> = moshi.adapter(
        PurchaseInfo::class.java,
        emptySet(),
        "purchaseInfo"
    )
    private val errorAdapter: JsonAdapter<SubscriptionError?> = moshi.adapter(
        SubscriptionError::class.java,
        emptySet(),
        "error"
    )

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionCheckResponse)"

    override fun fromJson(reader: JsonReader): SubscriptionCheckResponse? {
        reader.beginObject()
        var result: ValidityStatus? = null
        var purchaseToken: String? = null
        var purchaseInfo: PurchaseInfo? = null
        var campaignTargetFlg: String? = null
        var campaignUsingFlg: String? = null
        var campaignAssignStatusFlg: String? = null
        var error: SubscriptionError? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both skips are needed because selectName leaves an unrecognized name unread;
                    // any key not in options is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // result is the only field checked at read time: a JSON null throws here, whereas
                // the optional branches below store whatever the adapter returns.
                0 -> result = resultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
                1 -> purchaseToken = stringAdapter.fromJson(reader)
                2 -> purchaseInfo = purchaseInfoAdapter.fromJson(reader)
                3 -> campaignTargetFlg = stringAdapter.fromJson(reader)
                4 -> campaignUsingFlg = stringAdapter.fromJson(reader)
                5 -> campaignAssignStatusFlg = stringAdapter.fromJson(reader)
                6 -> error = errorAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: a body containing only a valid result succeeds, with all six optional fields
        // null; a body without result throws a missing-property error here.
        return SubscriptionCheckResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader),
            purchaseToken = purchaseToken,
            purchaseInfo = purchaseInfo,
            campaignTargetFlg = campaignTargetFlg,
            campaignUsingFlg = campaignUsingFlg,
            campaignAssignStatusFlg = campaignAssignStatusFlg,
            error = error
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionCheckResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order matches options, but fromJson does not depend on it because it accepts
        // keys in any order.
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.name("purchase_token")
        stringAdapter.toJson(writer, value_.purchaseToken)
        writer.name("purchase_info")
        purchaseInfoAdapter.toJson(writer, value_.purchaseInfo)
        writer.name("campaign_target_flg")
        stringAdapter.toJson(writer, value_.campaignTargetFlg)
        writer.name("campaign_using_flg")
        stringAdapter.toJson(writer, value_.campaignUsingFlg)
        writer.name("campaign_assign_status_flg")
        stringAdapter.toJson(writer, value_.campaignAssignStatusFlg)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

}
