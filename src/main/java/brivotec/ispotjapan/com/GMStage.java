/*
 * Runs a find-the-spots picture game as an Android activity. For each stage it loads a photo and a
 * collision file from assets, draws translucent overlay markers for 3, 4 or 5 spots depending on
 * difficulty, and shows a marker when revealSpot matches a coordinate or a hint asks for the next
 * spot. Most game state (scores, counters, flags, the shuffled stage queue) lives in static
 * fields, and the listener, runnable and handler objects built here all receive this activity.
 * onCreate binds the views and resets the run, and onResume prepares each stage and starts a
 * StageIntroRunnable thread. endStage shows either the clear panel with the added score or the
 * game-over panel, and finishStage passes the totals to GMGameOver, first going through
 * GMUpdateGame when AppState.isLite is set.
 */
package brivotec.ispotjapan.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Static fields outlive any one instance of this activity, which is why onCreate and resetStage
 * set them back explicitly instead of relying on field initializers.
 */
public class GMStage extends Activity implements LoadingListener {
	private Bitmap spotBitmap;
	private int helpIndex;
	/**
	 * The three hint buttons; onClickHelp hides them in order, using helpIndex as the cursor.
	 */
	private View[] helpViews = new View[3];
	PreferenceToggler optionsHelper;
	/**
	 * Passed to GMGameOver as extras by finishStage and zeroed by resetStage and onCreate.
	 */
	static int hitCount, missCount, playTime;
	/**
	 * While true, onBackPressed returns stagesUnlocked as RESULT_OK; finishStage clears it before
	 * starting GMGameOver, and a restart sets it again.
	 */
	private boolean keepUnlockResult = true;
	/**
	 * Zero-based count of stages cleared in this run, shown as currentIndex + 1; advanceStage
	 * increments it, and finishStage resets it to 0 after an all-clear.
	 */
	private static int currentIndex;
	private static Thread loadThread;
	private static Thread countdownThread;
	/**
	 * onPause calls notify on this lock when a quit is requested, so a thread waiting on it wakes
	 * up.
	 */
	static Object pauseLock = new Object();
	static boolean stageOver;
	static boolean stopRequested;
	static boolean exitConfirmed;
	static boolean timeUp;
	ImageView faultImage, cherryImage;
	AnimationDrawable faultAnimation;
	AnimationDrawable cherryAnimation;
	ImageView photoImage;
	private View gearsBox, debugButton;
	View musicToggle, effectsToggle, optionsPanel;
	Bitmap stageBitmap;
	private Bitmap cherryBitmap;
	private Bitmap faultBitmap;
	/**
	 * Screen size, read once in onCreate from the default display.
	 */
	static float screenWidth, screenHeight;
	static float imageWidth, imageHeight;
	/**
	 * Horizontal margin used when the photo is limited by screen height; loadStageAssets
	 * recomputes it and sets it to 0 otherwise.
	 */
	static float offsetX = 0.0f;
	/**
	 * Half the width and height of the fault1 and cherry1 bitmaps, set in onCreate.
	 */
	static float halfFaultWidth, halfFaultHeight;
	static float halfCherryWidth, halfCherryHeight;
	/**
	 * Alternating int[] arrays read from the .col file: entry 2k holds the X coordinates of spot k
	 * and entry 2k + 1 its Y coordinates.
	 */
	private ArrayList spotRegions;
	/**
	 * The full stage list from the INDEX_DATA extra; stageQueue is a shuffled clone of it,
	 * advanceStage removes its head, and a restart rebuilds it from indexData.
	 */
	private static ArrayList indexData;
	static ArrayList stageQueue;
	View banView, firstJapaneseView, secondJapaneseView,
			thirdJapaneseView;
	SoundPoolPlayer effectsPlayer;
	/**
	 * Indexed by spot number; loadStageAssets sets each one's drawable, and endStage hides entries
	 * 0 to 4.
	 */
	ImageView spotImages[];
	ImageView firstJapaneseImage;
	private View timeoutPanel;
	ImageView secondJapaneseImage;
	ImageView thirdJapaneseImage;
	ImageView banImage;
	View loadingView;
	TextView nowLoadingText;
	View stageView;
	private View resumeButton, quitButton, musicButton;
	View endStandardPanel;
	private View endGameOverPanel;
	private TextView nextStageButton, scoreDetailsButton;
	TextView stageNumberText;
	private TextView stageLabelText;
	private TextView stageNumberValue;
	private TextView overText;
	private TextView gameText;
	private TextView clearText;
	private TextView timeText;
	private TextView outText;
	private TextView restNumberText;
	TextView stageTitleText;
	View bottomFrame;
	private TextView levelNumberText;
	static int stageNumber;
	private static int hintsUsed;
	private static int stagesUnlocked;
	static boolean allClear;
	String stageCode;
	private static int totalScore;
	static boolean stageEnded;
	/**
	 * Shared WRAP_CONTENT layout parameters, built once when the activity is constructed.
	 */
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Green at alpha 102 of 255, about 40% opaque, so the photo shows through the marker pixels.
	 */
	private static final int markColor = Color.argb(102, 23, 255, 45);
	static boolean paused;
	static boolean quitRequested;
	/**
	 * Set when GMUpdateGame returns and cleared when GMGameOver returns; while it is set, onPause
	 * and onResume skip their pause and stage-setup work.
	 */
	private static boolean resultPending;
	static Thread stageThread;
	static boolean threadsStopped;
	/**
	 * loadStageAssets sends it message 3 carrying the photo drawable, and advanceStage sends
	 * message 6.
	 */
	public Handler handler = new StageMessageHandler(this);
	/**
	 * How many number glyphs (1 to 3) onResume set up for the current stage number.
	 */
	static int glyphCount;
	/**
	 * Cursor for setTimerVisibility, which acts on timer image timerIndex (1 to 20) and then
	 * increments it.
	 */
	static int timerIndex;

