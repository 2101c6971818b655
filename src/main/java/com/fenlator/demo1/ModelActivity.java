/*
 * Shows the mode menu. Eight buttons store a code in the static model and open the game screen,
 * and a ninth returns to the size menu. The plain modes use codes 1 to 4 and their variants use
 * 11, 22, 33 and 44, the codes for which Maxsoldiers.put adds diagonal checks. MainActivity pairs
 * model with HomeActivity.column to choose its stored record. Each choice finishes this screen,
 * and the back key goes to the double-press exit helper.
 */
package com.fenlator.demo1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class ModelActivity extends Activity implements View.OnClickListener {

	private DoubleClickExitHelper doubleClickExitHelper = new DoubleClickExitHelper(this);
	
	private ImageView iv_jingdian,iv_jieli,iv_chan,iv_jisu;
	private ImageView iv_jingdianjia,iv_jielijia,iv_chanjia,iv_jisujia;
	private ImageView iv_return;
	/**
	 * Static and read directly by other classes; it is 0 until a mode is picked and keeps the last
	 * pick afterwards.
	 */
	public static int model;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.model);
		
		iv_jingdian = (ImageView)findViewById(R.id.id_jindian);
		iv_jieli = (ImageView)findViewById(R.id.id_jieli);
		iv_chan = (ImageView)findViewById(R.id.id_chan);
		iv_jisu = (ImageView)findViewById(R.id.id_jisu);
		iv_jingdianjia = (ImageView)findViewById(R.id.id_jingdianjia);
		iv_jielijia = (ImageView)findViewById(R.id.id_jielijia);
		iv_chanjia = (ImageView)findViewById(R.id.id_chanjia);
		iv_jisujia = (ImageView)findViewById(R.id.id_jisujia);
		iv_return = (ImageView)findViewById(R.id.id_return);
		
		iv_jingdian.setOnClickListener(this);
		iv_jieli.setOnClickListener(this);
		iv_chan.setOnClickListener(this);
		iv_jisu.setOnClickListener(this);
		iv_jingdianjia.setOnClickListener(this);
		iv_jielijia.setOnClickListener(this);
		iv_chanjia.setOnClickListener(this);
		iv_jisujia.setOnClickListener(this);
		iv_return.setOnClickListener(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
			return doubleClickExitHelper.onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.id_jindian:
				// Each case sets model before starting MainActivity, whose onCreate reads it.
				model = 1;
				Intent intent1 = new Intent(this,MainActivity.class);
				startActivity(intent1);
				finish();
				break;
			case R.id.id_jieli:
				model = 2;
				Intent intent2 = new Intent(this,MainActivity.class);
				startActivity(intent2);
				finish();
				break;
			case R.id.id_chan:
				model = 3;
				Intent intent3 = new Intent(this,MainActivity.class);
				startActivity(intent3);
				finish();
				break;
			case R.id.id_jisu:
				model = 4;
				Intent intent4 = new Intent(this,MainActivity.class);
				startActivity(intent4);
				finish();
				break;
			case R.id.id_jingdianjia:
				// Codes 11 to 44 from here on are the ones Maxsoldiers.put treats as needing
				// diagonal checks.
				model = 11;
				Intent intent11 = new Intent(this,MainActivity.class);
				startActivity(intent11);
				finish();
				break;
			case R.id.id_jielijia:
				model = 22;
				Intent intent22 = new Intent(this,MainActivity.class);
				startActivity(intent22);
				finish();
				break;
			case R.id.id_chanjia:
				model = 33;
				Intent intent33 = new Intent(this,MainActivity.class);
				startActivity(intent33);
				finish();
				break;
			case R.id.id_jisujia:
				model = 44;
				Intent intent44 = new Intent(this,MainActivity.class);
				startActivity(intent44);
				finish();
				break;
			case R.id.id_return:
				// Returning leaves HomeActivity.column unchanged until the size menu sets it
				// again.
				Intent intent0 = new Intent(this,HomeActivity.class);
				startActivity(intent0);
				finish();
				break;
		}
	}
}
