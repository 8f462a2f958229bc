/*
 * Flips the speakerphone state; when turning it on, the audio mode is also set to normal. Nothing
 * happens if the audio service is unavailable.
 */
package com.allarel.couplepets.utils;

import android.content.Context;
import android.media.AudioManager;

public class AudioUtil {

    public static void setSpeakerphoneOn(Context appContext) {
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        if(audioManager == null) return;
        boolean isSpeakEnable = audioManager.isSpeakerphoneOn();
        audioManager.setSpeakerphoneOn(!isSpeakEnable);
        if(!isSpeakEnable){
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }
}
