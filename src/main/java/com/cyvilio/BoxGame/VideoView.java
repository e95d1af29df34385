/*
 * Plays a video on a SurfaceView through one MediaPlayer. setVideo loads and prepares the asset,
 * but playback starts only once the surface exists, when surfaceCreated hands its holder to the
 * player. The finish listener is run from the player's completion callback.
 */
package com.cyvilio.BoxGame;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class VideoView extends SurfaceView implements SurfaceHolder.Callback {
	public interface OnFinishListener {
		void onVideoFinish();
	}

	MediaPlayer player = new MediaPlayer();

	public VideoView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public void setOnFinishListener(OnFinishListener listener) {
		// The player holds a single completion listener, so calling this again replaces the
		// earlier one.
		player.setOnCompletionListener(mp -> listener.onVideoFinish());
	}

	public void setVideo(AssetFileDescriptor afd) throws IOException {
		player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		afd.close();
		player.prepare();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		player.setDisplay(holder);
		// The display is set before starting so frames reach this surface; setVideo must already
		// have prepared the player.
		player.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
