package com.mivator.performance.model.entity.mine;

/**
 * 描述  创建企业后更新用户信息的请求参数（role/init），以 JSON 形式发送。
 * Built with setters only; Gson writes the two fields by name.
 */
public class AfterAddCompanyBean {

    /**
     * companyId : 新建企业的 id
     * createBy : 创建人 id
     */

    private String companyId;
    private String createBy;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }
}
