package com.zensarel.game.zombieage3.scene;

import android.content.Intent;

import com.zensarel.game.fw.activity.RGame;

/** Shares a text through the apps of the device that take one. */
public class Sharing
{
    public static class Availability
    {
        /** True when some app handles a text share. */
        public static boolean isSupported()
        {
            return !RGame.getContext().getPackageManager().queryIntentActivities(intent(""), 0).isEmpty();
        }
    }

    private static Intent intent(String text)
    {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    /** Lets the player pick the app that shares text. */
    public static void share(String text)
    {
        RGame.getContext().startActivity(Intent.createChooser(intent(text), null));
    }
}
