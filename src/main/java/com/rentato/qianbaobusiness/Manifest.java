/*
 * Declares three permission name strings as constants, each the application id followed by
 * ".permission." and a suffix matching the field name.
 */
package com.rentato.qianbaobusiness;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.rentato.qianbaobusiness.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.rentato.qianbaobusiness.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.rentato.qianbaobusiness.permission.MIPUSH_RECEIVE";
  }
}
