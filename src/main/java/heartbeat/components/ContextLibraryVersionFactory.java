/*
 * Builds a LibraryVersionValue on request. It takes the Context from the container, passes it to
 * the stored provider, and uses the returned string as the version beside the fixed library name;
 * a null result makes the value's constructor throw NullPointerException.
 */
package heartbeat.components;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentCreator;

public final class ContextLibraryVersionFactory implements ComponentCreator {

  public final LibraryVersionComponent.ContextNameProvider<Context> nameResolver;
  public final String libraryName;

  public ContextLibraryVersionFactory(String name, LibraryVersionComponent.ContextNameProvider<Context> resolverContext) {
    this.libraryName = name;
    this.nameResolver = resolverContext;
  }

  @Override
  public final Object createComponent(ComponentContainer container) {
    Context context = container.get(Context.class);
    String resolvedVersion = this.nameResolver.resolveName(context);
    return new LibraryVersionValue(this.libraryName, resolvedVersion);
  }

}
