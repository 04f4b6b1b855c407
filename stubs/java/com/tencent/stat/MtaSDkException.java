// Stand-in for com.tencent.stat.MtaSDkException (Tencent MTA, not served): failure to start analytics.
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
