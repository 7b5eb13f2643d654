// Stand-in for Leonids' particle system: configures and emits nothing.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;

import com.plattysoft.leonids.modifiers.ParticleModifier;

public class ParticleSystem {
    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
    }

    public ParticleSystem setSpeedByComponentsRange(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
        return this;
    }

    public ParticleSystem setAcceleration(float value, int angle) {
        return this;
    }

    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        return this;
    }

    public ParticleSystem setFadeOut(long millisecondsBeforeEnd) {
        return this;
    }

    public ParticleSystem addModifier(ParticleModifier modifier) {
        return this;
    }

    /**
     * Nothing is emitted here, whereas Leonids animates the particles out from the emitter view.
     */
    public void oneShot(View emitter, int numParticles) {
    }
}
