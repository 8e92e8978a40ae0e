/*
 * Summary data for one business: its name, day and month turnover, day order and scan counts, a
 * list of DataCountBean tiles and a list of AdEntity text items. Turnover values are strings while
 * the two day counts are ints, so only the counts can be used in arithmetic without parsing. Every
 * accessor stores and returns its value unchanged.
 */
package com.landenix.business.model.home;

import java.util.List;

/**
 * 首页数据实体
 */
public class HomeEntity {

    /**
     * biname : 示例商户有限公司
     * dataCount : [{"icon":"http://img.example/1","contentSrc":"/goodscopy/category","dateName":"今日订单数"},{"icon":"http://img.example/2","contentSrc":"/goodscopy/category","dateName":"今日销量"},{"icon":"http://img.example/3","contentSrc":"/goodscopy/category","dateName":"商铺评级"},{"icon":"http://img.example/4","contentSrc":"/usershareinfo/info","dateName":"每日签到"}]
     * dayTurnover : 0.00
     * mouthTurnover : 0
     * dayOrderSum : 2
     * dayScanSum : 2
     * textList : ["步步高辉煌灿烂生源？记录客户要的结果！","步步高辉煌灿烂生源？记录客户要的结果！","步步高辉煌灿烂生源？记录客户要的结果！"]
     */
    private String biname;
    /**
     * Turnover as text; the sample shows 0.00 for the day and 0 for the month, so decimal places
     * are not fixed and a numeric parse, not string comparison, is needed to compare them.
     */
    private String dayTurnover;
    private String mouthTurnover;
    /**
     * Ints default to zero, so an unset count looks the same as a real zero.
     */
    private int dayOrderSum;
    private int dayScanSum;
    private List<DataCountBean> dataCount;
    private List<AdEntity> textList;

    public String getBiname() {
        return biname;
    }

    public void setBiname(String biname) {
        this.biname = biname;
    }

    public List<DataCountBean> getDataCount() {
        return dataCount;
    }

    public void setDataCount(List<DataCountBean> dataCount) {
        this.dataCount = dataCount;
    }

    public String getDayTurnover() {
        return dayTurnover;
    }

    public void setDayTurnover(String dayTurnover) {
        this.dayTurnover = dayTurnover;
    }

    public String getMouthTurnover() {
        return mouthTurnover;
    }

    public void setMouthTurnover(String mouthTurnover) {
        this.mouthTurnover = mouthTurnover;
    }

    public int getDayOrderSum() {
        return dayOrderSum;
    }

    public void setDayOrderSum(int dayOrderSum) {
        this.dayOrderSum = dayOrderSum;
    }

    public int getDayScanSum() {
        return dayScanSum;
    }

    public void setDayScanSum(int dayScanSum) {
        this.dayScanSum = dayScanSum;
    }

    public List<AdEntity> getTextList() {
        return textList;
    }

    public void setTextList(List<AdEntity> textList) {
        this.textList = textList;
    }

    /**
     * One tile: an icon URL, a path in contentSrc and a label in dateName; the sample reuses one
     * path for several labels, so contentSrc alone does not identify a tile.
     */
    public static class DataCountBean {
        /**
         * icon : http://img.example/1
         * contentSrc : /goodscopy/category
         * dateName : 今日订单数
         */
        private String icon;
        private String contentSrc;
        private String dateName;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDateName() {
            return dateName;
        }

        public void setDateName(String dateName) {
            this.dateName = dateName;
        }

        public String getContentSrc() {
            return contentSrc;
        }

        public void setContentSrc(String contentSrc) {
            this.contentSrc = contentSrc;
        }
    }
}