	/**
	 * Restarts the whole run: score and counters go to zero, the stage number to 1, all twenty
	 * timer images and all three hint buttons are shown again, and helpIndex returns to 0. It uses
	 * helpViews, so bindViews must run first.
	 */
	private void resetStage() {
		timeLimit = 6000;
		totalScore = 0;
		hitCount = 0;
		missCount = 0;
		hintsUsed = 0;
		playTime = 0;
		stageNumber = 1;
		stagesUnlocked = 0;
		currentIndex = 0;
		// Each pass sets timerIndex and setTimerVisibility increments it, so after the loop
		// timerIndex is 21; callers that want a fresh timer set it to 1 themselves, as onResume
		// does.
		for (int index = 1; index < 21; index++) {
			timerIndex = index;
			setTimerVisibility(View.VISIBLE);
		}
		helpViews[0].setVisibility(View.VISIBLE);
		helpViews[1].setVisibility(View.VISIBLE);
		helpViews[2].setVisibility(View.VISIBLE);
		helpIndex = 0;
	}

	/**
	 * Needs setContentView to have run. The japanese_* ids are looked up twice, so each
	 * *JapaneseImage field and its *JapaneseView field refer to the same view.
	 */
	private void bindViews() {
		faultImage = (ImageView) findViewById(R.id.fault);
		cherryImage = (ImageView) findViewById(R.id.cherry);
		photoImage = (ImageView) findViewById(R.id.photo);
		gearsBox = findViewById(R.id.gmStage_gears_boundingBox);
		musicToggle = findViewById(R.id.gmStage_gameOptions_music_on_off);
		effectsToggle = findViewById(R.id.gmStage_gameOptions_effects_on_off);
		optionsPanel = findViewById(R.id.gmStage_gameOptions);
		debugButton = findViewById(R.id.gmStage_debug);
		helpViews[0] = findViewById(R.id.gmStage_help_1);
		helpViews[1] = findViewById(R.id.gmStage_help_2);
		helpViews[2] = findViewById(R.id.gmStage_help_3);
		nextStageButton = (TextView) findViewById(R.id.gmStage_endStandard_button_nextstage);
		endStandardPanel = findViewById(R.id.gmStage_endStandard);
		endGameOverPanel = findViewById(R.id.gmStage_endGameOver);
		scoreDetailsButton = (TextView) findViewById(R.id.gmStage_endStandard_button_score_details);
		resumeButton = findViewById(R.id.gmStage_gameOptions_resume);
		quitButton = findViewById(R.id.gmStage_gameOptions_quit_game);
		musicButton = findViewById(R.id.gmStage_gameOptions_music);
		nowLoadingText = (TextView) findViewById(R.id.nowloading);
		stageNumberText = (TextView) findViewById(R.id.stage_number);
		stageLabelText = (TextView) findViewById(R.id.gmstage_text_stage);
		stageNumberValue = (TextView) findViewById(R.id.gmstage_text_stage_number);
		clearText = (TextView) findViewById(R.id.gmstage_text_clear);
		gameText = (TextView) findViewById(R.id.gmstage_text_game);
		overText = (TextView) findViewById(R.id.gmstage_text_over);
		timeText = (TextView) findViewById(R.id.gmstage_time_text);
		outText = (TextView) findViewById(R.id.gmstage_out_text);
		restNumberText = (TextView) findViewById(R.id.gmStage_text_rest_number);
		timeoutPanel = findViewById(R.id.gmStage_timeout);
		stageTitleText = (TextView) findViewById(R.id.stage_title);
		firstJapaneseImage = (ImageView) findViewById(R.id.japanese_first);
		secondJapaneseImage = (ImageView) findViewById(R.id.japanese_second);
		thirdJapaneseImage = (ImageView) findViewById(R.id.japanese_third);
		banImage = (ImageView) findViewById(R.id.japanese_ban);
		loadingView = findViewById(R.id.gmStage_loading);
		stageView = findViewById(R.id.gmStage);
		bottomFrame = findViewById(R.id.gmStage_marcoInferior);
		levelNumberText = (TextView) findViewById(R.id.gmStage_text_lv_number);
		firstJapaneseView = findViewById(R.id.japanese_first);
		secondJapaneseView = findViewById(R.id.japanese_second);
		thirdJapaneseView = findViewById(R.id.japanese_third);
		banView = findViewById(R.id.japanese_ban);
	}

