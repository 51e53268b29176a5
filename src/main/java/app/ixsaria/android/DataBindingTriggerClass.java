/*
 * Empty public class in the app package, with no members or behaviour.
 */
package app.ixsaria.android;

public class DataBindingTriggerClass {
}
