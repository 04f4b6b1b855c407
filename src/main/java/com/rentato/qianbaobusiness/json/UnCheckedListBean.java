/*
 * Gives a list of UnCheckedBean entries its own serializable type name.
 */
package com.rentato.qianbaobusiness.json;

import java.io.Serializable;
import java.util.ArrayList;

public class UnCheckedListBean extends ArrayList<UnCheckedBean> implements Serializable{
}
