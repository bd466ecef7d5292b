/*
 * Shows the order receipt after checkout, then sends the user back to the main screen. onCreate
 * sets the order manager's basket context and looks up the basket for the current restaurant.
 * initUiFields binds the views. initializeUiComponent wires the clicks, builds an Invoice from
 * either a callback data URI or intent extras, fills the price rows, and finally clears the order
 * manager's data. A failed invoice shows a toast and leaves at once; otherwise analytics events
 * are sent, active orders are refetched and a popup is requested. Leaving starts the main activity
 * with clear-top and deletes the basket.
 */
package com.syvarex.android.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Factor;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.OrderInfo;
import com.syvarex.android.model.PopUp;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The finish-order basket context is set in onCreate and again in each onResume, so it is restored
 * whenever the screen returns to the foreground.
 */
public class FinishOrderActivity extends BaseActivity {

    @Inject public NewObservableBasketManager basketManager;
    @Inject public ObservableActiveOrders observableActiveOrders;
    @Inject public ObservableOrderManager orderManager;
    @Inject public UserManager userManager;

    /**
     * Intent extra keys for a payment type string and a parcelable Factor, read by
     * updateUiComponent only when the intent carries no data URI.
     */
    public static final String ARG_PAYMENT_TYPE = "PAYMENT_TYPE";
    public static final String ARG_PAYMENT_FACTOR = "PAYMENT_FACTOR";
    public LinearLayout followUpLayout;
    public ImageView homeImage;

    public LocaleAwareTextView totalPriceView;
    public LocaleAwareTextView deliveryCostView;
    public LocaleAwareTextView discountView;
    public LocaleAwareTextView foodDiscountView;
    public LocaleAwareTextView creditView;
    public LocaleAwareTextView mainTotalPriceView;
    public LocaleAwareTextView deliveryTypeView;
    public LocaleAwareTextView taxView;
    public LocaleAwareTextView containerPriceView;

    /**
     * Row containers for the three optional amounts; each is hidden as a whole when its amount is
     * zero or less.
     */
    public ViewGroup creditLayout;
    public ViewGroup discountLayout;
    public ViewGroup foodDiscountLayout;

