package remoteconfig;

import bb.Provider;

import java.util.Random;

public final class RandomProvider implements Provider {
    @Override
    public final Object get() {
        // Reading the field triggers the holder's static initialisation.
        Random random = SharedRandomHolder.random;
        // Supplies the shared Random instance to callers.
        return random;
    }
}
