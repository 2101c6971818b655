/*
 * Runs a square grid puzzle view in which each cell is randomly empty or an obstacle, and the
 * player taps empty cells to place pieces so that no two pieces face each other along a row or
 * column (and along diagonals in modes 11, 22, 33 and 44) without an obstacle between them.
 * onSizeChanged builds the board through addGrounds, which also asks Maxsoldiers for the target
 * count maxNum. onClick places or lifts pieces using canPut, and isStop deals a fresh board once
 * the placed count reaches maxNum. A Handler drives a one-second countdown plus start and error
 * messages, all reported to a GameZhengjiuListener that should be set before the board is first
 * laid out.
 */
package com.fenlator.demo1;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.Toast;

public class GameZhengjiuViewLayout extends GridLayout implements
		View.OnClickListener {

	public GameZhengjiuListener gameZhengjiuListener;

	/**
	 * Cell states kept in table are -1 for an obstacle, 0 for empty and 1 for a piece; STARTGAME,
	 * ERRORPOSITION and TIMECHANGE are Handler message codes.
	 */
	private final static int HINDER = -1;
	private final static int GROUND_HOLD = 1;
	private final static int GROUND_EMPTY = 0;
	private final static int GAMEOVER = 1;
	private final static int STARTGAME = 2;
	private final static int ERRORPOSITION = 3;
	public final static int TIMECHANGE = 0;

	public void setGameZhengjiuListener(
			GameZhengjiuListener gameZhengjiuListener) {
		this.gameZhengjiuListener = gameZhengjiuListener;
	}

	private int mColumn;

	/**
	 * Read once at construction; it selects the diagonal rule (11, 22, 33, 44), timed bonuses (2,
	 * 22), the error limit (3, 33) and shrinking time (4, 44).
	 */
	private int model = ModelActivity.model;

	private int[][] table; // 表示里面各个矩形的内容，如果是障碍物，那么值为-1，如果是空把子的地方，那么值为0，用子，那么值为1

	/**
	 * Filled from table in addGrounds and passed to Maxsoldiers.getnum in place of table itself.
	 */
	private int[][] w; // 用来求最大数

	private int max;// 放最大数
	private Maxsoldiers maxsoldiers;// 使用防卫僵尸类

	private int groundWidth; // 根据画出来的分辨率和初设置好了的行数动态得到的格子宽度
	public int maxNum; // 各个模式下的最大数

	private int mTime; // 设置默认的时间
	private int count; // 记录完成的次数

	private boolean isGameOver; // 游戏结束标志

	private MyImageView[][] myImageViews; // 所有地块子组件

	private int error; // 记录错误的次数

	private boolean isGameSuccess; // 判断游戏是否成功的标志

	public GameZhengjiuViewLayout(Context context) {
		super(context);
		mColumn = HomeActivity.column;
		table = new int[mColumn][mColumn];
		w = new int[mColumn][mColumn];
		max = maxNum;
		maxsoldiers = new Maxsoldiers();

		// Starting time grows with board size: 4 columns give (1 + 4) * 4 = 20, and 7 give 56.
		mTime = (1 + mColumn) * mColumn;
		count = 0;
		error = 0;
		isGameSuccess = false;
		myImageViews = new MyImageView[mColumn][mColumn];

		initGame();
	}

	public GameZhengjiuViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mColumn = HomeActivity.column;
		table = new int[mColumn][mColumn];
		w = new int[mColumn][mColumn];

		max = maxNum;
		maxsoldiers = new Maxsoldiers();

		mTime = (1 + mColumn) * mColumn;
		count = 0;
		error = 0;
		isGameSuccess = false;
		myImageViews = new MyImageView[mColumn][mColumn];
		initGame();
	}

	public GameZhengjiuViewLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mColumn = HomeActivity.column;
		table = new int[mColumn][mColumn];
		w = new int[mColumn][mColumn];

		max = maxNum;
		maxsoldiers = new Maxsoldiers();
		mTime = (1 + mColumn) * mColumn;
		count = 0;
		error = 0;
		isGameSuccess = false;

		myImageViews = new MyImageView[mColumn][mColumn];

		initGame();
	}

	// 时间更改,个数更改,错误个数更改,
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIMECHANGE:// 倒计时
				// At zero no further tick is posted, so the countdown stops here and the game ends
				// with the current success count.
				if (mTime == 0) {
					isGameOver = true;
					gameZhengjiuListener.gameOver(count, mColumn);
				} else {
					if (gameZhengjiuListener != null) {
						gameZhengjiuListener.timeChanged(mTime);
					}
					if (!isGameOver) {
						// In timed modes every third success earns a bonus; pending ticks are
						// removed first so that only one tick chain runs, and the refilled time is
						// shown at once without a decrement, e.g. model 22 with 6 columns adds 15.
						if ((model == 2 || model == 22) && count != 0
								&& count % 3 == 0 && isGameSuccess == true) {// 限时模式
							// 每完成3次追加时间
							mHandler.removeMessages(TIMECHANGE);
							if (model == 2 && (mColumn == 4 || mColumn == 5)) {
								mTime += 5;
							} else if (model == 2
									&& (mColumn == 6 || mColumn == 7)) {
								mTime += 10;
							} else if (model == 22
									&& (mColumn == 4 || mColumn == 5)) {
								mTime += 10;
							} else if (model == 22
									&& (mColumn == 6 || mColumn == 7)) {
								mTime += 15;
							}
							isGameSuccess = false;
							mHandler.sendEmptyMessage(TIMECHANGE);
						} else if ((model == 4 || model == 44)
								&& isGameSuccess == true && mTime >= 4) {// 递减模式
							isGameSuccess = false;
							mTime = (1 + mColumn) * mColumn - count * 2;
							mHandler.sendEmptyMessage(TIMECHANGE);
						} else {
							// Ordinary tick: one second off, and the next tick is posted a second
							// later.
							mTime--;
							mHandler.sendEmptyMessageDelayed(TIMECHANGE, 1000);
						}
					}
				}
				break;
			case STARTGAME:
				gameZhengjiuListener.getInfo(groundWidth, maxNum, maxNum);

				break;
			case ERRORPOSITION:
				gameZhengjiuListener.errorPosition();
				// Error-limit modes end on the fifth wrong placement, and removing TIMECHANGE
				// stops the countdown.
				if (model == 3 || model == 33) {
					error++;
					if (error == 5) {
						mHandler.removeMessages(TIMECHANGE);
						gameZhengjiuListener.gameOver(count, mColumn);
					}
				}
				break;
			default:
				break;
			}
		};
	};

	public void setmTime(int mTime) {
		this.mTime = mTime;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getGroundWidth() {
		return groundWidth;
	}

	public void countTime() {

	}

	private void initGame() {

		System.out.println(mColumn + "--");

		setColumnCount(mColumn);
		System.out.println(mColumn + "--**");
		setBackgroundColor(Color.WHITE);
		mHandler.sendEmptyMessage(TIMECHANGE);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Cells are square and sized by the shorter side, e.g. 1080 by 1920 with 6 columns gives
		// 180 per cell.
		super.onSizeChanged(w, h, oldw, oldh);
		// 因为横竖屏的变化，w，h自适应 宽度
		groundWidth = Math.min(h, w) / mColumn;
		// A new size deals a new board in place of the old cells.
		removeAllViews();
		addGrounds(groundWidth, groundWidth);
	}

	private void addGrounds(int groundWidth, int groundHeight) {
		for (int i = 0; i < mColumn; i++) {
			for (int j = 0; j < mColumn; j++) {
				MyImageView miv = new MyImageView(getContext());

				// Obstacle views get the GROUND_HOLD tag while table stores HINDER; click handling
				// reads only table.
				if (randomNum() == 0) {
					miv.setBackgroundColor(Color.WHITE);
					miv.setTag(GROUND_EMPTY);
					table[i][j] = GROUND_EMPTY;
				} else {
					miv.setBackgroundColor(Color.BLACK);
					miv.setTag(GROUND_HOLD);
					table[i][j] = HINDER;
				}

				addView(miv, groundWidth, groundWidth);
				myImageViews[i][j] = miv; // 将储存到集合中
				myImageViews[i][j].setOnClickListener(this);

			}
		}

		for (int i = 0; i < mColumn; i++) {// w数组就是复制一个里面的内容
			for (int j = 0; j < mColumn; j++) {
				w[i][j] = table[i][j];
			}
		}

		// maxNum is the number of pieces that completes a round; STARTGAME then reports it to the
		// listener.
		maxNum = maxsoldiers.getnum(mColumn, w, model);

		Toast.makeText(getContext(), maxNum + "", Toast.LENGTH_SHORT).show();

		mHandler.sendEmptyMessage(STARTGAME);
	}

	private int randomNum() {
		// Math.random returns values in [0, 1), so about 30% of cells become obstacles.
		return Math.random() > 0.7 ? 1 : 0;
	}

	@Override
	public void onClick(View v) {
		// The tapped view is matched by identity to find its grid position; taps on obstacles
		// match neither branch and change nothing.
		for (int i = 0; i < mColumn; i++) {
			for (int j = 0; j < mColumn; j++) {
				if (v == myImageViews[i][j]) {
					// 有空地并且能放的时候，放置子
					if ((table[i][j] == GROUND_EMPTY) && (canPut(i, j))) {
						// After placing, isStop checks for a completed round, and the return ends
						// the scan.
						myImageViews[i][j]
								.setImageResource(R.drawable.ground_hold2);
						table[i][j] = GROUND_HOLD;
						gameZhengjiuListener.changeSize(1);
						isStop();
						return;
					}
					// 放可以拿起来了
					else if ((table[i][j] == GROUND_HOLD)) {// 存在子,拿起来
						// Lifting a piece frees the cell again, and changeSize(0) tells the
						// listener the count dropped.
						gameZhengjiuListener.changeSize(0);
						myImageViews[i][j].setImageBitmap(null);
						myImageViews[i][j].setBackgroundColor(Color.WHITE);
						table[i][j] = GROUND_EMPTY;
					}
				}
			}
		}
	}

	/**
	 * Adds 15 seconds and marks a success so the next tick applies the timed or shrinking-mode
	 * rule; if the board is already full the round is finished instead of resumed.
	 */
	public void continueGame() {
		isGameOver = false;
		mTime += 15;
		isGameSuccess = true;
		if (getTablesum() == maxNum) {
			isStop();
		} else {
			mHandler.sendEmptyMessage(TIMECHANGE);
		}
	}

	public void restart() {

		System.out.println(mTime + "renxiwnei");
		// Nothing is rebuilt once the time has run out.
		if (mTime < 1) {

		} else {
			removeAllViews();
			isGameOver = false;
			isGameSuccess = true;
			// Pending messages are cleared because initGame posts a new TIMECHANGE, keeping a
			// single tick chain; addGrounds must follow, since initGame creates no cells and
			// reuses groundWidth from the last onSizeChanged.
			mHandler.removeMessages(TIMECHANGE);
			mHandler.removeMessages(STARTGAME);
			initGame();
			addGrounds(groundWidth, groundWidth);
		}
	}

	/**
	 * 检验是否完成
	 */
	private void isStop() {
		// restart runs before count++, but the tick it queues is handled only after this click
		// returns, so that tick already sees the new count.
		if (getTablesum() == maxNum) {
			// 到达最大数的时候重新开始
			restart();
			// 完成后追加次数
			count++;
			Toast.makeText(getContext(), "success", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 检验 在给定的位置是否可以放置点
	 * 
	 * @param row
	 *            点击的行
	 * @param col
	 *            点击的列
	 * @return 可以放置时为true
	 */
	private boolean canPut(int row, int col) {
		// Scans outward from the tapped cell in each direction until an obstacle or the edge,
		// passing over empty cells; the first piece met is a conflict, reported through
		// ERRORPOSITION before returning false. E.g. row [1, 0, 0, -1, 1] tapped at column 2: the
		// left scan meets the piece at column 0 and fails, while the obstacle at column 3 hides
		// the piece at column 4.
		int flag;
		// 检查横向能放置的点
		// 向左遍历
		for (flag = col - 1; flag >= 0; flag--) {
			if (table[row][flag] != HINDER) { // 坐标小于0并且不为障碍物，说明有空隙，没有放置点
				if (table[row][flag] == GROUND_EMPTY) {
				} else if (table[row][flag] == GROUND_HOLD) {
					mHandler.sendEmptyMessage(ERRORPOSITION);// 错误定位
					return false;
				}
			} else {
				// 到达障碍物退出
				break;
			}
		}
		// 向右遍历
		for (flag = col + 1; flag <= mColumn - 1; flag++) {
			if (table[row][flag] != HINDER) { // 坐标小于0并且不为障碍物，说明有空隙，没有放置点
				if (table[row][flag] == GROUND_EMPTY) {
				} else if (table[row][flag] == GROUND_HOLD) {
					mHandler.sendEmptyMessage(ERRORPOSITION);
					// 错误定位
					return false;
				}
			} else {
				// 到达障碍物退出
				break;
			}
		}
		// 检查纵向能放置的点
		// 向上遍历
		for (flag = row - 1; flag >= 0; flag--) {
			if (table[flag][col] != HINDER) { // 坐标小于0并且不为障碍物，说明有空隙，没有放置点
				if (table[flag][col] == GROUND_EMPTY) {
				} else if (table[flag][col] == GROUND_HOLD) {
					mHandler.sendEmptyMessage(ERRORPOSITION);
					// 错误定位
					return false;
				}
			} else {
				// 到达障碍物退出
				break;
			}
		}
		// 向下遍历
		for (flag = row + 1; flag <= mColumn - 1; flag++) {
			if (table[flag][col] != HINDER) { // 坐标小于0并且不为障碍物，说明有空隙，没有放置点
				if (table[flag][col] == GROUND_EMPTY) {
				} else if (table[flag][col] == GROUND_HOLD) {
					mHandler.sendEmptyMessage(ERRORPOSITION);
					// 错误定位
					return false;
				}
			} else {
				// 到达障碍物退出
				break;
			}
		}

		// 斜边遍历
		if (model == 11 || model == 22 || model == 33 || model == 44) {

			// 遍历左边向上
			for (flag = row - 1; flag >= 0; flag--) {
				// The column offset equals the row distance, so each step stays on the diagonal,
				// e.g. from (3, 3) the step to row 1 checks (1, 1); leaving the board or meeting
				// an obstacle ends the scan.
				int change = row - flag;
				if (col - change >= 0 && table[flag][col - change] != HINDER) {
					if (table[flag][col - change] != GROUND_EMPTY
							&& table[flag][col - change] == GROUND_HOLD) {
						mHandler.sendEmptyMessage(ERRORPOSITION);
						return false;
					} else {

					}
				} else {
					break;
				}

			}

			// 遍历右边向上
			for (flag = row - 1; flag >= 0; flag--) {
				int change = row - flag;
				if (col + change < mColumn && table[flag][col + change] != HINDER) {
					if (table[flag][col + change] != GROUND_EMPTY
							&& table[flag][col + change] == GROUND_HOLD) {
						mHandler.sendEmptyMessage(ERRORPOSITION);
						return false;
					} else {

					}
				} else {
					break;
				}

			}
			// 遍历左边向下
			for (flag = row + 1; flag <= mColumn - 1; flag++) {
				int change = flag - row;
				if (col - change >= 0 && table[flag][col - change] != HINDER) {
					if (table[flag][col - change] != GROUND_EMPTY
							&& table[flag][col - change] == GROUND_HOLD) {
						mHandler.sendEmptyMessage(ERRORPOSITION);
						return false;
					} else {

					}
				} else {
					break;
				}
			}

			// 遍历右边向下
			for (flag = row + 1; flag <= mColumn - 1; flag++) {
				int change = flag - row;
				if (col + change < mColumn && table[flag][col + change] != HINDER) {
					if (table[flag][col + change] != GROUND_EMPTY
							&& table[flag][col + change] == GROUND_HOLD) {
						mHandler.sendEmptyMessage(ERRORPOSITION);
						return false;
					} else {

					}
				} else {
					break;
				}

			}

		}
		return true;
	}

	public int getTablesum() {
		int resultNum = 0;
		// The flat index i maps to row i / mColumn and column i % mColumn, e.g. with 5 columns i =
		// 7 is (1, 2).
		for (int i = 0; i < mColumn * mColumn; i++) {
			if (table[i / mColumn][i % mColumn] == GROUND_HOLD) {
				resultNum++;
			}
		}
		return resultNum;
	}

	public void onLayoutStop() {
		// Only stops the countdown; continueGame or restart posts a new tick.
		mHandler.removeMessages(TIMECHANGE);
	}

	/**
	 * Callbacks through which the board reports the end of a game, the cell size and target, wrong
	 * placements, each second of time, and pieces placed (1) or lifted (0).
	 */
	public interface GameZhengjiuListener {

		void gameOver(int count, int column);

		void getInfo(int groundWidth, int maxNum, int column);

		void errorPosition();

		void timeChanged(int currentTimes);

		void changeSize(int mark);

	}

}
