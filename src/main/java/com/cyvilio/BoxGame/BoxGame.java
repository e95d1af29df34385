/*
 * Hosts a Cocos2d-x game in an Android activity and overlays a video requested through the static
 * playVideo entry point. playVideo adds a VideoView above the GL surface on the UI thread. When
 * playback ends, onVideoFinish detaches the view and reports back through the native finishVideo.
 * The flags isLoaded, isVideoOverFirst and isRemoved decide what is reported, and onCreateView
 * must run first to set instance and the flags.
 */
package com.cyvilio.BoxGame;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BoxGame extends Cocos2dxActivity implements VideoView.OnFinishListener{
    static Cocos2dxGLSurfaceView gameView;
    public static BoxGame instance;
    VideoView videoView;
    Boolean isLoaded;
    Boolean isVideoOverFirst;
    Boolean isRemoved = false;

    static
    {
        // Loaded when the class initializes, so the native finishVideo method is bound before any
        // call.
        System.loadLibrary("cocos2dcpp");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	StatService.setSessionTimeOut(30);
        StatService.setOn(this, 1);
        StatService.setLogSenderDelayed(10);
        StatService.setSendLogStrategy(this,
                SendStrategyEnum.APP_START, 1, false);
        StatService.onPageStart(this, "智慧小方块");
        
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // BoxGame should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        gameView = glSurfaceView;
        instance = this;
        // The decor view is the window's root, so videos added to it cover the game surface.
        group = (ViewGroup) getWindow().getDecorView();
        isLoaded = false;
        isVideoOverFirst = false;
        return glSurfaceView;
    }
    
    ViewGroup group;
    private void addVideo(String s) {
        Log.i("", "name=" + s);
        videoView = new VideoView(this);
        videoView.setOnFinishListener(this);
        try {
            // If the asset can't be opened, the trace is printed and the view is still added
            // without a video.
            videoView.setVideo(this.getAssets().openFd(s));
        } catch (IOException e) {
            e.printStackTrace();
        }
        group.addView(videoView);
        videoView.setZOrderMediaOverlay(true);
        Log.i("", "name=" + s);
    }
    
    public static void playVideo(String s) {
        if (instance != null) {
            // Views are changed only on the UI thread, so the add is posted there; before
            // onCreateView the request is dropped.
            instance.runOnUiThread(new Runnable() {
                public void run() {
                    instance.addVideo(s);
                }
            });
        }
    } 
    /**
     * Assumes onCreateView has already set instance.
     */
    static void finishLoad() {
        instance.isLoaded = true;
        if (instance.isVideoOverFirst)
            Log.e("123", "124");
    }
    
    static void remove() {
        // Only sets the flag; the video view stays attached.
        instance.removeView();
    }
    
    public void removeView() {
        isRemoved = true;
    }
    
    public static native void finishVideo(String s, int pos);
    /**
     * Once removeView has set isRemoved, the video is left in place and the native side is not told.
     * Otherwise the native side gets position 3 if finishLoad ran first, else 0.
     */
    public void onVideoFinish() {
        Log.e("...","??");
        if (!isRemoved) {
            if (isLoaded) {
                group.removeView(videoView);
                videoView = null;
                finishVideo("", 3);
            } else {
                group.removeView(videoView);
                videoView = null;
                // Records that playback ended before finishLoad, which then only logs.
                isVideoOverFirst = true;
                finishVideo("", 0);
            }
        }
    }
    @Override
    public void onResume(){
    	super.onResume();
    	// Paired with onPageEnd in onPause under the same page name.
    	StatService.onPageStart(this,"智慧小方块");
    }
    @Override
    public void onPause(){
    	super.onPause();
    	StatService.onPageEnd(this,"智慧小方块");
    }
}
