/*
 * Shows the start menu. Four buttons pick a board size of 4 to 7 columns, store it in the static
 * column, and open the mode screen, while a fifth opens the description screen. Each choice
 * finishes this activity, so it leaves the back stack. MainActivity later reads column to pick its
 * stored record.
 */
package com.fenlator.demo1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class HomeActivity extends Activity implements View.OnClickListener {

	private DoubleClickExitHelper doubleClickExitHelper = new DoubleClickExitHelper(this);
	
	private ImageView iv4x4,iv5x5,iv6x6,iv7x7,ivabout;
	/**
	 * Static so other activities read it without an intent extra; it is 0 before any size is
	 * chosen and keeps the last choice afterwards.
	 */
	public static int column;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.home);
		
		iv4x4 = (ImageView)findViewById(R.id.id_iv4x4);
		iv5x5 = (ImageView)findViewById(R.id.id_iv5x5);
		iv6x6 = (ImageView)findViewById(R.id.id_iv6x6);
		iv7x7 = (ImageView)findViewById(R.id.id_iv7x7);
		ivabout = (ImageView)findViewById(R.id.id_ivabout);
		
		iv4x4.setOnClickListener(this);
		iv5x5.setOnClickListener(this);
		iv6x6.setOnClickListener(this);
		iv7x7.setOnClickListener(this);
		ivabout.setOnClickListener(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handed to the double-press exit helper, and its result decides whether the key
		// counts as handled.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
			return doubleClickExitHelper.onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.id_iv4x4:
				// Set before startActivity so the value is in place when the next screens read it.
				column = 4;
				Intent intent1 = new Intent(this,ModelActivity.class);
				startActivity(intent1);
				finish();
				break;
			case R.id.id_iv5x5:
				column = 5;
				Intent intent2 = new Intent(this,ModelActivity.class);
				startActivity(intent2);
				finish();
				break;
			case R.id.id_iv6x6:
				column = 6;
				Intent intent3 = new Intent(this,ModelActivity.class);
				startActivity(intent3);
				finish();
				break;
			case R.id.id_iv7x7:
				column = 7;
				Intent intent4 = new Intent(this,ModelActivity.class);
				startActivity(intent4);
				finish();
				break;
			case R.id.id_ivabout:
				Intent intent5 = new Intent(this,DescActivity.class);
				startActivity(intent5);
				finish();
				break;
		}
	}
}