    /**
     * Set from the order manager in initializeUiComponent before clearOrderData runs, and read by
     * updateUiComponent to decide online delivery.
     */
    public Restaurant restaurant;
    /**
     * Looked up in onCreate, passed to clearOrderData, and deleted in finishWithAnimation.
     */
    public Basket basket;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_FINISH_ORDER);
        setContentView(R.layout.activity_finish_order);
        // The basket is keyed by the order manager's restaurant and read here, before
        // clearOrderData runs later in initializeUiComponent.
        basket = basketManager.getBasket(orderManager.getRestaurant());
        trackAdjustTokens();
    }

    @Override
    public void onResume() {
        super.onResume();
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_FINISH_ORDER);
    }

    /*
     * Sends the order events to Adjust.
     */
    public void trackAdjustTokens() {
        // Both events go out on every onCreate with an empty second argument, so a re-created
        // activity sends them again.
        analyticsHelper.sendAdjustEvent("old order", "");
        analyticsHelper.sendAdjustEvent("old unique order", "");
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        followUpLayout = findViewById(R.id.lnlOrderFollowUp);
        // This id comes from the R class of the play package, not from this module's R.
        totalPriceView = findViewById(com.syvarex.android.play.R.id.txtTotalPrice);
        deliveryCostView = findViewById(R.id.txtDeliveryCost);
        discountView = findViewById(R.id.txtDiscount);
        foodDiscountView = findViewById(R.id.txtFoodDiscount);
        creditView = findViewById(R.id.txtCredit);
        deliveryTypeView = findViewById(R.id.txtDeliveryType);
        mainTotalPriceView = findViewById(R.id.txtMainTotalPrice);
        taxView = findViewById(R.id.txtTax);
        containerPriceView = findViewById(R.id.txtContainerPrice);
        homeImage = findViewById(R.id.imgHome);

        creditLayout = findViewById(R.id.lytCredit);
        discountLayout = findViewById(R.id.lytDiscount);
        foodDiscountLayout = findViewById(R.id.lytFoodDiscount);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        restaurant = orderManager.getRestaurant();

        // Both calls dereference views bound in initUiFields, so that method must already have
        // run.
        bindClickListeners();
        updateUiComponent();

        // We should clear everything in OrderManager
        orderManager.clearOrderData(basket);
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    /**
     * Holds the amounts of one order as ints, filled from a Factor or from the query parameters of
     * a callback URI; failStatus decides whether the receipt is shown or the payment is reported
     * as failed.
     */
    public static class Invoice {
        public boolean failStatus;
        public String code;
        public int paymentAmount = 0;
        public int voucherAmount = 0;
        public int deliveryAmount = 0;
        public int containerPrice = 0;
        public int subTotal = 0;
        public int foodDiscount = 0;
        public int discountValue = 0;
        public int tax = 0;
        /**
         * Chooses between the paid and the payable delivery-fee labels.
         */
        public boolean onlineDeliveryEnabled;

        /**
         * Factor amounts arrive as strings and go through parseAmount; failStatus is always false
         * here, so an invoice built from a Factor never takes the failure branch.
         */
        public Invoice(Factor factor, boolean onlineDeliveryEnabled) {
            code = factor.getCode();

            paymentAmount = parseAmount(factor.getTotalCost());
            voucherAmount = parseAmount(factor.getDiscount());
            deliveryAmount = parseAmount(factor.getDeliveryFee());
            containerPrice = parseAmount(factor.getContainerPrice());
            subTotal = parseAmount(factor.getSubTotal());
            foodDiscount = parseAmount(factor.getFoodDiscount());
            discountValue = parseAmount(factor.getDiscountValue());
            tax = parseAmount(factor.getTax());
            failStatus = false;
            this.onlineDeliveryEnabled = onlineDeliveryEnabled;
        }

        /**
         * Delegates to ValidatorHelper.tryParse with 0 as the default value; an amount of 0 hides
         * the voucher, food discount and discount rows.
         */
        public final int parseAmount(String number) {
            return ValidatorHelper.tryParse(number, 0);
        }

        /**
         * getQueryParameter returns null for an absent parameter; parseAmount receives that null,
         * and Boolean.parseBoolean turns it into false.
         */
        public Invoice(@NonNull Uri callBackUri) {
            Timber.e("query is: %s", callBackUri.getQuery());
            code = callBackUri.getQueryParameter("code");
            paymentAmount = parseAmount(callBackUri.getQueryParameter("paymentAmount"));
            voucherAmount = parseAmount(callBackUri.getQueryParameter("voucherAmount"));
            deliveryAmount = parseAmount(callBackUri.getQueryParameter("deliveryAmount"));
            containerPrice = parseAmount(callBackUri.getQueryParameter("containerPrice"));
            subTotal = parseAmount(callBackUri.getQueryParameter("subTotal"));
            foodDiscount = parseAmount(callBackUri.getQueryParameter("foodDiscount"));
            discountValue = parseAmount(callBackUri.getQueryParameter("discountValue"));
            tax = parseAmount(callBackUri.getQueryParameter("tax"));
            // True only when status reads "true", ignoring case; for example status=true leads to
            // the unsuccessful-payment toast, while status=false or no status shows the receipt.
            failStatus = Boolean.parseBoolean(callBackUri.getQueryParameter("status"));
            onlineDeliveryEnabled = Boolean.parseBoolean(callBackUri.getQueryParameter("onlineDeliveryEnabled"));
        }
    }

    /**
     * The vendor code and vendor detail come from the order manager's restaurant at the time the
     * event is built, with the fixed action "load", two fixed -1 values, and the invoice code.
     */
    private KeplerEvent buildKeplerEvent(Invoice invoice) {
        return new KeplerEvent("finish order",
                orderManager.getRestaurant().getVendorCode(),
                new KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                "load", "-1", -1,
                invoice.code);
    }

    /**
     * The invoice source depends on the launching intent: a data URI fixes the payment type to
     * "ONLINE" and parses the URI; otherwise the payment type and Factor extras are used.
     */
    public void updateUiComponent() {
        //check for callback uri
        Uri callBackUri = getIntent().getData();
        String paymentType;
        Invoice invoice;
        if (callBackUri != null) {
            invoice = new Invoice(getIntent().getData());
            paymentType = "ONLINE";
        } else {
            // A missing or invalid payment type extra falls back to "CASH".
            paymentType = ValidatorHelper.isValidString(getIntent().getStringExtra(ARG_PAYMENT_TYPE)) ?
                    getIntent().getStringExtra(ARG_PAYMENT_TYPE) :
                    "CASH";
            // Without a data URI this extra must hold a Factor, because the Invoice constructor
            // reads from it directly.
            Factor factor = getIntent().getParcelableExtra(ARG_PAYMENT_FACTOR);
            // Online delivery counts only when the payment type equals
            // OrderInfo.PAYMENT_TYPE_ONLINE and the restaurant enables it; if either is false, the
            // payable-fee label is shown.
            boolean onlineDelivered = OrderInfo.PAYMENT_TYPE_ONLINE.equals(paymentType) && restaurant.isOnlineDeliveryEnabled() ;
            invoice = new Invoice(factor, onlineDelivered);
        }

        if (!invoice.failStatus) {
            analyticsHelper.setEvent("finish order", paymentType);
            // Passes a supplier, so building the event is left to logKeplerEvent.
            analyticsHelper.logKeplerEvent("finish order", () -> buildKeplerEvent(invoice));
            fetchActiveOrders();
            userManager.showPopup(this, PopUp.POP_UP_TYPE_LAST);
            // if we are paying with credit card then user paid for delivery fee and if we are paying with cash user should pay to courier
            if (invoice.onlineDeliveryEnabled) {
                deliveryTypeView.setText(getString(R.string.paidDeliveryFee));
            } else {
                deliveryTypeView.setText(getString(R.string.payableDeliveryFee));
            }

            // Each amount is formatted with NumberHelper and suffixed with the toman string; these
            // five rows are always filled, unlike the three optional ones below.
            taxView.setText(NumberHelper.with().formattedPersianNumber(invoice.tax)
                    + " " + getString(R.string.toman));
            containerPriceView.setText(NumberHelper.with().formattedPersianNumber(invoice.containerPrice)
                    + " " + getString(R.string.toman));
            totalPriceView.setText(NumberHelper.with().formattedPersianNumber(invoice.subTotal)
                    + " " + getString(R.string.toman));
            deliveryCostView.setText(NumberHelper.with().formattedPersianNumber(invoice.deliveryAmount)
                    + " " + getString(R.string.toman));
            mainTotalPriceView.setText(NumberHelper.with().formattedPersianNumber(invoice.paymentAmount)
                    + " " + getString(R.string.toman));

            // Optional rows are filled only for amounts above zero; for example, a voucherAmount
            // of 0 or an unparsable value hides creditLayout, while 5000 fills creditView through
            // the formattedToman string.
            if (invoice.voucherAmount > 0) {
                creditView.setText(getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(invoice.voucherAmount)));
            } else {
                creditLayout.setVisibility(View.GONE);
            }

            if (invoice.foodDiscount > 0) {
                foodDiscountView.setText(getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(invoice.foodDiscount)));
            } else {
                foodDiscountLayout.setVisibility(View.GONE);
            }

            if (invoice.discountValue > 0) {
                discountView.setText(getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(invoice.discountValue)));
            } else {
                discountLayout.setVisibility(View.GONE);
            }
        } else {
            // A failure tells the user and leaves through finishWithAnimation, which also deletes
            // the basket.
            Toast.makeText(this, getString(R.string.unsuccessfulPayment), 0).show();
            finishWithAnimation();
        }
    }

    public final void fetchActiveOrders() {
        observableActiveOrders.fetchActiveOrders();
    }

    public final void bindClickListeners() {

        // One listener is shared by both views, and handleClick tells them apart by id.
        View.OnClickListener clickListener = this::handleClick;

        homeImage.setOnClickListener(clickListener);
        followUpLayout.setOnClickListener(clickListener);
    }

    /**
     * Both known ids leave the screen the same way; any other id is ignored.
     */
    private void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.imgHome) {
            finishWithAnimation();
        } else if (id == R.id.lnlOrderFollowUp) {
            finishWithAnimation();
        }
    }

    @Override
    public void finishWithAnimation() {
        Bundle bundle = new Bundle();
        // Flags the main activity's launch as coming from this screen, using the key exposed by
        // NewMainActivity's companion.
        bundle.putBoolean(NewMainActivity.Companion.getARG_IS_FROM_FINISH_ORDER_PAGE(), true);
        // Starts the main activity with clear-top and finishes this one; only then is the basket
        // from onCreate deleted.
        IntentHelper.startActivityAndFinishThisByClearTop(this, NewMainActivity.class, bundle);
        basketManager.deleteBasket(basket);
    }
}
