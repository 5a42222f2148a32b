package com.zensarel.game.zombieage3.data;

public class Pricing
{
    public static class Discount
    {
        /**
         * A discount percent rounded to the nearest multiple of 5: -47 gives -45, -48 gives -50.
         */
        public static int round(int percent)
        {
            return Math.round(percent / 5f) * 5;
        }
    }
}
