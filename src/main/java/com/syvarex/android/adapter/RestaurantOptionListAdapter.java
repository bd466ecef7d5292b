/*
 * Shows a list of plain strings in a RecyclerView, one row per string: onCreateViewHolder inflates
 * the option row layout, the holder looks up its text view once, and onBindViewHolder copies the
 * string at the bound position into it.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RestaurantOptionListAdapter extends RecyclerView.Adapter<RestaurantOptionListAdapter.ViewHolder> {

    public Context context;
    public ArrayList<String> options;

    /**
     * Keeps the caller's list object itself, so later changes to that list appear only after the
     * adapter is notified.
     */
    public RestaurantOptionListAdapter(Context context, ArrayList<String> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.optionText.setText(options.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing false for attachToRoot lets RecyclerView add the row to the parent itself, while
        // the parent's layout params still apply to the inflated root.
        View view = inflater.inflate(R.layout.item_restaurant_options_list, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LocaleAwareTextView optionText;

        public ViewHolder(View v) {
            super(v);
            optionText = (LocaleAwareTextView) v.findViewById(R.id.txtOption);
        }
    }
}
