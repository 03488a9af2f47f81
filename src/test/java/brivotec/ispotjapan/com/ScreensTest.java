/*
 * Robolectric tests that drive the gallery, help, options and locale paths from the start menu by
 * clicking real views and checking the texts, visibilities and stored values that result. Each
 * test starts at the menu from GameHost.start() and reaches each later screen through
 * GameHost.startNext on the screen that launched it. Several tests rely on shared AppState.db
 * rows, so a location is unlocked before the screen that lists it is opened. Waits use
 * GameHost.await on a visible result, because fades and layouts finish after the click returns.
 */
package brivotec.ispotjapan.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Unlocks 101 as a cleared stage does, opens the gallery from the menu, then its first row. */
	private static GMGallery openFirstLocation(GMStartMenu menu, String row) {
		// The unlock must come before the gallery opens, so that the gallery's list shows this
		// row.
		AppState.db.unlock("101", 1);
		menu.findViewById(R.id.gmStartMenu_button_gallery).performClick();
		GMGallery gallery = (GMGallery) GameHost.startNext(menu);
		// The row text includes the badge line, so the caller chooses the expected language and
		// whether New! is shown.
		assertTrue(GameHost.screenTexts(gallery).contains(row));
		ListView list = gallery.getListView();
		// Clicking the first child assumes that the unlocked location is listed at the top.
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The low-res photo is set on the background when its 500 ms fade ends.
		GameHost.await(() -> gallery.backgroundView.getDrawable() != null);
		return gallery;
	}

	@Test
	public void galleryShowsTheUnlockedLocationItsDetailAndMap() {
		GMStartMenu menu = GameHost.start();
		GMGallery gallery = openFirstLocation(menu, "1 - Tokyo Tower\nNew!\n");
		// The total of 30 matches the gallery entry count checked in StartTest.
		assertEquals("1 of 30", GameHost.text(gallery, R.id.gmgallery_text_numberofitems));
		assertEquals("Tokyo Tower", GameHost.text(gallery, R.id.gmgallery_text_description));
		assertEquals("A red and white tower in the heart of Tokyo.\nIt was inspired by the Eiffel Tower.",
				GameHost.text(gallery, R.id.gmgallery_text_description_scroll));
		assertNotNull(gallery.foregroundView.getDrawable());
		assertEquals(View.VISIBLE, gallery.mapView.getVisibility());

		gallery.mapView.performClick();
		GameHost.await(() -> gallery.pinMapView.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, gallery.mapImageView.getVisibility());
		// The map image is centred, its top at the bar's height; the pin's tip (8 dp from its left,
		// 16 dp down) marks x=129, y=134 of dat/101.dat (density 1).
		RelativeLayout.LayoutParams pin = (RelativeLayout.LayoutParams) gallery.pinMapView.getLayoutParams();
		// For example, with a map view 320 px wide and a map image 300 px wide, the image starts
		// at 10, so the expected left margin is 10 + 129 - 8 = 131.
		assertEquals((gallery.mapView.getWidth() - gallery.mapImageView.getWidth()) / 2 + 129 - 8, pin.leftMargin);
		// The vertical offset comes from slideOffset rather than a centring step, so the top
		// margin is slideOffset + 118.
		assertEquals(gallery.slideOffset + 134 - 16, pin.topMargin);

		// A second click on the map toggles it off, and the pin is hidden as INVISIBLE, not GONE.
		gallery.mapView.performClick();
		assertEquals(View.INVISIBLE, gallery.pinMapView.getVisibility());

		// Choosing another location leaves the detail view, so both the description and the map
		// are removed as GONE.
		gallery.selectLocationView.performClick();
		GameHost.await(() -> gallery.descriptionView.getVisibility() == View.GONE);
		assertEquals(View.GONE, gallery.mapView.getVisibility());

		// Seen once, the location loses its New! badge.
		gallery.findViewById(R.id.gmgallery_exit).performClick();
		assertTrue(gallery.isFinishing());
		// The menu activity is still alive behind the closed gallery, so its button can be clicked
		// again.
		menu.findViewById(R.id.gmStartMenu_button_gallery).performClick();
		String again = GameHost.screenTexts(GameHost.startNext(menu));
		// Passing the screen text as the message shows what was read if the badge is still there.
		assertTrue(again, again.contains("1 - Tokyo Tower\n") && !again.contains("New!"));
	}

	@Test
	public void helpShowsHowToPlayCreditsOptionsAndExits() {
		GMStartMenu menu = GameHost.start();
		menu.findViewById(R.id.gmStartMenu_button_help).performClick();
		GMHelpAndOptions help = (GMHelpAndOptions) GameHost.startNext(menu);
		View main = help.findViewById(R.id.gmhelpandoptions_screen_mainmenu);
		View howToPlay = help.findViewById(R.id.gmhelpandoptions_screen_howtoplay);
		View credits = help.findViewById(R.id.gmhelpandoptions_screen_credits);

		// How to play, credits and the main menu are panels in one activity, so each switch only
		// changes visibility and the title text.
		help.findViewById(R.id.gmhelpandoptions_howtoplay).performClick();
		assertEquals(View.VISIBLE, howToPlay.getVisibility());
		assertEquals(View.INVISIBLE, main.getVisibility());
		assertEquals("How to play", GameHost.text(help, R.id.gmhelpandoptions_marcosuperior_text));
		help.findViewById(R.id.gmhelpandoptions_howtoplay_back).performClick();
		assertEquals(View.VISIBLE, main.getVisibility());
		assertEquals(View.INVISIBLE, howToPlay.getVisibility());

		// Frames wait for the clock, else Robolectric runs the endless 100 s scroll at once.
		ShadowChoreographer.setPaused(true);
		help.findViewById(R.id.gmhelpandoptions_credits).performClick();
		assertEquals(View.VISIBLE, credits.getVisibility());
		assertEquals("Credits", GameHost.text(help, R.id.gmhelpandoptions_marcosuperior_text));
		// The credits start scrolling once laid out.
		GameHost.await(() -> help.findViewById(R.id.gmhelpandoptions_credits_text).getAnimation() != null);
		help.findViewById(R.id.gmhelpandoptions_credits_back).performClick();
		assertEquals(View.INVISIBLE, credits.getVisibility());
		assertEquals(View.VISIBLE, main.getVisibility());
		// Options: see the next test.
		help.findViewById(R.id.gmhelpandoptions_exit).performClick();
		// Exit finishes the help screen instead of starting another one.
		assertTrue(help.isFinishing());
	}

	@Test
	public void optionsToggleTheStoredPreferencesAndResetTheGameData() {
		GMStartMenu menu = GameHost.start();
		// An unlocked location gives the reset something to clear, so that the count of 0 below
		// proves the reset did work.
		AppState.db.unlock("101", 1);
		menu.findViewById(R.id.gmStartMenu_button_help).performClick();
		GMHelpAndOptions help = (GMHelpAndOptions) GameHost.startNext(menu);
		help.findViewById(R.id.gmhelpandoptions_options).performClick();
		GMGameOptions options = (GMGameOptions) GameHost.startNext(help);
		SharedPreferences stored = options.getSharedPreferences("iSpotJapanPreferences", 0);

		options.findViewById(R.id.gmgameoptions_gamemusic).performClick();
		// The default of true means a false result can only come from a stored value.
		assertFalse(stored.getBoolean("GameMusic", true));
		assertEquals("OFF", GameHost.text(options, R.id.gmgameoptions_gamemusic_on_off));
		// Clicking the ON/OFF label toggles the setting as the row does, and here it sets music
		// back on.
		options.findViewById(R.id.gmgameoptions_gamemusic_on_off).performClick();
		// The default is now false, so a true result proves that the value was stored again.
		assertTrue(stored.getBoolean("GameMusic", false));
		assertEquals("ON", GameHost.text(options, R.id.gmgameoptions_gamemusic_on_off));
		options.findViewById(R.id.gmgameoptions_sound_effects).performClick();
		assertFalse(stored.getBoolean("SpecialEffects", true));
		assertEquals("OFF", GameHost.text(options, R.id.gmgameoptions_sound_effects_on_off));

		options.findViewById(R.id.gmgameoptions_reset_game_data).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.isShowing());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHost.idle(50); // the dialog posts its button's listener
		// The positive button wipes every unlock, and the toast confirms it.
		assertEquals(0, AppState.db.countUnlocked());
		assertEquals("Done", ShadowToast.getTextOfLatestToast());
	}

	/** Robolectric sets the default Locale from the qualifiers, and restores it after. */
	@Test
	@Config(qualifiers = "es-rES")
	public void spanishLocaleReadsTheSpanishIndexAndStageTexts() {
		GMStartMenu menu = GameHost.start();
		menu.findViewById(R.id.gmStartMenu_button_start).performClick();
		// The difficulty menu appears only after the start click's transition, so the test waits
		// for it before clicking Easy.
		GameHost.await(() -> menu.findViewById(R.id.gmStartMenu_menu_difficulty).getVisibility() == View.VISIBLE);
		menu.findViewById(R.id.gmStartMenu_button_easy).performClick();
		// The intent carries the index as a serialized list of rows, and the first field of each
		// row holds the location name in the current locale.
		ArrayList<?> easy = (ArrayList<?>) shadowOf(menu).getNextStartedActivity().getSerializableExtra("INDEX_DATA");
		assertEquals("Torre de Tokio", ((Object[]) easy.get(0))[0]);

		// The Spanish badge shows that the gallery text also follows the locale.
		GMGallery gallery = openFirstLocation(menu, "1 - Torre de Tokio\nNuevo!\n");
		// The .es files are ISO-8859-1.
		assertEquals("Una torre roja y blanca en el centro de Tokio.\nSe inspiró en la Torre Eiffel.",
				GameHost.text(gallery, R.id.gmgallery_text_description_scroll));
	}
}
