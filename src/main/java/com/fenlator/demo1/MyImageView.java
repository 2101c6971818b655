/*
 * ImageView subclass declaring only a constructor that takes a Context.
 */
package com.fenlator.demo1;

import android.content.Context;
import android.widget.ImageView;

public class MyImageView extends ImageView {

	public MyImageView(Context context) {
		super(context);
	}
}
