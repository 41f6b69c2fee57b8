package com.sec.shop.Bean;

/**
 * Card consumption records: the same shape as the top-up records (createTime in ms).
 */
public class Cnsumption_Record_Bean extends Top_Up_record_Bean {
}
