// Stand-in for Remote Config's shared Random.
package remoteconfig;

import java.util.Random;

public final class SharedRandomHolder {
    public static final Random random = new Random();
}
