package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.InboxMessage;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.MessageViewViewModel;

import javax.inject.Inject;

/**
 * Shows one inbox message: its banner, image, title, time and text, and a button for its link when
 * the message has one. The message is read from the local inbox by the id in the extras and is
 * marked read on opening.
 */
public class MessageViewActivity extends BaseActivity {

    public static final String ARG_MESSAGE_ID = "ARG_MESSAGE_ID";

    @Inject public ViewModelProvider.Factory viewModelFactory;

    public MessageViewViewModel viewModel;

    /**
     * -1 until the extras are read; no message has that id.
     */
    public int messageId = -1;
    public InboxMessage message;

    public ImageView bannerImage;
    public ImageView messageImage;
    public LocaleAwareTextView titleView;
    public LocaleAwareTextView dateView;
    public LocaleAwareTextView textView;
    public ViewGroup linkLayout;
    public LocaleAwareTextView notFoundView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_view);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.inbox);
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MessageViewViewModel.class);
    }

    /**
     * The inbox and the main screen pass the id as ARG_MESSAGE_ID; a push tapped while the app is
     * open passes it under the web view's inbox key.
     */
    @Override
    public void checkPassedData() {
        super.checkPassedData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(ARG_MESSAGE_ID)) {
                messageId = extras.getInt(ARG_MESSAGE_ID, -1);
            } else if (extras.containsKey(WebViewActivity.Companion.getARG_INBOX_MESSAGE_ID())) {
                messageId = extras.getInt(WebViewActivity.Companion.getARG_INBOX_MESSAGE_ID(), -1);
            }
        }
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        bannerImage = findViewById(R.id.imgMessageBanner);
        messageImage = findViewById(R.id.imgMessageImage);
        titleView = findViewById(R.id.txtMessageTitle);
        dateView = findViewById(R.id.txtMessageDate);
        textView = findViewById(R.id.txtMessageText);
        linkLayout = findViewById(R.id.lytMessageLink);
        notFoundView = findViewById(R.id.txtMessageNotFound);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        linkLayout.setOnClickListener(this::onLinkClicked);
        observeMessage();
    }

    public final void observeMessage() {
        viewModel.getMessage().observe(this, this::onMessageLoaded);
        viewModel.getMessageById(messageId);
        if (messageId > 0) {
            viewModel.setMessageReadFlag(messageId);
        }
    }

    /**
     * A null message (a wrong id, or one removed from the inbox) shows the not-found text only.
     */
    private void onMessageLoaded(InboxMessage message) {
        this.message = message;
        if (message == null) {
            notFoundView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            dateView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            bannerImage.setVisibility(View.GONE);
            messageImage.setVisibility(View.GONE);
            linkLayout.setVisibility(View.GONE);
            return;
        }
        notFoundView.setVisibility(View.GONE);

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(message.title());
        dateView.setVisibility(View.VISIBLE);
        dateView.setText(message.getTime());
        textView.setVisibility(View.VISIBLE);
        textView.setText(message.getText());

        loadImage(bannerImage, message.getBanner());
        loadImage(messageImage, message.getImage());

        linkLayout.setVisibility(message.isLaunchable() ? View.VISIBLE : View.GONE);
    }

    /**
     * The view is shown only for a valid address; the placeholder stays until Picasso loads it.
     */
    private void loadImage(ImageView imageView, String url) {
        if (ValidatorHelper.isValidString(url)) {
            imageView.setVisibility(View.VISIBLE);
            Picasso.get().load(url).placeholder(R.drawable.svg_ph_food).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void onLinkClicked(View view) {
        if (message != null && message.isLaunchable()) {
            message.launch(this);
        }
    }
}
