/*
 * Describes one rental house listing as a Serializable bean: scalar details such as location,
 * contact and price text, plus a list of tags (each a TagsBean) and a list of specs (each a
 * SpecsBean). The nested types are static and Serializable too, so a whole listing serializes
 * together with its tags and specs. The class only stores values. Int fields such as status,
 * deleted and recommend are codes whose meaning is decided by the code that fills and reads them.
 * TagsBean uses Gson's SerializedName, so some of its Java field names differ from their JSON
 * keys.
 */
package com.obbero.lifefinancialstreet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RentalHouseBean implements Serializable {


    /**
     * Declared apart from the other fields but handled the same way: a plain int that stays 0
     * until set.
     */
    private int exsufflate;

    public int getExsufflate() {
        return exsufflate;
    }

    public void setExsufflate(int exsufflate) {
        this.exsufflate = exsufflate;
    }

    private int houseId;
    private int projectId;
    private int rank;
    private String name;
    private String tel;
    private int areaId;
    private String address;
    private String areaUnit;
    /**
     * Coordinates are single-precision floats, so a value with many decimals keeps only about
     * seven significant digits; 116.3974123 is stored as roughly 116.39741.
     */
    private float longitude;
    private float latitude;
    private String priceDesc;
    private int recommend;
    private String discountInstruction;
    private String houseInstruction;
    /**
     * deleted, status and houseType are raw ints with no mapping to names in this class, and
     * houseTypeName is stored separately rather than derived from houseType.
     */
    private int deleted;
    private int status;
    private int houseType;
    private String houseTypeName;
    /**
     * Both lists are null until set, so readers must check for null before iterating; an empty
     * JSON array read by Gson gives an empty list instead.
     */
    private List<TagsBean> tags;
    private List<SpecsBean> specs;
    private String coverUrl;
    private String proportion;
    private int onlineApplication;

    public int getOnlineApplication() {
        return onlineApplication;
    }

    public void setOnlineApplication(int onlineApplication) {
        this.onlineApplication = onlineApplication;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getHouseInstruction() {
        return houseInstruction;
    }

    public void setHouseInstruction(String houseInstruction) {
        this.houseInstruction = houseInstruction;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getDiscountInstruction() {
        return discountInstruction;
    }

    public void setDiscountInstruction(String discountInstruction) {
        this.discountInstruction = discountInstruction;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public List<SpecsBean> getSpecs() {
        return specs;
    }

    public void setSpecs(List<SpecsBean> specs) {
        this.specs = specs;
    }

    /**
     * One tag attached to the listing. It repeats a houseId and projectId, but nothing here checks
     * that they match the enclosing RentalHouseBean.
     */
    public static class TagsBean implements Serializable {
        /**
         * Gson reads and writes this field under the JSON key "rank", so the accessors are
         * getRankX and setRankX while the wire name stays rank. projectIdX and houseIdX below work
         * the same way.
         */
        @SerializedName("rank")
        private int rankX;
        /**
         * tagName and tagId carry no annotation, so their JSON keys equal their field names.
         */
        private String tagName;
        @SerializedName("projectId")
        private int projectIdX;
        private int tagId;
        @SerializedName("houseId")
        private int houseIdX;

        public int getRankX() {
            return rankX;
        }

        public void setRankX(int rankX) {
            this.rankX = rankX;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getProjectIdX() {
            return projectIdX;
        }

        public void setProjectIdX(int projectIdX) {
            this.projectIdX = projectIdX;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public int getHouseIdX() {
            return houseIdX;
        }

        public void setHouseIdX(int houseIdX) {
            this.houseIdX = houseIdX;
        }
    }

    /**
     * One specification entry of the listing. None of its fields has a SerializedName, so each
     * maps to a JSON key of the same name.
     */
    public static class SpecsBean implements Serializable {
        private int rank;
        /**
         * isDefault is an int flag, not a boolean. Nothing here limits it to 0 or 1 or ensures
         * that only one spec in the list has it set.
         */
        private int isDefault;
        private int specsId;
        private String specsContent;
        private int houseId;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getSpecsContent() {
            return specsContent;
        }

        public void setSpecsContent(String specsContent) {
            this.specsContent = specsContent;
        }

        public int getSpecsId() {
            return specsId;
        }

        public void setSpecsId(int specsId) {
            this.specsId = specsId;
        }


        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }
    }

    /**
     * The areaUnit accessors sit after the nested classes but belong to the outer bean like the
     * others.
     */
    public String getAreaUnit() {
        return areaUnit;
    }

    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }
}
