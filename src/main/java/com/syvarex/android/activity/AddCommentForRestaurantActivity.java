/*
 * Lets the user rate the current restaurant from 1 to 10 and write a comment before submitting.
 * The restaurant comes from the injected ObservableOrderManager and fills the page title and a
 * description with its name in bold black. Ten rate views go into a container whose touch listener
 * maps the touch x to a rate and recolors them. Submit checks the rate and text, then hands a
 * request to the view model, whose LiveData drives the loading dialog, the success path and the
 * error dialog.
 */
package com.syvarex.android.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.api.requests.AddCommentForRestaurantRequest;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.AddCommentForRestaurantViewModel;

import javax.inject.Inject;

import timber.log.Timber;

public class AddCommentForRestaurantActivity extends BaseActivity {


    /**
     * Fill for rate views outside the current selection, and for all ten before the first touch.
     */
    public static final int defaultRateColor =  Color.parseColor("#d5d5d5");

    /**
     * Picked by position, not by the chosen rate: child index i gets rateColors[9 - i], so rate 10
     * uses the first color and rate 1 the last. onRateBarTouch indexes this array up to the child
     * count, so it needs one entry per rate view.
     */
    public static final int[] rateColors= new int[]{
            Color.parseColor("#0ac601"),
            Color.parseColor("#24df00"),
            Color.parseColor("#64e700"),
            Color.parseColor("#91ec00"),
            Color.parseColor("#c0f200"),
            Color.parseColor("#d8f400"),
            Color.parseColor("#f1f700"),
            Color.parseColor("#fae900"),
            Color.parseColor("#fcd500"),
            Color.parseColor("#ffc000")
            };

    public LocaleAwareTextView descriptionView;
    public AddCommentForRestaurantViewModel viewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public ObservableOrderManager observableOrderManager;
    public LinearLayout actionButton;
    public AppCompatEditText commentInput;
    /**
     * 0 means no rate chosen yet; otherwise 1 to 10, set by onRateBarTouch.
     */
    public int selectedRate = 0;
    public LinearLayout rateBarContainer;