	/**
	 * Ends the run and opens the next screen. With a result pending or without AppState.isLite, it
	 * starts GMGameOver (request 0) with the run totals; otherwise it starts GMUpdateGame (request
	 * 1). When that screen returns, onActivityResult sets resultPending and calls this again,
	 * which then takes the GMGameOver branch.
	 */
	final void finishStage() {
		if (allClear) {
			currentIndex = 0;
		}
		// Setting quitRequested makes the following onPause take its quit branch, so it wakes
		// pauseLock instead of showing the options panel.
		quitRequested = true;
		stageOver = false;
		if (resultPending || !AppState.isLite) {
			Intent i = new Intent(getApplicationContext(), GMGameOver.class);
			// Cleared so a later back press does not replace the result with stagesUnlocked.
			keepUnlockResult = false;
			i.putExtra("m_stages_unlocked", stagesUnlocked);
			i.putExtra("m_score_stage", stageNumber);
			i.putExtra("m_play_time", playTime);
			i.putExtra("m_hit_ok", hitCount);
			i.putExtra("m_hit_ko", missCount);
			i.putExtra("m_hints_used", hintsUsed);
			i.putExtra("m_score_total", totalScore);
			i.putExtra("m_difficulty", difficulty);
			i.putExtra("all_clear", allClear);
			endGameOverPanel.setVisibility(View.GONE);
			startActivityForResult(i, 0);
		} else {
			endStandardPanel.setVisibility(View.INVISIBLE);
			startActivityForResult(new Intent(getApplicationContext(),
					GMUpdateGame.class), 1);
		}
	}

	/**
	 * Picks the first spot not yet found and passes the first X and first Y of its region to
	 * revealSpot, as if that point had been hit.
	 */
	final void revealNextSpot() {
		for (int index = 0; index < spotFound.length; index++) {
			if (!spotFound[index]) {
				revealSpot(((int[]) spotRegions.get(index * 2))[0],
						((int[]) spotRegions.get(index * 2 + 1))[0]);
				updateRestNumber();
				// remainingSpots was already decremented by useHint, so reaching 0 here
				// means the hint found the last spot.
				if (remainingSpots == 0) {
					advanceStage();
				}
				break;
			}
		}
	}

	/**
	 * Drops the head of the stage queue, counts the stage as unlocked only when AppState.db.unlock
	 * reports true, increments currentIndex, and then sends message 6 to the handler.
	 */
	final void advanceStage() {
		stageQueue.remove(0);
		if (AppState.db.unlock(stageCode, difficulty)) {
			stagesUnlocked++;
		}
		currentIndex++;
		handler.sendEmptyMessage(6);
	}

	final void updateRestNumber() {
		restNumberText.setText(String.valueOf(remainingSpots));
	}

