/*
 * Declares an empty class with no state; only its type distinguishes instances.
 */
package com.mivator.performance.model.entity.attendance;

public class RefreshMineFragmentMessage {
}
