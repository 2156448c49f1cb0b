/*
 * Holds a scoring response as plain objects: a boolean status and a data object with two lists,
 * one of per-person entries and one of per-department entries. Each department entry nests an id
 * object and a list of passive records, and each record nests a module object and a named object.
 * The whole department branch implements Parcelable, so it can be written into and rebuilt from an
 * Android Parcel. The person branch mirrors much of that shape but has no Parcel support. No
 * method does more than store, return or serialize fields, and nothing is validated.
 */
package com.mivator.performance.model.entity.performance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level holder whose fields start at their Java defaults (false and null) and change only
 * through the setters.
 */
public class PersonScoreBean {

    /**
     * Defaults to false, so a response object built without calling setStatus reads as false.
     */
    private boolean status;
    /**
     * Stays null until setData is called, so callers that chain getData() into further getters
     * must handle an absent payload.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Pairs the two result lists. The getters return the stored list references themselves, so a
     * change a caller makes to a returned list is seen through this object.
     */
    public static class DataBean {

        /**
         * Null until set, so a missing list and an empty list are different states here.
         */
        private List<PersonPerformanceArrayBean> personPerformanceArray;

        /**
         * Elements of this list can be parcelled, unlike those of the person list above.
         */
        private List<DepartmentPerformanceArrayBean> departmentPerformanceArray;

        public List<PersonPerformanceArrayBean> getPersonPerformanceArray() {
            return personPerformanceArray;
        }

        public void setPersonPerformanceArray(List<PersonPerformanceArrayBean> personPerformanceArray) {
            this.personPerformanceArray = personPerformanceArray;
        }


        public List<DepartmentPerformanceArrayBean> getDepartmentPerformanceArray() {
            return departmentPerformanceArray;
        }

        public void setDepartmentPerformanceArray(List<DepartmentPerformanceArrayBean> departmentPerformanceArray) {
            this.departmentPerformanceArray = departmentPerformanceArray;
        }

        /**
         * One department's result. Its Parcel form is written by writeToParcel and read back by
         * the Parcel constructor, and those two must handle the fields in the same order.
         */
        public static class DepartmentPerformanceArrayBean implements Parcelable {
            /**
             * _id : {"department":"信息技术部"}
             * count : 1
             * department_name : 信息技术部
             * department_status : false
             * isDepartmentCheck : false
             * department_grade : 70
             */

            private IdBeanX _id;
            private int count;
            private String department_name;
            private boolean department_status;
            private boolean isDepartmentCheck;
            /**
             * Kept as a double, while per-record scores also appear as strings in each
             * PassiveBeanXXX's performance_grade list.
             */
            private double department_grade;
            /**
             * One entry per passive record; null until set, or when read from a Parcel that held a
             * null list.
             */
            private List<PassiveBeanXXX> passive;

            public DepartmentPerformanceArrayBean() {
            }


            /**
             * Arguments follow the Parcel order rather than the field declaration order, with
             * department_grade before isDepartmentCheck. For example, passing (..., false, 70.0,
             * true, ...) sets status false, grade 70.0 and check true.
             */
            public DepartmentPerformanceArrayBean(IdBeanX _id, int count, String department_name, boolean department_status, double department_grade, boolean isDepartmentCheck, List<PassiveBeanXXX> passive) {
                this._id = _id;
                this.count = count;
                this.department_name = department_name;
                this.department_status = department_status;
                this.department_grade = department_grade;
                this.isDepartmentCheck = isDepartmentCheck;
                this.passive = passive;

            }

            /**
             * Reads fields in exactly the sequence writeToParcel writes them: _id, count, name,
             * status byte, grade, check byte, passive list. Reading out of order would shift every
             * later value.
             */
            protected DepartmentPerformanceArrayBean(Parcel in) {
                // The nested class's loader lets the Parcel find IdBeanX when rebuilding; an _id
                // written as null comes back as null.
                _id = in.readParcelable(IdBeanX.class.getClassLoader());
                count = in.readInt();
                department_name = in.readString();
                // Booleans travel as one byte, and any nonzero byte reads as true, which matches
                // the 1 or 0 written in writeToParcel.
                department_status = in.readByte() != 0;
                department_grade = in.readDouble();
                isDepartmentCheck = in.readByte() != 0;
                // Pairs with writeTypedList: each element is rebuilt by PassiveBeanXXX.CREATOR,
                // and a list written as null comes back null rather than empty.
                passive = in.createTypedArrayList(PassiveBeanXXX.CREATOR);
            }

