/*
 * Pairs an id string with a name string. The only constructor takes both, so there is no empty
 * instance, though the setters can replace either value.
 */
package com.mivator.performance.model.entity.moudle;

//模板基本Bean
public class CheckMoudleBean {
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    private String _id;

    public String getMoudleName() {
        return moudleName;
    }

    public void setMoudleName(String moudleName) {
        this.moudleName = moudleName;
    }

    private String moudleName;

    public CheckMoudleBean(String _id, String moudleName) {
        this._id = _id;
        this.moudleName = moudleName;
    }
}
