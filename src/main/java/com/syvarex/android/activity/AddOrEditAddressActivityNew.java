/*
 * Hosts either an address form fragment or a map fragment, chosen from the intent extras, and
 * handles their callbacks. It validates addresses before handing them to the view model, then
 * reacts to the view model's LiveData results by finishing with a result bundle or continuing to
 * checkout. In confirm mode a successful edit starts a chain: fetch the delivery-fee address list,
 * observe the set-address result, select the address on the basket, then open checkout. The
 * fragments are stacked on the back stack by tag, and back navigation pops them one at a time
 * before the activity itself finishes.
 */
package com.syvarex.android.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.api.requests.GetUserAddressDeliveryFeeRequest;
import com.syvarex.android.api.response.GetUserAddresses;
import com.syvarex.android.checkout.CheckoutActivity;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.AddOrEditAddressFragment;
import com.syvarex.android.fragment.AddressMapFragment;
import com.syvarex.android.fragment.BaseFragment;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.AddOrEditAddressFragmentCallback;
import com.syvarex.android.interfaces.AddressMapFragmentCallback;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.Basket;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.EditedAddressModel;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.AddOrEditAddressViewModelBase;

import java.util.List;

import javax.inject.Inject;

public class AddOrEditAddressActivityNew extends BaseActivity implements AddOrEditAddressFragmentCallback,
    AddressMapFragmentCallback {
  public static final String ARG_ADDRESS = "ARG_ADDRESS";
  public static final String ARG_IS_CONFIRM_MODE = "ARG_IS_CONFIRM_MODE";
  public static final String ARG_IS_ADDRESS_CREATED = "ARG_IS_ADDRESS_CREATED";
  public static final String ARG_IS_ADDRESS_ID = "ARG_IS_ADDRESS_ID";
  public static final int REQUEST_CODE_ADD_OR_EDIT_ADDRESS = 2373;


  @Inject
  public ViewModelProvider.Factory viewModelFactory;

  @Inject
  public ObservableOrderManager observableOrderManager;

  @Inject
  public NewObservableBasketManager basketManager;

  @Inject
  public ObservableAddressBarState observableAddressBarState;

  public AddOrEditAddressViewModelBase viewModel;
  public Address address;
  public boolean isEditMode = false;
  public boolean isConfirmMode = false;
  public Basket basket;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_or_edit_address_new);
    // Cached once here and later read by getUserAddressesDeliveryFee for the pre-order date;
    // proceedToCheckout fetches the basket again instead of using this field.
    this.basket = basketManager.getBasket(observableOrderManager.getRestaurant());

    // Every observer registered here dereferences viewModel, so initializeViewModel must already
    // have run by this point.
    observeAllData();
  }

  @Override
  public void checkPassedData() {
    super.checkPassedData();

    // With no address extra both flags stay false, address stays null, and the screen works in add
    // mode.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null && bundle.containsKey(ARG_ADDRESS)) {
      address = bundle.getParcelable(ARG_ADDRESS);

      // Without the confirm flag a passed address means it is being edited
      if (bundle.containsKey(ARG_IS_CONFIRM_MODE)) {
        isConfirmMode = bundle.getBoolean(ARG_IS_CONFIRM_MODE);
      } else {
        isEditMode = true;
      }
    }
  }

  @Override
  public void finishWithAnimation() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    int backStackEntryCount = fragmentManager.getBackStackEntryCount();
    // The first fragment is also added to the back stack, so a count of 1 means only the initial
    // screen is showing and the activity itself should finish.
    if (backStackEntryCount > 1) {
      // The back stack entry name is the same string as the fragment tag (see showFragment), which
      // is what lets this lookup find the top fragment.
      String fragmentTAG = fragmentManager.getBackStackEntryAt(backStackEntryCount - 1).getName();
      BaseFragment currentFragment = (BaseFragment) fragmentManager.findFragmentByTag(fragmentTAG);
      if (currentFragment != null) {
        // The fragment decides whether it may be popped; a false return keeps it on screen.
        if (currentFragment.finishWithAnimation())
          fragmentManager.popBackStack();
      } else {
        fragmentManager.popBackStack();
      }
    } else {
      super.finishWithAnimation();
    }
  }

  @Override
  public void initializeViewModel() {
    this.viewModel = new ViewModelProvider(this, viewModelFactory)
                         .get(AddOrEditAddressViewModelBase.class);
  }

  @Override
  public void initializeUiComponent() {
    super.initializeUiComponent();

    if (isConfirmMode) {
      showFragment(AddressMapFragment.newInstance(address, true, false), false,
                   "MAP_FRAGMENT_TAG");
    } else {
      // Here address may be null (add mode) or the passed address (edit mode).
      showFragment(AddOrEditAddressFragment.newInstance(address, isEditMode), false,
                   "ADD_OR_EDIT_ADDRESS_FRAGMENT_TAG");
    }
  }

  @Override
  public String getPageTitle() {
    // Confirm mode takes precedence over edit mode, matching the flag logic in checkPassedData.
    return getString(isConfirmMode ? R.string.pageConfirmAddress
                         : isEditMode ? R.string.pageEditAddress : R.string.pageAddAddress);
  }

  @Override
  public void onInsertAddressRequest(Address address) {
    // Zero means valid; any other value is the string resource to show.
    @StringRes int errorResId = validateAddress(address);

    if (errorResId != 0) {
      Toast.makeText(this, getString(errorResId), 0).show();
    } else {
      viewModel.addAddress(address);
    }
  }

  @Override
  public void onEditAddressRequest(Address address, boolean isConfirmMode) {
    @StringRes int errorResId = validateAddress(address);

    // Confirming skips validation
    if (isConfirmMode || errorResId == 0) {
      // In confirm mode the edit is sent even when validation failed, so a confirmed address can
      // reach the server with missing fields.
      viewModel.editAddress(address, isConfirmMode);
    } else {
      Toast.makeText(this, getString(errorResId), 0).show();
    }
  }

  @StringRes
  public final int validateAddress(Address address) {
    if (address.getCity() == null)
      return R.string.selectYourCity;
    else if (!ValidatorHelper.isValidString(address.getAddress()))
      return R.string.enterYourAddressPlease;
    else if (!ValidatorHelper.isValidString(address.getPhone()))
      return R.string.enterYourContactNumberPlease;
    else if (address.getPhone().length() > 13)
      return R.string.enterYourContactNumberCorrectly;
    else if (address.getLatitude() == -1 && address.getLongitude() == -1)
      return R.string.enterYourLocationPlease;
    else
      return 0;
  }

  @Override
  public void goToMapFragment(Address address, boolean isShowMode) {
    // Repeated requests while the map is already on the stack are ignored, so a second map
    // fragment is never stacked on top.
    if (!isMapFragmentShowing())
      showFragment(AddressMapFragment.newInstance(address, isConfirmMode, isShowMode), true,
                   "MAP_FRAGMENT_TAG");
  }

  /**
   * The set-address observer is not registered here; observeDeliveryFeeAddresses registers it only
   * after a fee list arrives.
   */
  public final void observeAllData() {
    observeAddAddress();
    observeEditAddress();
    observeDeliveryFeeAddresses();
  }

  public final void observeDeliveryFeeAddresses() {
    viewModel.observeAddressesWithDeliveryFee().observe(
        this, new ResourceObserver<List<Address>>(getResources()) {
          @Override
          public void onLoading(@Nullable List<Address> data) {
            showLoadingDialog(GetUserAddresses.class.getSimpleName());
          }

          @Override
          public void onError(@Nullable List<Address> data, @Nullable String message) {
            // Show and hide use the same key, so each loading dialog stays tied to its own request
            // type.
            hideLoadingDialog(GetUserAddresses.class.getSimpleName());

            ErrorDialog errorDialog = new ErrorDialog(AddOrEditAddressActivityNew.this, message);
            errorDialog.show();
            // Closing the error dialog backs out of the screen instead of leaving the user on a
            // half-finished confirm flow.
            errorDialog.setOnDismissListener(dialog -> onDialogDismissed(dialog));
          }

          @Override
          public void onSuccess(@Nullable List<Address> data) {
            hideLoadingDialog(GetUserAddresses.class.getSimpleName());

            // A null or empty list only hides the loading dialog; no address is selected and the
            // screen stays open.
            if (ValidatorHelper.listSize(data) > 0) {
              address.setDeliveryFee(observableOrderManager.getRestaurant().getServiceFee());

              // The held address is replaced with the list entry that has the same id, so the
              // selection below uses the server's copy of that address.
              for (Address item : data)
                if (item.getAddressId() == address.getAddressId()) {
                  address = item;
                  address.setDelivering(item.isDelivering());
                }

              // The observer is registered before selectAddress so that the result of the
              // selection is delivered to it.
              observeSetAddress();

              viewModel.selectAddress(address, basketManager.getBasket(
                                                   observableOrderManager.getRestaurant()));
            }
          }

          private void onDialogDismissed(DialogInterface dialog) {
            onBackPressed();
          }
        });
  }

  public final void observeSetAddress() {
    viewModel.observableSetAddress().observe(this,
                                             new ResourceObserver<Address>(getResources()) {
                                               @Override
                                               public void onLoading(@Nullable Address data) {}

                                               @Override
                                               public void onError(@Nullable Address data,
                                                                   @Nullable String message) {
                                                 // Only the out-of-range error gets its own message;
                                                 // any other error, or a null message, finishes with
                                                 // a not-created result at once.
                                                 if (message != null) {
                                                   if (message.equals("ADDRESS_OUT_OF_RANGE_ERROR")) {
                                                     ErrorDialog errorDialog = new ErrorDialog(
                                                         AddOrEditAddressActivityNew.this,
                                                         getString(R.string.addressOutOfRange));
                                                     errorDialog.setOnDismissListener(
                                                         dialog -> onDialogDismissed(dialog));
                                                     errorDialog.show();
                                                   } else {
                                                     sendAddressResult(false, -1);
                                                   }
                                                 } else {
                                                   sendAddressResult(false, -1);
                                                 }
                                               }

                                               @Override
                                               public void onSuccess(@Nullable Address data) {

                                                 // Selection succeeded, so checkout decides from the
                                                 // basket whether an address is now set.
                                                 proceedToCheckout();
                                               }

                                               private void onDialogDismissed(DialogInterface dialog) {
                                                 sendAddressResult(false, -1);
                                               }
                                             });
  }

  public final void proceedToCheckout() {
    // Fetched again rather than read from the cached field, so it reflects the address
    // selectAddress just stored.
    Basket basket = basketManager.getBasket(observableOrderManager.getRestaurant());
    if (basket.getSelectedAddress() != null) {
      // Starts checkout and finishes this activity, so no result bundle is returned on this path.
      IntentHelper.startActivityAndFinishThis(this, CheckoutActivity.class);
    } else {
      sendAddressResult(false, -1);
    }
  }

  public final void observeEditAddress() {
    viewModel.observeEditAddress().observe(
        this, new ResourceObserver<EditedAddressModel>(getResources()) {
          @Override
          public void onLoading(@Nullable EditedAddressModel data) {
            showLoadingDialog(EditedAddressModel.class.getSimpleName());
          }

          @Override
          public void onError(@Nullable EditedAddressModel data, @Nullable String message) {
            hideLoadingDialog(EditedAddressModel.class.getSimpleName());
            new ErrorDialog(AddOrEditAddressActivityNew.this, message).show();
          }

          @Override
          public void onSuccess(@Nullable EditedAddressModel data) {
            hideLoadingDialog(EditedAddressModel.class.getSimpleName());

            if (data != null) {
              observableAddressBarState.notifyAddressEdited(data.getAddress());
              Toast.makeText(AddOrEditAddressActivityNew.this,
                             getString(R.string.doneSuccessfully), 0)
                  .show();

              // A confirmed edit continues into the fee, selection and checkout chain; a plain
              // edit returns to the caller at once.
              if (data.isConfirmMode())
                getUserAddressesDeliveryFee();
              else {
                // Carries the fee already held on the original address over to the edited copy.
                data.getAddress().setDeliveryFee(address.getDeliveryFee());
                sendAddressResult(false, -1);
              }
            }
          }
        });
  }

  public final void observeAddAddress() {
    viewModel.observeAddAddress().observe(
        this, new ResourceObserver<Address>(getResources()) {
          @Override
          public void onLoading(@Nullable Address data) {
            showLoadingDialog(Address.class.getSimpleName());
          }

          @Override
          public void onError(@Nullable Address data, @Nullable String message) {
            hideLoadingDialog(Address.class.getSimpleName());
            new ErrorDialog(AddOrEditAddressActivityNew.this, message).show();
          }

          @Override
          public void onSuccess(@Nullable Address data) {
            hideLoadingDialog(Address.class.getSimpleName());

            if (data != null) {
              Toast.makeText(AddOrEditAddressActivityNew.this,
                             getString(R.string.doneSuccessfully), 0)
                  .show();
              // Only a successful add reports created as true, together with the server-assigned
              // id.
              sendAddressResult(true, data.getAddressId());
            }
          }
        });
  }

  /**
   * Callers read these two extras; -1 is passed as the id whenever no new address was created.
   */
  public final void sendAddressResult(boolean isAddressCreated, int addressId) {
    Bundle bundle = new Bundle();
    bundle.putBoolean(ARG_IS_ADDRESS_CREATED, isAddressCreated);
    bundle.putInt(ARG_IS_ADDRESS_ID, addressId);

    IntentHelper.finishActivityResultWithAnimation(this, bundle);
  }

  public void getUserAddressesDeliveryFee() {
    // An empty string is sent as the date when no pre-order is saved for the basket.
    GetUserAddressDeliveryFeeRequest deliveryFeeRequest =
        new GetUserAddressDeliveryFeeRequest(observableOrderManager.getRestaurant().getVendorCode(),
                                             observableOrderManager.isPreOrderSaved(basket)
                                             ? basket.getPreorderDateItem().getValue()
                                             : "");
    viewModel.getAddresses(deliveryFeeRequest);
  }

  public boolean isMapFragmentShowing() {
    // Found by tag, which works because every map fragment is added with this same tag.
    return (getSupportFragmentManager().findFragmentByTag("MAP_FRAGMENT_TAG")
            != null);
  }

  public final void showFragment(Fragment fragment, boolean shouldAnimateFragment, String tag) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();

    // The keyboard is closed first so it does not stay open over the incoming fragment.
    hideKeyboard();

    if (shouldAnimateFragment) {
      ft.setCustomAnimations(R.anim.slide_in_left_to_right, R.anim.slide_out_right,
                             R.anim.slide_in_right_slow, R.anim.slide_out_right_to_left);
    }

    // Uses add rather than replace, so earlier fragments stay in the container beneath the new one
    // and reappear when it is popped.
    ft.add(R.id.fragmentContainer, fragment, tag);
    // The tag doubles as the back stack name, which finishWithAnimation relies on to find the top
    // fragment.
    ft.addToBackStack(tag);
    // Allows the commit even after the activity state has been saved, at the cost that this
    // transaction may be lost if the activity is later restored.
    ft.commitAllowingStateLoss();
  }

  @Override
  public void onConfirmAddressRequest(Address address) {
    // Confirmation is treated as an edit with confirm mode on, which skips the validation failure
    // branch.
    onEditAddressRequest(address, true);
  }
}
