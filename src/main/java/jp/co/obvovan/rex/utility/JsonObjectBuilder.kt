/*
 * Fills a wrapped JSONObject with infix key to value calls, one put per pair.
 */
package jp.co.obvovan.rex.utility

import org.json.JSONObject

/**
 * JSONObjectの生成を簡略化するクラス
 */
class JsonObjectBuilder(val jsonObject: JSONObject = JSONObject()) {

    infix fun <T> String.to(value: T) {
        jsonObject.put(this, value)
    }
}
