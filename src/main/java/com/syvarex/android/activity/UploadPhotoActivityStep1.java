/*
 * Lets a logged-in user choose between camera and gallery, then hands that choice to
 * UploadPhotoActivityStep2. An optional vendor id read in checkPassedData is forwarded with the
 * choice, while an optional vendor name only changes the title. When no user is logged in,
 * onCreate shows a login prompt instead of the options. A successful return from the login screen
 * switches back to the content.
 */
package com.syvarex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.social.BaseUploadPhotoActivity;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.view.LocaleAwareTextView;

import javax.inject.Inject;

public class UploadPhotoActivityStep1 extends BaseActivity {


    /**
     * Uses the same key string as UploadPhotoActivityStep2.ARG_VENDOR_ID, so a caller may use
     * either constant.
     */
    public static final String ARG_VENDOR_ID = "ARG_VENDOR_ID";
    public static String ARG_VENDOR_NAME = "ARG_VENDOR_NAME";

    /**
     * Stays empty unless the starting intent carries ARG_VENDOR_ID, and step two receives it only
     * when it passes isValidString.
     */
    public String vendorId = "";

    public LocaleAwareTextView titleText;
    public ImageView cameraImage;
    public ImageView galleryImage;
    public ViewGroup galleryLayout;
    public ViewGroup cameraLayout;
    public LinearLayout emptyHolderActionButton;
    public LinearLayout emptyHolder;
    public LinearLayout contentContainer;

    @Inject
    public UserManager userManager;

    /**
     * Builds the bundle for step two from the id of the clicked view. A view matching neither case
     * adds no type, and step two then falls back to its getIntExtra default of 0. Clicking the
     * gallery layout with a vendor id that passes isValidString sends the gallery type plus that
     * id.
     */
    private void onOptionClick(View v){

        Bundle args = new Bundle();

        // Selection type handed to step two: 8425 for the camera, 7445 for the gallery
        switch (v.getId()) {
            case R.id.lytCamera:
                args.putInt(UploadPhotoActivityStep2.ARG_SELECTED_TYPE, BaseUploadPhotoActivity.REQUEST_CAMERA);
                break;

            case R.id.lytGallery:
                args.putInt(UploadPhotoActivityStep2.ARG_SELECTED_TYPE, BaseUploadPhotoActivity.REQUEST_GALLERY);
                break;
        }


        if(ValidatorHelper.isValidString(vendorId)){
            args.putString(UploadPhotoActivityStep2.ARG_VENDOR_ID, vendorId);
        }


        IntentHelper.startActivityAndFinishThis(this, UploadPhotoActivityStep2.class, args);

    }


    /**
     * Starts the login screen for a result and marks this upload flow as the launcher;
     * onActivityResult watches for the same request code.
     */
    private void startLoginForResult(View view) {

        Bundle args = new Bundle();
        args.putInt(UserManager.ARG_LAUNCHER_ACTIVITY, UserManager.LAUNCHER_ACTIVITY_UPLOAD_IMAGE);
        IntentHelper.startLoginActivityForResult(this, UserManager.REQUEST_CODE_USER_AUTHENTICATION_ACTIVITY, args);
    }


    @Override
    public void checkPassedData() {
        super.checkPassedData();

        if (getIntent().getExtras() != null) {


            if (getIntent().getExtras().containsKey(ARG_VENDOR_ID)) {
                this.vendorId = getIntent().getExtras().getString(ARG_VENDOR_ID);
            }
        }

    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageUploadPhoto);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();

        contentContainer = findViewById(R.id.lnlContentContainer);

        cameraImage = findViewById(R.id.imgCamera);
        galleryImage = findViewById(R.id.imgGallery);

        galleryLayout = findViewById(R.id.lytGallery);
        cameraLayout = findViewById(R.id.lytCamera);

        emptyHolder = findViewById(com.syvarex.android.play.R.id.lnlUserLoginEmptyHolder);

        emptyHolderActionButton = findViewById(com.syvarex.android.play.R.id.lnlUserLoginEmptyHolderActionButton);

        titleText = findViewById(R.id.txtTitleUpload);

    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        // Formats the title with the vendor name only when that extra exists; otherwise the
        // layout's own text stays.
        if (getIntent().getExtras() != null) {

            if (getIntent().getExtras().containsKey(ARG_VENDOR_NAME)) {
                titleText.setText(getString(R.string.upload_no_order_title, getIntent().getExtras().getString(ARG_VENDOR_NAME)));
            }
        }

        // Both option images load the same splash drawable with the same rounded transformation;
        // only the order of the chained calls differs.
        Picasso.get().load(R.mipmap.bg_splash).fit().centerCrop()
                .transform(ImageLoader.getRoundedTransformation(2)).into(cameraImage);
        Picasso.get().load(R.mipmap.bg_splash).transform(ImageLoader.getRoundedTransformation(2)).fit().centerCrop()
                .into(galleryImage);

        cameraLayout.setOnClickListener(v -> onOptionClick(v));
        galleryLayout.setOnClickListener(v -> onOptionClick(v));

        emptyHolderActionButton.setOnClickListener(this::startLoginForResult);

    }

    /**
     * This method and showContent toggle the same pair of views, so after either call exactly one
     * of them is visible. Both use fields set in initUiFields, so that method must have run first.
     */
    public final void showEmptyHolder() {
        contentContainer.setVisibility(View.GONE);
        emptyHolder.setVisibility(View.VISIBLE);
    }

    public final void showContent() {
        emptyHolder.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_upload_image_step_one);


        // Checks login only once here; a later login is picked up through onActivityResult, not by
        // rechecking this.
        if(userManager.isUserLogin()){
            showContent();
        }else {
            showEmptyHolder();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 238 is the request code used when starting the login screen
        if (requestCode == UserManager.REQUEST_CODE_USER_AUTHENTICATION_ACTIVITY && resultCode == RESULT_OK) {
            showContent();
        }

    }
}
