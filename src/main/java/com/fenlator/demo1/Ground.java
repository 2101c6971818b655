/*
 * Wraps one stretched image view in a frame so the picture fills its cell, and forwards id reads
 * and writes to that inner view.
 */
package com.fenlator.demo1;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Ground extends FrameLayout {
	private MyImageView iv_lable;
	private Bitmap bitmap;//存储图片

	public Ground(Context context) {
		super(context);
		// The inner view must exist before setBitmap runs, since setBitmap writes straight to it.
		iv_lable =new MyImageView(getContext());
		setBitmap(bitmap);
		iv_lable.setScaleType(ImageView.ScaleType.FIT_XY);
		iv_lable.setFadingEdgeLength(0);
		addView(iv_lable);
	}
	
	public void setBitmap(Bitmap bitmap)
	{
		iv_lable.setImageBitmap(bitmap);
	}
	
	@Override
	public void setId(int number ){
		this.iv_lable.setId(number);
	}
	
	@Override
	public int getId(){
		return iv_lable.getId();
	}
}
