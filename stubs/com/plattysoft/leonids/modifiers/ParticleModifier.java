// Stand-in for Leonids' particle modifier.
package com.plattysoft.leonids.modifiers;

public interface ParticleModifier {
}