            /**
             * Entry point the Parcel framework uses to rebuild instances and arrays of this type;
             * it must be public, static and named CREATOR.
             */
            public static final Creator<DepartmentPerformanceArrayBean> CREATOR = new Creator<DepartmentPerformanceArrayBean>() {
                @Override
                public DepartmentPerformanceArrayBean createFromParcel(Parcel in) {
                    return new DepartmentPerformanceArrayBean(in);
                }

                @Override
                public DepartmentPerformanceArrayBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null, and leaves
                    // filling it to the caller.
                    return new DepartmentPerformanceArrayBean[size];
                }
            };

            public IdBeanX get_id() {
                return _id;
            }

            public void set_id(IdBeanX _id) {
                this._id = _id;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getDepartment_name() {
                return department_name;
            }

            public void setDepartment_name(String department_name) {
                this.department_name = department_name;
            }

            public double getDepartment_grade() {
                return department_grade;
            }

            public void setDepartment_grade(double department_grade) {
                this.department_grade = department_grade;
            }

            public boolean isDepartment_status() {
                return department_status;
            }

            public void setDepartment_status(boolean department_status) {
                this.department_status = department_status;
            }

            public boolean isIsDepartmentCheck() {
                return isDepartmentCheck;
            }

            public void setIsDepartmentCheck(boolean isDepartmentCheck) {
                this.isDepartmentCheck = isDepartmentCheck;
            }

            public List<PassiveBeanXXX> getPassive() {
                return passive;
            }

            public void setPassive(List<PassiveBeanXXX> passive) {
                this.passive = passive;
            }

            @Override
            public int describeContents() {
                // Zero signals that the contents carry no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order here defines the Parcel layout, so adding a field means adding a write
                // here and the matching read at the same position in the Parcel constructor.
                dest.writeParcelable(_id, flags);
                dest.writeInt(count);
                dest.writeString(department_name);
                dest.writeByte((byte) (department_status ? 1 : 0));
                dest.writeDouble(department_grade);
                dest.writeByte((byte) (isDepartmentCheck ? 1 : 0));
                // Each element is written through its own writeToParcel without a class name,
                // which is why the reader must supply PassiveBeanXXX.CREATOR explicitly.
                dest.writeTypedList(passive);
            }

            /**
             * Parcelable wrapper around the department id, holding a single string.
             */
            public static class IdBeanX implements Parcelable {
                /**
                 * department : 信息技术部
                 */

                private String department;

                public IdBeanX() {
                }

                public IdBeanX(String department) {
                    this.department = department;
                }

                protected IdBeanX(Parcel in) {
                    department = in.readString();
                }

                public static final Creator<IdBeanX> CREATOR = new Creator<IdBeanX>() {
                    @Override
                    public IdBeanX createFromParcel(Parcel in) {
                        return new IdBeanX(in);
                    }

                    @Override
                    public IdBeanX[] newArray(int size) {
                        return new IdBeanX[size];
                    }
                };

                public String getDepartment() {
                    return department;
                }

                public void setDepartment(String department) {
                    this.department = department;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes only department, which the Parcel constructor reads back as its one
                    // string.
                    dest.writeString(department);
                }
            }

            /**
             * One scoring record within a department. It is parcelled field by field in the order
             * of its full constructor, not the order in which the fields are declared.
             */
            public static class PassiveBeanXXX implements Parcelable {
                /**
                 * performance_module : {"id":"把子模块id","type":"PROCESS","name":"计时(优化测试跟进)"}
                 * status : 1
                 * check_performance_sheet : 需要被考核评分的表的id
                 * grade : 70
                 * passive_id : ["被打分人的id"]
                 * performance_grade : ["50"]
                 */

                private PerformanceModuleBeanX performance_module;
                /**
                 * An int here, whereas the person-side PassiveBeanX keeps status as a boolean, so
                 * code moving data between the two must convert it.
                 */
                private int status;
                private String check_performance_sheet;
                private double grade;
                /**
                 * A single nested named object, separate from passive_id, which is a list of id
                 * strings.
                 */
                private PassiveBeanXX passive;
                private List<String> passive_id;
                /**
                 * Scores are strings, not numbers, with one string per entry in the sample
                 * comment, so any numeric use requires parsing each element.
                 */
                private List<String> performance_grade;
                /**
                 * Not among the keys in the sample comment above, but still parcelled, right after
                 * performance_grade.
                 */
                private String performanceId;

                public PassiveBeanXXX() {
                }

                /**
                 * Argument order matches the Parcel layout, with performanceId before
                 * check_performance_sheet, unlike the field declarations.
                 */
                public PassiveBeanXXX(PerformanceModuleBeanX performance_module, int status, double grade, PassiveBeanXX passive, List<String> passive_id, List<String> performance_grade, String performanceId, String check_performance_sheet) {
                    this.performance_module = performance_module;
                    this.status = status;
                    this.grade = grade;
                    this.passive = passive;
                    this.passive_id = passive_id;
                    this.performance_grade = performance_grade;
                    this.performanceId = performanceId;
                    this.check_performance_sheet = check_performance_sheet;
                }

                /**
                 * Mirrors writeToParcel step for step. The two string lists use
                 * createStringArrayList, which returns null when a null list was written.
                 */
                protected PassiveBeanXXX(Parcel in) {
                    performance_module = in.readParcelable(PerformanceModuleBeanX.class.getClassLoader());
                    status = in.readInt();
                    grade = in.readDouble();
                    passive = in.readParcelable(PassiveBeanXX.class.getClassLoader());
                    passive_id = in.createStringArrayList();
                    performance_grade = in.createStringArrayList();
                    performanceId = in.readString();
                    check_performance_sheet = in.readString();
                }

                public static final Creator<PassiveBeanXXX> CREATOR = new Creator<PassiveBeanXXX>() {
                    @Override
                    public PassiveBeanXXX createFromParcel(Parcel in) {
                        return new PassiveBeanXXX(in);
                    }

                    @Override
                    public PassiveBeanXXX[] newArray(int size) {
                        return new PassiveBeanXXX[size];
                    }
                };

                public PerformanceModuleBeanX getPerformance_module() {
                    return performance_module;
                }

                public void setPerformance_module(PerformanceModuleBeanX performance_module) {
                    this.performance_module = performance_module;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public double getGrade() {
                    return grade;
                }

                public void setGrade(double grade) {
                    this.grade = grade;
                }

                public PassiveBeanXX getPassive() {
                    return passive;
                }

                public void setPassive(PassiveBeanXX passive) {
                    this.passive = passive;
                }

                public List<String> getPassive_id() {
                    return passive_id;
                }

                public void setPassive_id(List<String> passive_id) {
                    this.passive_id = passive_id;
                }

                public List<String> getPerformance_grade() {
                    return performance_grade;
                }

                public void setPerformance_grade(List<String> performance_grade) {
                    this.performance_grade = performance_grade;
                }

                public String getPerformanceId() {
                    return performanceId;
                }

                public void setPerformanceId(String performanceId) {
                    this.performanceId = performanceId;
                }

                public String getCheck_performance_sheet() {
                    return check_performance_sheet;
                }

                public void setCheck_performance_sheet(String check_performance_sheet) {
                    this.check_performance_sheet = check_performance_sheet;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Nested objects go through writeParcelable, which also records the class name
                    // so readParcelable can pick the right creator. A null field writes a null
                    // marker.
                    dest.writeParcelable(performance_module, flags);
                    dest.writeInt(status);
                    dest.writeDouble(grade);
                    dest.writeParcelable(passive, flags);
                    // A string list is written as a count followed by each string, and a null list
                    // writes a marker so the reader gets null back.
                    dest.writeStringList(passive_id);
                    dest.writeStringList(performance_grade);
                    dest.writeString(performanceId);
                    dest.writeString(check_performance_sheet);
                }

                /**
                 * Parcelable form of the module descriptor: three strings written and read as id,
                 * type, name.
                 */
                public static class PerformanceModuleBeanX implements Parcelable {
                    /**
                     * id : 把子模块id
                     * type : PROCESS
                     * name : 计时(优化测试跟进)
                     */

                    private String id;
                    private String type;
                    private String name;

                    public PerformanceModuleBeanX() {
                    }

                    public PerformanceModuleBeanX(String id, String type, String name) {
                        this.id = id;
                        this.type = type;
                        this.name = name;
                    }

                    /**
                     * Same order as writeToParcel below. Because all three values are strings,
                     * swapping two reads would silently exchange their values.
                     */
                    protected PerformanceModuleBeanX(Parcel in) {
                        id = in.readString();
                        type = in.readString();
                        name = in.readString();
                    }

                    public static final Creator<PerformanceModuleBeanX> CREATOR = new Creator<PerformanceModuleBeanX>() {
                        @Override
                        public PerformanceModuleBeanX createFromParcel(Parcel in) {
                            return new PerformanceModuleBeanX(in);
                        }

                        @Override
                        public PerformanceModuleBeanX[] newArray(int size) {
                            return new PerformanceModuleBeanX[size];
                        }
                    };

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(id);
                        dest.writeString(type);
                        dest.writeString(name);
                    }
                }

                /**
                 * Parcelable holder for a single name string, written and read in one step.
                 */
                public static class PassiveBeanXX implements Parcelable {

                    private String name;

                    public PassiveBeanXX() {
                    }

                    public PassiveBeanXX(String name) {
                        this.name = name;
                    }

                    protected PassiveBeanXX(Parcel in) {
                        name = in.readString();
                    }

                    public static final Creator<PassiveBeanXX> CREATOR = new Creator<PassiveBeanXX>() {
                        @Override
                        public PassiveBeanXX createFromParcel(Parcel in) {
                            return new PassiveBeanXX(in);
                        }

                        @Override
                        public PassiveBeanXX[] newArray(int size) {
                            return new PassiveBeanXX[size];
                        }
                    };

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(name);
                    }
                }
            }
        }

