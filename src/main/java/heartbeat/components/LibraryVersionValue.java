/*
 * Immutable LibraryVersion holding a non-null library name and version, with value equality.
 */
package heartbeat.components;

public final class LibraryVersionValue extends LibraryVersion {

  public final String libraryName;
  public final String version;

  /**
   * The name is checked first, so when both are null the exception message names libraryName.
   */
  public LibraryVersionValue(String name, String version) {
    if (name == null) {
      throw new NullPointerException("Null libraryName");
    } else {
      this.libraryName = name;
      if (version == null) {
        throw new NullPointerException("Null version");
      } else {
        this.version = version;
      }
    }
  }

  @Override
  public final String getLibraryName() {
    return this.libraryName;
  }

  @Override
  public final String getVersion() {
    return this.version;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof LibraryVersion)) {
      return false;
    } else {
      LibraryVersion otherLib = (LibraryVersion) other;
      String oName = otherLib.getLibraryName();
      return !this.libraryName.equals(oName) || !this.version.equals(otherLib.getVersion()) ? false : true;
    }
  }

  @Override
  public final int hashCode() {
    // Multiplication binds tighter than XOR: the name hash XOR 1000003, times 1000003, then XOR
    // the version hash, with int overflow wrapping. Equal name and version always give equal
    // hashes, which matches equals.
    return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("LibraryVersion{libraryName=");
    sb.append(this.libraryName);
    sb.append(", version=");
    sb.append(this.version);
    sb.append("}");
    return sb.toString();
  }

}
