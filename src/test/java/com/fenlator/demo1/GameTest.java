/*
 * Robolectric tests that set the static board size and mode, build MainActivity and drive it by
 * tapping cells and dialog buttons. Each tap idles the main looper, which runs posted work without
 * moving the clock, so time passes only in wait. The board is read back from each cell's tag and
 * image, and fillBoard finds a full placement by backtracking over Maxsoldiers.put.
 */
package com.fenlator.demo1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The game screen as Home and Mode open it: board, clock, mode rules, game over and its saving. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private int n, model;
	private MainActivity game;
	private GameZhengjiuViewLayout board;

	private void start(int column, int mode) {
		// Both are set before the activity is built, since the game takes its size and mode from
		// them when it starts.
		HomeActivity.column = n = column;
		ModelActivity.model = model = mode;
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		board = (GameZhengjiuViewLayout) game.findViewById(R.id.gamelayout);
	}

	/**
	 * Deals games until two empty cells lie dist steps apart along (dr, dc), with the cell between
	 * them equal to between when dist is 2; returns their indices.
	 */
	private int[] startWithPair(int column, int mode, int dr, int dc, int dist, int between) {
		// Each start deals a fresh board, so up to 200 deals are tried before giving up.
		for (int tries = 0; tries < 200; tries++) {
			start(column, mode);
			int[][] w = read();
			// The bounds keep the far cell inside the board. For example, dist 2 along (0, 1) on a
			// 4x4 board lets c run 0 to 1, pairing (r, 0) with (r, 2) and checking (r, 1) between
			// them.
			for (int r = 0; r + dist * dr < n; r++) {
				for (int c = 0; c + dist * dc < n; c++) {
					// More than two pieces lets a test fill both cells without finishing the
					// board, which would deal a new one.
					if (w[r][c] == 0 && w[r + dist * dr][c + dist * dc] == 0 && pieces() > 2
							&& (dist == 1 || w[r + dr][c + dc] == between)) {
						return new int[] { r * n + c, (r + dist * dr) * n + c + dist * dc };
					}
				}
			}
		}
		throw new AssertionError("no board with such cells");
	}

	private static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	private static void wait(int seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private ImageView cell(int m) {
		return (ImageView) board.getChildAt(m);
	}

	private void tap(int m) {
		cell(m).performClick();
		idle();
	}

	/** The board as its cells mark it: -1 obstacle, 1 soldier, 0 empty. */
	private int[][] read() {
		int[][] w = new int[n][n];
		for (int m = 0; m < n * n; m++) {
			// A tag of 1 marks an obstacle and is checked first; any other cell is a soldier only
			// if its image says so.
			w[m / n][m % n] = (Integer) cell(m).getTag() == 1 ? -1 : soldier(m) ? 1 : 0;
		}
		return w;
	}

	private boolean soldier(int m) {
		// A lifted soldier leaves a drawable with no bitmap.
		BitmapDrawable image = (BitmapDrawable) cell(m).getDrawable();
		return image != null && image.getBitmap() != null
				&& shadowOf(image).getCreatedFromResId() == R.drawable.ground_hold2;
	}

	private int pieces() {
		return ((GridView) game.findViewById(R.id.id_gridview)).getAdapter().getCount();
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private boolean vibrating() {
		return shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	/** Places the board's maximum of soldiers, cell by cell in the order Maxsoldiers tries them. */
	private void fillBoard() {
		// Starts at cell 0 on the board as read, needing exactly the pieces still left.
		for (int m : solve(read(), 0, pieces())) {
			tap(m);
		}
	}

	/**
	 * Backtracks over cells in index order. At cell m it first tries a soldier if put accepts one
	 * there given the soldiers marked so far, and otherwise, or if that fails, skips the cell. It
	 * returns the chosen cells once left reaches 0, or null when cells run out first.
	 */
	private List<Integer> solve(int[][] w, int m, int left) {
		if (left == 0) {
			return new ArrayList<Integer>();
		}
		if (m == n * n) {
			return null;
		}
		if (new Maxsoldiers().put(n, w, m, model) == 1) {
			w[m / n][m % n] = 1;
			List<Integer> rest = solve(w, m + 1, left - 1);
			w[m / n][m % n] = 0;
			if (rest != null) {
				rest.add(0, m);
				return rest;
			}
		}
		return solve(w, m + 1, left);
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	private static SQLiteDatabase database() {
		return new DbUtil(RuntimeEnvironment.getApplication(), "allinfo.db").getWritableDatabase();
	}

	@Test
	public void gameShowsItsRowOfInfotbl() {
		SQLiteDatabase db = database();
		assertEquals(32, DatabaseUtils.queryNumEntries(db, "infotbl"));
		ContentValues values = new ContentValues();
		values.put("passNum", 7);
		values.put("money", 30);
		// The row for size 5 and mode 22 is changed before the game starts, so the screen must
		// show these values.
		db.update("infotbl", values, "orderNum=? and model=?", new String[] { "5", "22" });
		db.close();

		start(5, 22);
		assertTrue(text(R.id.id_countview).contains("7"));
		assertEquals("30", text(R.id.id_money));
	}

	@Test
	public void boardIsDealtOnceWithItsMaximumAsPieces() {
		start(4, 1);
		assertEquals(16, board.getChildCount());
		int max = new Maxsoldiers().getnum(4, read(), 1);
		assertEquals(max + "", ShadowToast.getTextOfLatestToast());
		assertEquals(max, pieces());
	}

	@Test
	public void tapPlacesAndLiftsSoldiersAndAConflictVibrates() {
		int[] pair = startWithPair(4, 1, 0, 1, 1, 0);
		int max = pieces();
		tap(pair[0]);
		assertTrue(soldier(pair[0]));
		assertEquals(max - 1, pieces());

		// The neighbour conflicts with the placed soldier: the phone vibrates, nothing is placed
		// and the count stays the same.
		tap(pair[1]);
		assertTrue(vibrating());
		assertFalse(soldier(pair[1]));
		assertEquals(max - 1, pieces());
		wait(1);
		assertFalse(vibrating());

		tap(pair[0]);
		assertFalse(soldier(pair[0]));
		assertEquals(max, pieces());
	}

	@Test
	public void fullBoardSaysSuccessAndDealsANewOne() {
		start(4, 11);
		fillBoard();
		assertEquals("success", ShadowToast.getTextOfLatestToast());
		assertEquals(16, board.getChildCount());
		int[][] w = read();
		assertEquals(new Maxsoldiers().getnum(4, w, 11), pieces());
		for (int m = 0; m < 16; m++) {
			assertTrue(w[m / 4][m % 4] != 1);
		}
	}

	@Test
	public void sightIsBrokenByObstaclesAndFollowsDiagonalsByMode() {
		int[] pair = startWithPair(4, 1, 0, 1, 2, -1);
		tap(pair[0]);
		tap(pair[1]);
		assertTrue(soldier(pair[1]));

		pair = startWithPair(4, 1, 1, 1, 1, 0);
		tap(pair[0]);
		tap(pair[1]);
		assertTrue(soldier(pair[1]));

		pair = startWithPair(4, 11, 1, 1, 1, 0);
		tap(pair[0]);
		tap(pair[1]);
		assertFalse(soldier(pair[1]));
		assertTrue(vibrating());
	}

	@Test
	public void clockCountsDownToTheGameOverDialog() {
		start(4, 1);
		assertEquals("20", text(R.id.id_timeview));
		// The clock ticks once a second, and the dialog appears at the twentieth second and not
		// before.
		wait(19);
		assertEquals("1", text(R.id.id_timeview));
		assertNull(dialog());
		wait(1);
		assertTrue(dialog().isShowing());

		press(DialogInterface.BUTTON_NEGATIVE);
		Intent result = shadowOf(game).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(0, result.getIntExtra("passNum", -1));
	}

	@Test
	public void modesAddTimeOrShortenTheClockByLevel() {
		start(4, 2);
		// In mode 2 each cleared board lowers the shown time by one second, and the third also
		// adds five. From a shown 20 the clock would read 19, 18, then 22.
		for (int level = 1; level <= 3; level++) {
			int shown = Integer.parseInt(text(R.id.id_timeview));
			fillBoard();
			assertEquals(shown - 1 + (level == 3 ? 5 : 0), Integer.parseInt(text(R.id.id_timeview)));
		}

		start(4, 4);
		// After five seconds the clock shows 15. The first clear raises that to 18, so a clear
		// sets the time rather than adjusting what is left.
		wait(5);
		fillBoard();
		assertEquals("18", text(R.id.id_timeview));
		fillBoard();
		assertEquals("16", text(R.id.id_timeview));
	}

	@Test
	public void fifthWrongPlacementEndsTheGameOnlyInErrorModes() {
		for (int mode : new int[] { 1, 3 }) {
			// Modes 1 and 3 both accept four wrong taps without ending; the fifth ends only mode
			// 3.
			int[] pair = startWithPair(4, mode, 0, 1, 1, 0);
			tap(pair[0]);
			for (int error = 1; error <= 4; error++) {
				tap(pair[1]);
			}
			assertNull(dialog());
			tap(pair[1]);
			assertEquals(mode == 3, dialog() != null);
			ShadowAlertDialog.reset();
		}
		// The clock stops with the game.
		String shown = text(R.id.id_timeview);
		wait(5);
		assertEquals(shown, text(R.id.id_timeview));
	}

	@Test
	public void gameOverSavesAndSellsTimeAtARisingPrice() {
		SQLiteDatabase db = database();
		ContentValues values = new ContentValues();
		values.put("money", 100);
		db.update("infotbl", values, null, null);
		db.close();

		start(4, 1);
		fillBoard();
		wait(20);
		assertTrue(dialog().isShowing());
		// One cleared level in size 4, mode 1 is saved as passNum 1, and money in every row
		// becomes 102.
		assertRows("passNum", 1, " where orderNum=? and model=?", "4", "1");
		assertRows("money", 102, "");

		// The first offer of time costs 50 and, when accepted, puts 15 seconds on the clock.
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("50"));
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("50", text(R.id.id_money));
		assertEquals("15", text(R.id.id_timeview));

		wait(15);
		assertRows("money", 52, "");
		// The second game over saves 52 and asks 100. Accepting leads to a dialog titled Sorry!,
		// whose negative button ends the game with passNum 1.
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("100"));
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Sorry!", shadowOf(dialog()).getTitle().toString());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, shadowOf(game).getNextStartedActivity().getIntExtra("passNum", -1));
	}

	private static void assertRows(String column, int value, String where, String... args) {
		// Passes only if the query returns rows and each holds value. The where text is appended
		// as given, with args bound to its placeholders.
		SQLiteDatabase db = database();
		Cursor cursor = db.rawQuery("select " + column + " from infotbl" + where, args);
		assertTrue(cursor.getCount() > 0);
		while (cursor.moveToNext()) {
			assertEquals(value, cursor.getInt(0));
		}
		cursor.close();
		db.close();
	}

	@Test
	public void maxsoldiersCountsObstaclesAndDiagonals() {
		int[][] open = new int[3][3];
		int[][] stone = { { 0, 0, 0 }, { 0, -1, 0 }, { 0, 0, 0 } };
		// On an open 3x3 board mode 1 fits 3. A centre obstacle splits its row and column, raising
		// that to 4, and mode 11 allows only 2 since diagonals conflict there.
		assertEquals(3, new Maxsoldiers().getnum(3, open, 1));
		assertEquals(4, new Maxsoldiers().getnum(3, stone, 1));
		assertEquals(2, new Maxsoldiers().getnum(3, stone, 11));
	}

	@Test
	public void groundShowsItsBitmapAndKeepsItsIdOnTheImage() {
		Ground ground = new Ground(RuntimeEnvironment.getApplication());
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// setBitmap shows the bitmap in the first child image, and setId is passed on to that
		// image, so findViewById finds it.
		ground.setBitmap(bitmap);
		ground.setId(42);
		ImageView image = (ImageView) ground.getChildAt(0);
		assertSame(bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
		assertEquals(42, image.getId());
		assertNotNull(ground.findViewById(42));
	}
}
