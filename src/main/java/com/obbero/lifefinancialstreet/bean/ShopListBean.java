/*
 * Describes one category of shops as a Serializable bean: module and category identifiers, a
 * category name, and a list of CorpsBean entries, each with a shop's image, name, category and
 * user id. The class only stores values for callers to read through its accessors.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.util.List;

public class ShopListBean implements Serializable {
    /**
     * The module fields are plain ints that this class does not map to names; each stays 0 until
     * set.
     */
    private int moduleIdParentId;
    private int moduleNameType;
    private int categoryId;
    private String categoryName;
    private int moduleIdParentType;
    private int moduleId;
    /**
     * Null until set, so code that iterates corps must check for null first.
     */
    private List<CorpsBean> corps;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getModuleIdParentId() {
        return moduleIdParentId;
    }

    public void setModuleIdParentId(int moduleIdParentId) {
        this.moduleIdParentId = moduleIdParentId;
    }

    public int getModuleNameType() {
        return moduleNameType;
    }

    public void setModuleNameType(int moduleNameType) {
        this.moduleNameType = moduleNameType;
    }

    public int getModuleIdParentType() {
        return moduleIdParentType;
    }

    public void setModuleIdParentType(int moduleIdParentType) {
        this.moduleIdParentType = moduleIdParentType;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public List<CorpsBean> getCorps() {
        return corps;
    }

    public void setCorps(List<CorpsBean> corps) {
        this.corps = corps;
    }

    /**
     * One shop in the category. It carries its own categoryId, and nothing here checks that it
     * equals the enclosing ShopListBean's categoryId.
     */
    public static class CorpsBean implements Serializable {
        /**
         * corpImage is a string kept as supplied; nothing here loads or validates it.
         */
        private String corpImage;
        private String corpName;
        private int categoryId;
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getCorpImage() {
            return corpImage;
        }

        public void setCorpImage(String corpImage) {
            this.corpImage = corpImage;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }
    }
}
