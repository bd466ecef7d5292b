/*
 * Turns a map of selected foods and their quantities into a RecyclerView list, with foods sorted
 * by id and an optional coupon row at the end. updateFoodCounts rebuilds the ordered foodCounts
 * list, and getItemCount, getItemViewType and the bind methods all index into it. Call
 * notifySelectFoodsChanged after the map changes so the rows match the new counts. Product rows
 * show the food's name, toppings, price (with the original price struck through when discounted)
 * and count. Clicks on add, remove and the coupon controls go to the
 * OnBasketProductListClickListener.
 */
package com.syvarex.android.checkout.basket

import android.content.Context
import android.text.Spannable
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.OnBasketProductListClickListener
import com.syvarex.android.model.Coupon
import com.syvarex.android.model.Food
import com.syvarex.android.view.LocaleAwareTextView

class NewBasketListAdapter(
        private val context: Context,
        selectedFoods: HashMap<Food, Int>,
        private val onBasketProductListClickListener: OnBasketProductListClickListener,
        var selectedCoupon: Coupon?
) : RecyclerView.Adapter<NewBasketListAdapter.ViewHolder>() {

    /**
     * View type ids: getItemViewType returns couponViewType only for the position just past the
     * last food, and productViewType for every other position.
     */
    private val productViewType = 2
    private val couponViewType = 3

    private val grayColor: Int
    private val greenColor: Int
    private val primaryColor: Int
    /**
     * This flag is read when the coupon row is bound and again on each change click, so changing
     * it does not restyle a row that is already shown until that row is bound again.
     */
    var changeCouponEnabled: Boolean = false

    /**
     * Ordered list of selected foods.
     */
    private var foodCounts: ArrayList<FoodCount> = ArrayList()

    /**
     * foodCounts is declared with an initializer above this block, so it already exists when
     * updateFoodCounts replaces it here.
     */
    init {
        updateFoodCounts(selectedFoods)
        grayColor = ContextCompat.getColor(context, R.color.colorGray)
        greenColor = ContextCompat.getColor(context, R.color.colorDarkGreen)
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    /**
     * A coupon that is present but flagged isNoCoupon counts as no coupon, so no extra row is
     * added for it.
     */
    fun hasCoupon(): Boolean {
        return selectedCoupon != null && !selectedCoupon!!.isNoCoupon

    }

    override fun getItemCount(): Int {
        // Example: three foods plus a real coupon give four items, with positions 0 to 2 as
        // products and position 3 as the coupon.
        return if (hasCoupon()) foodCounts.size + 1 else foodCounts.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasCoupon() && position == foodCounts.size) {
            couponViewType
        } else {
            productViewType
        }

    }

    /**
     * Scans foodCounts in order and compares foods with equals, so the cost grows with the number
     * of foods.
     */
    fun isFoodSelected(food: Food): Boolean {
        if (ValidatorHelper.listSize(foodCounts) > 0) {
            for (fc in foodCounts) {
                if (fc.food == food) return true
            }
        }
        return false
    }

    override fun onBindViewHolder(holder: NewBasketListAdapter.ViewHolder, position: Int) {
        // With no coupon every position maps straight into foodCounts, so the view type check is
        // skipped.
        if (!hasCoupon()) {
            bindProductViewHolder(holder as ProductViewHolder, position)
            return
        }
        if (getItemViewType(position) == productViewType) {
            bindProductViewHolder(holder as ProductViewHolder, position)
        } else {
            bindCouponViewHolder(holder as CouponViewHolder)
        }
    }

    /**
     * Creates a list of the food counts.
     * The order of foods are sorted by food id.
     */
    fun updateFoodCounts(selectedFoods: HashMap<Food, Int>) {
        // Builds a fresh list instead of clearing the old one, so any earlier reference to
        // foodCounts keeps the old rows.
        this.foodCounts = ArrayList()
        val foods = ArrayList(selectedFoods.keys)
        // Sorts by ascending id, so foods with ids 7 and 3 appear as 3 then 7 no matter how the
        // hash map orders its keys.
        foods.sortWith(java.util.Comparator { food, food2 -> compareFoodIds(food, food2) })
        for (f in foods) {
            // Each key comes from the map's own key set, so the lookup finds an entry; a null
            // count stored in the map would throw here.
            foodCounts.add(FoodCount(f, selectedFoods[f]!!))
        }
    }

    /**
     * Returns a negative value when the first food's id is smaller, zero when the ids are equal,
     * and a positive value otherwise.
     */
    private fun compareFoodIds(food: Food, food2: Food) = food.id - food2.id


    fun notifySelectFoodsChanged(selectedFoods: HashMap<Food, Int>) {
        updateFoodCounts(selectedFoods)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewBasketListAdapter.ViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return when (viewType) {
            couponViewType -> {
                CouponViewHolder(inflater.inflate(R.layout.new_basket_coupon_list_item, parent, false))
            }
            else -> ProductViewHolder(inflater.inflate(R.layout.new_basket_list_item, parent, false))
        }

    }

    /**
     * Reads the food and count at this position in foodCounts, so it must be called only with
     * product positions below foodCounts.size.
     */
    fun bindProductViewHolder(holder: ProductViewHolder, position: Int) {

        val food = foodCounts[position].food
        val cnt = foodCounts[position].count
        //set food name
        holder.txtName.text = NumberHelper.with().toPersianNumber(food.title)

        //set selected toppings
        var totalToppingPrice: Int = 0
        // Topping prices and discounts are added to the food's own values, so each row shows the
        // price of one food with its toppings.
        var totalToppingDiscount: Int = 0


        var toppingText = ""
        if (food.selectedToppings.size > 0) {
            for (topping in food.selectedToppings) {

                // The separator is added only once text already exists, so it appears between
                // titles but never before the first.
                if (ValidatorHelper.isValidString(toppingText)) {
                    toppingText += " ${context.getString(R.string.dot)} "
                }
                toppingText += topping.title
                totalToppingPrice += topping.price
                totalToppingDiscount += topping.discount

            }
            holder.txtFoodToppings.visibility = View.VISIBLE
            holder.txtFoodToppings.text = toppingText
        } else {
            // The text is cleared as well as hidden because the holder may be reused from a row
            // that had toppings.
            holder.txtFoodToppings.visibility = View.GONE
            holder.txtFoodToppings.text = ""
        }


        //set food cost

        val foodPrice = food.price + totalToppingPrice
        // Example: price 100 with toppings totalling 20 gives 120, and discounts of 10 plus 5 give
        // 15, so the row shows 105 with 120 struck through.
        val foodDiscount = food.discount + totalToppingDiscount

        if (food.discount > 0 || totalToppingDiscount > 0) {
            holder.txtFoodCostOriginal.visibility = View.VISIBLE
            holder.txtFoodDiscount.visibility = View.VISIBLE

            val originalCost = NumberHelper.with().formattedPersianNumber(foodPrice)
            val updatedCost = NumberHelper.with().formattedPersianNumber(foodPrice - foodDiscount)

            holder.txtFoodCost.text = "$updatedCost "
            // The SPANNABLE buffer type is what lets the text be cast to Spannable below to add
            // the strikethrough.
            holder.txtFoodCostOriginal.setText(originalCost, TextView.BufferType.SPANNABLE)
            // The percentage label comes only from the food's discountRatio, not from the topping
            // discounts.
            holder.txtFoodDiscount.text = "${food.discountRatio.toInt()}%"

            (holder.txtFoodCostOriginal.text as Spannable).setSpan(StrikethroughSpan(), 0, originalCost.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            holder.txtFoodCost.text = "${NumberHelper.with().formattedPersianNumber(foodPrice)} "
            holder.txtFoodCostOriginal.visibility = View.GONE
            holder.txtFoodDiscount.visibility = View.GONE
        }

        // The position is captured when the row is bound, so the listener gets the index this row
        // had at that time.
        holder.imgAddFood.setOnClickListener { view ->

            onBasketProductListClickListener.onAddButtonClick(position, food)
        }

        holder.imgRemoveFood.setOnClickListener { view ->

            onBasketProductListClickListener.onRemoveButtonClick(position, food)
        }

        if (isFoodSelected(food)) {
            holder.txtItemCount.text = NumberHelper.with().formattedPersianNumber(cnt)
            holder.txtItemCount.visibility = View.VISIBLE
        } else {
            holder.txtItemCount.visibility = View.INVISIBLE
        }

    }

    fun bindCouponViewHolder(holder: CouponViewHolder) {
        // This row is bound only when hasCoupon is true, so selectedCoupon is non-null here.
        holder.txtName.text = selectedCoupon?.title
        holder.txtDescription.text = selectedCoupon?.descriptions
        holder.txtChangeCoupon.setOnClickListener { view ->
            onChangeCouponClick(view)
        }
        // Both branches set the same background, so enabled and disabled differ only in text
        // color.
        if (changeCouponEnabled) {
            holder.txtChangeCoupon.setBackgroundResource(R.drawable.shape_border_primary)
            holder.txtChangeCoupon.setTextColor(primaryColor)

        } else {
            holder.txtChangeCoupon.setTextColor(grayColor)
            holder.txtChangeCoupon.setBackgroundResource(R.drawable.shape_border_primary)
        }
        holder.imgRemove.setOnClickListener { view ->
            onRemoveCouponClick(view)
        }

    }

    fun onRemoveCouponClick(view: View) {
        onBasketProductListClickListener.onCouponRemove()

    }

    fun onChangeCouponClick(view: View) {
        // Clicks are ignored while changeCouponEnabled is false, matching the gray styling set at
        // bind time.
        if (changeCouponEnabled) {
            onBasketProductListClickListener.onCouponChange()
        }

    }

    /**
     * Base holder for the rows of the basket list.
     */
    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * View references are looked up once when the row is inflated and then reused on every bind.
     */
    inner class ProductViewHolder(itemView: View) : ViewHolder(itemView) {
        var txtName: LocaleAwareTextView
        var txtFoodCost: LocaleAwareTextView
        var txtFoodCostOriginal: LocaleAwareTextView
        var txtFoodDiscount: LocaleAwareTextView
        var imgAddFood: ImageView
        var imgRemoveFood: ImageView
        var txtItemCount: LocaleAwareTextView
        var txtFoodToppings: LocaleAwareTextView

        init {
            txtName = itemView.findViewById(R.id.txtName)
            txtFoodCost = itemView.findViewById(R.id.txtFoodCost)
            txtFoodCostOriginal = itemView.findViewById(R.id.txtFoodCostOriginal)
            txtFoodDiscount = itemView.findViewById(R.id.txtFoodDiscount)
            imgAddFood = itemView.findViewById(R.id.imgAddFood)
            imgRemoveFood = itemView.findViewById(R.id.imgRemoveFood)
            txtItemCount = itemView.findViewById(R.id.txtItemCount)
            txtFoodToppings = itemView.findViewById(R.id.txtFoodToppings)

        }

    }

    inner class CouponViewHolder(itemView: View) : ViewHolder(itemView) {
        val txtName: LocaleAwareTextView
        val txtDescription: LocaleAwareTextView
        val txtChangeCoupon: LocaleAwareTextView
        val imgRemove: LocaleAwareTextView
        val txtPrice: LocaleAwareTextView
        init {
            txtName = itemView.findViewById(R.id.txtName)
            txtChangeCoupon = itemView.findViewById(R.id.txtChangeCoupon)
            txtDescription = itemView.findViewById(R.id.txtDescription)
            imgRemove = itemView.findViewById(R.id.imgRemove)
            txtPrice = itemView.findViewById(R.id.txtPrice)

        }
    }

    /**
     * Holds a food and its quantity as they were when updateFoodCounts last ran.
     */
    inner class FoodCount(val food: Food, val count: Int)

}
