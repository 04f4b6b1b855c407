/*
 * Room type converters between Date and a Long of epoch milliseconds, in both directions, with
 * null mapping to null.
 */
package com.welrevo.room;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

/**
 * 组件用来定义用于Room的数据类型和自定义类型之间如何的转换
 * 这个转换器让Room知道如何将一个Date对象存储进数据库
 * 因为不能直接存储date
 */

public class DateConverter {

    /**
     * 将来自数据库的值转换为java对象
     */
    @TypeConverter
    public static  Date toDate(Long value){
        // For example, 1000L becomes a Date one second after the epoch.
        return value == null ? null : new Date(value);
    }

    /**
     * 将java对象转换为可存入数据库的值
     */
    @TypeConverter
    public static  Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

}
