/*
 * Takes the camera or gallery choice made in step one, shows the picked image, and sends it with a
 * description through UploadPhotoStep2ViewModel. Without a vendor id, the user must pick an order
 * product from a list the view model loads, and the upload goes out as "v1". With a vendor id, the
 * list is hidden and the upload uses "v2" with the vendor id attached. Observers registered with
 * this activity as lifecycle owner drive UploadLayout and dialogs, and dismissing the success
 * dialog closes the screen.
 */
package com.syvarex.android.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewUploadPhotoOrders;
import com.syvarex.android.api.response.OrdersHistory;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.OrderInfo;
import com.syvarex.android.model.Product;
import com.syvarex.android.social.BaseUploadPhotoActivity;
import com.syvarex.android.ui.model.ProgressResourceObserver;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.view.UploadLayout;
import com.syvarex.android.viewmodel.UploadPhotoStep2ViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class UploadPhotoActivityStep2 extends BaseUploadPhotoActivity {


    public static final String ARG_SELECTED_TYPE = "ARG_SELECTED_TYPE";
    public static final String ARG_VENDOR_ID = "ARG_VENDOR_ID";


    public String vendorId = "";

    /**
     * Set in checkPassedData; when true it lifts the order requirement, hides the order list and
     * switches the upload version.
     */
    public boolean hasVendorId = false;


    /**
     * Both stay -1 until an order product is selected in the list, and -1 in either one means no
     * selection.
     */
    public int orderId = -1, productVariationId = -1;

    public UploadLayout uploadLayout;
    public ViewGroup sendLayout;

    public AppCompatEditText descriptionEdit;

    public RecyclerView ordersList;

    public UploadPhotoStep2ViewModel viewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;


    /**
     * Runs the order check first; if it passes but no image Uri is stored, the click does nothing.
     */
    private void onSendClick(View v){

        if (validateOrderSelection()) {
            Uri imageUri = getImageUri();
            if (imageUri != null) {
                send(imageUri);
            }
        }
    }

    /**
     * With no vendor id, orderId 12 and productVariationId -1 give a toast and false; with a
     * vendor id the two ids are not checked at all.
     */
    public final boolean validateOrderSelection(){

        if (!hasVendorId && (orderId == -1 || productVariationId == -1)) {
            Toast.makeText(this, getString(R.string.pleaseSelectYourOrder), 0).show();
            return  false;
        }

        return true;
    }

    @Override
    public void checkPassedData() {

        super.checkPassedData();

        if (getIntent().getExtras() != null) {


            if (getIntent().getExtras().containsKey(ARG_VENDOR_ID)) {
                this.vendorId = getIntent().getExtras().getString(ARG_VENDOR_ID);
            }
        }



        // Only ever set to true here, so the flag reflects whatever vendorId holds after the
        // extras are read.
        if (ValidatorHelper.isValidString(vendorId)){
            hasVendorId = true;
        }

    }

    @NonNull
    @Override
    public String getPageTitle() {
        return getString(R.string.pageUploadPhoto);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();


        uploadLayout = findViewById(R.id.uploadLayout);

        sendLayout = findViewById(R.id.lytSend);

        descriptionEdit = findViewById(R.id.edtDescription);

        ordersList = findViewById(R.id.rclOrders);

    }

    /**
     * Relies on viewModel already being created by initializeViewModel. getOrders is requested
     * before observe registers the observers.
     */
    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();


        sendLayout.setOnClickListener(v-> onSendClick(v));

        if (hasVendorId){
            ordersList.setVisibility(View.GONE);
        }else {
            ordersList.setVisibility(View.VISIBLE);

            viewModel.getOrders();
        }


        observe();


    }


    /**
     * Only the success path ends the activity, through the dismiss listener; an error only marks
     * the layout and shows the message.
     */
    public final void observeUploadImage(){

        // Upload layout states: 0 idle, 2 uploading, 3 failed
        viewModel.observeUploadImage().observe(this, new ProgressResourceObserver<Object>(getResources()) {
            @Override
            public void onSuccess(@Nullable Object data) {
                uploadLayout.setState(0);

                ErrorDialog dialog = new ErrorDialog(UploadPhotoActivityStep2.this, getString(R.string.imageUploadedSuccessfully));
                dialog.show();

                dialog.setOnDismissListener(UploadPhotoActivityStep2.this::onDialogDismissed);


            }

            @Override
            public void onError(@Nullable Object data, @Nullable String message) {
                uploadLayout.setState(3);
                ErrorDialog dialog = new ErrorDialog(UploadPhotoActivityStep2.this, message);
                dialog.show();            }

            @Override
            public void onLoading(@Nullable Object data, float progressPercentage, int whichOne) {

                // Switches the state only when it is not already 2, while every progress update is
                // passed on.
                if (uploadLayout.getState() != 2) uploadLayout.setState(2);

                uploadLayout.setProgress(progressPercentage);
            }
        });
    }

    public final void observeOrders() {

        viewModel.observableOrders().observe(this, new ResourceObserver<OrdersHistory>(getResources()) {
            @Override
            public void onSuccess(@Nullable OrdersHistory data) {

                // The show and hide calls use the same key, the OrdersHistory simple name, so this
                // closes the dialog opened in onLoading.
                hideLoadingDialog(OrdersHistory.class.getSimpleName());

                ArrayList<OrderInfo> ordersInfo = data.getOrdersInfo();

                ordersList.setLayoutManager(new LinearLayoutManager(UploadPhotoActivityStep2.this));

                // Each success builds a new layout manager and adapter. The row callback writes
                // orderId and productVariationId on the activity, and validation and send then
                // read them.
                RecyclerViewUploadPhotoOrders adapter = new RecyclerViewUploadPhotoOrders(UploadPhotoActivityStep2.this, ordersInfo, this::selectOrderProduct);

                ordersList.setAdapter(adapter);


                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(@Nullable OrdersHistory data, @Nullable String message) {
                hideLoadingDialog(OrdersHistory.class.getSimpleName());

                ErrorDialog dialog = new ErrorDialog(UploadPhotoActivityStep2.this, message);
                dialog.show();            }

            @Override
            public void onLoading(@Nullable OrdersHistory data) {
                showLoadingDialog(OrdersHistory.class.getSimpleName());
            }

            // Overwrites any earlier selection, so only the last tapped product is sent.
            private void selectOrderProduct(OrderInfo item, Product variation) {

                productVariationId = variation.getProductVariationId();
                orderId = item.getId();

            }
        });

    }

    public final void observe(){

        observeUploadImage();
        observeOrders();

    }


    private void onDialogDismissed(DialogInterface dialogInterface) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The captured flag is set before selectMode, so the mode is chosen only while the
        // inherited flag is false. A missing ARG_SELECTED_TYPE passes 0.
        if(!getCaptured()){

            setCaptured(true);

            selectMode(getIntent().getIntExtra(ARG_SELECTED_TYPE, 0));
        }


        setContentView(R.layout.activity_upload_image_step_two);

    }

    @Override
    public void initializeViewModel() {

        viewModel = new ViewModelProvider(this, viewModelFactory).get(UploadPhotoStep2ViewModel.class);

    }

    /**
     * Compares the incoming Uri with the stored one by reference, so a different Uri object is
     * always loaded and stored, while the same object is skipped.
     */
    @Override
    public void loadImageFromUri(@Nullable Uri imageUri ) {

                if(getImageUri() == null || getImageUri() != imageUri){
                    ImageLoader.loadImageWithGlide(UploadPhotoActivityStep2.this, imageUri,
                            R.drawable.svg_ph_food, uploadLayout.getImgUploadedPhoto());
                    setImageUri(imageUri);
                }
    }



    /**
     * With a vendor id, the call carries "v2" and that id, plus orderId and productVariationId,
     * which may still be -1. Without one, it carries "v1", null and the selected ids.
     */
    public void send(@NonNull Uri uri) {


        String apiVersion;

        if(hasVendorId){
            apiVersion = "v2";
        }else {
            apiVersion = "v1";
        }

        Timber.e("apiVersion "  + apiVersion);

        viewModel.uploadPhoto(apiVersion, uri, descriptionEdit.getText().toString(), orderId, productVariationId, hasVendorId ? vendorId : null);

    }
}
