package com.welrevo.utils.javajoda.format;

import com.welrevo.utils.javajoda.DateTimeStamp;
import com.welrevo.utils.javajoda.JDateTime;

import java.io.Serializable;

/**
 * 格式化处理器
 *
 */
public interface JdtFormatter extends Serializable
{
	/**
	 * 转换为字符串形式
	 * @param date
	 * @param template
	 * @return
	 */
    String convert(JDateTime date, String template);

    /**
     * 字符串转换为对象
     * @param text
     * @param template
     * @return
     */
    DateTimeStamp parse(String text, String template);
}
