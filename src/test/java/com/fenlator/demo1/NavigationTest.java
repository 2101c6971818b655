/*
 * Robolectric tests of moves between screens. Each builds an activity, clicks a view and checks
 * which activity the click started and that the clicked screen is finishing. Tests that reach
 * MainActivity set the static board size and mode first, since the game reads them. The last test
 * presses back on the home, mode and game screens to check the two-second double press.
 */
package com.fenlator.demo1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Home, About, Mode and Result screens, and the back key, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * Runs the activity through setup up to visible and returns it.
	 */
	private static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Clicks the view and returns the activity that the click started; the clicked screen closes. */
	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertOpens(Class<?> expected, Intent intent) {
		assertEquals(expected.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void launcherOpensHomeWithItsFiveChoices() {
		Application app = RuntimeEnvironment.getApplication();
		// The package's launcher intent must resolve to the home screen.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertOpens(HomeActivity.class, launch);

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
		// The four board sizes and the about entry must each be visible and clickable.
		for (int id : new int[] { R.id.id_iv4x4, R.id.id_iv5x5, R.id.id_iv6x6, R.id.id_iv7x7, R.id.id_ivabout }) {
			assertTrue(home.findViewById(id).isShown());
			assertTrue(home.findViewById(id).hasOnClickListeners());
		}
	}

	@Test
	public void boardSizeOpensModes() {
		assertOpens(ModelActivity.class, click(start(HomeActivity.class), R.id.id_iv5x5));
		// The size choice is kept in a static field for the screens that follow.
		assertEquals(5, HomeActivity.column);
	}

	@Test
	public void aboutOpensDescriptionAndLeadsBackHome() {
		assertOpens(DescActivity.class, click(start(HomeActivity.class), R.id.id_ivabout));
		assertOpens(HomeActivity.class, click(start(DescActivity.class), R.id.btn));
	}

	@Test
	public void modeOpensGameAndReturnLeadsHome() {
		assertOpens(MainActivity.class, click(start(ModelActivity.class), R.id.id_chanjia));
		// The chanjia choice stores 33 as the mode.
		assertEquals(33, ModelActivity.model);
		assertOpens(HomeActivity.class, click(start(ModelActivity.class), R.id.id_return));
	}

	@Test
	public void resultShowsLevelsAndRestartsOrQuits() {
		// Restart opens MainActivity, which needs a size and mode in place.
		HomeActivity.column = 4;
		ModelActivity.model = 2;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("passNum", 3);
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		// passNum 3 must appear in the result text.
		assertTrue(((TextView) result.findViewById(R.id.id_tvresult)).getText().toString().contains("3"));
		assertOpens(MainActivity.class, click(result, R.id.btn_restart));

		result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		assertOpens(HomeActivity.class, click(result, R.id.btn_quit));
	}

	@Test
	public void gameReturnOpensModes() {
		HomeActivity.column = 4;
		ModelActivity.model = 1;
		assertOpens(ModelActivity.class, click(start(MainActivity.class), R.id.id_gamerturn));
	}

	private static void pressBack(Activity activity) {
		// A down event alone is enough for the back handling.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() {
		HomeActivity.column = 4;
		ModelActivity.model = 1;
		for (Class<? extends Activity> type : new Class[] { HomeActivity.class, ModelActivity.class, MainActivity.class }) {
			Activity activity = start(type);
			// Toasts are reset for each screen so the count covers only this screen's toasts.
			ShadowToast.reset();
			pressBack(activity);
			assertFalse(activity.isFinishing());
			// The first press only shows a warning toast.
			assertEquals(1, ShadowToast.shownToastCount());

			// A second press after the two seconds only warns again.
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
			pressBack(activity);
			assertFalse(activity.isFinishing());

			// This press comes right after the one that restarted the two-second window, so it
			// leaves.
			pressBack(activity);
			assertTrue(type.getSimpleName(), activity.isFinishing());
		}
	}
}
