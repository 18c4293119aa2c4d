/*
 * Reaches the same static failed and reason fields as LoadError, because static fields are not
 * copied into subclasses.
 */
package loaderror;

import errors.LoadError;

public final class LoadErrorState extends LoadError {
}
