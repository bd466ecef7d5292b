/*
 * Shows menu search results for the current order's restaurant on top of the inherited food list.
 * The list starts empty, and the view model is created with that restaurant's vendor code. Queries
 * from preformSearch and page requests from the recycler's load listener both go to the view
 * model. Each result the view model posts updates the progress container, the no-result text and
 * the shared foods list, which is then handed to the adapter. viewModel is lateinit, so
 * initializeViewModel must run before any search, load-more or observe call.
 */
package com.syvarex.android.fragment

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.syvarex.android.R
import com.syvarex.android.api.response.SuperMarketProductSearch
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.LazyLoaderRecyclerView
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.viewmodel.VendorMenuSearchFragmentViewModel
import javax.inject.Inject
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class RestaurantFoodSearchFragment : RestaurantFoodListFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned only in initializeViewModel; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: VendorMenuSearchFragmentViewModel

    override fun fillData() {
        // Nothing is shown until a search result arrives.
        foods = ArrayList()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initializeUiComponent() {
        super.initializeUiComponent()
        (view?.findViewById<View>(R.id.recyclerView) as LazyLoaderRecyclerView).setOnTouchListener { v, event -> onRecyclerTouch(v, event) }
        val circularProgressDrawable = (view?.findViewById<View>(R.id.materialProgressBar) as MaterialProgressBar).indeterminateDrawable
        // Tints the indeterminate spinner with the primary color; context!! throws if the fragment
        // is not attached.
        circularProgressDrawable.setColorFilter(ContextCompat.getColor(context!!, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
    }

    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)[VendorMenuSearchFragmentViewModel::class.java]
        // Copied once here, so a later restaurant change in orderManager is not seen by this view
        // model.
        viewModel.vendorCode = orderManager.restaurant.vendorCode
        (view?.findViewById<View>(R.id.recyclerView) as LazyLoaderRecyclerView).setOnLoadListener { onLoadMoreRequested() }
    }

    override fun observe() {
        observeSearchResults()
    }

    fun preformSearch(query: String) {
        viewModel.search(query)
    }

    private fun onLoadMoreRequested() {
        viewModel.loadMore()
    }

    private fun observeSearchResults() {
        // Tied to this fragment's lifecycle, so results are delivered only while the fragment is
        // started.
        viewModel.searchResultLiveData.observe(this, object : ResourceObserver<SuperMarketProductSearch>(resources) {
            override fun onLoading(data: SuperMarketProductSearch?) {
                (view?.findViewById<View>(R.id.lnlProgressContainer) as LinearLayout).visibility = View.VISIBLE
            }

            override fun onSuccess(data: SuperMarketProductSearch?) {
                // Results of an outdated query leave the current list untouched. The empty result
                // posted for a cleared query has no term and still clears the list.
                if (data != null && data.term != null && !data.term.equals(viewModel.query)) {
                    return
                }
                (view?.findViewById<View>(R.id.recyclerView) as LazyLoaderRecyclerView).finishLoading()
                (view?.findViewById<View>(R.id.lnlProgressContainer) as LinearLayout).visibility = View.GONE
                (view?.findViewById<View>(R.id.txtNoResult) as LocaleAwareTextView).visibility = View.GONE
                // The page count is computed only from first-page results, using the total count
                // and that page's size.
                if (data != null && data.page == 0) {
                    viewModel.computePageCount(data.count, data.vendors.size)
                }
                // The first page replaces previous results
                if (data != null && data.page == 0) {
                    foods.clear()
                    (view?.findViewById<View>(R.id.recyclerView) as LazyLoaderRecyclerView).resetValues()
                }
                // Non-empty pages are appended. With page 0 the list was just cleared, so it is
                // replaced; with later pages the list grows.
                if (ValidatorHelper.listSize(data?.vendors) > 0) {
                    val term: String? = data?.term
                    // Ignore results of an outdated query
                    if (term.equals(viewModel.query)) {
                        foods.addAll(data!!.vendors)
                    }
                } else if (ValidatorHelper.isValidString(viewModel.query)) {
                    if (data != null && data.page == 0) {
                        (view?.findViewById<View>(R.id.txtNoResult) as LocaleAwareTextView).visibility = View.VISIBLE
                    }
                }
                // Runs on every accepted success, including empty or ignored pages.
                adapter.setFoods(foods)
            }

            override fun onError(data: SuperMarketProductSearch?, message: String?) {
                (view?.findViewById<View>(R.id.recyclerView) as LazyLoaderRecyclerView).finishLoading()
                (view?.findViewById<View>(R.id.lnlProgressContainer) as LinearLayout).visibility = View.GONE
                // The current list stays as it was; only the loading state and progress view are
                // reset.
                ErrorDialog(context, message).show()
            }
        })
    }

    // Hides the keyboard when the result list is touched
    private fun onRecyclerTouch(v: View, event: MotionEvent): Boolean {
        hideKeyboard(view?.findViewById<View>(R.id.recyclerView)!!)
        // Returning false lets the recycler still scroll on the same touch.
        return false
    }

    companion object {
        fun newInstance(position: Int): RestaurantFoodSearchFragment {
            val fragment = RestaurantFoodSearchFragment()
            val args = Bundle()
            // The position is stored under "ARG_POSITION" but is not read in this class.
            args.putInt("ARG_POSITION", position)
            fragment.arguments = args
            return fragment
        }
    }
}
