/*
 * Searches contents by the key of a ProductCode through the search contents API. Only the key
 * varies between calls, and every other argument is fixed.
 */
package app.remote

import app.constants.ProductCode

class ProductCodeRequest(private val repository: SuggestRepository, private val productCode: ProductCode) {
    suspend operator fun invoke(): Any? {
        val searchContentsApi = repository.searchContentsApi
        val key = productCode.key
        return searchContentsApi.searchByProductCode(key, 0, 1, 400, "0000300", 1)
    }
}