	/**
	 * Loads the stage's assets from lowres/<variant>/<difficulty>/: the photo (<code>.dat), which
	 * goes to the handler as message 3; the col/<code>.dat bitmap, which sets imageWidth and
	 * imageHeight; and the col/<code>.col text, which fills spotRegions and builds one overlay per
	 * spot. An IOException in any part is logged and that part is skipped.
	 */
	final void loadStageAssets() {
		String path = null;
		try {
			path = "lowres" + PathUtil.separator + AppState.variant
					+ PathUtil.separator + difficulty + PathUtil.separator
					+ stageCode + ".dat";
			InputStream in = getAssets().open(path);
			// The drawable is handed to the handler instead of being applied to a view here.
			BitmapDrawable dr = new BitmapDrawable(in);
			in.close();
			Message msg = Message.obtain();
			msg.obj = dr;
			msg.what = 3;
			handler.sendMessage(msg);
		} catch (IOException e) {
			Log.v("iSpotJapan", "Error loading " + path + ".dat (jpg)"
					+ " from assets");
		}
		try {
			path = "lowres" + PathUtil.separator + AppState.variant
					+ PathUtil.separator + difficulty + PathUtil.separator
					+ "col" + PathUtil.separator + stageCode + ".dat";
			InputStream in = getAssets().open(path);
			stageBitmap = BitmapFactory.decodeStream(in);
			in.close();
			imageWidth = stageBitmap.getWidth();
			imageHeight = stageBitmap.getHeight();
		} catch (IOException e) {
			Log.v("iSpotJapan", "Error loading " + path + ".dat (png)"
					+ " from assets");
		}
		float aspectRatio = imageHeight / imageWidth;
		// True when the image, scaled to the full screen width, is no taller than the screen. For
		// an 800x480 screen and a 480x320 image, 800 * 320 / 480 = 533 > 480, so it is false;
		// onScreenWidth = 480 / 0.667 = 720 and offsetX = (800 - 720) / 2 = 40.
		boolean fillsWidth = ((screenWidth * imageHeight / imageWidth) <= (screenHeight));
		offsetX = 0;
		if (!fillsWidth) {
			// Image is limited by the screen height: center it horizontally
			float onScreenWidth = screenHeight / aspectRatio;
			offsetX = (screenWidth - onScreenWidth) / 2;
		}
		try {
			InputStream in = getAssets().open(
					"lowres" + PathUtil.separator + AppState.variant
							+ PathUtil.separator + difficulty
							+ PathUtil.separator + "col" + PathUtil.separator
							+ stageCode + ".col");
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String line;
			// Header lines are matched exactly, so the file must give X and Y lines in pairs, in
			// spot order, for the even/odd indexing to hold.
			spotRegions = new ArrayList();
			// Each "X:" or "Y:" header is followed by a line of coordinates
			// with up to three digits each
			while ((line = reader.readLine()) != null) {
				if (line.equals("X:") || line.equals("Y:")) {
					line = reader.readLine();
					char[] number = line.toCharArray();
					int arrayLength = number.length;
					int value;
					ArrayList numbers = new ArrayList();
					// Reads runs of one to three digits and treats any other character as a
					// separator. For example "12,305 7" gives [12, 305, 7], while "1234" gives
					// [123, 4] because a fourth digit starts a new value.
					for (int index = 0; index < arrayLength; index++) {
						value = 0;
						if (number[index] - 48 >= 0
								&& number[index] - 48 <= 9) {
							value = number[index] - 48;
							if ((index + 1) < arrayLength
									&& number[index + 1] - 48 >= 0
									&& number[index + 1] - 48 <= 9) {
								value = value * 10 + number[++index] - 48;
								if ((index + 1) < arrayLength
										&& number[index + 1] - 48 >= 0
										&& number[index + 1] - 48 <= 9) {
									value = value * 10 + number[++index] - 48;
								}
							}
							numbers.add(value);
						}
					}
					spotRegions.add(toIntArray(numbers));
				}
			}
			reader.close();
			int spotCount;
			// Spot count per difficulty matches remainingSpots in onResume: 1 gives 3, 2 gives 4,
			// 3 gives 5, and any other value builds no overlays.
			switch (difficulty) {
			case 1:
				spotCount = 3;
				break;
			case 2:
				spotCount = 4;
				break;
			case 3:
				spotCount = 5;
				break;
			default:
				spotCount = 0;
				break;
			}
			for (int index = 0, count = 0; index < spotCount; index++, count = count + 2) {
				int[] xPoints = (int[]) spotRegions.get(count);
				int[] yPoints = (int[]) spotRegions.get(count + 1);
				int arrayLength = xPoints.length;
				// Each spot gets its own full-size ARGB_4444 bitmap; spotBitmap keeps only the
				// last one, and that is the one onDestroy recycles.
				spotBitmap = Bitmap.createBitmap((int) imageWidth,
						(int) imageHeight, Bitmap.Config.ARGB_4444);
				for (int fill = 0; fill < arrayLength; fill++) {
					spotBitmap.setPixel(xPoints[fill], yPoints[fill], markColor);
					// Each point is also marked 240 pixels to the right of its listed X.
					spotBitmap.setPixel(xPoints[fill] + 240, yPoints[fill],
							markColor);
				}
				spotImages[index].setImageDrawable(new BitmapDrawable(
						spotBitmap));
			}
		} catch (IOException e) {
			Log.v("iSpotJapan", "Error opening a colision file");
		}
	}

