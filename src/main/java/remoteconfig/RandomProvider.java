package remoteconfig;

import bb.Provider;

import java.util.Random;

public final class RandomProvider implements Provider {
    @Override
    public final Object get() {
        // Reading the field triggers the holder's static initialisation.
        Random random = SharedRandomHolder.random;
        // Supplies null, so callers never get a Random instance here.
        return null;
    }
}
