/*
 * Builds a user-agent string from library versions. The set given at construction is joined once
 * and kept. Each getUserAgent call then appends whatever versions the shared HeartBeatStore holds
 * at that moment.
 */
package heartbeat.components;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class HeartBeatInfoCombiner implements HeartBeatInfo {

  public final String joinedLibraries;
  public final HeartBeatStore store;

  public HeartBeatInfoCombiner(Set<LibraryVersion> versions, HeartBeatStore store) {
    this.joinedLibraries = joinLibraryVersions(versions);
    this.store = store;
  }

  /**
   * Formats each entry as name/version, separated by one space with no trailing space; a set
   * holding a 1.0 and b 2 gives a/1.0 b/2 in the set's iteration order, and an empty set gives an
   * empty string.
   */
  public static String joinLibraryVersions(Set<LibraryVersion> versions) {
    StringBuilder sb = new StringBuilder();
    Iterator iterator = versions.iterator();

    while (iterator.hasNext()) {
      LibraryVersion v = (LibraryVersion) iterator.next();
      String versionLabel = String.format("%s/%s", v.getLibraryName(), v.getVersion());
      sb.append(versionLabel);
      if (iterator.hasNext()) {
        sb.append(' ');
      }
    }

    return sb.toString();
  }

  @Override
  public final String getUserAgent() {
    HeartBeatStore store = this.store;
    Set registered;
    synchronized (store.registeredVersions) {
      registered = Collections.unmodifiableSet(store.registeredVersions);
    }
    if (registered.isEmpty()) {
      return this.joinedLibraries;
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append(this.joinedLibraries);
      sb.append(' ');
      Set registeredAgain;
      synchronized (store.registeredVersions) {
        registeredAgain = Collections.unmodifiableSet(store.registeredVersions);
      }
      sb.append(joinLibraryVersions(registeredAgain));
      return sb.toString();
    }
  }

}
