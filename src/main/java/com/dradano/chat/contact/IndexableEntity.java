package com.dradano.chat.contact;

/**
 * An entry of an indexed list: it is sorted by the pinyin of its mark (field 2) when it has one,
 * otherwise by the pinyin of its name (field 1).
 */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);

    String getFieldIndexBy2();

    void setFieldIndexBy2(String indexField);

    void setFieldPinyinIndexBy2(String pinyin);
}
