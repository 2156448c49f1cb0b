package com.mivator.performance.model.entity.mine;

/**
 * 描述  注册（user/personnelAdd）的返回数据。status false 时提示验证码过期。
 */
public class PersonnelBean {

    /**
     * status : true
     */

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
