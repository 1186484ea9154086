/*
 * Searches contents by the key of a ProductCode through the search contents API. Only the key
 * varies between calls, and every other argument is fixed.
 */
package app.remote

import app.remote.ProductCode

class ProductCodeRequest(private val repository: SuggestRepository, private val productCode: ProductCode) {
    suspend operator fun invoke(): retrofit2.Response<jp.co.renbezo.karaokejoysound.entity.ZenneZoResponse> {
        val searchContentsApi = repository.searchContentsApi
        val key = productCode.key
        return searchContentsApi.getZenneZo(key, 0, 1, 400, "0000300", 1)
    }
}
