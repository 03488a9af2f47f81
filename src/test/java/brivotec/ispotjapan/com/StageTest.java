package brivotec.ispotjapan.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.IntSummaryStatistics;
import java.util.Scanner;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 3-6: a stage started from the start menu's Easy button. */
@RunWith(RobolectricTestRunner.class)
public class StageTest {

	@Test
	public void tapsFindSpotsAndClearStage() throws Exception {
		GMStage s = play();
		assertEquals("Stage 1", s.stageNumberText.getText().toString());
		assertEquals(R.drawable.uno, shadowOf(s.firstJapaneseImage.getBackground()).getCreatedFromResId());
		assertNotNull(s.photoImage.getDrawable());
		int time = GMStage.timeLimit;
		tap(s, 1, 1);
		assertTrue("a miss costs time", GMStage.timeLimit <= time - 200);
		// A touch on the right edge of the image area is outside the image, not a miss.
		s.photoImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, GMStage.screenWidth - GMStage.offsetX, 1, 0));
		assertEquals(1, GMStage.missCount);
		Scanner col = new Scanner(s.getAssets().open("lowres/lite/1/col/" + s.stageCode + ".col"));
		for (int i = 0; i < 3; i++) {
			int[] xs = values(col), ys = values(col);
			// The second spot is tapped on the right half of the photo.
			tap(s, mid(xs) + (i == 1 ? 240 : 0), mid(ys));
			assertEquals(String.valueOf(2 - i), GameHost.text(s, R.id.gmStage_text_rest_number));
			assertEquals(View.VISIBLE, s.spotImages[i].getVisibility());
			assertMarksSquare(s.spotImages[i], xs, ys);
		}
		col.close();
		GameHost.await(() -> s.endStandardPanel.getVisibility() == View.VISIBLE);
		int bonus = Integer.parseInt(GameHost.text(s, R.id.gmstage_text_time_bonus_number));
		assertEquals("300", GameHost.text(s, R.id.gmstage_text_hint_bonus_number));
		assertEquals(String.valueOf(bonus + 300), GameHost.text(s, R.id.gmstage_text_total_score_number));
		String first = s.stageCode;
		s.findViewById(R.id.gmStage_endStandard_button_nextstage).performClick();
		GameHost.await(() -> s.stageView.getVisibility() == View.VISIBLE);
		assertEquals("Stage 2", s.stageNumberText.getText().toString());
		assertEquals(R.drawable.dos, shadowOf(s.firstJapaneseImage.getBackground()).getCreatedFromResId());
		assertFalse(first.equals(s.stageCode));
		assertEquals("3", GameHost.text(s, R.id.gmStage_text_rest_number));
	}

	@Test
	public void pausePanelThenHints() {
		GMStage s = play();
		s.findViewById(R.id.gmStage_gears_boundingBox).performClick();
		assertEquals(View.VISIBLE, s.optionsPanel.getVisibility());
		SharedPreferences prefs = s.getSharedPreferences("iSpotJapanPreferences", 0);
		s.findViewById(R.id.gmStage_gameOptions_music).performClick();
		assertFalse(prefs.getBoolean("GameMusic", true));
		assertEquals("OFF", ((TextView) s.musicToggle).getText().toString());
		s.effectsToggle.performClick();
		assertFalse(prefs.getBoolean("SpecialEffects", true));
		assertEquals("OFF", ((TextView) s.effectsToggle).getText().toString());
		s.findViewById(R.id.gmStage_gameOptions_quit_game).performClick();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit game", shadowOf(quit).getTitle().toString());
		quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The back key asks the same, and the stage stays until it is answered.
		s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(quit.isShowing());
		assertFalse(s.isFinishing());
		quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		s.findViewById(R.id.gmStage_gameOptions_resume).performClick();
		assertEquals(View.INVISIBLE, s.optionsPanel.getVisibility());
		int[] help = { R.id.gmStage_help_1, R.id.gmStage_help_2, R.id.gmStage_help_3 };
		for (int i = 0; i < 3; i++) {
			s.findViewById(help[i]).performClick();
			assertEquals(String.valueOf(2 - i), GameHost.text(s, R.id.gmStage_text_rest_number));
			assertEquals(View.VISIBLE, s.spotImages[i].getVisibility());
		}
		// The third hint found the last spot: the stage is cleared with no hint bonus.
		GameHost.await(() -> s.endStandardPanel.getVisibility() == View.VISIBLE);
		assertEquals("0", GameHost.text(s, R.id.gmstage_text_hint_bonus_number));
		assertEquals(GameHost.text(s, R.id.gmstage_text_time_bonus_number), GameHost.text(s, R.id.gmstage_text_total_score_number));
	}

	@Test
	public void timeUpRevealsMissedSpotsThenGoesOn() {
		GMStage s = play();
		s.findViewById(R.id.gmStage_help_1).performClick();
		// Past the last timer icon: the game timer calls onTimeUp.
		GMStage.timerIndex = 21;
		View timeout = s.findViewById(R.id.gmStage_timeout);
		GameHost.await(() -> timeout.getVisibility() == View.VISIBLE);
		GameHost.await(() -> s.spotImages[2].getVisibility() == View.VISIBLE);
		View over = s.findViewById(R.id.gmStage_endGameOver);
		GameHost.await(() -> over.getVisibility() == View.VISIBLE);
		assertEquals("2", GameHost.text(s, R.id.gmstage_text_missed_spots_number));
		assertEquals("0", GameHost.text(s, R.id.gmstage_text_stages_cleared_number));
		assertEquals("0", GameHost.text(s, R.id.gmstage_text_total_score_number_game_over));
		over.performClick();
		IntentForResult update = shadowOf(s).getNextStartedActivityForResult();
		assertEquals(GMUpdateGame.class.getName(), update.intent.getComponent().getClassName());
		assertEquals(1, update.requestCode);
		shadowOf(s).receiveResult(update.intent, Activity.RESULT_CANCELED, null);
		IntentForResult end = shadowOf(s).getNextStartedActivityForResult();
		assertEquals(GMGameOver.class.getName(), end.intent.getComponent().getClassName());
		assertEquals(1, end.intent.getIntExtra("m_hints_used", -1));
		assertEquals(1, end.intent.getIntExtra("m_score_stage", -1));
		// Retry on the score screen starts the run over.
		shadowOf(s).receiveResult(end.intent, 4, null);
		assertEquals(1, GMStage.stageNumber);
		assertEquals(View.VISIBLE, s.findViewById(R.id.gmStage_help_1).getVisibility());
		// The new run's first hint uses the first icon again.
		s.findViewById(R.id.gmStage_help_1).performClick();
		assertEquals(View.INVISIBLE, s.findViewById(R.id.gmStage_help_1).getVisibility());
	}

	@Test
	public void aStageOfEachDifficultyLoadsItsPhotoMaskAndSpots() {
		GMStartMenu menu = difficulties();
		int[] buttons = { R.id.gmStartMenu_button_easy, R.id.gmStartMenu_button_normal, R.id.gmStartMenu_button_hard };
		for (int d = 1; d <= 3; d++) {
			// Easy on a wide screen centres the photo, the others fill the width of a tall one.
			RuntimeEnvironment.setQualifiers(d == 1 ? "w600dp-h320dp" : "w320dp-h470dp");
			GMStage s = play(menu, buttons[d - 1]);
			assertEquals(d == 1 ? 60 : 0, GMStage.offsetX, 0);
			assertNotNull(s.photoImage.getDrawable());
			assertEquals(480, s.stageBitmap.getWidth());
			assertEquals(String.valueOf(d + 2), GameHost.text(s, R.id.gmStage_text_rest_number));
			assertNotNull(s.spotImages[d + 1].getDrawable());
		}
	}

	/** Start, then Easy on the start menu, up to the photo after the stage intro. */
	private static GMStage play() {
		return play(difficulties(), R.id.gmStartMenu_button_easy);
	}

	private static GMStartMenu difficulties() {
		GMStartMenu menu = GameHost.start();
		menu.findViewById(R.id.gmStartMenu_button_start).performClick();
		View difficulty = menu.findViewById(R.id.gmStartMenu_menu_difficulty);
		GameHost.await(() -> difficulty.getVisibility() == View.VISIBLE);
		GameHost.idle(1000);
		return menu;
	}

	private static GMStage play(GMStartMenu menu, int button) {
		menu.findViewById(button).performClick();
		GMStage s = (GMStage) GameHost.startNext(menu);
		GameHost.await(() -> s.stageView.getVisibility() == View.VISIBLE);
		return s;
	}

	/** Touches the photo where image pixel x, y shows, mapped as StageTouchListener maps back. */
	private static void tap(GMStage s, int x, int y) {
		float sx = GMStage.offsetX + (x + 0.5f) * (GMStage.screenWidth - 2 * GMStage.offsetX) / GMStage.imageWidth;
		float sy = (y + 0.5f) * GMStage.screenHeight / GMStage.imageHeight;
		s.photoImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sx, sy, 0));
	}

	/** The values of the col file's next X: or Y: list. */
	private static int[] values(Scanner col) {
		col.nextLine();
		return Arrays.stream(col.nextLine().trim().split("\\D+")).mapToInt(Integer::parseInt).toArray();
	}

	/** The middle of the list's range: the centre of the spot's square. */
	private static int mid(int[] values) {
		IntSummaryStatistics range = Arrays.stream(values).summaryStatistics();
		return (range.getMin() + range.getMax()) / 2;
	}

	/** The overlay marks every row and column of the spot's square at least twice, as its outline does: a line through the spot would not. */
	private static void assertMarksSquare(ImageView overlay, int[] xs, int[] ys) {
		Bitmap mark = ((BitmapDrawable) overlay.getDrawable()).getBitmap();
		IntSummaryStatistics x = Arrays.stream(xs).summaryStatistics(), y = Arrays.stream(ys).summaryStatistics();
		for (int row = y.getMin(); row <= y.getMax(); row++) {
			int r = row;
			assertTrue(IntStream.rangeClosed(x.getMin(), x.getMax()).filter(c -> mark.getPixel(c, r) != 0).count() >= 2);
		}
		for (int column = x.getMin(); column <= x.getMax(); column++) {
			int c = column;
			assertTrue(IntStream.rangeClosed(y.getMin(), y.getMax()).filter(r -> mark.getPixel(c, r) != 0).count() >= 2);
		}
	}

}
