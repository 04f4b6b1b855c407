/*
 * Maps a business-analysis response into three summaries under data: cash figures with a breakdown
 * list, new versus returning customers, and period totals. Every value, counts and ratios alike,
 * is held as a string, so nothing is parsed here and callers must convert before doing arithmetic.
 * The samples show two forms: bare decimals such as 0.33, and percent strings such as 21%. Which
 * form a field uses is set by the server, not by this class. The nested static classes mirror the
 * JSON nesting, and with no @SerializedName each field name must match its key exactly.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class BusinessAnalysisBean {

    /**
     * data : {"cashSummary":{"avgAmt0":"101.18","avgAmtPer0":"0.84","cashAmt0":"71","cashAmtPer0":"0.7","cashNum0":"64","cashNumPer0":"1.67","list":[]},"customerSummary":{"newCusNum":"30","newCusPer":"0.33","oldCusNum":"35","oldCusPer":"0.2"},"manageSummary":{"cashAmt1":"21%","cashNum1":"68%","cashTotalAmt":"101","cashTotalNum":"101","cusFemalePer1":"49%","cusMalePer1":"51%","cusNum1":"65"}}
     */

    private DataBean data;

    /**
     * Null when the parsed response set no data object, so check it before reading any summary.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three summaries; each one stays null on its own if its key is missing.
     */
    public static class DataBean {
        /**
         * cashSummary : {"avgAmt0":"101.18","avgAmtPer0":"0.84","cashAmt0":"71","cashAmtPer0":"0.7","cashNum0":"64","cashNumPer0":"1.67","list":[]}
         * customerSummary : {"newCusNum":"30","newCusPer":"0.33","oldCusNum":"35","oldCusPer":"0.2"}
         * manageSummary : {"cashAmt1":"21%","cashNum1":"68%","cashTotalAmt":"101","cashTotalNum":"101","cusFemalePer1":"49%","cusMalePer1":"51%","cusNum1":"65"}
         */

        private CashSummaryBean cashSummary;
        /**
         * In the sample the new and old counts, 30 + 35 = 65, equal cusNum1 in manageSummary,
         * though nothing here enforces that.
         */
        private CustomerSummaryBean customerSummary;
        /**
         * Period totals whose ratio fields carry a literal % sign.
         */
        private ManageSummaryBean manageSummary;

        public CashSummaryBean getCashSummary() {
            return cashSummary;
        }

        public void setCashSummary(CashSummaryBean cashSummary) {
            this.cashSummary = cashSummary;
        }

        public CustomerSummaryBean getCustomerSummary() {
            return customerSummary;
        }

        public void setCustomerSummary(CustomerSummaryBean customerSummary) {
            this.customerSummary = customerSummary;
        }

        public ManageSummaryBean getManageSummary() {
            return manageSummary;
        }

        public void setManageSummary(ManageSummaryBean manageSummary) {
            this.manageSummary = manageSummary;
        }

        /**
         * Cash figures with their Per fields and a per-row breakdown list.
         */
        public static class CashSummaryBean {
            /**
             * avgAmt0 : 101.18
             * avgAmtPer0 : 0.84
             * cashAmt0 : 71
             * cashAmtPer0 : 0.7
             * cashNum0 : 64
             * cashNumPer0 : 1.67
             * list : []
             */

            private String avgAmt0;
            /**
             * A decimal string with no % sign (0.84 in the sample). Values above 1 occur:
             * cashNumPer0 is 1.67 in the sample.
             */
            private String avgAmtPer0;
            private String cashAmt0;
            private String cashAmtPer0;
            private String cashNum0;
            private String cashNumPer0;
            /**
             * The sample sends an empty array, so expect an empty list; the field stays null if
             * the mapper never sets it.
             */
            private List<ListBean> list;

            public String getAvgAmt0() {
                return avgAmt0;
            }

            public void setAvgAmt0(String avgAmt0) {
                this.avgAmt0 = avgAmt0;
            }

            public String getAvgAmtPer0() {
                return avgAmtPer0;
            }

            public void setAvgAmtPer0(String avgAmtPer0) {
                this.avgAmtPer0 = avgAmtPer0;
            }

            public String getCashAmt0() {
                return cashAmt0;
            }

            public void setCashAmt0(String cashAmt0) {
                this.cashAmt0 = cashAmt0;
            }

            public String getCashAmtPer0() {
                return cashAmtPer0;
            }

            public void setCashAmtPer0(String cashAmtPer0) {
                this.cashAmtPer0 = cashAmtPer0;
            }

            public String getCashNum0() {
                return cashNum0;
            }

            public void setCashNum0(String cashNum0) {
                this.cashNum0 = cashNum0;
            }

            public String getCashNumPer0() {
                return cashNumPer0;
            }

            public void setCashNumPer0(String cashNumPer0) {
                this.cashNumPer0 = cashNumPer0;
            }

            /**
             * Returns the stored list itself rather than a copy, so a caller's changes show up in
             * this bean.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One row of the cash breakdown, keyed by a date string.
             */
            public static class ListBean {
                /**
                 * date : 2018-09-03
                 * num : 11
                 * orderAmt : 11
                 * price : 0.3
                 * tradeAmt : 11
                 * xDate :
                 */

                private String date;
                private String num;
                private String orderAmt;
                /**
                 * price is a decimal string (0.3 in the sample), while num and the amounts are
                 * whole-number strings.
                 */
                private String price;
                private String tradeAmt;
                /**
                 * The sample sends an empty string here, so blank values must be allowed.
                 */
                private String xDate;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getOrderAmt() {
                    return orderAmt;
                }

                public void setOrderAmt(String orderAmt) {
                    this.orderAmt = orderAmt;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getTradeAmt() {
                    return tradeAmt;
                }

                public void setTradeAmt(String tradeAmt) {
                    this.tradeAmt = tradeAmt;
                }

                /**
                 * The getter is spelled getXDate while the field is xDate; Gson reads the field,
                 * so renaming the getter does not change parsing.
                 */
                public String getXDate() {
                    return xDate;
                }

                public void setXDate(String xDate) {
                    this.xDate = xDate;
                }
            }
        }

        /**
         * Counts and Per values for new and returning customers.
         */
        public static class CustomerSummaryBean {
            /**
             * newCusNum : 30
             * newCusPer : 0.33
             * oldCusNum : 35
             * oldCusPer : 0.2
             */

            private String newCusNum;
            /**
             * Decimal strings without % (0.33 and 0.2 in the sample). They need not sum to 1: here
             * 0.33 + 0.2 = 0.53.
             */
            private String newCusPer;
            private String oldCusNum;
            private String oldCusPer;

            public String getNewCusNum() {
                return newCusNum;
            }

            public void setNewCusNum(String newCusNum) {
                this.newCusNum = newCusNum;
            }

            public String getNewCusPer() {
                return newCusPer;
            }

            public void setNewCusPer(String newCusPer) {
                this.newCusPer = newCusPer;
            }

            public String getOldCusNum() {
                return oldCusNum;
            }

            public void setOldCusNum(String oldCusNum) {
                this.oldCusNum = oldCusNum;
            }

            public String getOldCusPer() {
                return oldCusPer;
            }

            public void setOldCusPer(String oldCusPer) {
                this.oldCusPer = oldCusPer;
            }
        }

        /**
         * Period totals; the ratio fields here are percent strings, unlike the bare decimals in
         * the other two summaries.
         */
        public static class ManageSummaryBean {
            /**
             * cashAmt1 : 21%
             * cashNum1 : 68%
             * cashTotalAmt : 101
             * cashTotalNum : 101
             * cusFemalePer1 : 49%
             * cusMalePer1 : 51%
             * cusNum1 : 65
             */

            private String cashAmt1;
            /**
             * cashAmt1 and cashNum1 arrive as strings like 21% and 68%, so strip the % before
             * parsing them as numbers.
             */
            private String cashNum1;
            /**
             * cashTotalAmt and cashTotalNum are both 101 in the sample, with no % sign.
             */
            private String cashTotalAmt;
            private String cashTotalNum;
            /**
             * In the sample, 49% and 51% sum to 100%.
             */
            private String cusFemalePer1;
            private String cusMalePer1;
            /**
             * A plain count string (65 in the sample), unlike the percent fields beside it.
             */
            private String cusNum1;

            public String getCashAmt1() {
                return cashAmt1;
            }

            public void setCashAmt1(String cashAmt1) {
                this.cashAmt1 = cashAmt1;
            }

            public String getCashNum1() {
                return cashNum1;
            }

            public void setCashNum1(String cashNum1) {
                this.cashNum1 = cashNum1;
            }

            public String getCashTotalAmt() {
                return cashTotalAmt;
            }

            public void setCashTotalAmt(String cashTotalAmt) {
                this.cashTotalAmt = cashTotalAmt;
            }

            public String getCashTotalNum() {
                return cashTotalNum;
            }

            public void setCashTotalNum(String cashTotalNum) {
                this.cashTotalNum = cashTotalNum;
            }

            public String getCusFemalePer1() {
                return cusFemalePer1;
            }

            public void setCusFemalePer1(String cusFemalePer1) {
                this.cusFemalePer1 = cusFemalePer1;
            }

            public String getCusMalePer1() {
                return cusMalePer1;
            }

            public void setCusMalePer1(String cusMalePer1) {
                this.cusMalePer1 = cusMalePer1;
            }

            public String getCusNum1() {
                return cusNum1;
            }

            public void setCusNum1(String cusNum1) {
                this.cusNum1 = cusNum1;
            }
        }
    }
}
