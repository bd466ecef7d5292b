/*
 * Holds shadow parameters and lazily builds a blur mask filter from the radius; apply uses only
 * the radius, so the color and offsets are just stored for other callers.
 */
package com.syvarex.android.view;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

public class ShadowStyle {
	public int shadowColor;
	public float dx;
	public float dy;
	public float radius;
	
	public BlurMaskFilter blurFilter;
	
	public ShadowStyle() {
		
	}
	
	public ShadowStyle set(int shadowColor, float dx, float dy, float radius) {
		this.shadowColor = shadowColor;
		this.dx = dx;
		this.dy = dy;
		// The cached filter is dropped only when the radius actually changes.
		if (this.radius != radius){
			blurFilter = null;
			this.radius = radius;
		}
		
		return this;
	}
	
	public void apply(Paint paint) {
		if (radius <= 0) {
			return;
		}
		
		if (blurFilter == null) {
			blurFilter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
		}
		
		paint.setMaskFilter(blurFilter);		
	}
}
