package com.talmetec.paytime;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that takes exactly the size given to setDimensions, whatever the video's own aspect
 * ratio.
 */
public class VideoViewCustom extends VideoView {

	private int mForceWidth = 0;
	private int mForceHeight = 0;

	public VideoViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDimensions(int width, int height) {
		mForceWidth = width;
		mForceHeight = height;
		requestLayout();
	}

	/**
	 * Back in portrait the surface follows the view's size again, dropping the fixed full-screen
	 * size the activity gives it in landscape.
	 */
	public void setLand(boolean land) {
		if (!land) {
			getHolder().setSizeFromLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(mForceWidth, mForceHeight);
	}
}
