package com.mivator.performance.model.entity.scheme;

/**
 * Reply of checkScheme/delete. Callers only react to its arrival and read none of its content, so it
 * declares no fields.
 */
public class DeleteCheckSchemeBean {
}