        /**
         * Person-side counterpart to DepartmentPerformanceArrayBean, with no status or grade field
         * and no Parcelable support, so it cannot be passed where a Parcelable is required.
         */
        public static class PersonPerformanceArrayBean {

            private IdBean _id;
            private int count;
            private String department_name;
            private boolean isDepartmentCheck;
            /**
             * Holds PassiveBeanX records, not the Parcelable PassiveBeanXXX used on the department
             * side.
             */
            private List<PassiveBeanX> passive;

            public PersonPerformanceArrayBean() {
            }


            public IdBean get_id() {
                return _id;
            }

            public void set_id(IdBean _id) {
                this._id = _id;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getDepartment_name() {
                return department_name;
            }

            public void setDepartment_name(String department_name) {
                this.department_name = department_name;
            }

            public boolean isIsDepartmentCheck() {
                return isDepartmentCheck;
            }

            public void setIsDepartmentCheck(boolean isDepartmentCheck) {
                this.isDepartmentCheck = isDepartmentCheck;
            }

            public List<PassiveBeanX> getPassive() {
                return passive;
            }

            public void setPassive(List<PassiveBeanX> passive) {
                this.passive = passive;
            }

            /**
             * Non-parcelable twin of IdBeanX with only a department string and the implicit
             * no-argument constructor.
             */
            public static class IdBean {
                /**
                 * department : 人力资源
                 */

                private String department;

                public String getDepartment() {
                    return department;
                }

                public void setDepartment(String department) {
                    this.department = department;
                }
            }

            /**
             * Person-side record with no argument constructor, so its fields are set only through
             * setters; status is a boolean here.
             */
            public static class PassiveBeanX {

                private double grade;
                private PassiveBean passive;
                private List<String> performance_grade;
                private PerformanceModuleBean performance_module;
                private boolean status;
                private List<String> passive_id;
                public List<String> getPerformance_grade() {
                    return performance_grade;
                }

                public void setPerformance_grade(List<String> performance_grade) {
                    this.performance_grade = performance_grade;
                }

                public PerformanceModuleBean getPerformance_module() {
                    return performance_module;
                }

                public void setPerformance_module(PerformanceModuleBean performance_module) {
                    this.performance_module = performance_module;
                }

                public boolean isStatus() {
                    return status;
                }

                public void setStatus(boolean status) {
                    this.status = status;
                }

                public double getGrade() {
                    return grade;
                }

                public void setGrade(double grade) {
                    this.grade = grade;
                }

                public PassiveBean getPassive() {
                    return passive;
                }

                public void setPassive(PassiveBean passive) {
                    this.passive = passive;
                }

                public List<String> getPassive_id() {
                    return passive_id;
                }

                public void setPassive_id(List<String> passive_id) {
                    this.passive_id = passive_id;
                }

                /**
                 * Same three strings as PerformanceModuleBeanX, without Parcel support.
                 */
                public static class PerformanceModuleBean {

                    private String id;
                    private String type;
                    private String name;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }

                /**
                 * Same single name as PassiveBeanXX, without Parcel support.
                 */
                public static class PassiveBean {

                    private String name;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }


        }
    }
}
