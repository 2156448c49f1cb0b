package com.mivator.performance.model.entity.scheme;

/**
 * Reply of checkScheme/update. Callers only react to its arrival and read none of its content, so it
 * declares no fields.
 */
public class UpdateCheckSchemeBean {
}
