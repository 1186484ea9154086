/*
 * State of the my page recordings tab: the recordings list, the customer type that decides
 * between list and free-plan cover, and the purchasable products shown on the cover.
 */
package app.mypage2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.karaoke.model.CustomerType
import app.karaoke.model.ProductsResponse

class PageRecViewModel : ViewModel() {
    val listing = MutableLiveData<ListingPage>()

    /** The same stream as listing, read by the fragment. */
    val listingState: MutableLiveData<ListingPage> = listing

    val customerType = MutableLiveData<CustomerType?>()

    val productsState = MutableLiveData<ProductsResponse>()
}
