/*
 * Runs one game screen. On creation it reads the infotbl row whose orderNum and model match
 * HomeActivity.column and ModelActivity.model, and shows that row's best pass count and coin
 * balance. A GameZhengjiuViewLayout listener then drives the UI: getInfo builds the grid of
 * placeholder cells, changeSize adds or removes one cell, timeChanged shows the time and
 * errorPosition vibrates. gameOver saves progress and coins, then offers extra time at a rising
 * price, or ends by opening ResultActivity with the pass count. Each database write opens a new
 * DbUtil and closes it afterwards.
 */
package com.fenlator.demo1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity {

	private TextView mCountView;
	private TextView mTimeView;
	private TextView mMoneyView;
	private Button mReturnBtn;

	private Vibrator vibrator;
	private DoubleClickExitHelper doubleClickExitHelper = new DoubleClickExitHelper(this);

	private GameZhengjiuViewLayout mGameZhengjiuViewLayout;
	private GridView mGridView;
	private int groundWidth;
	private int maxNumMain;
	List<HashMap<String, Object>> lists;
	private String[] ids;
	private int moneyNum;
	private int maxcount;
	/**
	 * Holds the _id of the matched row, which updateSql uses. It is static, so if no row matches
	 * it keeps its earlier value.
	 */
	private static int id;
	/**
	 * Multiplier for the time price of 50 times cin. Each purchase raises it, giving 50, then 100,
	 * then 150, and ending the game resets it to 1.
	 */
	private int cin = 1;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_main);

		// Filled with the strings "1" through "32".
		ids = new String[32];

		for (int i = 1; i < 33; i++) {
			ids[i - 1] = i + "";
		}

		long[] pattern = { 100, 200};
		vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
         
		mCountView = (TextView) findViewById(R.id.id_countview);
		mMoneyView = (TextView) findViewById(R.id.id_money);
		
		DbUtil dbUtil = new DbUtil(MainActivity.this,"allinfo.db");
		SQLiteDatabase db = dbUtil.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from infotbl", null);
		if(cursor!=null)
		{   
			System.out.println("dfgafg" );
			// Every row is scanned, so if several rows match, the last one's values are kept.
			while(cursor.moveToNext())
			{   
				if(cursor.getInt(cursor.getColumnIndex("orderNum"))==HomeActivity.column
						&&cursor.getInt(cursor.getColumnIndex("model"))==ModelActivity.model)
				{
					maxcount = cursor.getInt(cursor.getColumnIndex("passNum"));
					mCountView.setText("您最多闯过了"+maxcount+"关");
					id = cursor.getInt(cursor.getColumnIndex("_id"));	
					moneyNum = cursor.getInt(cursor.getColumnIndex("money"));
					mMoneyView.setText(moneyNum+"");
				}
				
			}
			cursor.close();
		}
		db.close();
		dbUtil.close();
		
		mGridView = (GridView) findViewById(R.id.id_gridview);
		mTimeView = (TextView) findViewById(R.id.id_timeview);
		mReturnBtn = (Button) findViewById(R.id.id_gamerturn);
		mReturnBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, ModelActivity.class);
				startActivity(intent);
				finish();
			}
		});

		mGameZhengjiuViewLayout = (GameZhengjiuViewLayout) findViewById(R.id.gamelayout);
		mGameZhengjiuViewLayout
				.setGameZhengjiuListener(new GameZhengjiuViewLayout.GameZhengjiuListener() {
					// Captured when the listener is built, after the database read, so it starts
					// as the loaded balance. gameOver always adds to this value, not to moneyNum.
					// For example, starting at 100, buying once leaves 50, and a later game over
					// with n = 5 saves 60.
					int currentMoney = moneyNum;
					@Override
					public void timeChanged(int currentTimes) {
						mTimeView.setText(currentTimes + "");

					}

					@Override
					public void gameOver(final int n,int col) {

						System.out.println(moneyNum+"marlo");
						// passNum is written only when the new count beats the stored best.
						if (n > maxcount) {
							maxcount = n;
							updateSql(maxcount);
						}
						moneyNum = currentMoney+ 2*n;
						updateMoney(moneyNum);
						onPause();
						AlertDialog.Builder myDia = new AlertDialog.Builder(
								MainActivity.this);
						myDia.setTitle("是否需要购买时间");
						myDia.setMessage("花费" + 50*cin + "金币购买15秒");
						myDia.setPositiveButton("购买",
								new DialogInterface.OnClickListener() {
									// 金币足够则继续游戏，否则提示无法购买
									public void onClick(DialogInterface dialog,
											int which) {
										// The price is checked against currentMoney. For example,
										// with 120 coins and cin 2 the cost is 100, which leaves
										// 20 and raises the next price to 150.
										if((currentMoney-50*cin)>=0){
											mGameZhengjiuViewLayout.continueGame();
											// The deduction updates only the field and the label.
											// The stored balance changes at the next gameOver.
											currentMoney -=  50*cin; 
											mMoneyView.setText(currentMoney+"");
											cin++;
										}else {
											AlertDialog.Builder dia = new AlertDialog.Builder(MainActivity.this);
											dia.setTitle("Sorry!");
											dia.setMessage("您的金币不足以购买时间！");
											dia.setNegativeButton("结束", new DialogInterface.OnClickListener() {
												
												@Override
												public void onClick(DialogInterface dialog, int which) {
													cin = 1;
													Intent intent = new Intent(MainActivity.this,ResultActivity.class);
													intent.putExtra("passNum", n);
													startActivity(intent);
													finish();
												}
											});
											// The dialog cannot be dismissed without a button, so
											// the only way out of this screen is through
											// ResultActivity.
											dia.setCancelable(false).create().show();
										}
									}
								});
						myDia.setNegativeButton("结束",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {
										cin = 1;
										Intent intent = new Intent(MainActivity.this,ResultActivity.class);
										intent.putExtra("passNum", n);
										startActivity(intent);
										finish();
									}
								});
						// Not cancelable, so the player must either buy time or end the game.
						myDia.setCancelable(false).create().show();
					}

					@Override
					public void getInfo(int width, int maxNum,int column) {
						System.out.println(width + "   " + maxNum);
						// Tracks the current cell count so changeSize can remove the last entry by
						// index.
						maxNumMain = maxNum;
						lists = new ArrayList<HashMap<String, Object>>();
						mGridView.setNumColumns(maxNum);
						// Integer division truncates. For example, width 100, column 4 and maxNum
						// 8 give a column width of 50.
						mGridView.setColumnWidth(width * column / maxNum);
						for (int i = 0; i < maxNum; i++) {
							HashMap<String, Object> mp = new HashMap<String, Object>();
							mp.put("image", R.drawable.ground_hold2);
							lists.add(mp);
							System.out.println(i + "....");
						}
						SimpleAdapter adapter = new SimpleAdapter(
								getApplicationContext(), lists, R.layout.item,
								new String[] { "image" },
								new int[] { R.id.id_imageview });
						mGridView.setAdapter(adapter);
					}

					@Override
					public void changeSize(int mark) {
						// A mark of 1 drops the last cell and a mark of 0 appends one. Any other
						// value changes nothing. A new adapter is set each time so the grid
						// redraws from lists.
						if (mark == 1) {
							lists.remove(maxNumMain - 1);
							maxNumMain = maxNumMain - 1;
							SimpleAdapter adapter = new SimpleAdapter(
									getApplicationContext(), lists,
									R.layout.item, new String[] { "image" },
									new int[] { R.id.id_imageview });
							mGridView.setAdapter(adapter);
						} else if (mark == 0) {
							HashMap<String, Object> mp = new HashMap<String, Object>();
							mp.put("image", R.drawable.ground_hold2);
							lists.add(mp);
							maxNumMain = maxNumMain + 1;
							SimpleAdapter adapter = new SimpleAdapter(
									getApplicationContext(), lists,
									R.layout.item, new String[] { "image" },
									new int[] { R.id.id_imageview });
							mGridView.setAdapter(adapter);
						}
					}
					@Override
					public void errorPosition() {
						// A repeat index of -1 plays the pattern once.
						vibrator.vibrate(pattern, -1);
					}
				});
	}
	
	/**
	 * Writes the best pass count only to the row whose _id is the static id.
	 */
	public void updateSql(int maxcount)
	{
		DbUtil dbUtil = new DbUtil(MainActivity.this,"allinfo.db");
		SQLiteDatabase db = dbUtil.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("passNum", maxcount);
		db.update("infotbl",contentValues, "_id=?", new String[]{id+""});
		contentValues.clear();
		db.close();
		dbUtil.close();
	}
	
	/**
	 * Writes the same balance to rows with _id 1 through 32, so every row shares one coin total.
	 * An _id with no row updates nothing.
	 */
	public void updateMoney(int moneyNum)
	{
		DbUtil dbUtil = new DbUtil(MainActivity.this,"allinfo.db");
		SQLiteDatabase db = dbUtil.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("money", moneyNum);
		for(int i=1;i<33;i++)
		{
			db.update("infotbl",contentValues, "_id=?", new String[]{i+""});
		}
		contentValues.clear();
		db.close();
		dbUtil.close();
	}
	
	/**
	 * The back key goes to DoubleClickExitHelper, whose return value decides whether the event is
	 * consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
			return doubleClickExitHelper.onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Stops the game layout and cancels any running vibration when the screen is no longer
	 * visible.
	 */
	protected void onStop() {
		super.onStop();
		mGameZhengjiuViewLayout.onLayoutStop();
		vibrator.cancel();
	};

	protected void onPause() {
		super.onPause();
	}

}
