package com.pelrolia.sdk;

/**
 * The loyalty module's binding ids, which the data-binding compiler generates. Its layouts bind no
 * variables, so only the id for "all properties" exists.
 */
public class BR {
  public static final int _all = 0;
}
