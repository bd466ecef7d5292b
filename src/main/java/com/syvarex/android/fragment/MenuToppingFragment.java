/*
 * Shows the topping groups of a single Food in a borderless, transparent dialog. newInstance
 * stores the food in the arguments, and checkPassedData reads it back; setupRecyclerView then
 * passes its topping groups and the order manager to the list adapter, so the food must be present
 * by then. The accept button puts the food into the current restaurant's basket. Tapping the outer
 * container or the hide image dismisses the dialog.
 */
package com.syvarex.android.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.adapter.RecyclerViewToppingGroupList;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.Food;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.play.R;
import com.syvarex.android.view.LocaleAwareTextView;

import javax.inject.Inject;

public class MenuToppingFragment extends BaseDialogFragment {

    /**
     * The food travels as a Parcelable in the arguments bundle, so it is restored when the system
     * recreates the fragment.
     */
    public static MenuToppingFragment newInstance(Food food) {
        MenuToppingFragment menuToppingFragment = new MenuToppingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CURRENT_FOOD, food);
        menuToppingFragment.setArguments(args);
        return menuToppingFragment;
    }

    private static final String ARG_CURRENT_FOOD = "ARG_CURRENT_FOOD";
    @Inject
    public ObservableOrderManager orderBasketManager;
    @Inject
    public NewObservableBasketManager basketManager;
    public Food food;
    public RecyclerView toppingGroupsList;
    public LinearLayout container;
    public ImageView hideButton;
    public LocaleAwareTextView acceptButton;

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        // If the argument is missing, food stays null and setupRecyclerView would then fail on
        // food.getToppingGroups().
        if(getArguments() != null && getArguments().containsKey(ARG_CURRENT_FOOD))
            food = getArguments().getParcelable(ARG_CURRENT_FOOD);
    }

    @Override
    public void initUiFields(@NonNull View view) {
        super.initUiFields(view);
        // This id resolves through the imported play R class; the other ids name
        // com.syvarex.android.R explicitly.
        toppingGroupsList = view.findViewById(R.id.recyclerView);
        container = view.findViewById(com.syvarex.android.R.id.lnlContainer);
        hideButton = view.findViewById(com.syvarex.android.R.id.imgHide);
        acceptButton = view.findViewById(com.syvarex.android.R.id.txtAccept);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        setupRecyclerView();
        bindClickListeners();
    }

    private void onContainerClicked(View v){
        dismissDialog();
    }

    private void onHideClicked(View v){
        dismissDialog();
    }

    private void onAcceptClicked(View v) {
        addToBasket();
    }

    public final void dismissDialog(){
        dismiss();
    }

    public final void addToBasket(){
        // The basket is looked up by the order manager's current restaurant, and the food is put
        // into it with the false flag and the "menu" tag. The dialog is not dismissed here.
        orderBasketManager.putFood(basketManager.getBasket(orderBasketManager.getRestaurant()), food, false, "menu");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must be called before the window gets its content, which is why it runs
        // here before the layout is inflated; the transparent background lets the layout draw the
        // only visible area.
        if(getDialog() != null && getDialog().getWindow() != null){
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return inflater.inflate(com.syvarex.android.R.layout.fragment_menu_topping, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // analyticsHelper is the inherited field that BaseDialogFragment_MembersInjector fills.
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }

    public final void bindClickListeners() {
        // The container and the hide image both dismiss the dialog; only the accept button changes
        // the basket.
        container.setOnClickListener(this::onContainerClicked);
        hideButton.setOnClickListener(this::onHideClicked);
        acceptButton.setOnClickListener(this::onAcceptClicked);
    }

    public final void setupRecyclerView(){
        toppingGroupsList.setLayoutManager(new LinearLayoutManager(getContext()));

        toppingGroupsList.setAdapter(new RecyclerViewToppingGroupList(getActivity(), food.getToppingGroups(), orderBasketManager));
    }
}
