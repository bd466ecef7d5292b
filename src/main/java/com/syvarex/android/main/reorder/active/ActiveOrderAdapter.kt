/*
 * Shows the user's active orders in a RecyclerView. Each row has the vendor name and image, an
 * order date from the Persian calendar, a four-step progress indicator with action buttons, and a
 * live countdown to the expected delivery time. onBindViewHolder first checks isDeliveryDelayed,
 * which may rewrite the order to SendingQuestion. It then resolves the status, and
 * applyOrderStatus styles the steps and buttons for it. Countdown timers are tracked on each
 * holder and in a map keyed by orderId. When a timer finishes, it rewrites the order the same way
 * and asks for a rebind. Recycling a row cancels its holder's timer, and detaching the adapter
 * cancels every timer in the map.
 */
package com.syvarex.android.main.reorder.active

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.ActiveOrder
import com.syvarex.android.model.ActiveOrder.OrderStatus
import com.syvarex.android.model.ActiveOrder.OrderStatus.*
import com.syvarex.android.persiandate.PersianCalendar
import com.syvarex.android.view.LocaleAwareTextView
import java.util.concurrent.TimeUnit

/**
 * The adapter keeps the activeOrders list and mutates it: updateData refills it, and delayed or
 * finished orders get their orderStatus and statusName rewritten in place.
 */
