package com.syvarex.android.zooket.search

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvarex.android.R
import com.syvarex.android.activity.BaseProductActionsActivity
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.interfaces.SearchFragmentController
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.SearchResultParent
import com.syvarex.android.model.SearchResultProduct
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.util.content
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.view.LazyLoaderRecyclerView
import com.syvarex.android.zooket.model.ZooketCategory
import com.syvarex.android.zooket.model.ZooketSearchQuery
import com.syvarex.android.zooket.model.ZooketSearchQuery_
import com.syvarex.android.zooket.product.ZooketProductListActivity

import io.objectbox.Box

import java.util.ArrayList

/**
 * Searches the products of the current supermarket vendor. Results come a second after typing
 * stops, or after a past query is picked; matching categories are shown above the products. Queries that returned a result are kept on the device and offered
 * while the search field is empty.
 *
 * The product, tag and suggestion lists are handed to the adapters by reference and refilled in
 * place.
 */
class ZooketSearchActivity : BaseProductActionsActivity(), SearchFragmentController {

    /**
     * Casts on every access, so it is only valid once initializeViewModel has run.
     */
    private val searchViewModel: ZooketSearchViewModel
        get() = viewModel as ZooketSearchViewModel

    val products: ArrayList<Food> = ArrayList()
    val tags: ArrayList<SearchResultParent> = ArrayList()
    val suggestions: ArrayList<String> = ArrayList()

    var resultAdapter: ZooketProductResultAdapter? = null
    var suggestionAdapter: ZooketSuggestionAdapter? = null
    var historyBox: Box<ZooketSearchQuery>? = null
    private var nextPage = 0

    var searchInput: EditText? = null
    var clearButton: View? = null
    var resultList: LazyLoaderRecyclerView? = null
    var suggestionList: RecyclerView? = null
    var emptyText: TextView? = null

    companion object {
        /**
         * How many past queries are offered.
         */
        private const val HISTORY_SIZE = 10L

        fun starter(activity: Activity) {
            IntentHelper.startActivity(activity, ZooketSearchActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS)
        setContentView(R.layout.activity_zooket_search)
        observeSearchResults()
        observeBasketState()
        showHistory()
    }

    override fun onResume() {
        super.onResume()
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS)
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        viewModel = ViewModelProvider(this, viewModelFactory)[ZooketSearchViewModel::class.java]
    }

