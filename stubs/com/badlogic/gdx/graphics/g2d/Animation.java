// Stands in for libGDX's Animation: key frames chosen by time and play mode.
package com.badlogic.gdx.graphics.g2d;

public class Animation {
    private final TextureRegion[] frames;
    private float frameDuration;
    private PlayMode playMode = PlayMode.NORMAL;

    public Animation(float frameDuration, TextureRegion... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    public void setPlayMode(PlayMode playMode) { this.playMode = playMode; }

    public TextureRegion getKeyFrame(float stateTime) {
        if (frames.length == 1) return frames[0];
        int n = frames.length, i = (int) (stateTime / frameDuration);
        switch (playMode) {
            case LOOP:
                return frames[i % n];
            case LOOP_PINGPONG:
                i %= n * 2 - 2;
                return frames[i >= n ? n - 2 - (i - n) : i];
            default:
                return frames[Math.min(n - 1, i)];
        }
    }

    /** getKeyFrame(stateTime, looping): looping turns NORMAL into LOOP, not looping turns a loop into NORMAL. */
    public TextureRegion getKeyFrame(float stateTime, boolean looping) {
        PlayMode old = playMode;
        if (looping && playMode == PlayMode.NORMAL) playMode = PlayMode.LOOP;
        else if (!looping && playMode != PlayMode.NORMAL) playMode = PlayMode.NORMAL;
        TextureRegion frame = getKeyFrame(stateTime);
        playMode = old;
        return frame;
    }

    public float getFrameDuration() { return frameDuration; }
    public void setFrameDuration(float frameDuration) { this.frameDuration = frameDuration; }

    public boolean isAnimationFinished(float stateTime) {
        return (int) (stateTime / frameDuration) > frames.length - 1;
    }

    /**
     * Only three play modes exist in this stub. libGDX's PlayMode also has REVERSED, LOOP_REVERSED
     * and LOOP_RANDOM.
     */
    public enum PlayMode { NORMAL, LOOP, LOOP_PINGPONG }
}
