package com.ralrinex.classpack;

/**
 * 时间串（调用处只创建，不用其成员）
 */
public class DateStr {
}
