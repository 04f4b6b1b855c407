/*
 * Holds one settlement-day entry: dates, weekday and holiday text, a today flag and a total
 * amount, all behind plain accessors with no logic. It has the same fields as SettlementBean, and
 * UnCheckedListBean collects these entries.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class UnCheckedBean implements Serializable {

    /**
     * Free text with no format check.
     */
    private String festivalDay;
    private String settleWeek;
    private String weekDay;
    private String settleDate;
    /**
     * An int flag that is 0 when unset; any int value is accepted.
     */
    private int isToday;
    private String chkAccountDate;
    /**
     * Stored as text with no parsing; an empty or null value stays as given.
     */
    private String settlementAmtTotal;

    public String getFestivalDay() {
        return festivalDay;
    }

    public void setFestivalDay(String festivalDay) {
        this.festivalDay = festivalDay;
    }

    public String getSettleWeek() {
        return settleWeek;
    }

    public void setSettleWeek(String settleWeek) {
        this.settleWeek = settleWeek;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public int getIsToday() {
        return isToday;
    }

    public void setIsToday(int isToday) {
        this.isToday = isToday;
    }

    public String getChkAccountDate() {
        return chkAccountDate;
    }

    public void setChkAccountDate(String chkAccountDate) {
        this.chkAccountDate = chkAccountDate;
    }

    public String getSettlementAmtTotal() {
        return settlementAmtTotal;
    }

    public void setSettlementAmtTotal(String settlementAmtTotal) {
        this.settlementAmtTotal = settlementAmtTotal;
    }
}