	/**
	 * Acts only while the stage is still running: it pauses the music, plays the time-up sound,
	 * starts a DelayedSoundPlayer thread and slides the timeout panel up, with an
	 * AnimationEndThreadStarter acting when the slide ends.
	 */
	final void onTimeUp() {
		if (!stageOver) {
			timeUp = true;
			bottomFrame.setVisibility(View.GONE);
			SoundManager.pauseMusic();
			SoundManager.playSound(R.raw.time_up_edit);
			new Thread(new DelayedSoundPlayer(this)).start();
			Animation slideTimeout = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.slide_from_bottom);
			slideTimeout.setAnimationListener(new AnimationEndThreadStarter(
					this));
			timeoutPanel.setVisibility(View.VISIBLE);
			timeoutPanel.startAnimation(slideTimeout);
		}
	}

	/**
	 * The stop flags are set before the interrupts, so a thread woken by an interrupt already sees
	 * them. Threads that were never started stay null and are skipped.
	 */
	final void stopThreads() {
		stopRequested = true;
		threadsStopped = true;
		if (stageThread != null) {
			stageThread.interrupt();
		}
		if (loadThread != null) {
			loadThread.interrupt();
		}
		if (countdownThread != null) {
			countdownThread.interrupt();
		}
	}

	/**
	 * Returns true only when (x, y) hits a spot not yet found, and then marks it found and shows
	 * its overlay; a miss or an already found spot returns false. X and Y are matched separately:
	 * x must be in a spot's X array and y anywhere in that spot's Y array.
	 */
	final boolean revealSpot(int x, int y) {
		int limit = spotRegions.size();
		int spotIndex = -1;
		for (int index = 0; index < limit; index += 2) {
			int[] xChecked = (int[]) spotRegions.get(index);
			int length = xChecked.length;
			for (int xIndex = 0; xIndex < length; xIndex++) {
				if (xChecked[xIndex] == x) {
					int[] yChecked = (int[]) spotRegions.get(index + 1);
					for (int yIndex = 0; yIndex < length; yIndex++) {
						if (yChecked[yIndex] == y) {
							spotIndex = index;
							// Setting all three indices to their limits leaves the nested loops at
							// the first match.
							index = limit;
							xIndex = length;
							yIndex = length;
						}
					}
				}
			}
		}
		boolean ret = false;
		if (spotIndex != -1) {
			if (spotIndex % 2 != 0) {
				spotIndex--;
			}
			// spotIndex is an entry index into spotRegions, so halving it gives the spot number;
			// for example a match in entries 4 and 5 gives spot 2.
			spotIndex = spotIndex / 2;
			if (!spotFound[spotIndex]) {
				spotFound[spotIndex] = true;
				spotImages[spotIndex].setVisibility(View.VISIBLE);
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Unboxes each element as Integer, so the list must hold only Integer values.
	 */
	private int[] toIntArray(List list) {
		int[] array = new int[list.size()];
		int i = 0;
		for (Iterator it = list.iterator(); it.hasNext(); i++) {
			array[i] = (Integer) it.next();
		}
		return array;
	}

	/**
	 * Maps 1 to 10 to a number drawable; any other value returns 0.
	 */
	private int getDrawableForNumber(int value) {
		int ret = 0;
		switch (value) {
		case 1:
			ret = R.drawable.uno;
			break;
		case 2:
			ret = R.drawable.dos;
			break;
		case 3:
			ret = R.drawable.tres;
			break;
		case 4:
			ret = R.drawable.cuatro;
			break;
		case 5:
			ret = R.drawable.cinco;
			break;
		case 6:
			ret = R.drawable.seis;
			break;
		case 7:
			ret = R.drawable.siete;
			break;
		case 8:
			ret = R.drawable.ocho;
			break;
		case 9:
			ret = R.drawable.nueve;
			break;
		case 10:
			ret = R.drawable.diez;
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Maps 1 to 10 to a number sound clip; any other value returns 0.
	 */
	private int getRawForNumber(int value) {
		int ret = 0;
		switch (value) {
		case 1:
			ret = R.raw.n1;
			break;
		case 2:
			ret = R.raw.n2;
			break;
		case 3:
			ret = R.raw.n3;
			break;
		case 4:
			ret = R.raw.n4;
			break;
		case 5:
			ret = R.raw.n5;
			break;
		case 6:
			ret = R.raw.n6;
			break;
		case 7:
			ret = R.raw.n7;
			break;
		case 8:
			ret = R.raw.n8;
			break;
		case 9:
			ret = R.raw.n9;
			break;
		case 10:
			ret = R.raw.n10;
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Runs at most once per stage, guarded by stageEnded, which onResume clears. Code 0 is a
	 * cleared stage and adds to the score; code 1 shows the game-over panel; other codes only stop
	 * the stage and hide the spot overlays.
	 */
	final void endStage(final int code) {
		if (!stageEnded) {
			SoundManager.pauseMusic();
			stageEnded = true;
			stopRequested = true;
			bottomFrame.setVisibility(View.INVISIBLE);
			spotImages[0].setVisibility(View.INVISIBLE);
			spotImages[1].setVisibility(View.INVISIBLE);
			spotImages[2].setVisibility(View.INVISIBLE);
			spotImages[3].setVisibility(View.INVISIBLE);
			spotImages[4].setVisibility(View.INVISIBLE);
			switch (code) {
			case 0:
				stageOver = true;
				SoundManager.playSound(R.raw.end_ok_edit);
				Animation fadeIn;
				endStandardPanel.setVisibility(View.VISIBLE);
				endStandardPanel.setBackgroundColor(Color.argb(100, 0, 0, 0));
				fadeIn = AnimationUtils.loadAnimation(this,
						android.R.anim.fade_in);
				endStandardPanel.startAnimation(fadeIn);
				stageNumberValue.setText(String.valueOf(stageNumber));
				// Both bonuses scale with the stage number. For example stage 2 with timeLimit
				// 4500 and one hint used adds 2 * 4500 + 200 * 2 = 9400, while the labels below
				// show the unscaled 4500 and 200.
				totalScore += (stageNumber * timeLimit)
						+ ((stageNumber * 100) * (3 - hintsUsed));
				((TextView) findViewById(R.id.gmstage_text_time_bonus_number))
						.setText("" + timeLimit);
				((TextView) findViewById(R.id.gmstage_text_hint_bonus_number))
						.setText("" + (3 - hintsUsed) * 100);
				((TextView) findViewById(R.id.gmstage_text_total_score_number))
						.setText("" + totalScore);
				break;
			case 1:
				stageOver = true;
				endGameOverPanel.setBackgroundColor(Color.argb(100, 0, 0, 0));
				endGameOverPanel.setVisibility(View.VISIBLE);
				fadeIn = AnimationUtils.loadAnimation(this,
						android.R.anim.fade_in);
				endGameOverPanel.startAnimation(fadeIn);
				((TextView) findViewById(R.id.gmstage_text_missed_spots_number))
						.setText("" + remainingSpots);
				((TextView) findViewById(R.id.gmstage_text_stages_cleared_number))
						.setText("" + (stageNumber - 1));
				((TextView) findViewById(R.id.gmstage_text_total_score_number_game_over))
						.setText("" + totalScore);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Sets the visibility of timer image number timerIndex and then advances the cursor, so
	 * successive calls walk through the images in order. An index outside 1 to 20 changes nothing
	 * but is still incremented.
	 */
	final void setTimerVisibility(int visibility) {
		switch (timerIndex) {
		case 1:
			((ImageView) findViewById(R.id.gmStage_timer_1))
					.setVisibility(visibility);
			break;
		case 2:
			((ImageView) findViewById(R.id.gmStage_timer_2))
					.setVisibility(visibility);
			break;
		case 3:
			((ImageView) findViewById(R.id.gmStage_timer_3))
					.setVisibility(visibility);
			break;
		case 4:
			((ImageView) findViewById(R.id.gmStage_timer_4))
					.setVisibility(visibility);
			break;
		case 5:
			((ImageView) findViewById(R.id.gmStage_timer_5))
					.setVisibility(visibility);
			break;
		case 6:
			((ImageView) findViewById(R.id.gmStage_timer_6))
					.setVisibility(visibility);
			break;
		case 7:
			((ImageView) findViewById(R.id.gmStage_timer_7))
					.setVisibility(visibility);
			break;
		case 8:
			((ImageView) findViewById(R.id.gmStage_timer_8))
					.setVisibility(visibility);
			break;
		case 9:
			((ImageView) findViewById(R.id.gmStage_timer_9))
					.setVisibility(visibility);
			break;
		case 10:
			((ImageView) findViewById(R.id.gmStage_timer_10))
					.setVisibility(visibility);
			break;
		case 11:
			((ImageView) findViewById(R.id.gmStage_timer_11))
					.setVisibility(visibility);
			break;
		case 12:
			((ImageView) findViewById(R.id.gmStage_timer_12))
					.setVisibility(visibility);
			break;
		case 13:
			((ImageView) findViewById(R.id.gmStage_timer_13))
					.setVisibility(visibility);
			break;
		case 14:
			((ImageView) findViewById(R.id.gmStage_timer_14))
					.setVisibility(visibility);
			break;
		case 15:
			((ImageView) findViewById(R.id.gmStage_timer_15))
					.setVisibility(visibility);
			break;
		case 16:
			((ImageView) findViewById(R.id.gmStage_timer_16))
					.setVisibility(visibility);
			break;
		case 17:
			((ImageView) findViewById(R.id.gmStage_timer_17))
					.setVisibility(visibility);
			break;
		case 18:
			((ImageView) findViewById(R.id.gmStage_timer_18))
					.setVisibility(visibility);
			break;
		case 19:
			((ImageView) findViewById(R.id.gmStage_timer_19))
					.setVisibility(visibility);
			break;
		case 20:
			((ImageView) findViewById(R.id.gmStage_timer_20))
					.setVisibility(visibility);
			break;
		default:
			break;
		}
		timerIndex++;
	}

	public void useHint() {
		effectsPlayer.playSound(1);
		// remainingSpots is decremented before revealNextSpot runs, so its check for 0 sees the
		// updated count.
		remainingSpots--;
		hintsUsed++;
		revealNextSpot();
	}

	// A stage shows no loading progress, so the index loader's callbacks are ignored here.
	@Override
	public void onLoadingStarted() {
	}

	@Override
	public void onLoadingProgress(int percent) {
	}

	@Override
	public void onLoadingFinished() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			resultPending = false;
			switch (resultCode) {
			case 4:
				stageQueue = (ArrayList) indexData.clone();
				Collections.shuffle(stageQueue);
				stageOver = false;
				timerIndex = 1;
				stageEnded = false;
				timeUp = false;
				allClear = false;
				keepUnlockResult = true;
				resetStage();
				break;
			case 5:
				quitRequested = true;
				this.onBackPressed();
				break;
			default:
				break;
			}
			break;
		case 1:
			resultPending = true;
			finishStage();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Returns the number of stages unlocked in this run unless finishStage has already gone to
		// GMGameOver.
		if (keepUnlockResult) {
			Intent i = new Intent();
			i.putExtra("m_stages_unlocked", stagesUnlocked);
			setResult(RESULT_OK, i);
		}
		finish();
		TransitionManager.getInstance().applyTransition(this,
				android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * helpIndex is reset only by resetStage, so the three hints are shared by every stage of a run
	 * rather than given per stage.
	 */
	public void onClickHelp(View view) {
		if (helpIndex < helpViews.length) {
			helpViews[helpIndex].setVisibility(View.INVISIBLE);
			this.useHint();
			helpIndex++;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gmstage);
		TransitionManager.getInstance().applyTransition(this,
				android.R.anim.fade_in, android.R.anim.fade_out);
		// Views must be bound before resetStage, which uses helpViews.
		bindViews();
		totalScore = 0;
		hitCount = 0;
		missCount = 0;
		hintsUsed = 0;
		playTime = 0;
		stageNumber = 1;
		stagesUnlocked = 0;
		exitConfirmed = false;
		stageOver = false;
		helpIndex = 0;
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// The INDEX_DATA extra must be present; the queue is a shuffled clone, so indexData keeps
		// the original order for a restart.
		indexData = (ArrayList) getIntent().getSerializableExtra("INDEX_DATA");
		stageQueue = (ArrayList) indexData.clone();
		Collections.shuffle(stageQueue);
		optionsHelper = new PreferenceToggler();
		faultBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.fault1);
		// getWidth() / 2 is integer division done before the float store, so a 45-pixel width
		// gives 22.0.
		halfFaultWidth = faultBitmap.getWidth() / 2;
		halfFaultHeight = faultBitmap.getHeight() / 2;
		// The fault and cherry views must have an AnimationDrawable as their background, or these
		// casts fail.
		faultAnimation = (AnimationDrawable) faultImage.getBackground();
		cherryBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.cherry1);
		halfCherryWidth = cherryBitmap.getWidth() / 2;
		halfCherryHeight = cherryBitmap.getHeight() / 2;
		cherryAnimation = (AnimationDrawable) cherryImage.getBackground();
		resetStage();
		photoImage.setOnTouchListener(new StageTouchListener(this));
		gearsBox.setOnClickListener(new PauseStageClickListener(this));
		debugButton.setOnClickListener(new DecrementClickListener(this));
		nextStageButton.setOnClickListener(new NextStageClickListener(this));
		scoreDetailsButton.setOnClickListener(new StageActionClickListener(this));
		// After a time-out, a tap on the game-over panel goes on to the score screen.
		endGameOverPanel.setOnClickListener(new StageActionClickListener(this));
		resumeButton.setOnClickListener(new ResumeClickListener(this));
		quitButton.setOnClickListener(new QuitStageClickListener(this));
		musicButton.setOnClickListener(new MusicToggleClickListener(this));
		effectsToggle.setOnClickListener(new SpecialEffectsClickListener(this));
		nowLoadingText.setTypeface(AppState.typeface);
		stageNumberText.setTypeface(AppState.typeface);
		stageLabelText.setTypeface(AppState.typeface);
		stageNumberValue.setTypeface(AppState.typeface);
		clearText.setTypeface(AppState.typeface);
		nextStageButton.setTypeface(AppState.typeface);
		gameText.setTypeface(AppState.typeface);
		overText.setTypeface(AppState.typeface);
		scoreDetailsButton.setTypeface(AppState.typeface);
		timeText.setTypeface(AppState.typeface);
		outText.setTypeface(AppState.typeface);
		effectsPlayer = new SoundPoolPlayer();
		effectsPlayer.init(getBaseContext(), 2);
		SoundManager.startMusic();
		optionsHelper.updateToggleLabels(this, musicToggle, effectsToggle);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder;
		switch (id) {
		case 1:
			builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.exit_confirmation);
			builder.setMessage(R.string.are_you_sure);
			builder.setNegativeButton(android.R.string.cancel,
					new DismissStageDialogListener(this));
			builder.setPositiveButton(android.R.string.ok,
					new StageExitDialogListener(this));
			dialog = builder.create();
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SoundManager.pauseMusic();
		SoundManager.pauseGameOver();
		stopThreads();
		faultBitmap.recycle();
		spotBitmap.recycle();
		stageBitmap.recycle();
		cherryBitmap.recycle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count check keeps a held back key from reopening the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showDialog(1);
		}
		// Back is consumed, so only the dialog's OK leaves the stage.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Does nothing while GMUpdateGame or GMGameOver is on top. Otherwise it either marks the
		// stage paused and shows the options panel (unless the stage is over) or, when quitting,
		// clears paused and wakes pauseLock.
		if (!resultPending) {
			if (!quitRequested) {
				paused = true;
				optionsHelper.updateToggleLabels(this, musicToggle,
						effectsToggle);
				if (!stageOver) {
					optionsPanel.setVisibility(View.VISIBLE);
				}
				SoundManager.pauseMusic();
			} else {
				paused = false;
				synchronized (pauseLock) {
					pauseLock.notify();
				}
				SoundManager.pauseMusic();
				SoundManager.restoreMusicVolume();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppState.getInstance().setListener(this);
		// A non-paused resume sets up a new stage: it resets the per-stage flags and the time
		// limit, shows the loading view, reads the spot count for the difficulty, prepares the
		// stage-number glyphs and clips, and starts a fresh intro thread. A paused resume only
		// restarts the music.
		if (!resultPending) {
			if (!paused) {
				timerIndex = 1;
				stageEnded = false;
				timeUp = false;
				allClear = false;
				quitRequested = false;
				timeLimit = 6000;
				loadingView.setVisibility(View.VISIBLE);
				loadingView
						.startAnimation(AnimationUtils.loadAnimation(this,
								android.R.anim.fade_in));
				stageView.setVisibility(View.GONE);
				timeoutPanel.setVisibility(View.INVISIBLE);
				// With a missing or unknown DIFFICULTY, remainingSpots keeps its previous value,
				// which then sizes spotFound.
				difficulty = getIntent().getIntExtra("DIFFICULTY", -1);
				switch (difficulty) {
				case 1:
					remainingSpots = 3;
					break;
				case 2:
					remainingSpots = 4;
					break;
				case 3:
					remainingSpots = 5;
					break;
				default:
					break;
				}
				spotFound = new boolean[remainingSpots];
				updateRestNumber();
				levelNumberText.setText(String.valueOf(currentIndex + 1));
				secondJapaneseImage.setVisibility(View.INVISIBLE);
				thirdJapaneseImage.setVisibility(View.INVISIBLE);
				// Slot after the spoken stage number digits
				int banClip = 0;
				// Stage numbers are built from digit glyphs and a ten glyph: 7 gives [7]; 15 gives
				// [10, 5]; 20 or 30 gives [2, 10] or [3, 10]; 23 gives [2, 10, 3]. Clip slots
				// follow the same order, and banClip is the slot after them.
				if (stageNumber < 11) {
					banClip = 1;
					firstJapaneseImage
							.setBackgroundResource(getDrawableForNumber(stageNumber));
					SoundManager.loadClip(0, getRawForNumber(stageNumber));
					secondJapaneseImage.setVisibility(View.GONE);
					thirdJapaneseImage.setVisibility(View.GONE);
					glyphCount = 1;
				} else if (stageNumber < 20) {
					banClip = 2;
					firstJapaneseImage
							.setBackgroundResource(getDrawableForNumber(10));
					secondJapaneseImage
							.setBackgroundResource(getDrawableForNumber(stageNumber % 10));
					SoundManager.loadClip(0, getRawForNumber(10));
					SoundManager.loadClip(1,
							getRawForNumber(stageNumber % 10));
					thirdJapaneseImage.setVisibility(View.GONE);
					glyphCount = 2;
				} else if (stageNumber % 10 == 0) {
					banClip = 2;
					firstJapaneseImage
							.setBackgroundResource(getDrawableForNumber(stageNumber / 10));
					secondJapaneseImage
							.setBackgroundResource(getDrawableForNumber(10));
					SoundManager.loadClip(0, getRawForNumber(stageNumber / 10));
					SoundManager.loadClip(1, getRawForNumber(10));
					thirdJapaneseImage.setVisibility(View.GONE);
					glyphCount = 2;
				} else {
					banClip = 3;
					firstJapaneseImage
							.setBackgroundResource(getDrawableForNumber(stageNumber / 10));
					secondJapaneseImage
							.setBackgroundResource(getDrawableForNumber(10));
					thirdJapaneseImage
							.setBackgroundResource(getDrawableForNumber(stageNumber % 10));
					SoundManager.loadClip(0, getRawForNumber(stageNumber / 10));
					SoundManager.loadClip(1, getRawForNumber(10));
					SoundManager.loadClip(2,
							getRawForNumber(stageNumber % 10));
					glyphCount = 3;
				}
				SoundManager.loadClip(banClip, R.raw.ban);
				// Any earlier intro thread is interrupted before a new one starts for this stage.
				if (loadThread != null) {
					loadThread.interrupt();
				}
				loadThread = new Thread(new StageIntroRunnable(this));
				loadThread.start();
			} else {
				SoundManager.resumeMusic();
			}
		}
		// Cleared on every resume, including while a result is pending.
		paused = false;
	}

	/**
	 * Reset to 6000 at the start of each stage and used as the time bonus in endStage.
	 */
	static int timeLimit;
	/**
	 * 1 to 3 from the DIFFICULTY extra; it chooses the asset folder and the spot count (3, 4 or
	 * 5).
	 */
	private static int difficulty;
	static String stageLabel;
	static int remainingSpots;
	/**
	 * One flag per spot of the current stage, sized in onResume; revealSpot sets flags and
	 * revealNextSpot skips spots already set.
	 */
	private static boolean[] spotFound;
}
