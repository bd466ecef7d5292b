/*
 * Lets a logged-in user add credit to their account. It shows the current balance, a list of
 * preset amounts plus a free-entry row, and sends the chosen amount through
 * IncreaseCreditViewModel. The edit text is the one place the submit path reads the amount from,
 * and list selections write into it. The view model's credit stream refreshes the balance text.
 * Its increase-credit stream shows a loading dialog, then opens the returned payment path in a
 * browser and closes the screen. UserManager decides whether the content or a login prompt is
 * shown, and this is checked again when the login screen returns OK.
 */
package com.syvarex.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewIncreaseCreditListAdapter;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.response.Credit;
import com.syvarex.android.api.response.IncreaseCredit;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.IncreaseCreditViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

/**
 * Increase credit in the system
 *
 */
public class IncreaseCreditActivity extends BaseActivity {
    /**
     * These three fields are filled by IncreaseCreditActivity_MembersInjector and must be set
     * before initializeViewModel reads the factory.
     */
    public @Inject UserManager userManager;
    public @Inject SharedPreferences sharedPreferences;
    public @Inject ViewModelProvider.Factory viewModelFactory;
    public IncreaseCreditViewModel viewModel;
    /**
     * Preset amounts in ascending order. The last element is the upper bound for typed amounts and
     * is shown in the label of the extra row. The list size (4) is the adapter position that means
     * custom entry.
     */
    public final ArrayList<Integer> amountOptions = new ArrayList<>(Arrays.asList(10000, 20000, 50000, 100000));

