/*
 * Holds one page of community teams as a list of rows. Each row carries a team's ids, name,
 * description, manager, member limit and current member count, plus two policy codes, with plain
 * getters and setters and a toString for logging.
 */
package com.prinero.life.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of community teams (社团) from the server.
 */
public class CommunityTeamBean {

    /**
     * Null until setRows is called, so callers that iterate it should check for null first.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }
    public void setRows(List<RowsBean> rows) { this.rows = rows; }

    /**
     * Serializable, unlike the enclosing page class, so a single row can go into a Bundle or an
     * Intent extra on its own.
     */
    public static class RowsBean implements Serializable {
        private int id;
        private int imTeamId;
        private String name;
        private String description;
        private int managerId;
        private int limit;
        private int currentMemberNum;
        /** 0: nobody may join or be invited. */
        private int societyAddMethod;
        /**
         * Stored as a raw int; this class gives its values no meaning.
         */
        private int societyAddCheck;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getImTeamId() { return imTeamId; }
        public void setImTeamId(int imTeamId) { this.imTeamId = imTeamId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public int getManagerId() { return managerId; }
        public void setManagerId(int managerId) { this.managerId = managerId; }
        public int getLimit() { return limit; }
        public void setLimit(int limit) { this.limit = limit; }
        public int getCurrentMemberNum() { return currentMemberNum; }
        public void setCurrentMemberNum(int currentMemberNum) { this.currentMemberNum = currentMemberNum; }
        public int getSocietyAddMethod() { return societyAddMethod; }
        public void setSocietyAddMethod(int societyAddMethod) { this.societyAddMethod = societyAddMethod; }
        public int getSocietyAddCheck() { return societyAddCheck; }
        public void setSocietyAddCheck(int societyAddCheck) { this.societyAddCheck = societyAddCheck; }

        @Override
        public String toString() {
            // Lists every field except description.
            return "RowsBean{id=" + id + ", imTeamId=" + imTeamId + ", name=" + name + ", managerId="
                    + managerId + ", limit=" + limit + ", currentMemberNum=" + currentMemberNum
                    + ", societyAddMethod=" + societyAddMethod + ", societyAddCheck=" + societyAddCheck + "}";
        }
    }
}
