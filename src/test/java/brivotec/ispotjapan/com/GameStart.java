package brivotec.ispotjapan.com;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric, its host, and prints the screen it reaches:
 * mvn -q test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() {
		Activity menu = GameHost.start();
		System.out.println("Reached " + menu.getClass().getSimpleName());
		System.out.print(GameHost.screenTexts(menu));
	}
}
