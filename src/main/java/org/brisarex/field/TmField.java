package org.brisarex.field;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.brisarex.enums.EFieldType;

/**
 * 字段注解
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface TmField {
  /**
   * 字段类型
   */
  EFieldType type() default EFieldType.text;
  
  /**
   * 用户可在修改窗口编辑
   */
  boolean userEditable() default true;
  
  /**
   * 对应下一级数据的字段名
   */
  String assPid() default "";
  
  /**
   * 字段的说明
   */
  String text() default "";
  
  /**
   * 数据库的别名
   */
  String dbAlias() default "";
  
  /**
   * 字段最大的文字长度：可见字符个数
   */
  int maxlength() default 0;
  
  /**
   * 可导出
   */
  boolean exportable() default true;
  
  /**
   * 对象对应的名称
   */
  String exportFieldName() default "";
  
  /**
   * 导出到文件用的描述
   */
  String exportHeader() default "";
  
  /**
   * 可过滤
   */
  boolean filterable() default true;

  /**
   * 对同类对象唯一
   */
  boolean unique() default false;

  /**
   * 忽略大小写地唯一
   */
  boolean uniqueIgnoreCase() default false;
}
