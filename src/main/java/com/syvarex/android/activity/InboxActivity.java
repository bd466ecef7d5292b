/*
 * Lists inbox messages and opens one when it is tapped. initializeViewModel creates the view model
 * from the injected factory. initializeUiComponent then attaches an adapter over the shared
 * messages list and registers the observer before asking the view model to load. Each non-empty
 * result replaces the list's contents in place and shows the list; an empty result shows the empty
 * holder instead.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.InboxAdapter;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.InboxMessage;
import com.syvarex.android.viewmodel.InboxViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InboxActivity extends BaseActivity {

    @Inject public ViewModelProvider.Factory viewModelFactory;

    public InboxViewModel viewModel;
    /**
     * This one list is handed to the adapter; it is cleared and refilled in place, never
     * reassigned, so the adapter always reads the current data.
     */
    public ArrayList<InboxMessage> messages = new ArrayList<>();
    public InboxAdapter adapter;

    public ViewGroup emptyHolderLayout;
    public RecyclerView messagesView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.inbox);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        // This id comes from the R class of the play package, not from this module's R.
        emptyHolderLayout = findViewById(com.syvarex.android.play.R.id.lnlEmptyHolder);
        messagesView = findViewById(R.id.rclMessages);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        setupAdapter();
        observeMessages();
    }

    @Override
    public void initializeViewModel() {
        // viewModel stays null until this runs, and both observeMessages and openMessage
        // dereference it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(InboxViewModel.class);
    }

    public void showContent() {
        messagesView.setVisibility(View.VISIBLE);
        emptyHolderLayout.setVisibility(View.GONE);
    }

    public void showEmptyHolder() {
        messagesView.setVisibility(View.GONE);
        emptyHolderLayout.setVisibility(View.VISIBLE);
    }

    public final void setupAdapter() {
        adapter = new InboxAdapter(this, messages, this::openMessage);
        messagesView.setLayoutManager(new LinearLayoutManager(this));
        messagesView.setAdapter(adapter);
    }

    public final void observeMessages() {
        // The observer is bound to this activity's lifecycle and is registered before the load
        // request on the next line.
        viewModel.observeMessages().observe(this, this::onMessagesLoaded);
        viewModel.getMessages();
    }

    /**
     * Marks the message read before opening it; modal messages open MessageViewActivity with their
     * id under ARG_MESSAGE_ID, and others launch themselves.
     */
    private void openMessage(InboxMessage message) {
        viewModel.setMessageReadFlag(message.getId());
        if (message.isModal()) {
            Bundle bundle = new Bundle();
            bundle.putInt("ARG_MESSAGE_ID", message.getId());
            IntentHelper.startActivity(InboxActivity.this, MessageViewActivity.class, bundle);
        } else {
            message.launch(this);
        }
    }

    private void onMessagesLoaded(List<InboxMessage> messages) {
        // listSize decides emptiness; an empty result shows the empty holder and leaves the
        // previous contents of the messages list untouched.
        if (ValidatorHelper.listSize(messages) > 0) {
            showContent();
            this.messages.clear();
            this.messages.addAll(messages);
            adapter.notifyDataSetChanged();
        } else {
            showEmptyHolder();
        }
    }
}
