/*
 * End-of-game screen that shows the levels passed, taken from the passNum extra of the starting
 * intent. It offers two buttons, one restarting the game and one going home, and each finishes
 * this screen.
 */
package com.fenlator.demo1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ResultActivity extends Activity implements View.OnClickListener {

	private TextView tv_result;
	private Button btn_restart, btn_quit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.result);

		tv_result = (TextView) findViewById(R.id.id_tvresult);
		btn_restart = (Button) findViewById(R.id.btn_restart);
		btn_quit = (Button) findViewById(R.id.btn_quit);

		// An intent without passNum shows 0 levels.
		tv_result.setText("您闯过了" + getIntent().getIntExtra("passNum", 0) + "关");
		btn_restart.setOnClickListener(this);
		btn_quit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// HomeActivity.column and ModelActivity.model still hold the last game's size and mode.
		switch (v.getId()) {
			case R.id.btn_restart:
				// No extras are passed, so the new game reads its size and mode from those static
				// fields.
				Intent intent1 = new Intent(this, MainActivity.class);
				startActivity(intent1);
				finish();
				break;
			case R.id.btn_quit:
				Intent intent2 = new Intent(this, HomeActivity.class);
				startActivity(intent2);
				finish();
				break;
		}
	}
}
