/*
 * Eases animation progress along a decaying cosine that starts at 0 and settles at 1.
 */
package com.bramevio.rsn;

import android.view.animation.Interpolator;

public class AnimInterpolator implements Interpolator {
    private double amplitude;
    private double frequency;
    public AnimInterpolator(double amplitude, double frequency){
        this.amplitude=amplitude;
        this.frequency=frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Computes 1 − e^(−t/amplitude)·cos(frequency·t); negative cosine values push the result
        // above 1.
        return (float) (-1*Math.pow(Math.E, -time/amplitude)*Math.cos(frequency*time)+1);
    }
}