class ActiveOrderAdapter(
    var activeOrders: MutableList<ActiveOrder>,
    private val onActiveOrderItemClickListener: OnAcitveOrderItemClickListener,
    var isRtl: Boolean,
    val analyticsHelper: AnalyticsHelper
) : RecyclerView.Adapter<ActiveOrderAdapter.ViewHolder>() {

    /**
     * This is a placeholder until onCreateViewHolder stores the parent's context. Every string,
     * drawable and colour lookup in the adapter goes through this field.
     */
    private var context: Context = MyApplication()
    /**
     * Timers are keyed by orderId, so a rebind of the same order can cancel its earlier countdown
     * even if that countdown was started on a different holder.
     */
    private val timers: java.util.HashMap<Int, CountDownTimer> = java.util.HashMap()
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var lnlContainer: LinearLayout = view.findViewById(R.id.item_active_order_lnlContainer)
        internal var cardView: CardView = view.findViewById(R.id.item_active_order_cardView)
        internal var txtRestaurant: LocaleAwareTextView = view.findViewById(R.id.item_active_order_txtRestaurant)
        internal var imgRestaurant: ImageView = view.findViewById(R.id.item_active_order_imgRestaurant)
        internal var txtState: LocaleAwareTextView = view.findViewById(R.id.item_active_order_txtState)
        internal var txtCountDownDigitalClock: LocaleAwareTextView = view.findViewById(R.id.item_active_order_txtCountDownDigitalClock)
        internal var firstBtn: LocaleAwareTextView = view.findViewById(R.id.firstBtn)
        internal var secondBtn: LocaleAwareTextView = view.findViewById(R.id.secondBtn)
        internal var lyTimer: LinearLayout = view.findViewById(R.id.item_active_order_lyTimer)
        // This is the countdown currently writing into this holder's clock text. It is cancelled
        // on rebind and on recycle so a reused row never shows another order's time.
        internal var timer: CountDownTimer? = null

        internal var address: LocaleAwareTextView = view.findViewById(R.id.item_basket_list_address)
        // These four indicator/label pairs form the progress steps. applyOrderStatus highlights at
        // most one pair per bind.
        internal var pendingInd: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtAtRestaurantIndicator)
        internal var pendingTxt: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtAtRestaurant)
        internal var sendingInd: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtPickOrderIndicator)
        internal var sendingTxt: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtPickOrder)
        internal var bikerInd: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtDeliverOrderIndicator)
        internal var bikerTxt: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtDeliverOrder)
        internal var enjoyInd: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtReturnToRestaurantIndicator)
        internal var enjoyTxt: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtReturnToRestaurant)
        internal var orderDateTxt: LocaleAwareTextView = view.findViewById(R.id.item_basket_list_time)
    }


    /**
     * All four steps are reset to the inactive drawable and grey text first, because holders are
     * reused and a previous bind may have highlighted another step. Then exactly one branch sets
     * the highlighted step, button visibility, labels and click callbacks. For example,
     * BikerEnRoute highlights the third pair and shows only firstBtn, labelled followOrder, which
     * calls onActiveOrderClick.
     */
    private fun applyOrderStatus(status: OrderStatus, holder: ViewHolder, order: ActiveOrder) {
        holder.pendingInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order)
        holder.sendingInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order)
        holder.bikerInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order)
        holder.enjoyInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order)
        holder.pendingTxt.setTextColor(ContextCompat.getColor(context, R.color.colorGrayTxt))
        holder.sendingTxt.setTextColor(ContextCompat.getColor(context, R.color.colorGrayTxt))
        holder.bikerTxt.setTextColor(ContextCompat.getColor(context, R.color.colorGrayTxt))
        holder.enjoyTxt.setTextColor(ContextCompat.getColor(context, R.color.colorGrayTxt))
        // Pending and PreOrder map to the first step. Sending, SendingDelayCheck and ReSending map
        // to the second. BikerEnRoute maps to the third. SendingQuestion, EnjoyYourMeal and ReView
        // map to the fourth. Any other status, including InternetError, hides both buttons and
        // highlights nothing.
        when (status) {
            Pending ->  {
                holder.pendingInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order_active)
                holder.pendingTxt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.secondBtn.visibility = View.GONE
                holder.firstBtn.visibility = View.VISIBLE
                holder.firstBtn.text = context.getString(R.string.followOrder)
                holder.firstBtn.setOnClickListener {
                    onActiveOrderItemClickListener.onActiveOrderClick(order)
                }
            }
            PreOrder -> {
                holder.pendingInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order_active)
                holder.pendingTxt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.secondBtn.visibility = View.GONE
                holder.firstBtn.visibility = View.VISIBLE
                holder.firstBtn.text = context.getString(R.string.followOrder)
                holder.firstBtn.setOnClickListener {
                    onActiveOrderItemClickListener.onActiveOrderClick(order)
                }
            }
            Sending, SendingDelayCheck, ReSending -> {
                holder.sendingInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order_active)
                holder.sendingTxt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.secondBtn.visibility = View.GONE
                holder.firstBtn.visibility = View.VISIBLE
                holder.firstBtn.text = context.getString(R.string.followOrder)
                holder.firstBtn.setOnClickListener {
                    onActiveOrderItemClickListener.onActiveOrderClick(order)
                }
            }
            BikerEnRoute -> {
                holder.bikerInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order_active)
                holder.bikerTxt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.secondBtn.visibility = View.GONE
                holder.firstBtn.visibility = View.VISIBLE
                holder.firstBtn.text = context.getString(R.string.followOrder)
                holder.firstBtn.setOnClickListener {
                    onActiveOrderItemClickListener.onActiveOrderClick(order)
                }
            }
            // This is the only branch that shows both buttons. Yes and no route the order to the
            // delivered and not-delivered callbacks.
            SendingQuestion -> {
                holder.enjoyInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order_active)
                holder.enjoyTxt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.secondBtn.visibility = View.VISIBLE
                holder.firstBtn.visibility = View.VISIBLE
                holder.firstBtn.text = context.getString(R.string.yes)
                holder.secondBtn.text = context.getString(R.string.no)
                holder.firstBtn.setOnClickListener {
                    onActiveOrderItemClickListener.onActiveOrderFoodIsDeliveredClick(order)
                }
                holder.secondBtn.setOnClickListener {
                    onActiveOrderItemClickListener.onActiveOrderFoodIsNotDeliveredClick(order)
                }
            }
            EnjoyYourMeal -> {
                holder.enjoyInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order_active)
                holder.enjoyTxt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.secondBtn.visibility = View.GONE
                holder.firstBtn.visibility = View.GONE
            }
            ReView -> {
                holder.enjoyInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order_active)
                holder.enjoyTxt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.secondBtn.visibility = View.GONE
                holder.firstBtn.visibility = View.VISIBLE
                holder.firstBtn.text = context.getString(R.string.add_review)
                holder.firstBtn.setOnClickListener {
                    onActiveOrderItemClickListener.onActiveOrderReviewClick(order)
                }
            }
            else -> {
                holder.secondBtn.visibility = View.GONE
                holder.firstBtn.visibility = View.GONE
            }
        }
    }

    /**
     * Returns true only for Sending, BikerEnRoute or ReSending orders whose expected delivery
     * moment has already passed. SendingDelayCheck is not counted. An unknown status code falls
     * back to InternetError and so yields false.
     */
    private fun isDeliveryDelayed(order: ActiveOrder): Boolean {

        val status = OrderStatus.fromInt(order.orderStatus) ?: OrderStatus.InternetError

        val isSendingOrDelayCheck: Boolean = when (status) {
            Sending, BikerEnRoute -> true
            else -> false
        }

        val isResending: Boolean = when (status) {
            ReSending -> true
            else -> false
        }

        return if (isSendingOrDelayCheck || isResending ) {
            // defTime is added to the device clock before the comparison. Example: deliveredAt
            // 1,000,000, now 990,000, defTime 5,000 gives 5,000, so the order is not delayed. With
            // defTime 15,000 the result is -5,000, so it is delayed. Exactly 0 counts as not
            // delayed.
            val remaining = ((order.deliveredAt.time) - (System.currentTimeMillis() + order.defTime))
            remaining < 0
        } else {
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent's context replaces the placeholder before any bind runs, so resource lookups
        // use the hosting screen's context.
        context = parent.context
        val inflater: LayoutInflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_active_order, parent, false)
        return ViewHolder(view)
    }

    /**
     * Clears and refills the list held by the adapter, then rebinds every row.
     */
    fun updateData(activeOrders: List<ActiveOrder>) {
        this.activeOrders.clear()
        this.activeOrders.addAll(activeOrders)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = activeOrders[position]
        // Stops the countdown left from this holder's previous order before anything else is
        // drawn.
        holder.timer?.cancel()
        holder.timer = null
        holder.txtRestaurant.text = order.vendorName
        holder.address.text = order.vendorName
        val calendarPersian = PersianCalendar(order.startedAt.time)
        // The date reads as weekday name, year/month/day, the hours label, and then createdAt as
        // given.
        holder.orderDateTxt.text = "${calendarPersian.persianWeekDayName} ${calendarPersian.persianYear}" +
                "/${calendarPersian.persianMonth}/${calendarPersian.persianDay} ${context.getString(R.string.hours)} ${order.createdAt}"
        Picasso.get().load(order.vendorImage).into(holder.imgRestaurant)

         // This runs before the status is resolved, so an overdue order is shown as
         // SendingQuestion with the yes/no buttons instead of a countdown. Because the list item
         // itself is changed, later binds see SendingQuestion directly.
         if (isDeliveryDelayed(order)) {
            holder.txtCountDownDigitalClock.text = context.getString(R.string.finish_time_00)
            order.orderStatus = OrderStatus.SendingQuestion.value
            order.statusName = context.getString(R.string.didYouReceivedYourOrder)
        }

        val status: OrderStatus = OrderStatus.fromInt(order.orderStatus) ?: OrderStatus.InternetError
        var txt = order.statusName
        // A literal backslash-backslash-n sequence in the status text becomes a real line break.
        // The text is only touched when ValidatorHelper accepts it.
        if (ValidatorHelper.isValidString(txt)) {
            txt = txt.replace("\\\\n", "\n")
        }

        applyOrderStatus(status, holder, order)
        // This is the same status set as isDeliveryDelayed, so only orders that can become delayed
        // get a clock.
        val shouldShowCountdownTimer: Boolean = when (status) {
            Sending, BikerEnRoute -> true
            else -> false
        }

        val isResending: Boolean = when (status) {
            ReSending -> true
            else -> false
        }
        // Kotlin's `or` on Booleans evaluates both sides. Here it gives the same result as ||.
        holder.lyTimer.visibility = if (shouldShowCountdownTimer or isResending) View.VISIBLE else View.GONE


        holder.txtState.text = txt

        if (shouldShowCountdownTimer || isResending)
        {
            val remaining = ((order.deliveredAt.time) - (System.currentTimeMillis() + order.defTime))
            // A timer starts only while time remains. At exactly 0 ms neither this countdown nor
            // the delay rewrite applies.
            if (remaining > 0) {
                // This drops any countdown already running for the same order, for example one
                // left on another holder by an earlier bind.
                if (timers.containsKey(order.orderId)) {
                    timers[order.orderId]?.cancel()
                    timers.remove(order.orderId)
                }
                // The timer ticks every 1000 ms and counts down the remaining milliseconds
                // computed above.
                val timer = object : CountDownTimer(remaining, 1000)
                {
                    // On expiry the order gets the same SendingQuestion rewrite as an overdue
                    // order. notifyItemChanged then rebinds the row so applyOrderStatus swaps in
                    // the yes/no buttons.
                    override fun onFinish() {
                        holder.txtCountDownDigitalClock.text = context.getString(R.string.finish_time_00)
                        order.orderStatus = OrderStatus.SendingQuestion.value
                        order.statusName = context.getString(R.string.didYouReceivedYourOrder)
                        notifyItemChanged(holder.adapterPosition)
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Hours come from whole milliseconds. Minutes and seconds subtract the
                        // larger units already counted. Example: 3,725,000 ms gives 1 h, 62 − 60 =
                        // 2 min, and 3725 − 3720 = 5 s, which formats as "01:02:05" and is spaced
                        // to "01 : 02 : 05".
                        var text = String.format("%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                        )
                        text = text.replace(":", " : ")
                        holder.txtCountDownDigitalClock.text = text
                    }
                }

                timer.start()
                // The timer is stored both in the map and on the holder, so it can be cancelled by
                // order on rebind or by row on recycle.
                timers[order.orderId] = timer
                holder.timer = timer
            }
        }
    }

    /**
     * Only the holder's reference is cleared here. The map entry stays until the same order is
     * bound again or the adapter is detached.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.timer?.cancel()
        holder.timer = null
    }

    /**
     * This cancels every countdown the adapter started, so none keeps writing into views after the
     * list goes away.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        timers.values.forEach { it.cancel() }
        timers.clear()
    }

    override fun getItemCount(): Int {
        return activeOrders.size
    }
}
