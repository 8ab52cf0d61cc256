/*
 * Builds component specs that publish a LibraryVersion. libraryComponent wraps a fixed name and
 * version in a constant factory. libraryComponentWithContext declares a dependency on Context and
 * leaves the version to a ContextLibraryVersionFactory, which asks the provider when the component
 * is created.
 */
package heartbeat.components;

import android.content.Context;

import components.ComponentDependency;
import components.ComponentSpec;
import components.ConstantFactory;

public final class LibraryVersionComponent {

  public interface ContextNameProvider<T> {

    String resolveName(Context context);

  }

  public static ComponentSpec<?> libraryComponent(String name, String version) {
    // Building the value here makes a null name or version fail when the spec is created, not at
    // lookup.
    LibraryVersionValue value = new LibraryVersionValue(name, version);
    ComponentSpec.Builder builder = ComponentSpec.builder(LibraryVersion.class);
    builder.type = 1;
    builder.factory = new ConstantFactory(value);
    return builder.build();
  }

  public static ComponentSpec<?> libraryComponentWithContext(String name, ContextNameProvider<Context> provider) {
    ComponentSpec.Builder builder = ComponentSpec.builder(LibraryVersion.class);
    builder.type = 1;

    ComponentDependency contextDep = new ComponentDependency(1, 0, Context.class);
    builder.add(contextDep);

    builder.factory = new ContextLibraryVersionFactory(name, provider);
    return builder.build();
  }

}
