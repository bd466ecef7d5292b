/*
 * Serves pages for an endless ViewPager slider that combines remote images from sliderImages,
 * loaded with Picasso, followed by bundled drawables from imageResourceIds. getCount reports
 * Integer.MAX_VALUE whenever there is any content, and getRealPosition folds each pager position
 * back onto the combined list by modulo. Indices below the remote count pick a slider image, and
 * the rest index into the resource array. A tap on a remote image reaches the listener 150 ms
 * later through mainHandler.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.model.SliderImage;
import com.syvarex.android.util.RecyclingPagerAdapter;
import com.syvarex.android.view.ScalableLinearLayout;

import java.util.ArrayList;

public class ViewPagerImageSliderAdapter extends RecyclingPagerAdapter {

	public final LayoutInflater inflater;
	public int[] imageResourceIds;
	public OnItemSelectListener itemSelectListener;
	/**
	 * Handler built with no looper argument, so it binds to the looper of the thread constructing
	 * the adapter; its only use here is delaying listener callbacks.
	 */
	public Handler mainHandler = new Handler();
	public ArrayList<SliderImage> sliderImages;

	public ViewPagerImageSliderAdapter(Context cxt, int[] imageResourceIds, ArrayList<SliderImage> sliderImages, OnItemSelectListener itemSelectListener) {
		this.inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageResourceIds = imageResourceIds;
		this.sliderImages = sliderImages;
		this.itemSelectListener = itemSelectListener;

		// Normalising null to an empty array lets getCount, getRealPosition and getView read
		// length with no null check, while sliderImages stays nullable and is checked at each use.
		if (this.imageResourceIds == null) {
			this.imageResourceIds = new int[] {};
		}
	}

	private void notifyItemSelected(int position) {
		if (itemSelectListener != null) {
			itemSelectListener.onItemSelect(position);
		}
	}

	/**
	 * Notifies the listener about the selected item after a delay of 150 ms.
	 */
	private float scheduleItemSelected(int position) {
		mainHandler.postDelayed(() -> notifyItemSelected(position), 150);
		return 0;
	}

	/**
	 * Example: 2 remote images and 3 resources give a size of 5, so position 12 maps to 12 % 5 =
	 * 2, the first resource. Returning 0 when both sources are empty avoids a division by zero.
	 */
	public final int getRealPosition(int position) {
		int internalSize = imageResourceIds.length;
		if (sliderImages != null) {
			internalSize += sliderImages.size();
		}
		return internalSize == 0 ? 0 : position % internalSize;
	}

	@Override
	public int getCount() {
		int internalSize = imageResourceIds.length;
		if (sliderImages != null) {
			internalSize += sliderImages.size();
		}

		// Zero items gives zero pages, so getView is never asked for a page when there is nothing
		// to show.
		return internalSize == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		SliderViewHolder viewHolder;
		// A recycled page carries its holder as a tag, and a fresh page is inflated and tagged so
		// later recycles can find it.
		if (view != null) {
			viewHolder = (SliderViewHolder) view.getTag();
		} else {
			view = inflater.inflate(R.layout.fragment_image_slider, container, false);
			viewHolder = new SliderViewHolder(view);
			view.setTag(viewHolder);
		}

		position = getRealPosition(position);

		if (sliderImages != null && position < sliderImages.size()) {
			// The wheel is made visible on every bind because a recycled holder may still have it
			// hidden from an earlier finished load.
			viewHolder.progressWheel.setVisibility(View.VISIBLE);
			Picasso.get().load(sliderImages.get(position).getImageUrl()).placeholder(R.mipmap.plates_palce_holder).into(viewHolder.imageView, new Callback() {
				@Override
				public void onSuccess() {
					if(viewHolder.progressWheel != null){viewHolder.progressWheel.setVisibility(View.GONE);}}
				
				@Override
				public void onError(Exception e) {
					if(viewHolder.progressWheel != null){viewHolder.progressWheel.setVisibility(View.GONE);}
				}
			});
			final int finalPosition = position;
			// The effectively final copy is needed by the lambda, and a tap defers the listener
			// call by 150 ms through scheduleItemSelected.
			viewHolder.scalableLayout.setOnScalableViewClickListener(0, () -> scheduleItemSelected(finalPosition));

		} else {
			// Subtracting the remote count indexes the resources: with 2 slider images, real
			// position 3 reads imageResourceIds[1].
			int adjustedIndex = position - (sliderImages != null ? sliderImages.size() : 0);
			viewHolder.imageView.setImageResource(imageResourceIds[adjustedIndex]);
			// Clears any listeners a recycled view kept from a remote image, so resource pages do
			// not report taps.
			viewHolder.imageView.setOnClickListener(null);
			viewHolder.scalableLayout.setOnScalableViewClickListener(0, null);
		}

		return view;
	}

	/**
	 * Holds the three child views of fragment_image_slider and is stored as the page's tag, so
	 * rebinding skips findViewById.
	 */
	public static class SliderViewHolder {

		public final ProgressWheel progressWheel;
		public final ImageView imageView;
		public final ScalableLinearLayout scalableLayout;

		public SliderViewHolder(View itemView) {
			this.progressWheel = itemView.findViewById(R.id.progressWheel);
			this.imageView = itemView.findViewById(R.id.imgImage);
			this.scalableLayout = itemView.findViewById(R.id.scalableLinearLayout);
		}
	}
}
