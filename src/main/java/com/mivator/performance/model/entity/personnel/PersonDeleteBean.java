package com.mivator.performance.model.entity.personnel;

/**
 * Reply of user/delete. Callers only react to its arrival and read none of its content, so it
 * declares no fields.
 */
public class PersonDeleteBean {
}