    override fun initUiFields() {
        super.initUiFields()
        searchInput = findViewById(R.id.act_zooketSearch_edtSearch)
        clearButton = findViewById(R.id.act_zooketSearch_imgClear)
        resultList = findViewById(R.id.act_zooketSearch_rclResults)
        suggestionList = findViewById(R.id.act_zooketSearch_rclSuggestions)
        emptyText = findViewById(R.id.act_zooketSearch_txtEmpty)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // The address bar row's navigation button closes the screen; it shows the back arrow.
        if (imgNavigationDrawer != null) setUpBackButton()
        historyBox = searchViewModel.boxStore.boxFor(ZooketSearchQuery::class.java)

        resultAdapter = ZooketProductResultAdapter(
            this,
            this,
            products,
            tags,
            currentBasketAction,
            basket,
            orderManager,
            analyticsHelper
        ) { food ->
            orderManager.putFood(basket, food, false, "zooketSearch")
        }
        resultList?.apply {
            layoutManager = LinearLayoutManager(this@ZooketSearchActivity, RecyclerView.VERTICAL, false)
            adapter = resultAdapter
            setOnLoadListener { onLoadMore() }
        }

        suggestionAdapter = ZooketSuggestionAdapter(this, suggestions) { query -> onSuggestionClick(query) }
        suggestionList?.apply {
            layoutManager = LinearLayoutManager(this@ZooketSearchActivity, RecyclerView.VERTICAL, false)
            adapter = suggestionAdapter
        }

        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onQueryTextChanged(s?.toString() ?: "")
            }
        })
        searchInput?.setOnEditorActionListener { _, actionId, event ->
            // The search itself is already on its way (debounced); the key only closes the
            // keyboard so the results can be seen.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            ) {
                hideKeyboard()
                true
            } else {
                false
            }
        }
        clearButton?.setOnClickListener { searchInput?.setText("") }
    }

    private fun onQueryTextChanged(text: String) {
        if (text.isBlank()) {
            clearButton.toGone()
            clearResults()
            showHistory()
        } else {
            clearButton.toVisible()
            suggestionList.toGone()
            // A new query starts from its first page.
            nextPage = 0
            // Debounced in the view model; blank text never reaches the server.
            searchViewModel.onQueryChanged(text)
        }
    }

    /**
     * The past query goes into the field, which searches it like typed text.
     */
    private fun onSuggestionClick(query: String) {
        searchInput?.setText(query)
        searchInput?.setSelection(query.length)
        hideKeyboard()
    }

    private fun onLoadMore() {
        searchViewModel.lastQuery?.let { query ->
            searchViewModel.performSearch(query, nextPage)
        }
    }

    private fun observeSearchResults() {
        searchViewModel.observableProductVariantList.observe(
            this,
            object : ResourceObserver<ZooketProductVariantResponse>(resources) {
                override fun onLoading(data: ZooketProductVariantResponse?) {
                    if (nextPage == 0) {
                        showLoadingDialog(ZooketProductVariantResponse::class.java.simpleName)
                    }
                }

                override fun onError(data: ZooketProductVariantResponse?, message: String?) {
                    hideLoadingDialog(ZooketProductVariantResponse::class.java.simpleName)
                    resultList?.finishLoading()
                    ErrorDialog(this@ZooketSearchActivity, message).show()
                }

                override fun onSuccess(data: ZooketProductVariantResponse?) {
                    hideLoadingDialog(ZooketProductVariantResponse::class.java.simpleName)
                    resultList?.finishLoading()
                    onResultsLoaded(data)
                }
            })
    }

    /**
     * Page 0 replaces the results and the categories; later pages only add products.
     */
    private fun onResultsLoaded(data: ZooketProductVariantResponse?) {
        // A result that comes after the field was cleared is dropped.
        if ((searchInput?.content() ?: "").isBlank()) return
        val page = data?.meta?.pagination?.page ?: 0
        if (page == 0) {
            products.clear()
            tags.clear()
            data?.categories?.let { tags.addAll(it) }
            resultList?.resetValues()
            resultList?.scrollToPosition(0)
        }
        data?.product_variations?.let { products.addAll(it) }
        nextPage = page + 1
        resultAdapter?.notifyDataSetChanged()

        suggestionList.toGone()
        if (products.isEmpty() && tags.isEmpty()) {
            resultList.toGone()
            emptyText.toVisible()
        } else {
            emptyText.toGone()
            resultList.toVisible()
            if (page == 0) searchViewModel.lastQuery?.let { saveQuery(it) }
        }
    }

    private fun clearResults() {
        products.clear()
        tags.clear()
        nextPage = 0
        resultAdapter?.notifyDataSetChanged()
        resultList.toGone()
        emptyText.toGone()
    }

    /**
     * The newest past queries, newest first; the list is hidden when there are none.
     */
    private fun showHistory() {
        val box = historyBox ?: return
        suggestions.clear()
        box.query().orderDesc(ZooketSearchQuery_.id).build().find(0, HISTORY_SIZE)
            .mapTo(suggestions) { it.query }
        suggestionAdapter?.setHistorySuggest(true)
        suggestionAdapter?.notifyDataSetChanged()
        if (suggestions.isEmpty()) suggestionList.toGone() else suggestionList.toVisible()
    }

    /**
     * A repeated query moves to the top: its old entry is removed and a new one (a higher id) is
     * put.
     */
    private fun saveQuery(query: String) {
        val box = historyBox ?: return
        box.query().equal(ZooketSearchQuery_.query, query).build().remove()
        box.put(ZooketSearchQuery(query = query))
    }

    // ---------------- SearchFragmentController

    /**
     * A category found by the search opens its product list.
     */
    override fun onTagClick(searchResultParent: SearchResultParent, position: Int) {
        val category = searchResultParent as? ZooketCategory ?: return
        ZooketProductListActivity.starter(
            this,
            category.title ?: "",
            orderManager.restaurant.vendorCode,
            category.id.toString()
        )
    }

    // This screen lists one vendor's products (ZooketProductResultAdapter); the vendor and
    // "more" rows of the general search are not shown here, so their taps never arrive.
    override fun onProductClick(searchResultProduct: SearchResultProduct, productPosition: Int) {}

    override fun onMoreProductsClick() {}

    override fun onVendorClick(vendor: SearchResultProduct.Vendor, vendorPosition: Int) {}

    override fun onMoreVendorsClick() {}

    // ---------------- BaseProductActionsActivity

    override fun checkProductsStock() {
        orderManager.createBasket(basket, true, false, false)
    }

    override fun onOutOfDeliveryAreaError() {
        showOutOfDeliveryAreaDialog()
    }

    override fun onPreOrderTimeNotSelectedError() {
        showPreOrderMessageDialog()
    }

    override fun onProductAction(basketAction: BasketAction?) {
        currentBasketAction = basketAction
        resultAdapter?.notifyProductAction(basketAction)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // a product detail opened from a thumbnail asked to go on to the basket
        if (requestCode == ObservableOrderManager.PRODUCT_DETAIL_REQUEST_CODE && Activity.RESULT_OK == resultCode) {
            onBasketBarClicked()
        }
    }

    override fun showBasketBar() {
        super.showBasketBar()
        // Bottom padding equal to the bar keeps the last results reachable above it.
        resultList?.setPadding(0, 0, 0, resources.getDimension(R.dimen.basketBarHeight).toInt())
    }

    override fun hideBasketBar() {
        super.hideBasketBar()
        resultList?.setPadding(0, 0, 0, 0)
    }

    override fun getPageTitle(): String = orderManager.restaurant.title ?: ""

    override fun getAnalyticsTag(): String = "zooket_search"

    override fun isInboxEnabled(): Boolean = false

    override fun isFromZooket(): Boolean = true

    override fun getNavigationImageResource(): Int = R.drawable.svg_back_white

    override fun getToolbarTitleColor(): Int = Color.WHITE

    override fun getToolbarColor(): Int = ContextCompat.getColor(this, R.color.colorPrimary)
}
