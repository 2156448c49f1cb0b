/*
 * Empty marker interface for views; it declares no members.
 */
package com.mivator.performance.base;

public interface BaseView {

}
