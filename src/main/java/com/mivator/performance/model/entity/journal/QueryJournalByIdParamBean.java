/*
 * Holds a journal ID and the current user's ID. The constructor sets both once, there are no
 * setters, and the getters are the only way to read them.
 */
package com.mivator.performance.model.entity.journal;

/**
 * 描述  查询日志详情（dailyForm/queryFormById）传递的参数：日志ID和当前用户ID
 */
public class QueryJournalByIdParamBean {

    /**
     * id : 5778c639c23ae70bc3e5c218
     * userId : 5778c639c23ae70bc3e5c218
     */

    private String id;
    private String userId;

    /**
     * Argument order is id first, then userId. Both are Strings, so swapping them still compiles.
     */
    public QueryJournalByIdParamBean(String id, String userId) {
        this.id = id;
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }
}
