/*
 * Blends two ARGB colors channel by channel by a fraction; the pager indicator uses it to fade
 * between tab gradients.
 */
package com.dradatec.haoshua.utils;

public class ArgbEvaluatorHolder {

    /**
     * Returns an interpolated color, between <code>startvalue</code>
     * and <code>endValue</code>.
     */
    public static int eval(float fraction, int startValue, int endValue) {
        // Each shift-and-mask pulls out one 8-bit channel, A from the top byte down to B in the
        // lowest byte.
        int startA = (startValue >> 24) & 0xff;//取出开始颜色的A值
        int endA = (endValue >> 24) & 0xff; //取出结束颜色的A值

        int startR = (startValue >> 16) & 0xff; //取出开始颜色的R值
        int endR = (endValue >> 16) & 0xff; //结束颜色的R值


        int startG = (startValue >> 8) & 0xff; //取出开始颜色的G值
        int endG = (endValue >> 8) & 0xff; //结束颜色的值


        int startB = (startValue) & 0xff; //取出开始颜色的B值
        int endB = (endValue) & 0xff; //结束颜色的B值


        int deltaA = endA - startA;
        int deltaR = endR - startR;
        int deltaG = endG - startG;
        int deltaB = endB - startB;


        // The int cast truncates; with R going from 0 to 255 at fraction 0.5, the result is 127. A
        // fraction outside 0..1 can push a channel out of 0..255 and into its neighbours in the
        // final OR.
        int currentA = startA + (int) (deltaA * fraction);
        int currentR = startR + (int) (deltaR * fraction);
        int currentG = startG + (int) (deltaG * fraction);
        int currentB = startB + (int) (fraction * deltaB);

        // Packs the four channels back into one ARGB int in the same byte order.
        return (currentA << 24) | (currentR << 16) | (currentG << 8) | currentB;
    }
}
