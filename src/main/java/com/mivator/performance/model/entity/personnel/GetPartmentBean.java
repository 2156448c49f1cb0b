package com.mivator.performance.model.entity.personnel;

import java.util.List;

/**
 * Department tree. Only the node type is used: AddPersonActivity walks a list of nodes and their
 * children to build its department menu.
 */
public class GetPartmentBean {

    /**
     * One department node. type 4 marks a node offered in the menu; children holds the nodes
     * below it and may be null.
     */
    public static class ChildrenBean {
        private int type;
        private String name;
        private List<ChildrenBean> children;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }
    }
}
