package com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.model;

/**
 * One sound of assets/sounds/, with its optional image of assets/images/ and its player state.
 */
public class Ringtone {

    private String title;
    /**
     * Null when assets/images holds no png named after the title.
     */
    private String image;
    private String sound;
    /**
     * Player state is kept on the model so a row that is bound again shows the right icon and
     * repeat mark.
     */
    private boolean playing;
    private boolean repeated;
    /** In milliseconds; 0 until the sound has been prepared once. */
    private long duration;

    public Ringtone(String title, String image, String sound) {
        this.title = title;
        this.image = image;
        this.sound = sound;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getSound() {
        return sound;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isRepeated() {
        return repeated;
    }

    public void setRepeated(boolean repeated) {
        this.repeated = repeated;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
