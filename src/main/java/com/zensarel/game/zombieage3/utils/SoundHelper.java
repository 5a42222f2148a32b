package com.zensarel.game.zombieage3.utils;

/**
 * Whether the game's sound effects and music play. The game pauses both when it leaves the
 * screen (a video ad takes it over too); no audio files ship, so only the state is kept.
 */
public class SoundHelper
{
    private static boolean soundPaused;
    private static boolean musicPaused;

    public static void pause()
    {
        soundPaused = true;
        musicPaused = true;
    }

    /** Resumes the sound effects, and the music too when music is true. */
    public static void resume(boolean music)
    {
        soundPaused = false;
        if (music)
        {
            musicPaused = false;
        }
    }

    public static boolean isMusicPaused()
    {
        return musicPaused;
    }
}
