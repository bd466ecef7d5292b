/*
 * Drives the checkout screen, where a user picks cash or online payment, a bank gateway, credit
 * use and a voucher, then submits the order. User actions go out as BasketCommand objects through
 * the view model's order manager. The screen is redrawn from each BasketState the view model
 * publishes, and switches are set silently during a redraw so that it does not send a command
 * back. Submitting goes through viewModel.submitOrder. The resulting Payable is told to pay, and
 * an AsanPardakhtPayable is also observed and later given the result in onActivityResult. The
 * payment service is bound between onResume and onPause, and isBasketReady blocks submits while
 * the basket is loading.
 */
package com.syvarex.android.activity;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cyvirel.sdk.api.IPaymentService;
import com.cyvirel.sdk.api.PaymentService;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.response.AsanPardakhtPayable;
import com.syvarex.android.api.response.Credit;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.Payable;
import com.syvarex.android.model.Bank;
import com.syvarex.android.model.BasketCommand;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.OrderInfo;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.ObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.OnlineInvoiceLayout;
import com.syvarex.android.view.Switch;
import com.syvarex.android.viewmodel.OrderConformationViewModel;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import ir.snappfood.keplertracker.SAnalytics;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class OrderConfirmationActivity extends BaseActivity {

    private AppCompatEditText voucherCodeInput;
    private ScrollView scrollView;
    private ViewGroup banksContainer;
    private ViewGroup finishOrderContainer;
    private ViewGroup onlineOptionsContainer;
    private ViewGroup useCreditContainer;
    private ViewGroup voucherCodeContainer;

    private LocaleAwareTextView userCreditText;
    private LocaleAwareTextView choosePaymentTypeText;
    private LocaleAwareTextView finishOrderText;
    private LocaleAwareTextView pageTitleText;
    private LocaleAwareTextView voucherText;

    private ProgressWheel nextStepProgress;
    private Switch paymentSwitch;
    private SwitchCompat useCreditSwitch;
    private ImageView toggleButton;

    private ViewGroup mainContainer;
    private ViewGroup priceDetailsBoxContainer;
    private LinearLayout priceDetailsContainer;
    private OnlineInvoiceLayout invoiceLayout;

    /**
     * False while the basket is loading. createOrder returns without submitting until a
     * BasketState reports it has finished loading. A null state also counts as ready.
     */
    private boolean isBasketReady;
    /**
     * Last keyboard state seen by onKeyboardVisibilityChanged. The tooltip is dismissed and the
     * page scrolled only when this changes, not on every layout pass.
     */
    private boolean isKeyboardVisible = false;
    /**
     * -1 means no gateway has been chosen yet, and onGatewaysLoaded then picks the first one.
     * Otherwise it holds the index given to selectBank, which is also sent as the bank gateway
     * analytics value after a successful submit.
     */
    private int selectedBankIndex = -1;
    /**
     * Seeded from the stored user's credit and replaced by each credit refresh. It fills in a
     * basket that arrives with no credit, and it is reported in the credit event.
     */
    private int userCredit;
    private int blackColor;
    private int orangeColor;
    /**
     * Set only when submitOrder yields this payable type; onActivityResult hands the gateway
     * result to it.
     */
    private AsanPardakhtPayable asanPardakhtPayable;
    private LayoutInflater layoutInflater;
    /**
     * The tooltip currently on screen, if any; dismissTooltip sets it back to null.
     */
    private SimpleTooltip tooltip;
    /**
     * Bound payment service. It is null until connected and again after a disconnect, and it is
     * passed as is into each submit.
     */
    private IPaymentService paymentService;
    ColorMatrix colorMatrix = new ColorMatrix();
    /**
     * Built during construction by calling getColorFilter, which reads no instance fields. It is
     * shared by every bank logo that is not selected.
     */
    final ColorMatrixColorFilter grayscaleFilter = new ColorMatrixColorFilter(getColorFilter());

    private OrderConformationViewModel viewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public UserManager userManager;
    @Inject
    ObservableOrderManager orderManager;
    @Inject
    ObservableBasketManager basketManager;

    /**
     * User toggles go through applyCreditState with notify true, so they send UseCredit.
     * restoreCreditSwitch detaches this listener while it sets the switch from the basket.
     */
    private CompoundButton.OnCheckedChangeListener creditSwitchListener = (compoundButton, checked) -> {
        applyCreditState(checked, true);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the order manager with the confirmation context. onResume repeats this, so the
        // context is restored when the user returns from another screen.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_ORDER_CONFIRMATION);
        setContentView(R.layout.activity_order_confirmation_new);
        analyticsHelper.sendAdjustEvent("old checkout page", "");
        colorMatrix.setSaturation(0);
        // Needs viewModel to be assigned already, since observeSubmitOrder reads it. That call
        // also registers the basket state and credit observers.
        observeSubmitOrder();
    }

    private void observeSubmitOrder() {
        // Loading dialogs in this observer use the key with a 1 suffix, while observePaymentResult
        // uses the bare key, so each flow's show and hide calls pair up by key.
        viewModel.observeSubmitOrder().observe(this, new ResourceObserver<Payable>(getResources()) {
            @Override
            public void onSuccess(@Nullable Payable data) {
                hideLoadingDialog(Payable.class.getSimpleName() + "1");
                analyticsHelper.setEvent("bank gateway", selectedBankIndex + "");
                // The AsanPardakht payable reports its own later stages. It is observed before pay
                // is called and kept for onActivityResult.
                if (data instanceof AsanPardakhtPayable) {
                    asanPardakhtPayable = (AsanPardakhtPayable) data;
                    observePaymentResult();
                }
                data.pay(OrderConfirmationActivity.this);
                SAnalytics.sendAnalyticsEvents(100, -1);
                analyticsHelper.logKeplerEvent(
                        "next",
                        this::createNextEvent
                );
            }

            // The event carries the restaurant id, its vendor detail and the basket's food count
            // as the last field.
            private KeplerEvent createNextEvent() {
                return new KeplerEvent(
                        "checkout",
                        String.valueOf(orderManager.getRestaurant().getId()),
                        new KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                        "click",
                        "-1",
                        -1,
                        String.valueOf(basketManager.getFoodCount())
                );
            }

            @Override
            public void onLoading(@Nullable Payable data) {
                showLoadingDialog(Payable.class.getSimpleName() + "1");
            }

            @Override
            public void onError(@Nullable Payable data, @Nullable String error) {
                hideLoadingDialog(Payable.class.getSimpleName() + "1");
                // Starts true and only the default branch clears it. Every named state is
                // therefore logged as a local error with the CREATION_STATE_ prefix stripped, for
                // example local,SELECT_BANK_ERROR. Any other text is logged once as a server error
                // and shown in an error dialog.
                boolean knownError = true;
                switch (error) {
                    case "CREATION_STATE_APPLY_VOUCHER_QUESTION":
                        // Yes resubmits with applyVoucher false. No empties the voucher field and
                        // resubmits with applyVoucher true. Both answers still ask for online
                        // payment.
                        new ConfirmDialog(OrderConfirmationActivity.this, getString(R.string.yes), getString(R.string.no), getString(R.string.doYouWantToUseYourVoucherCode), new ConfirmDialog.Function() {
                            @Override
                            public void onYes() {
                                createOrder(false, true);
                            }

                            @Override
                            public void onNo() {
                                voucherCodeInput.setText("");
                                createOrder(true, true);
                            }
                        }).show();
                        break;
                    case "CREATION_STATE_CASH_PAYMENT_WARNING":
                        // The message shows the payable price in Persian digits. Yes resubmits
                        // with both flags false; No toggles the payment switch instead of
                        // submitting.
                        new ConfirmDialog(OrderConfirmationActivity.this, getString(R.string.yes), getString(R.string.no),
                                String.format(getString(R.string.youShouldPayToCourier), NumberHelper.with().formattedPersianNumber(orderManager.getPayablePrice())), new ConfirmDialog.Function() {
                            @Override
                            public void onYes() {
                                createOrder(false, false);
                            }

                            @Override
                            public void onNo() {
                                paymentSwitch.toggle();
                            }
                        }).show();
                        break;
                    case "CREATION_STATE_GET_PHONE_PERMISSION":
                        // When checkPermissionAndRequest returns false the handler returns here,
                        // so no local error event is logged. A later grant reaches
                        // onPhonePermissionGrant, which resubmits.
                        if (!checkPermissionAndRequest(8193, new String[]{"android.permission.READ_PHONE_STATE"}, getString(R.string.apPhoneRuntimePermissionIsNotAvailableError))) {
                            return;
                        }
                        break;
                    case "CREATION_STATE_SELECT_BANK_ERROR":
                        Toast.makeText(OrderConfirmationActivity.this, getString(R.string.chooseYourPaymentMethod), 0).show();
                        break;
                    default:
                        analyticsHelper.logKeplerEvent(
                                "error",
                                () -> createServerErrorEvent(error)
                        );
                        new ErrorDialog(OrderConfirmationActivity.this, error).show();
                        knownError = false;
                }
                if (knownError) {
                    analyticsHelper.logKeplerEvent(
                            "error",
                            () -> createLocalErrorEvent(error)
                    );
                }
            }

            // The last field tags the source as server, followed by the raw error text.
            private KeplerEvent createServerErrorEvent(@Nullable String error) {
                return new KeplerEvent(
                        "checkout",
                        String.valueOf(orderManager.getRestaurant().getId()),
                        new KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                        "click",
                        "-1",
                        -1,
                        "server," + error
                );
            }

            private KeplerEvent createLocalErrorEvent(@Nullable String error) {
                return new KeplerEvent(
                        "checkout",
                        String.valueOf(orderManager.getRestaurant().getId()),
                        new KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                        "click",
                        "-1",
                        -1,
                        "local," + error.replace("CREATION_STATE_", "")
                );
            }
        });
        observeBasketState();
        observeUserCredit();
    }

    private void observeUserCredit() {
        viewModel.observableUserCredit().observe(this, new ResourceObserver<Credit>(getResources()) {
            @Override
            public void onSuccess(@Nullable Credit data) {
                // A null payload leaves userCredit and the credit text unchanged. Otherwise the
                // order manager is notified after the new value is stored.
                if (data != null) {
                    userCredit = data.getCredit();
                    orderManager.notifyDataChanged();
                    userCreditText.setText(getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(userCredit)));
                }
            }

            @Override
            public void onLoading(@Nullable Credit data) {

            }

            @Override
            public void onError(@Nullable Credit data, @Nullable String error) {
                // Failures are only logged, so the screen keeps showing the last known credit.
                Timber.e("Refresh User Credit: %s", error);
            }
        });
    }

    private void observePaymentResult() {
        // Uses the bare key, apart from the submit observer's key. Each success calls pay on the
        // payable it delivers.
        asanPardakhtPayable.observe(this, new ResourceObserver<Payable>(getResources()) {
            @Override
            public void onSuccess(@Nullable Payable data) {
                hideLoadingDialog(Payable.class.getSimpleName());
                data.pay(OrderConfirmationActivity.this);
            }

            @Override
            public void onLoading(@Nullable Payable data) {
                showLoadingDialog(Payable.class.getSimpleName());
            }

            @Override
            public void onError(@Nullable Payable data, @Nullable String error) {
                hideLoadingDialog(Payable.class.getSimpleName());
                new ErrorDialog(OrderConfirmationActivity.this, error).show();
            }
        });
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.pageOrderConfirmation);
    }

    @Override
    protected void initializeViewModel() {
        // Uses the injected factory, so injection must have run before this hook.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(OrderConformationViewModel.class);
    }

    @Override
    protected void initUiFields() {
        super.initUiFields();
        scrollView = findViewById(R.id.scrollView);
        paymentSwitch = findViewById(R.id.swhPayment);

        banksContainer = findViewById(R.id.lytBanksParent);
        onlineOptionsContainer = findViewById(R.id.lytOnlineOptions);
        useCreditContainer = findViewById(R.id.lytUseCredit);
        voucherCodeContainer = findViewById(R.id.lytVoucherCode);
        finishOrderContainer = findViewById(R.id.lytFinishOrder);

        voucherCodeInput = findViewById(R.id.edtVoucherCode);
        userCreditText = findViewById(R.id.txtUserCredit);
        pageTitleText = findViewById(R.id.txtPageTitle);
        finishOrderText = findViewById(R.id.txtFinishOrder);
        useCreditSwitch = findViewById(R.id.swcUseCredit);
        voucherText = findViewById(R.id.txtVoucher);

        mainContainer = findViewById(R.id.lnlMainContainer);
        choosePaymentTypeText = findViewById(R.id.txtChoosePaymentType);
        priceDetailsContainer = findViewById(R.id.lnlPriceDetailsContainer);
        toggleButton = findViewById(R.id.imgToggleButton);
        invoiceLayout = findViewById(R.id.lytInvoiceContainer);
        priceDetailsBoxContainer = findViewById(R.id.lnlPriceDetailsBoxContainer);
        nextStepProgress = findViewById(R.id.prgNextStep);
        paymentSwitch = findViewById(R.id.swhPayment);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // Shows the submit text only while the field holds text. The setText call below fires this
        // watcher once, which hides the text at start.
        voucherCodeInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    voucherText.setVisibility(View.VISIBLE);
                } else {
                    voucherText.setVisibility(View.GONE);
                }
            }
        });
        voucherCodeInput.setText("");
        voucherCodeInput.setOnTouchListener((v, m) -> onVoucherTouched(v, m));
        // This handler is replaced by onVoucherAction on each basket update.
        voucherText.setOnClickListener((v) -> onVoucherClick(v));

        // Runs on every global layout pass of the main container, which is how keyboard show and
        // hide are detected.
        mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(this::onKeyboardVisibilityChanged);
    }

    /**
     * Returns false so the edit text still receives the touch and gets focus; the price details
     * panel is collapsed first.
     */
    private boolean onVoucherTouched(View view, MotionEvent event) {
        collapsePriceDetails();
        return false;
    }

    /**
     * A blank code shows a toast. Otherwise the code is logged and sent as a SetVoucher command,
     * and the basket reply redraws the voucher row.
     */
    private void onVoucherClick(View view) {
        String voucherCode = voucherCodeInput.getText().toString();

        if (!ValidatorHelper.isValidString(voucherCode)) {
            Toast.makeText(this, getString(R.string.insertVoucherCode), 0).show();
        } else {
            analyticsHelper.logKeplerEvent(
                    "use voucher", () -> createVoucherEvent(voucherCode)
            );
            analyticsHelper.setEvent("submit voucher", "");
            viewModel.getOrderManager().sendActions(false, BasketCommand.Companion.SetVoucher(voucherCode));
        }
    }

    /**
     * The last field is the raw voucher code.
     */
    private KeplerEvent createVoucherEvent(String voucherCode) {
        return new KeplerEvent(
                "checkout",
                orderManager.getRestaurant().getId(),
                new KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                "click",
                "-1",
                -1,
                voucherCode
        );
    }

    /**
     * The window's visible frame ends above the keyboard, so the gap between its bottom and the
     * root height is the keyboard height. With a root height of 2000 and a visible bottom of 1200,
     * the gap is 800. That is above 0.15 x 2000 = 300, so the keyboard counts as shown.
     */
    private void onKeyboardVisibilityChanged() {
        Rect r = new Rect();
        mainContainer.getWindowVisibleDisplayFrame(r);
        int screenHeight = mainContainer.getRootView().getHeight();
        int keypadHeight = screenHeight - r.bottom;
        if (keypadHeight > screenHeight * 0.15) {
            // Acts only on a change: the tooltip is dismissed each time, and when the keyboard
            // appears the page also scrolls to its end.
            if (!isKeyboardVisible) {
                dismissTooltip();
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
            isKeyboardVisible = true;
        } else {
            if (isKeyboardVisible) {
                dismissTooltip();
            }
            isKeyboardVisible = false;
        }
    }

    /**
     * triggerAction is false when redrawing from a basket, so no command is sent; true sends
     * SetPaymentType CASH. Switching to cash also clears the voucher, and sends an empty
     * SetVoucher when triggered.
     */
    private void setCashPayment(boolean triggerAction) {
        if (triggerAction)
            viewModel.getOrderManager().sendActions(false, BasketCommand.Companion.SetPaymentType("CASH"));
        Utils.collapse(onlineOptionsContainer);
        finishOrderText.setText(getString(R.string.submitOrder));
        clearVoucher(triggerAction);
    }

    /**
     * Unlike the cash path, this leaves the voucher as it is.
     */
    private void switchToOnlinePayment(boolean triggerAction) {
        if (triggerAction)
            viewModel.getOrderManager().sendActions(false, BasketCommand.Companion.SetPaymentType("ONLINE"));
        Utils.expand(onlineOptionsContainer);
        finishOrderText.setText(getString(R.string.onlinePayment));
    }

    private void setupCreditViews() {
        useCreditSwitch.setThumbResource(R.drawable.restaurant_introduce_switch_tumb);
        useCreditSwitch.setTrackResource(R.drawable.restaurant_introduce_switch_bg);
        userCreditText.setText(getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(userCredit)));
        useCreditSwitch.setOnCheckedChangeListener(creditSwitchListener);
    }

    /**
     * Detaches the listener while setting the state, so a redraw does not send UseCredit back; the
     * drawables are still updated to match.
     */
    private void restoreCreditSwitch(boolean state) {
        useCreditSwitch.setOnCheckedChangeListener(null);
        useCreditSwitch.setChecked(state);
        applyCreditState(state, false);
        useCreditSwitch.setOnCheckedChangeListener(creditSwitchListener);
    }

    /**
     * Only the user path, with notifyServer true, logs the credit event and sends UseCredit with
     * the new state.
     */
    private void applyCreditState(boolean state, boolean notifyServer) {
        if (!state) {
            useCreditSwitch.setTrackResource(R.drawable.restaurant_introduce_switch_bg);
            useCreditSwitch.setThumbResource(R.drawable.restaurant_introduce_switch_tumb);
        } else {
            useCreditSwitch.setTrackResource(R.drawable.restaurant_introduce_switch_selected_bg);
            useCreditSwitch.setThumbResource(R.drawable.restaurant_introduce_switch_selected_tumb);
        }
        if (notifyServer) {
            analyticsHelper.logKeplerEvent(
                    "credit",
                    OrderConfirmationActivity.this::createCreditEvent
            );
            viewModel.getOrderManager().sendActions(false, BasketCommand.Companion.UseCredit(state));
        }
    }

    /**
     * Carries no vendor id; the detail is the current userCredit as text.
     */
    private KeplerEvent createCreditEvent() {
        return new KeplerEvent(
                "checkout", "",
                new KeplerEvent.StringDetail(String.valueOf(userCredit)),
                "click",
                "-1",
                -1
        );
    }

    /**
     * Both listeners are set again on every basket update. With only online allowed, or only cash,
     * the switch is hidden and a fixed title is shown. With both or neither allowed, the switch
     * stays visible as configured.
     */
    private void setPaymentTypes(ArrayList<Integer> paymentTypes) {
        paymentSwitch.setOnCheckedChangeListener((compoundButton, b) -> onPaymentSwitchChanged(compoundButton, b));

        View.OnClickListener onToggleDetailsClickListener = (v) -> onToggleDetailsClick(v);
        toggleButton.setOnClickListener(onToggleDetailsClickListener);
        priceDetailsBoxContainer.setOnClickListener(onToggleDetailsClickListener);

        if (!paymentTypes.contains(Restaurant.PAYMENT_TYPE_CASH) &&
                paymentTypes.contains(Restaurant.PAYMENT_TYPE_ONLINE)) {
            pageTitleText.setText(getString(R.string.youDoNotPayWithOnlinePayment));
            choosePaymentTypeText.setVisibility(View.VISIBLE);
            paymentSwitch.setVisibility(View.GONE);
        } else if (paymentTypes.contains(Restaurant.PAYMENT_TYPE_CASH) &&
                !paymentTypes.contains(Restaurant.PAYMENT_TYPE_ONLINE)) {
            // Unchecked means cash, matching the rule in updateBasket that checked means online.
            paymentSwitch.setCheckedWithoutNotifyingListeners(false);
            pageTitleText.setText(getString(R.string.payOrderPriceInCash));
            choosePaymentTypeText.setVisibility(View.VISIBLE);
            paymentSwitch.setVisibility(View.GONE);
        }
    }

    private void onPaymentSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            switchToOnlinePayment(true);
        } else {
            setCashPayment(true);
        }
    }

    private void onToggleDetailsClick(View v) {
        int viewId = v.getId();
        // The arrow and the box share this listener, so tapping either one toggles the panel.
        if (viewId == R.id.imgToggleButton || viewId == R.id.lnlPriceDetailsBoxContainer) {
            togglePriceDetails();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void onGatewaysLoaded(ArrayList<Bank> paymentGateways) {
        removeAsanPardakhtWithoutSim(paymentGateways);
        if (paymentGateways.size() == 0)
            return;
        if (selectedBankIndex < 0) {
            selectBank(paymentGateways.get(0), 0, true);
        }
        // Attached only when at least one gateway remains after the removal.
        banksContainer.setOnTouchListener((view, motionEvent) -> onBankListTouched(view, motionEvent));
    }

    /**
     * Returns true, so the container takes every touch event, moves included. Each event reruns
     * the selection and sends SetBank for the child under the finger. Child bounds and event
     * coordinates are both relative to this container, so the hit test compares like with like.
     */
    private boolean onBankListTouched(View view, MotionEvent motionEvent) {
        LinearLayout bankList = (LinearLayout) view;
        for (int x = 0; x < bankList.getChildCount(); x++) {
            final View child = bankList.getChildAt(x);
            final RelativeLayout bankButton = child.findViewById(R.id.rltContainer);
            final RTextView bankName = child.findViewById(R.id.txtBankName);
            final ImageView bankImage = child.findViewById(R.id.imgBankLogo);
            Rect rect = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());

            if (rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                bankButton.setBackgroundResource(R.drawable.shape_border_rectangle_selected);
                bankName.setTypeface(bankName.getTypeface(), Typeface.BOLD);
                bankName.setTextColor(ContextCompat.getColor(this, R.color.textColorDarkPrimary));
                bankImage.clearColorFilter();

                // x is the view position. It runs in reverse of the gateway list, because
                // showBankList inserts each child at the front.
                selectBank((Bank) child.getTag(), x, true);
            } else {
                bankButton.setBackgroundResource(R.drawable.shape_border_rectangle_default);
                bankName.setTypeface(bankName.getTypeface(), Typeface.NORMAL);
                bankName.setTextColor(ContextCompat.getColor(this, R.color.textColorDarkHint));
                bankImage.setColorFilter(grayscaleFilter);
            }
        }
        return true;
    }

    /**
     * Rebuilds every row from scratch, with each logo starting gray. Each child is added at index
     * 0, so the list appears reversed: with three gateways, gateway 0 becomes child 2. The row
     * whose code equals bankCode is highlighted and selected with triggerAction passed through; a
     * code matching no gateway leaves every row gray.
     */
    private void showBankList(String bankCode, boolean triggerAction, ArrayList<Bank> gateways) {
        banksContainer.removeAllViews();
        for (int i = 0; i < gateways.size(); i++) {
            View child = layoutInflater.inflate(R.layout.item_banks_list, null);
            final RelativeLayout bankButton = child.findViewById(R.id.rltContainer);
            final RTextView bankName = child.findViewById(R.id.txtBankName);
            final ImageView bankImage = child.findViewById(R.id.imgBankLogo);
            bankName.setText(gateways.get(i).getBankTitle());
            Picasso.get().load(gateways.get(i).getImage()).fit().into(bankImage);
            child.setTag(gateways.get(i));
            bankImage.setColorFilter(grayscaleFilter);
            banksContainer.addView(child, 0);

            if (gateways.get(i).getBankCode().equals(bankCode)) {
                bankButton.setBackgroundResource(R.drawable.shape_border_rectangle_selected);
                bankName.setTypeface(bankName.getTypeface(), Typeface.BOLD);
                bankName.setTextColor(ContextCompat.getColor(this, R.color.textColorDarkPrimary));
                bankImage.clearColorFilter();

                // Passes i, the gateway index, whereas a touch passes the view position; both end
                // up in selectedBankIndex.
                selectBank((Bank) child.getTag(), i, triggerAction);
            }
        }
    }
    @Override
    protected void initializeUiComponent() {
        super.initializeUiComponent();
        orderManager.resetPaymentData();

        userCredit = userManager.getUser().getIntegerCredit();
        blackColor = Color.parseColor("#000000");
        orangeColor = ContextCompat.getColor(this, R.color.colorOrange);
        layoutInflater = getLayoutInflater();
        setupListeners();
        setupCreditViews();
        // The switch starts checked, which this screen treats as online, until the first basket
        // update sets it.
        paymentSwitch.setConfig(Switch.Config.defaultConfig(this)
                .setChecked(true)
                .setRightOptionText(getString(R.string.cash))
                .setLeftOptionText(getString(R.string.online)));
        finishOrderContainer.setOnClickListener((view) -> onFinishClick(view));
    }

    private void onFinishClick(View view) {
        // Submits with both flags true. The error states handled above can lead to dialogs that
        // resubmit with other flags.
        createOrder(true, true);
    }

    private void observeBasketState() {

        viewModel.getBasketStateLiveData().observe(this, new ResourceObserver<BasketState>(getResources()) {

            @Override
            public void onSuccess(@Nullable BasketState data) {
                updateBasket(data);
            }

            @Override
            public void onLoading(@Nullable BasketState data) {
                // Loading disables the payment switch and shows progress until a later state
                // clears it.
                isBasketReady = false;
                updateLoadingState();
            }

            @Override
            public void onError(@Nullable BasketState data, @Nullable String error) {
                // The dialog appears only for non-blank text, but the payload is applied either
                // way, and a null payload marks the basket ready.
                if (ValidatorHelper.isValidString(error)) {
                    new ErrorDialog(OrderConfirmationActivity.this, error).show();
                }
                updateBasket(data);
            }

            // Reads the shared isBasketReady flag, so callers set it first.
            private void updateLoadingState() {
                if (isBasketReady) {
                    nextStepProgress.setVisibility(View.GONE);
                    invoiceLayout.setLoading(false);
                    paymentSwitch.setEnabled(true);
                } else {
                    paymentSwitch.setEnabled(false);
                    invoiceLayout.setLoading(true);
                    nextStepProgress.setVisibility(View.VISIBLE);
                }
            }

            void updateBasket(@Nullable BasketState basketState) {
                if (basketState != null) {
                    showError(basketState.getMessage(), null);

                    // A basket with no credit takes the local userCredit, and the credit row is
                    // shown only when that is above zero; with a credit of 0 it stays hidden. This
                    // also keeps getCredit non-null for the text set below.
                    if (basketState.getBasket().getCredit() == null) {
                        basketState.getBasket().setCredit(userCredit);
                        basketState.setShow_credit(userCredit > 0);
                    }

                    invoiceLayout.setInvoice(basketState.getBasket().getVisiblePrices(), basketState.getBasket().getTotal());

                    // A voucher already on the basket is shown locked with a remove label.
                    // Otherwise the field is cleared locally without sending a command.
                    if (ValidatorHelper.isValidString(basketState.getBasket().getVoucher_code())) {
                        voucherCodeInput.setText(basketState.getBasket().getVoucher_code());
                        voucherCodeInput.setEnabled(false);
                        voucherText.setText(getString(R.string.remove));
                    } else {
                        clearVoucher(false);
                    }


                    // The tooltip text is the voucherSubmitted string formatted with the voucher
                    // price.
                    if (basketState.getShowVoucherBaloon()) {
                        String title = getString(R.string.voucherSubmitted);
                        title = String.format(title, NumberHelper.with().format(basketState.getBasket().getVoucherPrice()));
                        showVoucherTooltip(title);
                    }

                    restoreCreditSwitch(basketState.getBasket().getUse_credit());

                    // Replaces the earlier onVoucherClick handler and captures this state, so the
                    // button either removes the voucher that state holds or submits the typed one.
                    voucherText.setOnClickListener(view -> onVoucherAction(basketState, view));

                    ArrayList<Bank> gateways = basketState.getGateways();

                    // Payment types are applied first, then the mode from the basket's
                    // payment_type, then the switch is set silently, so none of these steps sends
                    // SetPaymentType back.
                    setPaymentTypes(basketState.getPayment_types());
                    boolean usesCash = OrderInfo.PAYMENT_TYPE_CASH.equals(basketState.getBasket().getPayment_type());
                    if (usesCash) {
                        setCashPayment(false);
                    } else {
                        switchToOnlinePayment(false);
                    }
                    paymentSwitch.setCheckedWithoutNotifyingListeners(!usesCash);

                    // Only a non-empty gateway list goes through onGatewaysLoaded, which may trim
                    // it before showBankList uses the same list.
                    if (ValidatorHelper.listSize(gateways) > 0)
                        onGatewaysLoaded(gateways);

                    if (ValidatorHelper.isValidString(basketState.getBasket().getBank())) {
                        showBankList(basketState.getBasket().getBank(), false, gateways);
                    } else {
                        showBankList("NULL", false, gateways); // if basket not contains bank code : set textView gray
                    }

                    // The credit is written in Persian digits and passed through
                    // changeMinusPosition before the currency word is appended.
                    String userCreditStr = NumberHelper.with().formattedPersianNumber(basketState.getBasket().getCredit().intValue());
                    userCreditStr = NumberHelper.with().changeMinusPosition(userCreditStr);
                    userCreditText.setText(userCreditStr + " " + getString(R.string.toman));
                    if (basketState.getShow_credit()) {
                        Utils.expand(useCreditContainer);
                    } else {
                        Utils.collapse(useCreditContainer);
                    }
                    if (basketState.getShow_voucher_field()) {
                        Utils.expand(voucherCodeContainer);
                    } else {
                        Utils.collapse(voucherCodeContainer);
                    }
                    // Even a successful state may still be loading, and submits stay blocked until
                    // a state says otherwise.
                    isBasketReady = !basketState.getStillLoading();
                } else {
                    isBasketReady = true;
                }
                updateLoadingState();

            }

            // Decides from the captured state, not the field. If that state has a voucher, the
            // click removes it with an empty SetVoucher; otherwise the typed code is submitted
            // after the keyboard is hidden.
            private void onVoucherAction(@Nullable BasketState basketState, View view) {
                if (ValidatorHelper.isValidString(basketState.getBasket().getVoucher_code())) {
                    clearVoucher(true);
                } else {
                    String voucherCode = voucherCodeInput.getText().toString();
                    if (!ValidatorHelper.isValidString(voucherCode)) {
                        Toast.makeText(OrderConfirmationActivity.this, getString(R.string.insertVoucherCode), 0).show();
                    } else {
                        OrderConfirmationActivity.this.hideKeyboard();
                        analyticsHelper.setEvent("submit voucher", "");
                        viewModel.getOrderManager().sendActions(false, BasketCommand.Companion.SetVoucher(voucherCode));
                    }
                }
            }
        });
    }

    /**
     * Does nothing for the GooglePlayStore build name. Otherwise, when isSimStateReady is false,
     * an entry with bank code AP is removed from the list in place.
     */
    private void removeAsanPardakhtWithoutSim(ArrayList<Bank> gateways) {
        if ("GooglePlayStore".equals(MyApplication.STORE_NAME))
            return;
        if (!isSimStateReady()) {
            Timber.e("SimCard state is not ready.");
            for (int i = 0; i < gateways.size(); i++) {
                if ("AP".equals(gateways.get(i).getBankCode())) {
                    Timber.e("removing AsanPardakht from the payment list.");
                    gateways.remove(gateways.get(i));
                }
            }
        }
    }

    /**
     * Each of the first three rows gets the same three weights, so red, green and blue come out
     * equal, giving a gray shade. Pure red (255, 0, 0) gives 0.213 x 255, about 54, in each
     * colour. The alpha row mixes 0.7 of each colour, 0.1 of alpha and an offset of 0.7, so opaque
     * red ends with an alpha of about 205.
     */
    public float[] getColorFilter() {
        // create gray scale matrix array
        float a = 0.7f, b = 0.7f, c = 0.7f, d = 0.1f,
                e = 0.7f;

        float[] matrix = new float[]{
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                a, b, c, d, e
        };

        matrix[0] = 0.213f;
        matrix[1] = 0.715f;
        matrix[2] = 0.072f;

        matrix[5] = 0.213f;
        matrix[6] = 0.715f;
        matrix[7] = 0.072f;

        matrix[10] = 0.213f;
        matrix[11] = 0.715f;
        matrix[12] = 0.072f;

        return matrix;
    }

    /**
     * triggerChange true sends an empty SetVoucher. Either way the field is unlocked and emptied,
     * and the button is reset to its submit text.
     */
    public void clearVoucher(boolean triggerChange) {
        if (triggerChange) {
            viewModel.getOrderManager().sendActions(false, BasketCommand.Companion.SetVoucher(""));
        }
        voucherCodeInput.setEnabled(true);
        voucherText.setText(getString(R.string.submitVoucher));
        voucherCodeInput.setText("");
    }

    /**
     * Only expanding logs the factor_detail event; collapsing does not log.
     */
    private void expandPriceDetails() {
        analyticsHelper.logKeplerEvent(
                "factor_detail",
                OrderConfirmationActivity::createFactorDetailEvent
        );
        Utils.expand(priceDetailsContainer);
        toggleButton.setImageResource(R.drawable.svg_arrow_down_gray);
    }

    /**
     * A plain click event with no vendor and no detail.
     */
    private static KeplerEvent createFactorDetailEvent() {
        return new KeplerEvent(
                "checkout",
                "",
                new KeplerEvent.NoDetail(),
                "click",
                "-1",
                -1
        );
    }

    private void collapsePriceDetails() {
        Utils.collapse(priceDetailsContainer);
        toggleButton.setImageResource(R.drawable.svg_arrow_up_gray);
    }

    /**
     * Uses the panel's visibility as its state, so a panel collapsed by onVoucherTouched reopens
     * on the next toggle.
     */
    private void togglePriceDetails() {
        if (priceDetailsContainer.getVisibility() == View.VISIBLE) {
            collapsePriceDetails();
        } else {
            expandPriceDetails();
        }
    }

    /**
     * Ignored until the basket is ready. Sends the field's current text together with
     * paymentService, which is null while the service is not bound.
     */
    public void createOrder(boolean applyVoucher, boolean wantToPayOnline) {
        if (!isBasketReady)
            return;
        viewModel.submitOrder(voucherCodeInput.getText().toString(), applyVoucher, wantToPayOnline, paymentService);
    }


    @Override
    public void onPhonePermissionGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        createOrder(false, false);
    }

    @Override
    public void onPhonePermissionNotGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.e("PHONE_READ_STATE permission is not granted by user");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 986) {
            if (resultCode == RESULT_OK) {
                asanPardakhtPayable.handleIntentData(data, this);
            } else {
                new ErrorDialog(this, getString(R.string.errorConnectingToAP)).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the basket context and refreshes credit, whose result arrives in
        // observeUserCredit, then binds the payment service. onPause unbinds it, so the two calls
        // must stay paired.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_ORDER_CONFIRMATION);
        viewModel.getUserCredit();
        bindService(new Intent(this, PaymentService.class), paymentServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onPause() {
        super.onPause();
        unbindService(paymentServiceConnection);
    }

    private void showVoucherTooltip(String title) {
        title = NumberHelper.with().toPersianNumber(title);
        View viewTooltip = layoutInflater.inflate(R.layout.tooltip, null);
        LocaleAwareTextView txt = (LocaleAwareTextView) viewTooltip.findViewById(R.id.txtLabel);
        txt.setText(title);
        tooltip = new SimpleTooltip.Builder(this)
                .anchorView(voucherCodeInput)
                .text(title)
                .gravity(Gravity.TOP)
                .animated(true)
                .contentView(viewTooltip, R.id.txtLabel)
                .margin(8f)
                .arrowColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .build();
        tooltip.show();
    }

    private void dismissTooltip() {
        if (tooltip != null && tooltip.isShowing()) {
            tooltip.dismiss();
            tooltip = null;
        }
    }

    @Override
    public void finishWithAnimation() {
        super.finishWithAnimation();
        dismissTooltip();
        orderManager.setVoucherDiscountAmount(0);
        analyticsHelper.logKeplerEvent(
                "back",
                OrderConfirmationActivity.this::createBackEvent
        );
    }

    private KeplerEvent createBackEvent() {
        return new KeplerEvent(
                "checkout",
                String.valueOf(orderManager.getRestaurant().getId()),
                new KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                "click",
                "-1",
                -1,
                String.valueOf(basketManager.getFoodCount())
        );
    }

    /**
     * Stores the index even for a null bank. Only a non-null bank is logged, and SetBank is sent
     * only when triggerAction is true.
     */
    private void selectBank(Bank bank, int index, boolean triggerAction) {
        selectedBankIndex = index;
        if (bank != null) {
            analyticsHelper.logKeplerEvent(
                    "change payment", () -> createBankEvent(bank)
            );
            if (triggerAction)
                viewModel.getOrderManager().sendActions(false, BasketCommand.Companion.SetBank(bank.getBankCode()));
        }
    }

    /**
     * The last field is the selected bank's code.
     */
    private KeplerEvent createBankEvent(Bank bank) {
        return new KeplerEvent(
                "checkout",
                orderManager.getRestaurant().getId(),
                new KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                "click",
                "-1",
                -1,
                bank.getBankCode()
        );
    }

    /**
     * asInterface wraps the binder for calls; a failure is only printed and leaves paymentService
     * as it was. A disconnect sets it to null, so later submits pass null until the service
     * connects again.
     */
    private final ServiceConnection paymentServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                paymentService = IPaymentService.Stub.asInterface(service);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            paymentService = null;
        }
    };
}
