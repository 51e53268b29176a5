/*
 * Empty marker class with no members, fields or methods.
 */
package app.ixsaria.android;

public final class App_ComponentTreeDeps {
}
