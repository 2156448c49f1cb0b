/*
 * Carries no fields or methods, so an instance conveys only its type.
 */
package com.mivator.performance.model.entity.performance;

public class RefreshCheckListMessageBean {
}