    public AppCompatEditText amountEditText;
    public LocaleAwareTextView currentCreditText;
    public ScrollView contentScrollView;
    public LinearLayout increaseCreditButton;
    /**
     * Shown instead of contentScrollView while no user is logged in.
     */
    public LinearLayout loginEmptyHolder;
    public LinearLayout loginEmptyHolderButton;
    public LinearLayout inputContainer;
    public RecyclerView amountRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeViewModel();
        setContentView(R.layout.activity_increase_credit);
    }

    @Override
    public void checkDeepLink() {
        super.checkDeepLink();
        // Null data means the screen was not opened from a link, so there is nothing to handle.
        Uri data = getIntent().getData();
        if (data == null)
            return;

        // Only one scheme is handled; any other scheme falls through and does nothing.
        switch (data.getScheme()) {
            case "zoodfoodp":
                // Boolean.parseBoolean gives true only for the text "true" in any case, so a
                // missing or different status parameter reads as false.
                boolean isPaymentSuccess = Boolean.parseBoolean(getIntent().getData().getQueryParameter("status"));
                if (!isPaymentSuccess) {
                    ErrorDialog dialog = new ErrorDialog(this, getString(R.string.yourCreditHasRisenSuccessfully));
                    dialog.show();
                    viewModel.getCredit();
                } else {
                    Toast.makeText(this, getString(R.string.unsuccessfulPayment), 0).show();
                }
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageIncreaseCredit);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        amountEditText = findViewById(R.id.edtIncreaseCredit);
        currentCreditText = findViewById(R.id.txtCurrentCredit);
        contentScrollView = findViewById(R.id.scrollView);
        increaseCreditButton = findViewById(R.id.lnlIncreaseCreditButton);
        // The login holder, its button and the list take their ids from the play module's R class,
        // not this package's.
        loginEmptyHolder = findViewById(com.syvarex.android.play.R.id.lnlUserLoginEmptyHolder);
        loginEmptyHolderButton = findViewById(com.syvarex.android.play.R.id.lnlUserLoginEmptyHolderActionButton);
        inputContainer = findViewById(R.id.lnlInputContainer);
        amountRecyclerView = findViewById(com.syvarex.android.play.R.id.recyclerView);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // The edit text is preset to the first amount before the TextWatcher is attached, so that
        // initial value is not reformatted. The login check runs last, after the list and
        // listeners exist.
        setupAmountList();
        setupListeners();
        updateContentState();
    }

    @Override
    public void initializeViewModel() {
        // The view model is scoped to this activity through the injected factory, so it outlives
        // configuration changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(IncreaseCreditViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen, started with this request code by
        // openLoginForResult, re-checks login. A cancelled login leaves the prompt showing.
        if (requestCode == UserManager.REQUEST_CODE_USER_AUTHENTICATION_ACTIVITY && resultCode == RESULT_OK)
            updateContentState();
    }

    /**
     * Callback from the list adapter. Positions 0 to size-1 are presets and position size is the
     * free-entry row. For example, position 1 collapses the input and writes "20000". Position 4
     * expands it and clears the text, but only if it was hidden, so a repeated tap keeps what was
     * typed.
     */
    private void onAmountSelected(int position, boolean isInEditState) {
        if (position == amountOptions.size()) {
            if (inputContainer.getVisibility() != View.VISIBLE) {
                Utils.expand(inputContainer);
                amountEditText.setText("");
            }
        } else {
            Utils.collapse(inputContainer);
            amountEditText.setText(String.valueOf(amountOptions.get(position)));
        }
    }

    public final void observeViewModel() {
        observeCredit();
        observeIncreaseCredit();
    }

    public final void observeCredit() {
        // On success the balance is read back from UserManager rather than from the delivered
        // Credit object.
        viewModel.observeCredit().observe(this, new ResourceObserver<Credit>(getResources()) {
            @Override
            public void onError(@Nullable Credit data, @Nullable String message) {
                ErrorDialog errorDialog = new ErrorDialog(IncreaseCreditActivity.this, message);
                errorDialog.show();
            }

            @Override
            public void onLoading(@Nullable Credit data) {
            }

            @Override
            public void onSuccess(@Nullable Credit data) {
                updateCreditText();
            }
        });
    }

    public final void observeIncreaseCredit() {
        // The loading dialog is keyed by the IncreaseCredit class name, so each show in onLoading
        // is matched by a hide with the same key on error or success.
        viewModel.observeIncreaseCredit().observe(this, new ResourceObserver<IncreaseCredit>(getResources()) {
            @Override
            public void onError(@Nullable IncreaseCredit data, @Nullable String message) {
                hideLoadingDialog(IncreaseCredit.class.getSimpleName());
                ErrorDialog errorDialog = new ErrorDialog(IncreaseCreditActivity.this, message);
                errorDialog.show();
            }

            @Override
            public void onLoading(@Nullable IncreaseCredit data) {
                showLoadingDialog(IncreaseCredit.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable IncreaseCredit data) {
                hideLoadingDialog(IncreaseCredit.class.getSimpleName());
                // A null response, or a URL that ValidatorHelper rejects, shows the bank-gateway
                // error and keeps the screen open.
                if (data == null || !ValidatorHelper.isValidString(data.getUrl())) {
                    ErrorDialog errorDialog = new ErrorDialog(IncreaseCreditActivity.this, getString(R.string.errorInRelationToTheBanksPort));
                    errorDialog.show();
                    return;
                }

                // The response holds a path that is appended to the base URL stored in shared
                // preferences. ACTION_VIEW hands the result to whatever app handles it, and this
                // screen then closes.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConstants.getBaseURL(sharedPreferences) + data.getUrl()));
                startActivity(intent);
                finishWithAnimation();
            }
        });
    }

    public final void submitIncreaseCredit() {
        // The text goes through the same NumberHelper conversion used by the watcher and
        // validateAndSubmit, and the converted string is what the view model receives.
        String amount = NumberHelper.convertToEnglishNumber(amountEditText.getText().toString());
        if (ValidatorHelper.isValidString(amount))
            viewModel.increaseCredit(amount);
        else
            Toast.makeText(this, getString(R.string.enterYourDesiredAmountPlease), 0).show();
    }

    /**
     * The View argument is unused; it only fits the click-listener signature. The bundle tells the
     * login screen which activity launched it, and the request code is the one onActivityResult
     * checks.
     */
    private void openLoginForResult(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt(UserManager.ARG_LAUNCHER_ACTIVITY, UserManager.LAUNCHER_ACTIVITY_INCREASE_CREDIT_ACTIVITY);
        IntentHelper.startLoginActivityForResult(this, UserManager.REQUEST_CODE_USER_AUTHENTICATION_ACTIVITY, bundle);
    }

    public final void setupListeners() {
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No need to implemented
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No need to implemented
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text longer than six characters after conversion is left as typed.
                // validateAndSubmit rejects it later.
                if (NumberHelper.convertToEnglishNumber(amountEditText.getText().toString()).length() > 6)
                    return;

                try {
                    // The watcher is removed before setText so the change it makes itself does not
                    // call afterTextChanged again. It is re-added on both the normal and the
                    // exception path.
                    amountEditText.removeTextChangedListener(this);
                    String value = NumberHelper.convertToEnglishNumber(amountEditText.getText().toString());
                    if (ValidatorHelper.isValidString(value)) {
                        // For example, "50000" is parsed to 50000 and written back in
                        // NumberHelper's format. Text that fails to parse ends in the catch block,
                        // unchanged.
                        int parsed = Integer.parseInt(value);
                        String formatted = NumberHelper.with().format(parsed);
                        amountEditText.setText(formatted);
                        // setText moves the caret, so it is put back at the end of the new text.
                        amountEditText.setSelection(amountEditText.getText().toString().length());
                    }
                    amountEditText.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    amountEditText.addTextChangedListener(this);
                }
            }
        });
        increaseCreditButton.setOnClickListener(this::validateAndSubmit);
        loginEmptyHolderButton.setOnClickListener(this::openLoginForResult);
    }

    /**
     * Range checks run only while the free-entry input is visible. Amounts above the last preset
     * or at most 1000 get a toast and are not sent. For example, 150000 shows the upper-bound
     * message and 1000 shows the lower-bound one, while 1001 passes.
     */
    private void validateAndSubmit(View view) {
        if (inputContainer.getVisibility() == View.VISIBLE) {
            String counterText = NumberHelper.convertToEnglishNumber(amountEditText.getText().toString());
            if (ValidatorHelper.isValidString(counterText)) {
                int inputCredit = Integer.parseInt(counterText);
                // Taking the last element as the maximum depends on amountOptions staying in
                // ascending order.
                int maxAvailableAmount = amountOptions.get(amountOptions.size()-1);
                if (inputCredit > maxAvailableAmount) {
                    String errorText = getString(R.string.TheAmountEnteredMustBeLessThanXToman);
                    errorText = String.format(errorText, NumberHelper.with().formattedPersianNumber(amountOptions.get(amountOptions.size() - 1)));
                    Toast.makeText(this, errorText, 0).show();
                    return;
                }

                if (inputCredit <= 1000) {
                    String errorText = getString(R.string.TheAmountEnteredMustBeMoreThanXToman);
                    errorText = String.format(errorText, NumberHelper.with().formattedPersianNumber(1000));
                    Toast.makeText(this, errorText, 0).show();
                    return;
                }

            }
        }

        // This length limit applies to presets and typed amounts alike. Every preset has at most
        // six digits, so a preset always passes.
        String arg = NumberHelper.convertToEnglishNumber(amountEditText.getText().toString());
        if (arg.length() > 6) {
            Toast.makeText(this, getString(R.string.theAmountEnteredIsNotCorrect), 0).show();
            return;
        }
        
        submitIncreaseCredit();
    }

    /**
     * Builds one label per preset followed by the extra row, giving five rows for four presets.
     * Position indexes must stay aligned with amountOptions for onAmountSelected.
     */
    public final void setupAmountList() {
        ArrayList<String> amounts = new ArrayList<>();
        for (int i = 0; i < amountOptions.size(); i++)
            amounts.add(NumberHelper.with().formattedPersianNumber(amountOptions.get(i)) + " " + getString(R.string.toman));

        String lastItem = getString(R.string.TheAmountGreaterThanXToman);
        lastItem = String.format(lastItem, NumberHelper.with().formattedPersianNumber(amountOptions.get((amountOptions.size() - 1))));
        amounts.add(lastItem);

        // The edit text starts at the first preset, 10000, and the adapter receives 0, that
        // preset's index.
        amountEditText.setText(String.valueOf(amountOptions.get(0)));
        amountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        amountRecyclerView.setAdapter(new RecyclerViewIncreaseCreditListAdapter(this, amounts, 0, this::onAmountSelected));
    }

    public final void showContent() {
        loginEmptyHolder.setVisibility(View.GONE);
        contentScrollView.setVisibility(View.VISIBLE);
    }

    public final void showLoginPrompt() {
        contentScrollView.setVisibility(View.GONE);
        loginEmptyHolder.setVisibility(View.VISIBLE);
    }

    /**
     * The stored balance is shown at once, then a fresh one is requested. The credit observer
     * redraws it when the request succeeds.
     */
    public final void updateContentState() {
        if (userManager.isUserLogin()) {
            updateCreditText();
            viewModel.getCredit();
            showContent();
        } else {
            showLoginPrompt();
        }
    }

    public final void updateCreditText() {
        // getUser() is used without a null check. The calls come from updateContentState's
        // logged-in branch and from the credit observer.
        String credit = NumberHelper.with().formattedPersianNumber(userManager.getUser().getCredit());
        credit = NumberHelper.with().changeMinusPosition(credit);
        currentCreditText.setText(credit + " " + getString(R.string.toman));
    }
}
