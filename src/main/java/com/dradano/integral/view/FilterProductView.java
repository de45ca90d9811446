package com.dradano.integral.view;

/**
 * Implemented by the screen that shows filtered products; every callback receives its data as a
 * raw string.
 */
public interface FilterProductView {

   /**
    * show the view info first data
    *
    * @param info first filter data
    */
  void resetData(String info);

   void showFilterData(String info);

   void showEmptyView();

   void showFilterEmptyView();

   void showFailView();
}
