/*
 * Constant ids of the data-binding variables: viewModel is 1, and _all is 0.
 */
package eu.braralix.fotoland;

/**
 * Ids of the bindable variables and properties; 0 stands for all of them.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