    @Override
    public String getPageTitle() {
        return "نظر دادن در خصوص " + observableOrderManager.getRestaurant().getTitle();
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        actionButton = findViewById(R.id.lnlActionButton);
        commentInput = findViewById(R.id.edtReviewComment);
        descriptionView = findViewById(R.id.txtDescription);
        rateBarContainer= findViewById(R.id.lnlRateBarContainer);
    }


    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        bindDescription();
        setActionButtonListener();
        initRateBar();

    }



    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AddCommentForRestaurantViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment_for_restaurant);
        // This dereferences viewModel, which is only assigned in initializeViewModel, so that must
        // have run by now.
        observeAddComment();

    }

    public final void addRateViews(){

        LayoutInflater layoutInflater = getLayoutInflater();
        // Adds ten views labelled 1 to 10, so child index i shows rate i + 1, each starting with
        // black text on grey.
        for (int ix = 1 ; ix < 11; ix++){

            View child = layoutInflater.inflate(R.layout.item_review_rate, rateBarContainer , false);
            TextView view = (RTextView) child.findViewById(R.id.txtRate);
            view.setText(String.valueOf(ix));
            view.setTextColor(Color.parseColor("#000000"));
            GradientDrawable backgroundGradient = (GradientDrawable) view.getBackground();
            backgroundGradient.setColor(defaultRateColor);

            rateBarContainer.addView(child);

        }
    }

    public final void bindDescription() {

        String  marketName = observableOrderManager.getRestaurant().getTitle();
        // SPANNABLE makes getText return a Spannable, which the cast below relies on.
        descriptionView.setText("نظر خود را در مورد " + marketName + " با ما به اشتراک بگذارید.", TextView.BufferType.SPANNABLE);
        Spannable s = (Spannable)descriptionView.getText();
        String tmp = "نظر خود را در مورد " + marketName;
        // 19 is the length of the fixed prefix, spaces included, so the span covers exactly the
        // restaurant name up to tmp.length(). Changing the prefix text means changing this offset
        // too.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")) , 19, tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(Typeface.BOLD) , 19, tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    public final void setActionButtonListener(){
        actionButton.setOnClickListener(v -> onSubmitClick(v));
    }



    public final void initRateBar(){

        addRateViews();
        setRateBarTouchListener();
    }


    public final void setRateBarTouchListener(){

        rateBarContainer.setOnTouchListener((v, event) -> onRateBarTouch(v, event));

    }

    private void onSubmitClick(View v) {


        if (selectedRate == 0){

            Toast.makeText(this, "لطفا امتیاز خود را انتخاب کنید" , 1).show();
            return;
        }

        if (!ValidatorHelper.isValidString(commentInput.getText().toString())){

            Toast.makeText(this, "لطفا متن نظر را وارد نمایید" , 1).show();
            return;

        }

        // The 1 to 10 rate is halved by integer division: 10 sends 5, 7 sends 3, 1 sends 0.
        viewModel.addComment(new AddCommentForRestaurantRequest(observableOrderManager.getRestaurant().getId(), commentInput.getText().toString(), selectedRate / 2));

    }


    private boolean onRateBarTouch(View v, MotionEvent event){

        int selectedIndex = -1;
        LinearLayout layout = (LinearLayout) v;
        // Matches children by touch x against bounds widened 2dp to the left. The y tested is half
        // the child's height, not the touch y. Where ranges overlap, the later child wins.
        for (int ix = 0; ix < layout.getChildCount(); ix++){

            View child = layout.getChildAt(ix);

            int xPadding = MyApplication.convertDpToPixel(2);
            Rect hitRect = new Rect(child.getLeft() - xPadding, child.getTop(), child.getRight(), child.getBottom());
            int halfY = (child.getBottom() - child.getTop()) / 2;
            if (hitRect.contains((int) event.getX(), halfY)){
                selectedRate = ix + 1;
                selectedIndex = ix;
            }
        }

        // A touch that misses every child keeps the previous rate and colors but still consumes
        // the event.
        if (selectedIndex < 0){
            return true;
        }

        // Walks the children from last to first, so the counter runs 0 to 9 as currentIndex runs 9
        // to 0. For rate 3 (index 2), children 2, 1 and 0 get rateColors[7], [8] and [9] with
        // white text, and the others reset to grey with black text.
        int settedColorCounter = 0;
        for (int ix = 0 ; ix < layout.getChildCount(); ix++){

            int currentIndex = layout.getChildCount() - 1 - ix;
            View child = layout.getChildAt(currentIndex);
            TextView view = (RTextView) child.findViewById(R.id.txtRate);
            GradientDrawable backgroundGradient = (GradientDrawable) view.getBackground();


            backgroundGradient.setColor(selectedIndex != -1 && currentIndex <= selectedIndex ? rateColors[settedColorCounter] : defaultRateColor);
            view.setTextColor(Color.parseColor(selectedIndex != -1 && currentIndex <= selectedIndex ? "#ffffff" : "#000000"));
            settedColorCounter++;
        }
        Timber.e("Selected rate: %s" , String.valueOf(selectedRate));

        // Returning true consumes the touch, so later move events keep updating the rate while
        // dragging.
        return true;

    }

    public final void observeAddComment(){

        // Boolean's simple name is the one key used to show and hide the loading dialog, so
        // onLoading pairs with the hides in onSuccess and onError.
        viewModel.observeAddComment().observe(this, new ResourceObserver<Boolean>(getResources()) {

            @Override
            public void onSuccess(@Nullable Boolean data) {
                hideLoadingDialog(Boolean.class.getSimpleName());
                Toast.makeText(AddCommentForRestaurantActivity.this , "نظر شما با موفقیت ثبت گردید", 1).show();
                IntentHelper.finishActivityResultWithAnimation(AddCommentForRestaurantActivity.this);
            }

            @Override
            public void onLoading(@Nullable Boolean data) {
                showLoadingDialog(Boolean.class.getSimpleName());
            }

            @Override
            public void onError(@Nullable Boolean data, @Nullable String message) {

                hideLoadingDialog(Boolean.class.getSimpleName());
                // The screen stays open on error, with the rate and comment unchanged.
                new ErrorDialog(AddCommentForRestaurantActivity.this, message).show();


            }
        });
    }
}
