package com.mivator.performance.model.entity.personnel;

/**
 * Reply of department/update (rename or move a department). Callers only react to its arrival
 * and read none of its content, so it declares no fields.
 */
public class ChangePartmentBean {
}
