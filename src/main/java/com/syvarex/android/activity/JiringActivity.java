package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.response.CheckJiringResult;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Factor;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.JiringViewModel;

import javax.inject.Inject;

/**
 * Pays a submitted order through the jiring gateway. A payment token is requested for the order's
 * payment code and the user's cellphone; the user confirms the payment on that phone and then
 * checks its status here. A paid order goes on to the finish screen with the amounts the status
 * check returned, the same way a cash order does.
 */
public class JiringActivity extends BaseActivity {

    public static final String ARG_PAYMENT_CODE = "ARG_PAYMENT_CODE";

    @Inject public ViewModelProvider.Factory viewModelFactory;
    @Inject public UserManager userManager;

    public JiringViewModel viewModel;
    public String paymentCode;
    /**
     * Null until the server hands out a token; the action button asks for one again while it is
     * null.
     */
    public String token;

    public LocaleAwareTextView descriptionView;
    public LocaleAwareTextView tokenView;
    public LocaleAwareTextView statusView;
    public ViewGroup actionButton;
    public LocaleAwareTextView actionButtonLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiring);
        requestToken();
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.onlinePayment);
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(JiringViewModel.class);
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        paymentCode = getIntent().getStringExtra(ARG_PAYMENT_CODE);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        descriptionView = findViewById(R.id.txtJiringDescription);
        tokenView = findViewById(R.id.txtJiringToken);
        statusView = findViewById(R.id.txtJiringStatus);
        actionButton = findViewById(R.id.lytJiringAction);
        actionButtonLabel = findViewById(R.id.txtJiringAction);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        actionButton.setOnClickListener(this::onActionButtonClicked);
        observeToken();
        observePaymentStatus();
        showTokenState();
    }

    public final void requestToken() {
        viewModel.getJiringToken(paymentCode, userManager.getUser().getCellphone());
    }

    private void onActionButtonClicked(View view) {
        if (token == null) {
            requestToken();
        } else {
            statusView.setVisibility(View.GONE);
            viewModel.checkPaymnetStatus(paymentCode);
        }
    }

    /**
     * Without a token the screen offers to ask for one again; with one it explains where to
     * confirm the payment and offers the status check.
     */
    public final void showTokenState() {
        if (token == null) {
            descriptionView.setText(getString(R.string.jiringTokenNotReceived));
            tokenView.setVisibility(View.GONE);
            actionButtonLabel.setText(getString(R.string.retry));
        } else {
            descriptionView.setText(getString(R.string.jiringConfirmOnPhone, userManager.getUser().getCellphone()));
            tokenView.setVisibility(View.VISIBLE);
            tokenView.setText(getString(R.string.jiringPaymentToken, token));
            actionButtonLabel.setText(getString(R.string.jiringCheckPayment));
        }
    }

    public final void observeToken() {
        viewModel.jiringTokenObservable().observe(this, new ResourceObserver<String>(getResources()) {
            @Override
            public void onSuccess(@Nullable String data) {
                hideLoadingDialog("JiringToken");
                token = ValidatorHelper.isValidString(data) ? data : null;
                showTokenState();
            }

            @Override
            public void onLoading(@Nullable String data) {
                showLoadingDialog("JiringToken");
            }

            @Override
            public void onError(@Nullable String data, @Nullable String message) {
                hideLoadingDialog("JiringToken");
                token = null;
                showTokenState();
                showError(message, null);
            }
        });
    }

    public final void observePaymentStatus() {
        viewModel.paymentStatusObservable().observe(this, new ResourceObserver<CheckJiringResult>(getResources()) {
            @Override
            public void onSuccess(@Nullable CheckJiringResult data) {
                hideLoadingDialog(CheckJiringResult.class.getSimpleName());
                if (data != null && data.isStatus()) {
                    goToFinishOrder(data);
                } else {
                    // Not paid yet: the user can confirm on the phone and check again.
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(getString(R.string.jiringPaymentNotConfirmed));
                }
            }

            @Override
            public void onLoading(@Nullable CheckJiringResult data) {
                showLoadingDialog(CheckJiringResult.class.getSimpleName());
            }

            @Override
            public void onError(@Nullable CheckJiringResult data, @Nullable String message) {
                hideLoadingDialog(CheckJiringResult.class.getSimpleName());
                new ErrorDialog(JiringActivity.this, message).show();
            }
        });
    }

    /**
     * Builds the factor from the status result the way CashPayable builds it from the order
     * response, and replaces this screen with the finish screen as an online payment.
     */
    public final void goToFinishOrder(CheckJiringResult result) {
        Factor factor = new Factor();
        factor.setCode(result.getCode());
        factor.setContainerPrice(result.getContainerPrice());
        factor.setDeliveryFee(result.getDelivery_amount());
        factor.setDiscount(result.getVoucher_amount());
        factor.setTax(result.getTax());
        factor.setTotalCost(result.getPayment_amount());
        factor.setSubTotal(result.getSubTotal());
        factor.setFoodDiscount(result.getFoodDiscount());
        factor.setDiscountValue(result.getDiscountValue());

        Bundle bundle = new Bundle();
        bundle.putString(FinishOrderActivity.ARG_PAYMENT_TYPE, "ONLINE");
        bundle.putParcelable(FinishOrderActivity.ARG_PAYMENT_FACTOR, factor);
        IntentHelper.startActivityAndFinishThis(this, FinishOrderActivity.class, bundle);
    }
}
