/*
 * Robolectric tests of BoxGame's launch, page-time logging and video overlay. Each test first
 * makes every shadow media player report a 1000 ms clip, then builds the activity. playToEnd then
 * finishes a video by idling the main looper past that length.
 */
package com.cyvilio.BoxGame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BoxGameTest {
	ActivityController<BoxGame> controller;
	BoxGame game;

	@Before
	public void launch() {
		// Duration 1000 ms and preparation delay 0, so prepare in setVideo completes at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(BoxGame.class).setup();
		game = controller.get();
	}

	VideoView playToEnd() {
		BoxGame.playVideo("change.mp4");
		// Runs whatever playVideo queued on the main looper before videoView is read.
		shadowOf(Looper.getMainLooper()).idle();
		VideoView video = game.videoView;
		// The surface callback is called directly to start the player; idling 2 s then passes the
		// 1000 ms clip's end.
		video.surfaceCreated(video.getHolder());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return video;
	}

	@Test
	public void showsTheGameView() {
		assertSame(game.findViewById(android.R.id.content), BoxGame.gameView.getParent());
		assertSame(game, BoxGame.instance);
	}

	@Test
	public void reportsPageTime() {
		ShadowLog.clear();
		// Pause then resume must log page end before page start.
		controller.pause().resume();
		assertEquals(List.of("onPageEnd 智慧小方块", "onPageStart 智慧小方块"),
				ShadowLog.getLogsForTag("StatService").stream().map(log -> log.msg).toList());
	}

	@Test
	public void videoEndsBeforeLoading() {
		assertNull(playToEnd().getParent());
		assertTrue(game.isVideoOverFirst);
	}

	@Test
	public void videoEndsAfterLoading() {
		BoxGame.finishLoad();
		assertNull(playToEnd().getParent());
		assertFalse(game.isVideoOverFirst);
	}

	@Test
	public void videoStaysAfterRemove() {
		BoxGame.remove();
		// After remove, the finished video stays attached to the decor view.
		assertSame(game.getWindow().getDecorView(), playToEnd().getParent());
	}

	@Test
	public void playsTheGivenVideo() {
		BoxGame.playVideo("a");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("name=a", ShadowLog.getLogsForTag("").get(0).msg);
	}

	@Test
	public void playVideoBeforeLaunchDoesNothing() {
		// Passes if playVideo returns without throwing when no activity is set.
		BoxGame.instance = null;
		BoxGame.playVideo("change.mp4");
	}
}
