package brivotec.ispotjapan.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The host's part under Robolectric: its MediaPlayer accepts the raw resources, its VideoView plays the
 * intro to the end, and the activities the game starts are started in turn.
 */
final class GameHost {

	private GameHost() {
	}

	/**
	 * Robolectric's MediaPlayer knows no media until it is told their length. Each end of a looping
	 * track (the game music) schedules its restart twice, flooding the main looper: an hour long, no
	 * track ends within a run here.
	 */
	static void acceptMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
	}

	/** Starts the game as Android does and returns the start menu it reaches. */
	static GMStartMenu start() {
		acceptMedia();
		// A real process starts with no database open: the last test's one survives in the static field.
		AppState.db = null;
		ActivityVideo video = Robolectric.buildActivity(ActivityVideo.class).setup().get();
		ShadowVideoView player = shadowOf(video.videoView);
		MediaPlayer media = MediaPlayer.create(video, Uri.parse(player.getVideoURIString()));
		player.getOnPreparedListener().onPrepared(media);
		player.getOnCompletionListener().onCompletion(media);
		return (GMStartMenu) startNext(video);
	}

	/** Runs the main looper, and the game's own threads, until the activity starts another one. */
	static Activity startNext(Activity from) {
		Intent next = null;
		for (int i = 0; i < 400 && next == null; i++) {
			idle(50);
			next = shadowOf(from).getNextStartedActivity();
		}
		if (next == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
		}
		return launch(next);
	}

	static Activity launch(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return ActivityController.of(type.getDeclaredConstructor().newInstance(), intent).setup().get();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the game's threads work for a while, then runs what they posted to the main thread. */
	static void idle(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets the game's threads and animations run until the condition holds (at most 10 s). */
	static void await(BooleanSupplier condition) {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			idle(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts a player sees on the activity's screen, one a line. */
	static String screenTexts(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
