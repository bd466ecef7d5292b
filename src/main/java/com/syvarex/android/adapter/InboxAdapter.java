/*
 * Binds a list of inbox messages into RecyclerView rows inflated from item_messages_list, and
 * sends each row's tap back to the supplied listener. ViewHolder looks up the row's child views
 * once. onBindViewHolder then fills in the title, text and time, colors a status strip by read
 * state, and shows an extra panel for modal or launchable messages. The adapter keeps the caller's
 * list, so whoever changes that list must also send the usual RecyclerView notify calls.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnInboxMessageClickListener;
import com.syvarex.android.model.InboxMessage;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolder> {

    public Context context;
    public ArrayList<InboxMessage> messages;
    public OnInboxMessageClickListener clickListener;

    /**
     * The list is stored as given, with no copy. getItemCount and onBindViewHolder read it each
     * time they run, so the caller must notify the adapter after adding or removing entries.
     */
    public InboxAdapter(Context context, ArrayList<InboxMessage> messages, OnInboxMessageClickListener clickListener) {
        this.context = context;
        this.messages = messages;
        this.clickListener = clickListener;
    }

    @Override
    public InboxAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's root params are resolved against it.
        final View view = inflater.inflate(R.layout.item_messages_list, parent, false);

        return new InboxAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InboxAdapter.ViewHolder holder, int position) {

        final InboxMessage message = messages.get(position);

        holder.mainLayout.setOnClickListener(v -> onMessageClick(message, v));

        // replaces the listener set above
        holder.mainLayout.setOnClickListener(view -> onMessageTap(message, view));

        holder.textView.setText(message.getText());
        holder.titleView.setText(message.title());
        holder.dateView.setText(message.getTime());

        // Both branches set a color because holders are recycled. Without the else, a row reused
        // for a different message would keep the strip color from its earlier binding.
        if (message.isRead()) {
            holder.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.textColorDarkThird));
        } else {
            holder.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }

        // The panel is shown when either flag is set. Otherwise it is hidden with GONE, so it
        // takes no space in the row.
        if (message.isModal() || message.isLaunchable()) {
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Holds the row's child views, looked up once per inflated row, so that binding does not
     * repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup mainLayout;
        public LocaleAwareTextView textView;
        public LocaleAwareTextView titleView;
        public LocaleAwareTextView dateView;
        public View statusView;
        public ViewGroup moreLayout;

        public ViewHolder(View view) {
            super(view);

            mainLayout = view.findViewById(R.id.lytMain);
            textView = view.findViewById(R.id.txtText);
            titleView = view.findViewById(R.id.txtTitle);
            dateView = view.findViewById(R.id.txtDate);
            statusView = view.findViewById(R.id.lytStatus);
            moreLayout = view.findViewById(R.id.lytMore);
        }
    }

    private void onMessageClick(InboxMessage message, View v) {
        clickListener.onMessageClick(message);
    }

    /**
     * The bound rows end up calling this handler. It passes the message straight to clickListener,
     * which is not null-checked, so the adapter needs a non-null listener.
     */
    private void onMessageTap(InboxMessage message, View view) {
        clickListener.onMessageClick(message);
    }
}
