/*
 * Plays a single video full screen and offers a static helper that grabs a video's first frame as
 * a preview. initView reads the "url" extra, hands it to the JC player and starts playback at
 * once; both the back button and a tap on the player close the screen. onPause releases every JC
 * player, so leaving the screen stops playback. getNetVideoBitmap does not use the activity and
 * fetches from the URL synchronously, so it blocks the thread that calls it.
 */
package com.renvalia.api.ui.main.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseCompatActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.HashMap;

public class VideoPlayActivity extends BaseCompatActivity {

    private JCVideoPlayerStandard video;
    private JCVideoPlayerStandard currPlayer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_paly;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setTranslucentBar();
        setStatusBar();
        setStatusColor();

        // A missing extra gives null here, and that null is passed straight to setUp.
        String url = getIntent().getStringExtra("url");
        video = findViewById(R.id.videoView);
        // List layout mode with an empty title.
        video.setUp(url, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
        video.startVideo();
        video.backButton.setVisibility(View.VISIBLE);

        video.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(">>>", "aaaa");
                finish();
            }
        });
        // A tap on the player view itself also finishes the screen, the same as the back button.
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(">>>", "aaaa");
                finish();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // A static call, so it stops and releases all JC players, not just this one.
        JCVideoPlayer.releaseAllVideos();
    }


    /**
     * 获取视频第一帧图片，作为预览图
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        // The outer try exists only so anything escaping the inner block is rethrown unchanged
        // through sneakyThrow.
        try {
            Bitmap bitmap = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // Only IllegalArgumentException, such as from a bad URL, is swallowed and leaves
            // bitmap null; finally releases the retriever on every path.
            try {
                //根据url获取缩略图
                retriever.setDataSource(videoUrl, new HashMap());
                //获得第一帧图片
                bitmap = retriever.getFrameAtTime();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                retriever.release();
            }
            return bitmap;
        } catch (Throwable t) {
            // release() may declare a checked exception; pass it on unchanged
            throw sneakyThrow(t);
        }
    }

    /**
     * Casting to the inferred unchecked type T lets any Throwable be thrown without a throws
     * clause; the RuntimeException return type only lets callers write "throw sneakyThrow(t)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
