/*
 * Checks the launch path from the logo screen to the menu, and that drawing uploads each texture
 * only on its first frame.
 */
package com.fentalix.games.zombiekiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class StartTest extends GameTest {
	@Test
	public void startsThroughTheLogoToTheMenuWithItsMusic() {
		assertEquals(4, M.GameScreen);
		// onDrawFrame is used here, with its frame hold, for up to 400 frames.
		for (int i = 0; i < 400 && M.GameScreen == 4; i++)
			mGR.onDrawFrame(GL);
		assertEquals(8, M.GameScreen);
		assertTrue(M.mpMenu.isPlaying());
		assertEquals(R.drawable.gamemenu, shadowOf(M.mpMenu).getSourceResId());
	}

	@Test
	public void eachTextureIsUploadedOnceWhenFirstDrawn() {
		texturesMade = 0;
		int quads = quadsDrawn();
		assertEquals(quads, texturesMade);
		quadsDrawn();
		assertEquals(quads, texturesMade);
	}
}
