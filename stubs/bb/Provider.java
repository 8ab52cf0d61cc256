// Stand-in for Firebase's inject Provider.
package bb;

public interface Provider {
    Object get();
}
