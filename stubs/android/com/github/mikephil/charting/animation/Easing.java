// Stand-in for MPAndroidChart's Easing: the easing curves a chart animation can follow.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    /** Each option maps the animation's elapsed fraction to the drawn fraction. */
    public enum EasingOption implements TimeInterpolator {
        /**
         * Only EaseInCubic, unlike MPAndroidChart's many options.
         */
        EaseInCubic {
            @Override
            public float getInterpolation(float t) {
                return t * t * t;
            }
        }
    }
}
