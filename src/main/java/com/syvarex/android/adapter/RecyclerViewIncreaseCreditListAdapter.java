/*
 * Shows a single-choice list of text options, for example credit amounts, where the row at
 * selectedPosition gets a ticked icon and dark text and every other row is unticked with
 * hint-coloured text. A tap moves the selection, reports it to the OnCheckChangedListener, then
 * rebinds all rows so the old tick is cleared. The starting selection comes from the constructor.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnCheckChangedListener;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewIncreaseCreditListAdapter extends
        RecyclerView.Adapter<RecyclerViewIncreaseCreditListAdapter.ViewHolder> {


    public Context context;
    public ArrayList<String> items;
    public OnCheckChangedListener listener;
    /**
     * The index of the ticked row; a value outside the list leaves every row unticked.
     */
    public int selectedPosition;

    public RecyclerViewIncreaseCreditListAdapter(Context context, ArrayList<String> objects, int selectPosition, OnCheckChangedListener listener) {

        this.context = context;
        this.items = objects;
        this.selectedPosition = selectPosition;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.titleText.setText(items.get(position));

        if (position == selectedPosition) {

            holder.checkImage.setImageResource(R.drawable.svg_tick_on);
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));

        } else {

            holder.checkImage.setImageResource(R.drawable.svg_tick_off);
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
        }

        // The position is captured at bind time and passed to onItemChecked on tap.
        holder.container.setOnClickListener(view -> onItemChecked(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(R.layout.recycler_view_increase_credit, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {

        public ImageView checkImage;
        public LocaleAwareTextView titleText;
        public LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);

            titleText = (LocaleAwareTextView) itemView.findViewById(R.id.txtTitle);
            checkImage = (ImageView) itemView.findViewById(R.id.imgCheck);
            container = (LinearLayout) itemView.findViewById(R.id.lnlContainer);
        }
    }


    /**
     * The selection is stored before the listener call, so the listener sees it through
     * getSelectedItemPosition.
     */
    private void onItemChecked(int position, View view) {

        selectedPosition = position;

        if (listener != null) {
            // Always reports true, because a tap only ever checks a row here and never unchecks
            // it.
            listener.onCheckChange(position, true);
        }

        // Every row is rebound, which both draws the new tick and clears the old one.
        notifyDataSetChanged();
    }
}
