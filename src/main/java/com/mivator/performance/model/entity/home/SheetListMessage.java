/*
 * Has no fields or methods, so only an instance's type carries any meaning.
 */
package com.mivator.performance.model.entity.home;

public class SheetListMessage {
}
