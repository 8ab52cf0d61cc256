package callbacks;

/**
 * Told when an app-open ad is done with; it has no members of its own.
 */
public interface AdCallback {
}
