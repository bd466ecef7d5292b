/*
 * Shows app and device details and lets the user choose the API base URL from three fixed presets
 * or a custom value, then saves it through ApiConstants.setBaseUrlAndHost into the injected
 * SharedPreferences. The BaseActivity hooks drive the flow. initUiFields looks up the views.
 * initializeUiComponent then wires the listeners and calls selectServerOption, which reads the
 * stored URL back to pick the matching radio button. The radio listener decides whether the URL
 * field can be edited, and a tap on the action container saves the current field text together
 * with an optional host.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.FlavorHelper;
import com.syvarex.android.helper.ValidatorHelper;

import javax.inject.Inject;

public class DevSettingsActivity extends BaseActivity {

    public TextView infoText;
    public RadioGroup serverGroup;
    public EditText urlInput;
    public View actionButtonContainer;
    public Group visibilityGroup;
    public AppCompatEditText hostInput;
    @Inject
    public UserManager userManager;
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public FlavorHelper flavorHelper;

    @Override
    public String getPageTitle() {
        return "Edit Api`s URL";
    }

    /**
     * Saves the URL field text whichever option is checked. The host comes from getCustomHost, so
     * a host that fails validation is saved as null. The view argument is not read.
     */
    private void saveCustomUrl(View view) {
        ApiConstants.setBaseUrlAndHost(sharedPreferences, urlInput.getText().toString(), getCustomHost());
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        infoText = findViewById(R.id.txtInfo);
        serverGroup = findViewById(R.id.grpSelectedServer);
        urlInput = findViewById(R.id.txtUrl);
        findViewById(R.id.btnCustom);
        hostInput = findViewById(R.id.edtTxtHost);
        actionButtonContainer = findViewById(R.id.lnlActionButton);
        visibilityGroup = findViewById(R.id.group);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // The view group is shown only when MyApplication reports logging enabled; otherwise it is
        // removed from layout with GONE.
        visibilityGroup.setVisibility(MyApplication.isLogEnabled() ? View.VISIBLE : View.GONE);
        infoText.setText(buildDeviceInfo());
        // The listener is registered before selectServerOption runs, so the check made there also
        // passes through onCheckedChanged and sets whether the URL field is editable.
        serverGroup.setOnCheckedChangeListener(this::onCheckedChanged);
        actionButtonContainer.setOnClickListener(view -> saveCustomUrl(view));
        selectServerOption();
    }

    /**
     * Each preset writes its fixed URL and locks the field. The custom option unlocks the field
     * and refills it with the stored base URL, so text from a previously checked preset is
     * replaced. Unknown ids change nothing.
     */
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.btnProduction:
                urlInput.setText("https://api.service.example");
                urlInput.setEnabled(false);
                break;
            case R.id.btnDevelopment:
                urlInput.setText("https://dev-api.service.example");
                urlInput.setEnabled(false);
                break;
            case R.id.btnStaging:
                urlInput.setText("https://staging-api.service.example");
                urlInput.setEnabled(false);
                break;
            case R.id.btnCustom:
                urlInput.setEnabled(true);
                urlInput.setText(ApiConstants.getBaseURL(sharedPreferences));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_settings);
    }

    /**
     * Returns the host text only when ValidatorHelper accepts it, else null.
     */
    public final String getCustomHost() {
        String host = hostInput.getText().toString();
        return ValidatorHelper.isValidString(host) ? host : null;
    }

    /**
     * Joins one labelled value per line. A logged-in user adds a seventh line with the username;
     * otherwise there are six lines.
     */
    public final String buildDeviceInfo() {
        String locale = ApplicationUtility.with(MyApplication.applicationContext).getLocale();

        String info = "App Version Name= " + MyApplication.VersionName +
                "\nApp Version Code = " + MyApplication.VersionCode +
                "\nLocale = " + locale +
                "\nUDID = " + MyApplication.UDID +
                "\nModel= " + MyApplication.Model +
                "\nStoreName = " + MyApplication.STORE_NAME;

        if (userManager.isUserLogin()) {
            info = info + "\nUserName = " + userManager.getUser().getUsername();
        }

        return info;
    }

    /**
     * Matches the stored URL exactly against the three presets. Any other string, even one that
     * differs only by a trailing slash, falls to the custom option and is shown unchanged. For
     * example, a stored value equal to the staging URL checks the staging button, and the listener
     * then writes the same URL again and disables editing.
     */
    public final void selectServerOption() {
        String baseURL = ApiConstants.getBaseURL(sharedPreferences);
        switch (baseURL) {
            case "https://api.service.example": {
                urlInput.setText("https://api.service.example");
                serverGroup.check(R.id.btnProduction);
                break;
            }
            case "https://dev-api.service.example": {
                urlInput.setText("https://dev-api.service.example");
                serverGroup.check(R.id.btnDevelopment);
                break;
            }
            case "https://staging-api.service.example": {
                urlInput.setText("https://staging-api.service.example");
                serverGroup.check(R.id.btnStaging);
                break;
            }
            default: {
                urlInput.setText(baseURL);
                serverGroup.check(R.id.btnCustom);
                break;
            }
        }
    }
}
