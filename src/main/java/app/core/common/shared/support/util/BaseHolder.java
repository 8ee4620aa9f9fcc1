/*
 * Declares an empty base class with no fields or methods.
 */
package app.core.common.shared.support.util;

public class BaseHolder {}
