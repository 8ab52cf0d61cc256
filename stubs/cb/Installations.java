// Stand-in for Firebase Installations (no installation id is needed without a backend).
package cb;

public final class Installations {
}
