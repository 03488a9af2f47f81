package brivotec.ispotjapan.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void videoLoadsTheLiteIndexAndOpensTheStartMenu() {
		GMStartMenu menu = GameHost.start();

		for (int d = 0; d < 3; d++) {
			assertEquals(10, GMStartMenu.stageLists[d].size());
		}
		assertEquals(30, AppState.db.countGallery());
		// No verified purchase is stored, so the game stays lite and offers the full version.
		assertNull(AppState.getInstance().readLicense(menu));
		assertTrue(AppState.isLite);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.gmStartMenu_big_button).getVisibility());
		assertTrue(GameHost.screenTexts(menu).contains("High scores"));

		// A description with quotes is found as it was stored, so loading does not add it again.
		AppState.db.insertEntry(99, 0, 0, "Edo", "Edo's \"old\" name", 1);
		assertTrue(AppState.db.hasDescription("Edo's \"old\" name"));
		// Loading again while no screen listens (a paused menu clears it) still fills the lists.
		AppState.getInstance().clearListener();
		new IndexLoader(AppState.getInstance(), menu).run();
		assertEquals(10, AppState.indexLists[2].size());
	}
}
