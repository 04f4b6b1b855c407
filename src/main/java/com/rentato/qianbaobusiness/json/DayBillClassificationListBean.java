/*
 * Fixes the element type in the superclass, readable at runtime by parsers.
 */
package com.rentato.qianbaobusiness.json;

import java.util.ArrayList;

public class DayBillClassificationListBean extends ArrayList<DayBillClassificationBean> {
}
