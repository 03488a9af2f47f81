package brivotec.ispotjapan.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import java.lang.reflect.Field;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start menu, the score screen at a run's end, high scores, the ad, and the unlock count. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** Polls until the view has the visibility, the animations running on the looper's clock. */
	private static void awaitVisibility(Activity a, int id, int visibility) {
		GameHost.await(() -> a.findViewById(id).getVisibility() == visibility);
	}

	private static String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The score screen as GMStage.finishStage starts it: a run of 4 cleared stages at Normal. */
	private static GMGameOver gameOver(Activity from) {
		return (GMGameOver) GameHost.launch(run(from));
	}

	private static Intent run(Activity from) {
		Intent i = new Intent(from, GMGameOver.class);
		i.putExtra("m_stages_unlocked", 3);
		i.putExtra("m_score_stage", 5);
		i.putExtra("m_play_time", 3725);
		i.putExtra("m_hit_ok", 2);
		i.putExtra("m_hit_ko", 1);
		i.putExtra("m_hints_used", 2);
		i.putExtra("m_score_total", 4321);
		i.putExtra("m_difficulty", 2);
		i.putExtra("all_clear", false);
		return i;
	}

	/** Save score on the score screen: returns the leaderboard screen it opens. */
	private static Activity saveScore(GMGameOver over) {
		over.findViewById(R.id.gmgameover_score_details_button_save_score).performClick();
		Intent board = shadowOf(over).getNextStartedActivity();
		assertEquals(1, board.getIntExtra("mode", -1));
		return GameHost.launch(board);
	}

	@Test
	public void startSlidesInDifficultiesAndBackReturns() {
		GMStartMenu menu = GameHost.start();
		menu.findViewById(R.id.gmStartMenu_button_start).performClick();
		awaitVisibility(menu, R.id.gmStartMenu_menu, View.GONE);
		awaitVisibility(menu, R.id.gmStartMenu_menu_difficulty, View.VISIBLE);
		menu.findViewById(R.id.gmStartMenu_button_back).performClick();
		awaitVisibility(menu, R.id.gmStartMenu_menu_difficulty, View.GONE);
		awaitVisibility(menu, R.id.gmStartMenu_menu, View.VISIBLE);
	}

	@Test
	public void highScoresNormalOpensLeaderboardModeOne() {
		GMStartMenu menu = GameHost.start();
		menu.findViewById(R.id.gmStartMenu_button_high_scores).performClick();
		awaitVisibility(menu, R.id.gmStartMenu_menu_difficulty, View.VISIBLE);
		menu.findViewById(R.id.gmStartMenu_button_normal).performClick();
		assertEquals(1, shadowOf(menu).getNextStartedActivity().getIntExtra("mode", -1));
	}

	@Test
	public void moreShowsTheAd() {
		GMStartMenu menu = GameHost.start();
		menu.findViewById(R.id.gmStartMenu_button_more).performClick();
		assertTrue(alertMessage().startsWith("Ad (stand-in)"));
	}

	@Test
	public void gameOverShowsRunSubmitsScoreAndReturns() throws Exception {
		GMStartMenu menu = GameHost.start();
		// Left within two seconds, the score screen starts no music once it is gone.
		Robolectric.buildActivity(GMGameOver.class, run(menu)).setup().pause().stop().destroy();
		GameHost.idle(2200);
		Field music = SoundManager.class.getDeclaredField("gameOverPlayer");
		music.setAccessible(true);
		assertFalse(((MediaPlayer) music.get(null)).isPlaying());
		menu.findViewById(R.id.gmStartMenu_button_start).performClick();
		awaitVisibility(menu, R.id.gmStartMenu_menu_difficulty, View.VISIBLE);
		menu.findViewById(R.id.gmStartMenu_button_normal).performClick();
		Intent run = shadowOf(menu).getNextStartedActivityForResult().intent;
		GMGameOver over = gameOver(menu);
		assertEquals("4", GameHost.text(over, R.id.gmgameover_text_game_over_stages_cleared_number));
		assertEquals("66%", GameHost.text(over, R.id.gmgameover_text_hit_ratio_number));
		assertEquals("2", GameHost.text(over, R.id.gmgameover_text_hints_used_number));
		assertEquals("01:02:05", GameHost.text(over, R.id.gmgameover_text_play_time_number));
		assertEquals("4321", GameHost.text(over, R.id.gmgameover_text_game_over_total_score_number));
		assertEquals("You unlocked 3 new locations in the gallery.", alertMessage());
		assertTrue(GameHost.screenTexts(saveScore(over)).contains("1. 4321"));
		over.findViewById(R.id.gmgameover_score_details_button_retry).performClick();
		assertEquals(4, shadowOf(over).getResultCode());
		over = gameOver(menu);
		over.findViewById(R.id.gmgameover_score_details_button_exit).performClick();
		assertEquals(5, shadowOf(over).getResultCode());
		assertTrue(over.isFinishing());
		// Back in the menu (request 0) the run's unlocked count shows again.
		shadowOf(menu).receiveResult(run, Activity.RESULT_OK, new Intent().putExtra("m_stages_unlocked", 2));
		assertEquals("You unlocked 2 new locations in the gallery.", alertMessage());
		// A later run's result shows its own count, not the first one's.
		shadowOf(menu).receiveResult(run, Activity.RESULT_OK, new Intent().putExtra("m_stages_unlocked", 1));
		assertEquals("You unlocked 1 new locations in the gallery.", alertMessage());
	}

	@Test
	public void termsNotYetAcceptedContinueToTheLeaderboard() {
		GMStartMenu menu = GameHost.start();
		// A fresh manager: the terms the menu accepted in onCreate are to be accepted again.
		ScoreloopManagerSingleton.init(menu, null);
		menu.findViewById(R.id.gmStartMenu_button_high_scores).performClick();
		awaitVisibility(menu, R.id.gmStartMenu_menu_difficulty, View.VISIBLE);
		menu.findViewById(R.id.gmStartMenu_button_normal).performClick();
		assertEquals(1, shadowOf(menu).getNextStartedActivity().getIntExtra("mode", -1));
		// The score screen's submission waits for the terms, then reaches the leaderboard.
		ScoreloopManagerSingleton.init(menu, null);
		GMGameOver over = gameOver(menu);
		assertTrue(GameHost.screenTexts(saveScore(over)).contains("1. 4321"));
		// Save score, too, opens it once they are accepted.
		ScoreloopManagerSingleton.init(menu, null);
		saveScore(over);
	}

	@Test
	public void replayedStageIsNotNewlyUnlocked() {
		GameHost.start();
		String stage = String.valueOf(((Object[]) GMStartMenu.stageLists[1].get(0))[1]);
		assertTrue(AppState.db.unlock(stage, 2));
		assertFalse(AppState.db.unlock(stage, 2));
	}
}
