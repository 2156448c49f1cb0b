package com.mivator.performance.model.entity.personnel;

import java.util.List;

/**
 * Reply of department/findByPersonnelId (RetrofitService.getPerson): a status flag and the
 * company's departments, each with its users (the groups that PersonInfoAdapter shows).
 */
public class AllPersonBean {
    private boolean status;
    private List<PersonBean.DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<PersonBean.DataBean> getData() {
        return data;
    }
}
