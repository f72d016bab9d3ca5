/*
 * Plays short sounds from the app's bundled "sounds/" assets through a one-stream SoundPool held
 * by a single static instance, which stays null until createInstance is called. Construction reads
 * the volume once, then loads the saved theme sound and the alarm sound. The theme sound plays
 * only after its asynchronous load reports success, and playSound(String) swaps in a new sample
 * and leaves playback to the load listener. The alarm sound is played without such a check.
 */
package se.telrolor.sbgfclock.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import androidx.preference.PreferenceManager;

import java.io.IOException;

public class SoundPlayerInstance {
    /**
     * With one stream, starting a sound stops one that is still playing.
     */
    private static final int MAX_STREAMS = 1;

    private static SoundPlayerInstance soundPlayerInstance = null;

    private final Context context;

    private String alarmSoundFile = "alarm.ogg";
    private int sound;
    private int alarmSound;
    private float soundVolume;

    private boolean soundLoaded;
    // Set when a newly chosen sound is to play as soon as its sample has loaded.
    private boolean playWhenLoaded;
    private SoundPool soundPool;

    private SoundPlayerInstance(Context context) {
        // The application context keeps the shared instance from holding on to an Activity.
        this.context = context.getApplicationContext();
        initVolume();
        initSoundPool();
        initAudio();
    }

    public static void createInstance(Context context) {
        // Each call replaces the held instance with a newly built one.
        soundPlayerInstance = new SoundPlayerInstance(context.getApplicationContext());
    }

    public static SoundPlayerInstance getInstance() {
        return soundPlayerInstance;
    }

    private void initVolume() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float currentVolumeIndex = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolumeIndex = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The level is fixed here and later volume changes are not seen; for example, index 7 of a
        // maximum of 15 gives about 0.47.
        soundVolume = currentVolumeIndex / maxVolumeIndex;
    }

    private void initSoundPool() {
        AudioAttributes audioAttrib = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        SoundPool.Builder builder = new SoundPool.Builder();
        builder.setAudioAttributes(audioAttrib).setMaxStreams(MAX_STREAMS);

        soundPool = builder.build();
        // Only the current theme sound's load counts, and only when it succeeded.
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            if (sampleId == sound) {
                soundLoaded = (status == 0);
                if (playWhenLoaded) {
                    playWhenLoaded = false;
                    playSound();
                }
            }
        });
    }

    private void initAudio() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // With the empty default, no theme sound is loaded, soundLoaded stays false and
        // playSound() does nothing.
        String selSoundFile = sharedPreferences.getString("theme_sound", "");
        if (!selSoundFile.isEmpty()) {
            loadSound(selSoundFile);
        }

        loadAlarmSound();
    }

    private boolean loadSound(String soundFile) {
        boolean success = false;
        AssetManager am = context.getAssets();
        // If the asset cannot be opened, the current sample stays loaded and false tells
        // playSound(String) not to queue playback.
        try (AssetFileDescriptor afd = am.openFd("sounds/" + soundFile)) {
            // The previous sample is released, and none plays until the new one has loaded.
            soundPool.unload(sound);
            soundLoaded = false;
            sound = soundPool.load(afd, 1);
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return success;
    }

    private void loadAlarmSound() {
        AssetManager am = context.getAssets();
        try (AssetFileDescriptor afd = am.openFd("sounds/" + alarmSoundFile)) {
            alarmSound = soundPool.load(afd, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playSound() {
        if (soundLoaded) {
            // Both channels use the volume from construction, at priority 1, with no loop and
            // normal rate.
            soundPool.play(sound, soundVolume, soundVolume, 1, 0, 1f);
        }
    }

    public void playSound(String soundFile) {
        // The sample loads asynchronously, so the load listener plays it once it is ready.
        if (loadSound(soundFile)) {
            playWhenLoaded = true;
        }
    }

    public void playFinishedSound() {
        // A loop count of 4 plays the alarm five times in all.
        soundPool.play(alarmSound, soundVolume, soundVolume, 1, 4, 1f);
    }
}
