/*
 * Plays short sounds from raw resources through one shared MediaPlayer, and only when the device
 * ringer is in normal mode. playFromRawFile creates the player when needed and starts playback.
 * When playback completes it calls stopPlayFromRawFile, which releases the player and clears the
 * reference, so the next sound starts with a new player.
 */
package com.dradatec.haoshua.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class MyAudioManager {
    /**
     * Created on the first getInstance call; every later call returns the same object.
     */
    private static MyAudioManager myAudioManager;
    public static MyAudioManager getInstance(){
        if(myAudioManager==null){
            myAudioManager = new MyAudioManager();
        }
        return myAudioManager;
    }
    /**
     * Null when no sound is loaded. It is set when playback begins and cleared by
     * stopPlayFromRawFile or by an IOException.
     */
    private MediaPlayer mPlayer;
    /***
         * 播放raw资源中的音频
         */
        public void playFromRawFile(Context  context , int rawRes ) {
            AudioManager audio = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
            // Silent and vibrate modes hit empty cases and any other mode matches no case, so in
            // all of them nothing plays.
            switch (audio.getRingerMode()) {
                case AudioManager.RINGER_MODE_NORMAL:
                    /***
                     * 普通情况则播放
                     */
                    try {
                        if (mPlayer == null) {
                            mPlayer = new MediaPlayer();
                        }
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                Log.e("播放状态","播放完毕了========");
                                stopPlayFromRawFile();
                            }
                        });
                        // openRawResourceFd describes the resource as a slice of the package file,
                        // which is why setDataSource needs the start offset and the length.
                        AssetFileDescriptor file = context.getResources()
                                .openRawResourceFd(rawRes);
                        try {
                            mPlayer.setDataSource(file.getFileDescriptor(),
                                    file.getStartOffset(), file.getLength());
                            // If the player is already playing, it is not prepared or started
                            // again.
                            if (mPlayer.isPlaying()){

                            }else {
                                mPlayer.prepare();
                                mPlayer.start();
                                mPlayer.setLooping(false);
                            }

                        } catch (IOException e) {
                            // On IOException the player is released and the reference dropped, so
                            // the next call creates a new one.
                            mPlayer.release();
                            mPlayer = null;
                        } finally {
                            // The descriptor is closed whether or not loading succeeded.
                            file.close();
                        }
                    } catch (Exception e) {
                        // Other exceptions, including ones from opening the resource or loading
                        // the player, are printed and the call returns without playing.
                        e.printStackTrace();
                    }

                    break;
                case AudioManager.RINGER_MODE_SILENT:
                    // 无声模式

                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    break;
            }
        }

        /***
         * 停止播放
         */
        public void stopPlayFromRawFile() {
            // With no player it only logs and leaves mPlayer null. Otherwise it stops any playback
            // in progress, releases the player and drops the reference.
            Log.e("播放状态","播放完毕了========释放");
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
            }
            mPlayer = null;
        }

}
