package com.ralrinex.bean;

/**
 * 知道：一个回答（调用处只作类型用）
 */
public class ZhidaoHuida {
}
