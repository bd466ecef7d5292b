/*
 * Screen for editing a free-text order description and returning it to the caller. The starting
 * text arrives as the ARG_DESCRIPTION Intent extra, is copied into description by checkPassedData,
 * and is shown by initializeUiComponent. Tapping the enter container returns the edited text under
 * the same key with RESULT_OK. The next, back and delete actions each log an analytics event built
 * from the injected order and basket managers.
 */
package com.syvarex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewGroup;

import com.syvarex.android.R;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.observable.ObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;

import javax.inject.Inject;

public class OrderDescriptionActivity extends BaseActivity {
    /**
     * Key used both for the incoming extra and for the result extra.
     */
    public static String ARG_DESCRIPTION = "ARG_DESCRIPTION";

    @Inject
    ObservableOrderManager orderManager;
    @Inject
    ObservableBasketManager basketManager;

    private ViewGroup editContainer;
    private AppCompatEditText descriptionEditText;
    /**
     * Defaults to an empty string, so it stays set when no extra is passed.
     */
    private String description ="";


    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_description);
    }

    @Override
    protected void checkPassedData() {
        super.checkPassedData();
        Bundle arguments = getIntent().getExtras();
        // getExtras returns null when the Intent carries no extras, which leaves the default in
        // place.
        if (arguments != null) {
            if (arguments.containsKey(ARG_DESCRIPTION)) {
                description = arguments.getString(ARG_DESCRIPTION);
            }
        }
    }

    @Override
    protected void initializeUiComponent() {
        super.initializeUiComponent();
        descriptionEditText = findViewById(R.id.edtMain);
        editContainer = findViewById(R.id.lytEnter);
        // Relies on checkPassedData having filled description before this runs; otherwise nothing
        // is pre-filled.
        if (ValidatorHelper.isValidString(description)){
            descriptionEditText.setText(description);
        }
        editContainer.setOnClickListener(this::onNextClicked);
    }

    private void onNextClicked(View view) {
        // The event is passed as a method reference, so building it, which reads
        // orderManager.getRestaurant(), is left to analyticsHelper.
        analyticsHelper.logKeplerEvent("next",this::buildNextEvent);
        Intent returnIntent = new Intent();
        // The current text is returned as is, including an empty string.
        returnIntent.putExtra(ARG_DESCRIPTION,descriptionEditText.getText().toString());
        setResult(RESULT_OK,returnIntent);
        IntentHelper.finishActivityWithAnimation(this);
    }

    private KeplerEvent buildNextEvent() {
        return new KeplerEvent("description",
                String.valueOf(orderManager.getRestaurant().getId()),
                new KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                "click", "-1", -1, String.valueOf(basketManager.getFoodCount()));
    }

    @Override protected String getPageTitle() {
        return getString(R.string.action_bar_title_order_description);
    }

    @Override public void finishWithAnimation() {
        // The back event is logged only after the base finish has started.
        super.finishWithAnimation();
        analyticsHelper.logKeplerEvent("back",this::buildBackEvent);
    }

    private KeplerEvent buildBackEvent() {
        return new KeplerEvent("description",
                String.valueOf(orderManager.getRestaurant().getId()),
                new KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                "click", "-1", -1, String.valueOf(basketManager.getFoodCount()));
    }

    @Override
    protected void onFirstMenuClicked() {
        super.onFirstMenuClicked();
        // Clearing does not close the screen; the empty text is returned only if the user taps
        // next afterwards.
        descriptionEditText.setText("");
        analyticsHelper.logKeplerEvent("delete",this::buildDeleteEvent);
    }

    private KeplerEvent buildDeleteEvent() {
        return new KeplerEvent("description",
                String.valueOf(orderManager.getRestaurant().getId()),
                new KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                "click", "-1", -1, String.valueOf(basketManager.getFoodCount()));
    }

    @Override protected int getFirstMenuImageResource() {
        return R.drawable.svg_delete_dark;
    }
}
