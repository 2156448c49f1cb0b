/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.mivator.performance.model.entity.personnel;

public class DeletePersonMessage {

}
