package com.fenretix.clienttaxi.utils

import android.content.Context
import android.media.MediaPlayer

class AudioPlayer(context: Context, rawResId: Int) {
    /**
     * Null when the resource can't be prepared or after stop, so play then does nothing.
     */
    private var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, rawResId)

    fun play(){
        mediaPlayer?.start();
    }

    fun stop(){
        if(null != mediaPlayer){
            if(null != mediaPlayer){
                // A released player cannot be started again.
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        }
    }
}
