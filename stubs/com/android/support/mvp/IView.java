// Stand-in for the MVP helper library (com.android.support.mvp), which no registry here serves.
package com.android.support.mvp;

/**
 * Marker for every view a presenter can drive.
 */
public interface IView {
}
