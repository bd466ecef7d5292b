/*
 * Hosts the login flow as a stack of fragments in one container, and decides where to go once the
 * user is logged in. onCreate reads the launcher code from the intent extras and adds the first
 * login fragment. Fragments then ask for further screens through onPresentFragmentRequest. Back
 * presses go through finishWithAnimation, which lets the top fragment decline before anything is
 * popped or finished. After login, onUserLoggedIn branches on the stored code. For the
 * follow-order deep link, it fetches active orders and lets observeActiveOrder pick the next
 * screen.
 */
package com.syvarex.android.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.checkout.CheckoutActivity;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.BaseFragment;
import com.syvarex.android.fragment.UserLoginInitFragment;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;
import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.ui.model.ResourceObserver;

import java.util.List;

import javax.inject.Inject;

public class UserAuthenticationActivity extends BaseActivity implements OnPresentFragmentRequestListener {


    @Inject
    public ObservableActiveOrders observableActiveOrders;

    /**
     * Launcher code set in onCreate. When the extra is absent it stays LAUNCHER_DEFAULT, and
     * onUserLoggedIn then falls to its default branch and does nothing.
     */
    public int launcherActivity = UserManager.LAUNCHER_DEFAULT;

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_authentication);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Checked with containsKey because Bundle.getInt returns 0 for a missing key, which
            // would overwrite the default.
            if (bundle.containsKey(UserManager.ARG_LAUNCHER_ACTIVITY)) {
                launcherActivity = bundle.getInt(UserManager.ARG_LAUNCHER_ACTIVITY);
            }
        }
        // The first fragment is added without animation, and its simple class name serves as both
        // the fragment tag and the back-stack entry name.
        addFragment(UserLoginInitFragment.newInstance(), UserLoginInitFragment.class.getSimpleName(), false);
    }

    public final void addFragment(Fragment fragment, String tag, boolean addAnimation) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (addAnimation) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left_to_right, R.anim.slide_out_right, R.anim.slide_in_right_slow, R.anim.slide_out_right_to_left);
        }
        // add keeps earlier fragments in the container beneath the new one. The tag doubles as the
        // back-stack entry name, and finishWithAnimation uses that name to find the top fragment
        // by tag.
        fragmentTransaction.add(R.id.fragmentContainer, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        // Commits even after state has been saved; in that case the transaction can be lost if the
        // activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void finishWithAnimation() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int stack_count = fragmentManager.getBackStackEntryCount();
        // With more than one entry, the top fragment is asked first. If it returns true, its entry
        // is popped; if it returns false, the entry stays. A fragment not found by tag is popped
        // without asking.
        if (stack_count > 1) {
            // This cast requires every fragment added here to be a BaseFragment.
            BaseFragment baseFragment = (BaseFragment) fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(stack_count - 1).getName());
            if (baseFragment != null) {
                boolean result = baseFragment.finishWithAnimation();
                if (result) {
                    fragmentManager.popBackStack();
                }
            } else {
                fragmentManager.popBackStack();
            }
        } else {
            // With a single entry, the root login fragment decides whether the whole activity
            // finishes.
            BaseFragment baseFragment = (BaseFragment) fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(0).getName());
            if (baseFragment != null) {
                boolean result = baseFragment.finishWithAnimation();
                if (result) {
                    super.finishWithAnimation();
                }
            } else {
                super.finishWithAnimation();
            }

        }

    }

    /*
     * Called by the fragments of this activity; adds the requested fragment
     * with animation and puts it on the back stack.
     * */
    @Override
    public void onPresentFragmentRequest(Fragment fromFragment, String fromTag, Fragment destinationFragment) {
        addFragment(destinationFragment, fromTag, true);
    }

    @Override
    public void onUserLoggedIn(Fragment fromFragment) {
        // Branches on the code read in onCreate. For example, the basket code replaces this screen
        // with CheckoutActivity, while the grouped codes below just finish and return a result.
        switch (launcherActivity) {
            case UserManager.LAUNCHER_ACTIVITY_MAIN_PAGE_ACTIVITY:
                IntentHelper.startActivityAndFinishThisByClearTopAndNewTask(UserAuthenticationActivity.this, NewMainActivity.class);
                break;
            case UserManager.LAUNCHER_ACTIVITY_BASKET_LIST_ACTIVITY:
                IntentHelper.startActivityAndFinishThis(this, CheckoutActivity.class);
                break;
            case UserManager.LAUNCHER_ACTIVITY_INCREASE_CREDIT_ACTIVITY:
            case UserManager.LAUNCHER_ACTIVITY_ORDER_LIST_ACTIVITY:
            case UserManager.LAUNCHER_ACTIVITY_UPLOAD_IMAGE:
            case UserManager.LAUNCHER_ACTIVITY_RESTAURANT_DETAILS:
            case UserManager.LAUNCHER_ACTIVITY_MUST_LOGIN_FAVORITE_REQUEST:
            case UserManager.LAUNCHER_ADDRESS_BAR_FRAGMENT:
                IntentHelper.finishActivityResultWithAnimation(UserAuthenticationActivity.this);
                break;
            case UserManager.LAUNCHER_ACTIVITY_SPLASH_FOLLOW_ORDER_DEEP_LINK:
                // The fetch is started and then observed; the observer, not this method, moves on
                // to the next screen.
                observableActiveOrders.fetchActiveOrders();
                observeActiveOrder();
                break;
            default:
                break;
        }
    }

    @VisibleForTesting
    public void observeActiveOrder() {
        observableActiveOrders.observe(this, new ResourceObserver<List<ActiveOrder>>(getResources()) {
            @Override
            public void onLoading(@Nullable List<ActiveOrder> activeOrderList) {
                // The same key is passed to show and to hide, so the matching loading dialog is
                // closed.
                showLoadingDialog(ActiveOrder.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable List<ActiveOrder> activeOrderList) {
                hideLoadingDialog(ActiveOrder.class.getSimpleName());
                // At least one active order opens OrderListActivity; none opens NewMainActivity.
                if (ValidatorHelper.listSize(activeOrderList) > 0) {
                    IntentHelper.startActivityAndFinishThis(UserAuthenticationActivity.this, OrderListActivity.class);
                } else {
                    IntentHelper.startActivityAndFinishThis(UserAuthenticationActivity.this, NewMainActivity.class);
                }
            }

            @Override
            public void onError(@Nullable List<ActiveOrder> activeOrderList, @Nullable String message) {
                hideLoadingDialog(ActiveOrder.class.getSimpleName());
                ErrorDialog errorDialog = new ErrorDialog(UserAuthenticationActivity.this, message);
                // Dismissing the error dialog finishes this activity.
                errorDialog.setOnDismissListener(dialog -> finishOnDismiss(dialog));
                errorDialog.show();
            }

            private void finishOnDismiss(DialogInterface dialogInterface) {
                IntentHelper.finishActivityWithAnimation(UserAuthenticationActivity.this);
            }
        });
    }
}
